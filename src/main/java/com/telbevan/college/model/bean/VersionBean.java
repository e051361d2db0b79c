/*
 * Holds three strings, a version, a download URL and a description, read through getters; nothing
 * here compares versions.
 */
package com.telbevan.college.model.bean;

public class VersionBean {
    private String version;
    private String download_url;
    private String description;

    public String getVersion() {
        return version;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getDescription() {
        return description;
    }
}
