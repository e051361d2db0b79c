/*
 * Measures and empties the internal and external cache directories by walking them recursively.
 * getTotalCacheSize sums both trees and formats the byte count; clearAllCache deletes everything
 * inside both roots but keeps the roots themselves.
 */
package com.telbevan.college.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache folders: their size, and emptying them.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can be null when shared storage is unavailable, and folderSize
        // counts that as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before delete, since File.delete fails on a non-empty
            // directory.
            deleteContents(child);
            child.delete();
        }
    }

    /** Bytes as "0.0Byte", "12.5KB", "3.21MB" or "1.02GB". */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Under 1024 the double prints with a decimal, so 512 bytes gives "512.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Each step divides by 1024 and rounds half up to two places: 1536 bytes gives
            // "1.50KB".
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
