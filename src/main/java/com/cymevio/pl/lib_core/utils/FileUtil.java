/*
 * Reports whether shared external storage is currently mounted and writable.
 */
package com.cymevio.pl.lib_core.utils;

import android.os.Environment;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean externalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
