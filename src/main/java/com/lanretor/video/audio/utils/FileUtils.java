/*
 * Checks whether a path names an existing regular file; a directory gives false.
 */
package com.lanretor.video.audio.utils;

import java.io.File;

public class FileUtils {

    public static boolean isExists(String path) {
        return new File(path).isFile();
    }
}
