/*
 * Holds only the ad's link, and is Serializable so an instance can be stored or passed as one
 * value.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;

/** Ad shown on the welcome screen; opened with CommonUtils.intentCommon. */
public class BannerBean implements Serializable {
    private String link_url;

    public String getLink_url() {
        return link_url;
    }
}
