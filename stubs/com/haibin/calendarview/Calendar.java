/* A replacement of the haibin CalendarView's Calendar (not served here): only the members that the app calls. */
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * One day of the calendar (month 1 to 12), with the scheme text and colour that mark it.
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    public boolean isCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The day of the week, 0 for Sunday to 6 for Saturday. */
    public int getWeek() {
        return new GregorianCalendar(year, month - 1, day).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** The day as yyyyMMdd, the key of CalendarView.setSchemeDate's map. */
    @Override
    public String toString() {
        return String.valueOf(year * 10000 + month * 100 + day);
    }
}
