/* A stand-in of the Polyv player SDK (not served here): only the members that the app calls. */
package com.easefun.polyvsdk.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Why a video could not be played. */
public class PolyvPlayErrorReason {
    /** The vid is not a video id. */
    public static final int VID_ERROR = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
