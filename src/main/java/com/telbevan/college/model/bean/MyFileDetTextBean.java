/*
 * Pairs a menu entry's title with its content text; both are plain strings read only through
 * getters.
 */
package com.telbevan.college.model.bean;

/** Text of a study material's menu entry. */
public class MyFileDetTextBean {
    private String menu_title;
    private String menu_content;

    public String getMenu_title() {
        return menu_title;
    }

    public String getMenu_content() {
        return menu_content;
    }
}
