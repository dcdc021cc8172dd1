/*
 * A Picasso transformation scales a bitmap down to a fixed width while keeping its aspect ratio,
 * and returns narrower or zero-width bitmaps untouched.
 */
package com.cymevio.pl.lib_core.imageloader;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.squareup.picasso.Transformation;

public class ResizeTransformation implements Transformation {

    private final int width;

    public ResizeTransformation() {
        this(0);
    }

    public ResizeTransformation(final int width) {
        this.width = width;
    }

    @Override
    public Bitmap transform(@NonNull final Bitmap source) {
        // Bitmaps narrower than the width are never upscaled, and a zero-width source returns here
        // before the division below.
        if (source.getWidth() == 0 || source.getWidth() < width) {
            return source;
        }

        final double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
        // For a 2000x1500 source and width 1000, the ratio is 0.75 and the target height is 750.
        final int targetHeight = (int) (aspectRatio * width);
        // Width 0 (the default constructor) makes every call return the source unchanged.
        if (targetHeight == 0 || width == 0) {
            return source;
        }

        final Bitmap result = Bitmap.createScaledBitmap(source, width, targetHeight, false);
        // createScaledBitmap can return the same object when the size already matches, and
        // recycling it then would destroy the result.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @NonNull
    @Override
    public String key() {
        // The key includes width, so instances with different widths get separate cache keys.
        return "ResizeTransformation(width=" + width + ")";
    }
}
