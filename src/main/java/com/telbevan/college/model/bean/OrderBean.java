/*
 * Holds one order as sixteen text fields: the order's id, number, status, timeout and creation
 * time, the package and course it buys, its class details, a coupon quota and two display flags.
 * Even numbers and times are strings, so any arithmetic or date handling needs parsing first, and
 * a field that is not filled stays null. It is Serializable, so a whole order can be stored or
 * passed as one value; MyOrderBean groups these into unpaid and paid lists.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;

/** Order of a course. */
public class OrderBean implements Serializable {
    private String order_id;
    private String order_number;
    private String order_status;
    private String order_outTime;
    private String create_time;
    private String set_id;
    private String course_title;
    private String course_img;
    /**
     * course_price and course_originalPrice are separate strings, and nothing here derives one
     * from the other.
     */
    private String course_price;
    private String course_originalPrice;
    private String class_campus;
    private String class_time;
    private String class_type;
    private String card_quota;
    private String is_show_tag;
    private String is_up_gradeable;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_outTime() {
        return order_outTime;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSet_id() {
        return set_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getCourse_img() {
        return course_img;
    }

    public String getCourse_price() {
        return course_price;
    }

    public String getCourse_originalPrice() {
        return course_originalPrice;
    }

    public String getClass_campus() {
        return class_campus;
    }

    public String getClass_time() {
        return class_time;
    }

    public String getClass_type() {
        return class_type;
    }

    public String getCard_quota() {
        return card_quota;
    }

    public String getIs_show_tag() {
        return is_show_tag;
    }

    public String getIs_up_gradeable() {
        return is_up_gradeable;
    }
}
