/*
 * Adds a timetable day and status string to every field and getter it inherits from CourseBean.
 */
package com.telbevan.college.model.bean;

/** Day of the timetable with its status, and the course that has the lesson. */
public class TimetablesBean extends CourseBean {
    private String timetable_day;
    private String timetable_status;

    public String getTimetable_day() {
        return timetable_day;
    }

    public String getTimetable_status() {
        return timetable_status;
    }
}
