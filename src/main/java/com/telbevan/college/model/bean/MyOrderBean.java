/*
 * Splits orders into unpaid and paid lists of the same OrderBean type; either list is null when
 * not filled.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** User's orders, unpaid and paid. */
public class MyOrderBean {
    private List<OrderBean> unpaid;
    private List<OrderBean> paid;

    public List<OrderBean> getUnpaid() {
        return unpaid;
    }

    public List<OrderBean> getPaid() {
        return paid;
    }
}
