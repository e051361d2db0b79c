/*
 * Holds a free course's picture and introduction plus a list of course entries, each an int
 * courseid and a title.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** Free course detail. */
public class freedetailBean {
    private String picture;
    private String introduction;
    private List<CourseInfoDTO> course_info;

    public String getPicture() {
        return picture;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<CourseInfoDTO> getCourse_info() {
        return course_info;
    }

    /**
     * courseid is an int here, unlike the string ids in the other beans.
     */
    public static class CourseInfoDTO {
        private int courseid;
        private String course_title;

        public int getCourseid() {
            return courseid;
        }

        public String getCourse_title() {
            return course_title;
        }
    }
}
