/*
 * Carries a media path to whoever receives this event, along with an optional title and album and
 * a flag saying whether playback should start at once. Fields that a shorter constructor leaves
 * out stay null or false.
 */
package com.telbevan.college.model.event;

public class EventPlayPath {
    String path;
    String titile,album;


    public EventPlayPath(String path,String title,String album,boolean isPlayNow) {
        this.path = path;
        this.titile = title;
        this.album = album;
        this.isPlayNow = isPlayNow;
    }

    boolean isPlayNow;

    public EventPlayPath(String path, boolean isPlayNow) {
        this.path = path;
        this.isPlayNow = isPlayNow;
    }

    /**
     * Only the path is set here, so isPlayNow keeps its default of false and the title and album
     * stay null.
     */
    public EventPlayPath(String path) {
        this.path = path;
    }

    public String getPlayPath() {
        return path;
    }

    public boolean isPlayNow() {
        return isPlayNow;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }
}
