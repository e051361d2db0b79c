/* A stand-in of the Polyv player SDK (not served here): only the members that the app calls. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
