/*
 * One callback that hands the implementer a chapter's vid to play.
 */
package com.telbevan.college.impl;

/**
 * The screen that plays the chapters of CatalogueFragment's list.
 */
public interface Icatalogueplayer {
    void playurl(String vid);
}
