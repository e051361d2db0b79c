/*
 * The fields keep Java defaults when absent: code is 0, which is not success, and msg and data are
 * null.
 */
package com.telbevan.college.model.bean;

/** Envelope of every typed reply: code 1 is success, msg says why not, data is the payload. */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
