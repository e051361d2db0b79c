/*
 * Pairs a target course's id, title, image and original price with the order id it belongs to; all
 * are strings, so the price is text and not a number.
 */
package com.telbevan.college.model.bean;

/** Course an order can be upgraded to. */
public class UpgradecourseBean {
    private String course_id;
    private String order_id;
    private String course_title;
    private String course_img;
    private String course_originalPrice;

    public String getCourse_id() {
        return course_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getCourse_img() {
        return course_img;
    }

    public String getCourse_originalPrice() {
        return course_originalPrice;
    }
}
