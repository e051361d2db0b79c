/*
 * Pairs a banner picture with the link opened for it; both are plain strings.
 */
package com.telbevan.college.model.bean;

/** Ad of a banner. */
public class AdslistBean {
    private String picture;
    private String link_url;

    public String getPicture() {
        return picture;
    }

    public String getLink_url() {
        return link_url;
    }
}
