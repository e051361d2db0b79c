/*
 * Holds a course's set id and title with its classes, each an id and a title; both levels are
 * Serializable, so the whole course can be passed in an Intent or Bundle.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;
import java.util.List;

/** Course with stage tests and its classes. */
public class TestsetlistBean implements Serializable {
    private String set_id;
    private String course_title;
    private List<CourseClassBean> course_class;

    public String getSet_id() {
        return set_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public List<CourseClassBean> getCourse_class() {
        return course_class;
    }

    public static class CourseClassBean implements Serializable {
        private String class_id;
        private String class_title;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_title() {
            return class_title;
        }
    }
}
