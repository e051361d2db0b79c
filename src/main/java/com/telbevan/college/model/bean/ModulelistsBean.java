/*
 * Each section id is an int and reads 0 when not filled, so a section id left out of the reply
 * can't be told apart from an id of 0.
 */
package com.telbevan.college.model.bean;

/** Exam module: a full paper and the paper ids of its four sections. */
public class ModulelistsBean {
    private String title;
    private int paper_id;
    private int reading;
    private int riyuzhishi;
    private int listening;
    private int writing;

    public String getTitle() {
        return title;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public int getReading() {
        return reading;
    }

    public int getRiyuzhishi() {
        return riyuzhishi;
    }

    public int getListening() {
        return listening;
    }

    public int getWriting() {
        return writing;
    }
}
