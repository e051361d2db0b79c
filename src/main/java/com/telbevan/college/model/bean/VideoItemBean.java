/*
 * Holds one video's id and title as strings, exposed through getters only.
 */
package com.telbevan.college.model.bean;

/** Video of a class's video list. */
public class VideoItemBean {
    private String video_id;
    private String video_title;

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }
}
