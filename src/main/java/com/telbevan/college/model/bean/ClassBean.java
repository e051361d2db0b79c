/*
 * Holds one course or class of a list. The same class covers course rows (title, picture, lesson
 * count, popularity, price) and class rows (class id, campus, time, type), so fields a reply
 * leaves out stay null. Only the title has a setter, so it is the one field code can change after
 * filling.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;

/** Course or class in a course list. */
public class ClassBean implements Serializable {
    private String course_title;
    private String course_img;
    private String course_lessonCount;
    private String set_popularity;
    /**
     * Price, lesson count and popularity are all strings, so sorting or summing them needs parsing
     * first.
     */
    private String course_originalPrice;
    private String special_title;
    private String set_id;
    private String class_id;
    private String class_campus;
    private String class_time;
    private String class_type;
    private String course_id;

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getCourse_img() {
        return course_img;
    }

    public String getCourse_lessonCount() {
        return course_lessonCount;
    }

    public String getSet_popularity() {
        return set_popularity;
    }

    public String getCourse_originalPrice() {
        return course_originalPrice;
    }

    public String getSpecial_title() {
        return special_title;
    }

    public String getSet_id() {
        return set_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_campus() {
        return class_campus;
    }

    public String getClass_time() {
        return class_time;
    }

    public String getClass_type() {
        return class_type;
    }

    public String getCourse_id() {
        return course_id;
    }
}
