/*
 * Serves two shapes of entry: a single course with title, id, lesson count and picture, or a
 * package with package_name and its courses as ClassBean entries. The fields of the shape not sent
 * stay null. Name, title, id and lesson count have setters, so code can also build or relabel an
 * entry directly. The class is not Serializable, though its ClassBean entries are.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** User's course, or a package with its courses. */
public class MyCourseBean {
    private String package_name;
    private String course_title;
    private String course_id;
    private String course_lessonCount;
    private String course_img;
    /**
     * Both flags are text, so callers test them by string comparison.
     */
    private String is_show_tag;
    private String is_time;
    private List<ClassBean> package_course;

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_lessonCount() {
        return course_lessonCount;
    }

    public void setCourse_lessonCount(String course_lessonCount) {
        this.course_lessonCount = course_lessonCount;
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

    public List<ClassBean> getPackage_course() {
        return package_course;
    }
}
