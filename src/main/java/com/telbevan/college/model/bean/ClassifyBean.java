/*
 * Wraps the list of level-test categories; each category carries only its id, as text.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** Level test categories. */
public class ClassifyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
