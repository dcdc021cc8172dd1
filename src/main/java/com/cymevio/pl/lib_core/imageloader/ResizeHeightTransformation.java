package com.cymevio.pl.lib_core.imageloader;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.squareup.picasso.Transformation;

/**
 * Scales a bitmap down to the given height, keeping its aspect ratio; the height counterpart of
 * {@link ResizeTransformation}.
 */
public class ResizeHeightTransformation implements Transformation {

    private final int height;

    public ResizeHeightTransformation(final int height) {
        this.height = height;
    }

    @Override
    public Bitmap transform(@NonNull final Bitmap source) {
        // Never upscales: a source no taller than height comes back unchanged.
        if (source.getHeight() == 0 || source.getHeight() <= height) {
            return source;
        }

        final double aspectRatio = (double) source.getWidth() / (double) source.getHeight();
        final int targetWidth = (int) (aspectRatio * height);
        if (targetWidth == 0 || height == 0) {
            return source;
        }

        final Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, height, false);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @NonNull
    @Override
    public String key() {
        return "ResizeHeightTransformation" + height;
    }
}
