/*
 * Holds an article's numeric id, cover, title and description. It is also the base of
 * DocumentlistsBean.DataDTO, so a field added here appears in documents too.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;

/** Article of a home page list. */
public class IndexDataBean implements Serializable {
    private int id;
    private String cover;
    private String title;
    private String description;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
