/*
 * Describes one campus with four text fields. Name, address and picture have setters, so code can
 * fill or change an instance directly, while the phone comes only from reflection or
 * deserialization. Being Serializable keeps it usable inside ClassDetailBean's serializable campus
 * list.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;

/** Campus: name, address, phone and picture. */
public class CampusEnvironmentBean implements Serializable {
    private String campus_name;
    private String campus_address;
    private String campus_phone;
    private String campus_img;

    public String getCampus_name() {
        return campus_name;
    }

    public void setCampus_name(String campus_name) {
        this.campus_name = campus_name;
    }

    public String getCampus_address() {
        return campus_address;
    }

    public void setCampus_address(String campus_address) {
        this.campus_address = campus_address;
    }

    public String getCampus_phone() {
        return campus_phone;
    }

    public String getCampus_img() {
        return campus_img;
    }

    public void setCampus_img(String campus_img) {
        this.campus_img = campus_img;
    }
}
