/* A stand-in of the Polyv player SDK (not served here): only the members that the app calls. */
package com.easefun.polyvsdk.video;

import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;

/** The playback events of a video view. */
public interface PolyvVideoViewListenerEvent {
    void setOnPreparedListener(IPolyvOnPreparedListener2 listener);

    void setOnCompletionListener(IPolyvOnCompletionListener2 listener);
}
