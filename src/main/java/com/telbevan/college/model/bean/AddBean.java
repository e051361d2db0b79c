/*
 * Carries the level and remark of a test result as text. Without setters they stay null unless
 * filled by reflection or deserialization.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;

/** Result of a submitted level test. */
public class AddBean implements Serializable {
    private String current_level;
    private String current_remark;

    public String getCurrent_level() {
        return current_level;
    }

    public String getCurrent_remark() {
        return current_remark;
    }
}
