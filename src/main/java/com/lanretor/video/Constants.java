package com.lanretor.video;

import android.os.Environment;

/**
 * Where the player keeps its files.
 */
public class Constants {
    /** The folder of downloaded audio; a file in it is named by its track, e.g. AUDIO_PATH + "d1j". */
    public static final String AUDIO_PATH = Environment.getExternalStorageDirectory().getPath() + "/college/audio/";
}
