/*
 * Holds a school's int id and cover string, exposed through getters alone.
 */
package com.telbevan.college.model.bean;

/** School shown in the study-abroad banner. */
public class SchoolBean {
    private int id;
    private String cover;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }
}
