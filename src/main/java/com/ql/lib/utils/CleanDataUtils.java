/*
 * Both public methods treat the internal and external cache directories as one total. Sizing walks
 * them recursively and clearing empties them, and a missing external directory counts as zero.
 */
package com.ql.lib.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's caches (internal and external cache dirs).
 */
public class CleanDataUtils {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and folderSize
        // returns 0 for it.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties the directory but keeps it. Each child directory is emptied before it is deleted,
     * since File.delete fails on a non-empty directory, and dir itself is never deleted.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteDir(child);
            child.delete();
        }
    }

    /**
     * Picks the largest unit whose value reaches 1 and shows two decimals: 1536 bytes gives
     * "1.50KB", 5242880 gives "5.00MB", and anything under 1024 bytes gives "0K".
     */
    static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        double kb = size / 1024d;
        if (kb < 1) return "0K";
        double mb = kb / 1024d;
        if (mb < 1) return format.format(kb) + "KB";
        double gb = mb / 1024d;
        if (gb < 1) return format.format(mb) + "MB";
        return format.format(gb) + "GB";
    }
}
