/*
 * Holds one teacher's profile as strings and string lists, the teacher's course set, and a list of
 * further teachers of this same type. One loaded object can therefore carry a teacher plus others
 * to show beside them. It is Serializable, so it can travel whole in an Intent or Bundle, which
 * works only when the listed elements serialize too.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;
import java.util.List;

/** Teacher with profile, courses and other teachers. */
public class TeacherListBean implements Serializable {
    private String teacher_name;
    private String teacher_img;
    private String teacher_introduce;
    private List<String> teacher_tag;
    private List<String> teacher_campus;
    private String teacher_character;
    private String teacher_judge;
    private String teacher_sendword;
    private List<ClassBean> teacher_courseset;
    private List<TeacherListBean> otherTeacher;

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTeacher_img() {
        return teacher_img;
    }

    public String getTeacher_introduce() {
        return teacher_introduce;
    }

    public List<String> getTeacher_tag() {
        return teacher_tag;
    }

    public List<String> getTeacher_campus() {
        return teacher_campus;
    }

    public String getTeacher_character() {
        return teacher_character;
    }

    public String getTeacher_judge() {
        return teacher_judge;
    }

    public String getTeacher_sendword() {
        return teacher_sendword;
    }

    public List<ClassBean> getTeacher_courseset() {
        return teacher_courseset;
    }

    public List<TeacherListBean> getOtherTeacher() {
        return otherTeacher;
    }
}
