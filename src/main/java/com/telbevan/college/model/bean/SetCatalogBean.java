/*
 * Holds a catalogue video's id, title and is_probation flag, all strings; with no setters or
 * constructor, the fields get values only by reflection.
 */
package com.telbevan.college.model.bean;

/** Catalogue entry of a video course. */
public class SetCatalogBean {
    private String video_id;
    private String video_title;
    private String is_probation;

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getIs_probation() {
        return is_probation;
    }
}
