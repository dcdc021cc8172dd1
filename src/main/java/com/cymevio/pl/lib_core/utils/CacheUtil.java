/*
 * Empties the app's cache directories by deleting every file and subdirectory inside them, while
 * keeping the directories themselves.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class CacheUtil {
    private CacheUtil() {
    }

    /**
     * Deletes the contents of the internal and external cache directories.
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        // The external cache is touched only while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because a directory must be empty before delete can
            // remove it; failed deletes are ignored.
            deleteChildren(child);
            child.delete();
        }
    }
}
