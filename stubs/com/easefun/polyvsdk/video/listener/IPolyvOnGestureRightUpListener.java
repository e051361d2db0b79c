/* A stand-in of the Polyv player SDK (not served here): only the members that the app calls. */
package com.easefun.polyvsdk.video.listener;

/** start is true on the first call of a gesture, end on its last (the finger is lifted). */
public interface IPolyvOnGestureRightUpListener {
    void callback(boolean start, boolean end);
}
