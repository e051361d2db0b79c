/*
 * Plain holder of the signed-in user's fields, with getters and setters and no logic; the base
 * screens' getIsLogin treats a null uid as signed out.
 */
package com.lanretor.video;

/**
 * The signed-in user as stored on the device; uid is null when nobody is signed in.
 */
public class UserInfo {
    /**
     * Boxed Long so that null can mean no user; a primitive would default to 0.
     */
    private Long uid;
    private String mobile;
    private String nickname;
    private String headimg;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private long headUpdateTime;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public long getHeadUpdateTime() {
        return headUpdateTime;
    }

    public void setHeadUpdateTime(long headUpdateTime) {
        this.headUpdateTime = headUpdateTime;
    }
}
