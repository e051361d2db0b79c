/*
 * Holds a user's uid, mobile, nickname and head image; uid is a boxed Long, so it can be null when
 * absent.
 */
package com.telbevan.college.model.bean;

/** User returned by the login and register calls. */
public class UserBean {
    private Long uid;
    private String mobile;
    private String nickname;
    private String headimg;

    public Long getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }
}
