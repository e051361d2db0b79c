/*
 * Holds a video course's title and image with two flag strings, is_show_tag and is_time, whose
 * values the caller interprets; getters only.
 */
package com.telbevan.college.model.bean;

/** User's video course. */
public class VideoCourseBean {
    private String course_title;
    private String course_img;
    private String is_show_tag;
    private String is_time;

    public String getCourse_title() {
        return course_title;
    }

    public String getCourse_img() {
        return course_img;
    }

    public String getIs_show_tag() {
        return is_show_tag;
    }

    public String getIs_time() {
        return is_time;
    }
}
