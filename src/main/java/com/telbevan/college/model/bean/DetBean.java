/*
 * Carries the whole detail page as a single HTML string; nothing here parses it.
 */
package com.telbevan.college.model.bean;

/** Detail page as HTML. */
public class DetBean {
    private String content;

    public String getContent() {
        return content;
    }
}
