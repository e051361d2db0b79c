/*
 * Gathers everything a course or class detail page shows: the header fields also found in
 * ClassBean, descriptive texts, a list of service tags, and three nested lists of teachers,
 * campuses and common problems. With no setters, every field stays null until filled by reflection
 * or deserialization. A list that is not filled is null rather than empty, so callers must check
 * it before iterating.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;
import java.util.List;

/** Course or class detail. */
public class ClassDetailBean implements Serializable {
    private String class_id;
    private String course_img;
    private String course_title;
    private String course_originalPrice;
    private String class_type;
    private String class_campus;
    private String class_time;
    /**
     * One string per service item, in list order.
     */
    private List<String> course_service;
    private String course_object;
    private String course_content;
    private String course_characteristic;
    private String course_characteristic_url;
    private String course_target;
    /**
     * Serializing this object also writes every element of these three lists, so their element
     * types must be Serializable; CampusEnvironmentBean and CommonProblemBean are.
     */
    private List<TeacherListBean> course_teachers;
    private List<CampusEnvironmentBean> campus_environment;
    private List<CommonProblemBean> common_problem;

    public String getClass_id() {
        return class_id;
    }

    public String getCourse_img() {
        return course_img;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getCourse_originalPrice() {
        return course_originalPrice;
    }

    public String getClass_type() {
        return class_type;
    }

    public String getClass_campus() {
        return class_campus;
    }

    public String getClass_time() {
        return class_time;
    }

    public List<String> getCourse_service() {
        return course_service;
    }

    public String getCourse_object() {
        return course_object;
    }

    public String getCourse_content() {
        return course_content;
    }

    public String getCourse_characteristic() {
        return course_characteristic;
    }

    public String getCourse_characteristic_url() {
        return course_characteristic_url;
    }

    public String getCourse_target() {
        return course_target;
    }

    public List<TeacherListBean> getCourse_teachers() {
        return course_teachers;
    }

    public List<CampusEnvironmentBean> getCampus_environment() {
        return campus_environment;
    }

    public List<CommonProblemBean> getCommon_problem() {
        return common_problem;
    }
}
