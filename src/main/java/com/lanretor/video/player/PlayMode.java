/*
 * Enum of the two play modes, each with an int code (1 and 2); getPlayMode scans values() for a
 * matching code and returns null for any other, e.g. 3.
 */
package com.lanretor.video.player;

/**
 * How the player opens: full screen in landscape, or in its place in portrait.
 */
public enum PlayMode {
    landScape(1), portrait(2);

    private final int code;

    PlayMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The mode of the code, or null for a code of none. */
    public static PlayMode getPlayMode(int code) {
        for (PlayMode mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return null;
    }
}
