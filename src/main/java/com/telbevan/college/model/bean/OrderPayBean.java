/*
 * Serves two outcomes of a payment. Either prepayid, nonceStr, timeStamp, sign and info form a pay
 * request, or the campus fields and phone list name where offline payment is made. The other
 * outcome's fields stay null, and timeStamp, a long, stays 0.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;
import java.util.List;

/** Payment of an order: the pay request, or the campus for offline payment. */
public class OrderPayBean implements Serializable {
    private String info;
    private String prepayid;
    private String nonceStr;
    private long timeStamp;
    private String sign;
    private String campus_name;
    private String campus_address;
    private String campus_img;
    private List<String> campus_phones;

    public String getInfo() {
        return info;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getCampus_name() {
        return campus_name;
    }

    public String getCampus_address() {
        return campus_address;
    }

    public String getCampus_img() {
        return campus_img;
    }

    public List<String> getCampus_phones() {
        return campus_phones;
    }
}
