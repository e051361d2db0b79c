/* A stand-in of the Polyv player SDK (not served here): only the members that the app calls. */
package com.easefun.polyvsdk;

/** The bit rate to play a video at; the stand-in plays every one alike. */
public enum PolyvBitRate {
    /**
     * Only ziDong exists here; Polyv's enum also lists fixed bit rates.
     */
    ziDong(0);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
