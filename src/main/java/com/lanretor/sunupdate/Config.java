package com.lanretor.sunupdate;

/**
 * Where the update is saved.
 */
public class Config {
    /** The file the new APK is downloaded to. */
    public static String saveFilePath;
}
