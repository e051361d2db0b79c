/*
 * One callback that hands the implementer a video's vid to play.
 */
package com.telbevan.college.impl;

/**
 * The screen that plays the videos of CatalogueVideoFragment's catalogue.
 */
public interface IVideolist {
    void videoplayurl(String vid);
}
