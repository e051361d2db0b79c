/*
 * Text overlay that starts hidden and shows a volume percentage; each call rewrites the label, and
 * a call with slideEnd true hides it.
 */
package com.lanretor.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the volume while a gesture changes it, and hides when the gesture ends.
 */
public class PolyvPlayerVolumeView extends TextView {

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setViewVolumeValue(int volume, boolean slideEnd) {
        setText("音量 " + volume + "%");
        setVisibility(slideEnd ? GONE : VISIBLE);
    }
}
