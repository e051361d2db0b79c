/*
 * Holds a video catalogue entry's name, time and video reference as plain strings. Nothing here
 * parses catalog_time, so callers get it as sent.
 */
package com.telbevan.college.model.bean;

/** Catalogue entry of an activity video. */
public class ActcatalogBean {
    private String catalog_name;
    private String catalog_time;
    private String catalog_video;

    public String getCatalog_name() {
        return catalog_name;
    }

    public String getCatalog_time() {
        return catalog_time;
    }

    public String getCatalog_video() {
        return catalog_video;
    }
}
