/*
 * Holds the four strings a share needs, filled through setters; every field is null until it is
 * set.
 */
package com.telbevan.college.widget.share;

/**
 * What a share carries: title, text, link and picture.
 */
public class ShareModel {
    private String title;
    private String text;
    private String url;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
