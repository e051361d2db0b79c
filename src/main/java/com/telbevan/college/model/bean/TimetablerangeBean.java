/*
 * Holds one range year as a string, read through its getter.
 */
package com.telbevan.college.model.bean;

/** Year that has a timetable. */
public class TimetablerangeBean {
    private String range_year;

    public String getRange_year() {
        return range_year;
    }
}
