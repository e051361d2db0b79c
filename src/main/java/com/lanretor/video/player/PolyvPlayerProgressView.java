/*
 * Text overlay that starts hidden and shows a swipe's target time over a length, labelled forward
 * or back by the swipe direction. A max set through setViewMaxValue overrides the duration passed
 * in, until resetMaxValue clears it.
 */
package com.lanretor.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows where a swipe will seek to, against the video's length, and hides when the swipe ends.
 */
public class PolyvPlayerProgressView extends TextView {
    private int maxValue;

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setViewMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void resetMaxValue() {
        maxValue = 0;
    }

    /** position and the length are in ms; a negative position stands for the start. */
    public void setViewProgressValue(int position, int duration, boolean slideEnd, boolean isRightSwipe) {
        // A max of 0 falls back to duration, e.g. position -3000 with duration 600000 shows
        // "00:00/10:00".
        int length = maxValue > 0 ? maxValue : duration;
        setText((isRightSwipe ? "快进 " : "快退 ") + PolyvPlayerMediaController.formatTime(Math.max(position, 0))
                + "/" + PolyvPlayerMediaController.formatTime(length));
        setVisibility(slideEnd ? GONE : VISIBLE);
    }
}
