/*
 * Holds one activity as text fields for its list entry. With no setters, the fields stay null
 * until filled by reflection or deserialization, and Serializable lets a whole instance be handed
 * on as one value.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;

/** Activity (event) shown in the activity lists. */
public class ActDetBean implements Serializable {
    private String activity_id;
    private String activity_img;
    private String activity_time;
    private String activity_address;
    /**
     * Kept as text like every field, so callers compare or parse it themselves.
     */
    private String activity_status;
    private String activity_name;

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_img() {
        return activity_img;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public String getActivity_name() {
        return activity_name;
    }
}
