/*
 * Wraps one list of articles. IndexDataBean is Serializable too, so the elements don't stop this
 * wrapper from serializing.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;
import java.util.List;

/** One home page list of articles. */
public class IndexlistsBean implements Serializable {
    private List<IndexDataBean> data;

    public List<IndexDataBean> getData() {
        return data;
    }
}
