/*
 * Holds the status and msg of a reply and has getters only. It is Serializable, so it can go into
 * an Intent or a Bundle.
 */
package com.lanretor.baselibrary.http;

import java.io.Serializable;

/**
 * Reply of the calls that carry no data: status 1 is success, msg says why not.
 */
public class BaseResponseBean implements Serializable {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
