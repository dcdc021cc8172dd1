package com.cymevio.pl.lib_core.utils;

import android.util.Log;

/**
 * Error log under one tag; a null message is logged as "null".
 */
public final class Logger {
    private static final String TAG = "PL";

    private Logger() {
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
