/*
 * Maps a playback error reason to a message: VID_ERROR gets its own text, and every other reason
 * gets the general failure text.
 */
package com.lanretor.video.player.util;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

/**
 * The message shown for a playback error.
 */
public class PolyvErrorMessageUtils {

    public static String getPlayErrorMessage(int errorReason) {
        switch (errorReason) {
            case PolyvPlayErrorReason.VID_ERROR:
                return "视频id不正确，无法播放";
            default:
                return "视频播放失败";
        }
    }
}
