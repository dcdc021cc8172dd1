package com.cymevio.pl.lib_core.utils;

import android.media.ExifInterface;

import java.io.IOException;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The EXIF orientation of the image file (ExifInterface.ORIENTATION_*), ORIENTATION_NORMAL when
     * it has none or cannot be read.
     */
    public static int getImageOrientation(String path) {
        try {
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }
}
