/*
 * Text overlay that starts hidden and shows a brightness percentage; each call rewrites the label,
 * and a call with slideEnd true hides it again.
 */
package com.lanretor.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the brightness while a gesture changes it, and hides when the gesture ends.
 */
public class PolyvPlayerLightView extends TextView {

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setViewLightValue(int brightness, boolean slideEnd) {
        setText("亮度 " + brightness + "%");
        setVisibility(slideEnd ? GONE : VISIBLE);
    }
}
