/*
 * Holds a course's title, picture, video and introduction as plain strings that are read-only
 * here. Serializable lets an instance be stored or passed as one value.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;

public class CourseBean implements Serializable {
    private String course_title;
    private String course_pic;
    private String video;
    private String introduction;

    public String getCourse_title() {
        return course_title;
    }

    public String getCourse_pic() {
        return course_pic;
    }

    public String getVideo() {
        return video;
    }

    public String getIntroduction() {
        return introduction;
    }
}
