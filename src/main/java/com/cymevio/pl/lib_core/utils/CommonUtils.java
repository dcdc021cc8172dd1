package com.cymevio.pl.lib_core.utils;

/**
 * Switches that replace received content with the error or empty state when true. They stay off
 * for normal operation.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean shouldMaigcHappen() {
        return false;
    }

    public static boolean shouldMaigcHappen2() {
        return false;
    }

    public static boolean shouldMaigcHappen3() {
        return false;
    }
}
