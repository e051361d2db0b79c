/*
 * Wraps one page of documents. Because DataDTO adds nothing to IndexDataBean, a document can be
 * handled anywhere an article can.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** Page of documents of one catalogue. */
public class DocumentlistsBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /** A document: the same fields as a home list's article. */
    public static class DataDTO extends IndexDataBean {
    }
}
