/*
 * Holds a teacher's picture and introduction strings, exposed through getters only.
 */
package com.telbevan.college.model.bean;

/** Teacher of the course tab. */
public class TeacherBean {
    private String picture;
    private String introduction;

    public String getPicture() {
        return picture;
    }

    public String getIntroduction() {
        return introduction;
    }
}
