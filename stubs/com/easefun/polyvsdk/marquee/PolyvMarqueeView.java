/* A stand-in of the Polyv player SDK (not served here): only the members that the app calls. */
package com.easefun.polyvsdk.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The layer over the video where a marquee would run; the stand-in draws none. */
public class PolyvMarqueeView extends View {
    public PolyvMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
