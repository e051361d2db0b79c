/* A stand-in of the Polyv player SDK (not served here): only the members that the app calls. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoPlayErrorListener2 {
    /** errorReason is one of PolyvPlayErrorReason's; true when the error has been handled. */
    boolean onVideoPlayError(int errorReason);
}
