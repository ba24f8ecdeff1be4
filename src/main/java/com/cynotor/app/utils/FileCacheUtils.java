package com.cynotor.app.utils;

import android.content.Context;

import com.cynotor.app.cache.ACache;

import java.io.File;
import java.util.Locale;

public class FileCacheUtils {

    /**
     * The size of all files under dir in megabytes, e.g. "1.25M"; a missing dir gives "0.00M".
     */
    public static String getCacheSize(File dir) {
        return String.format(Locale.US, "%.2fM", sizeOf(dir) / 1048576.0);
    }

    /**
     * Deletes the files in the internal and external cache dirs. The ACache folder, which holds
     * the login and the app's settings, is kept.
     */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                if (ACache.DIR_NAME.equals(child.getName())) continue;
                deleteContents(child);
            }
            child.delete();
        }
    }
}
