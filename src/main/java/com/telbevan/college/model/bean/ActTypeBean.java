/*
 * Pairs an activity type with the names of its sub-type tabs, one string per tab in list order.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** Activity type with its sub-type tab names. */
public class ActTypeBean {
    private String activity_type;
    private List<String> type;

    public String getActivity_type() {
        return activity_type;
    }

    public List<String> getType() {
        return type;
    }
}
