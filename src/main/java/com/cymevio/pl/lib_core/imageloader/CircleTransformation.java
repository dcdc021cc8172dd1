/*
 * A Picasso transformation crops a bitmap to its centred square, paints that square as an
 * anti-aliased circle and can stroke a coloured ring along the edge. The crop comes from shifting
 * a clamped BitmapShader, not from copying pixels, and the source is recycled once the output has
 * been drawn. key() encodes both border settings so Picasso caches each variant separately.
 */
package com.cymevio.pl.lib_core.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {

    private final int borderColor;
    private final int borderWidth;

    /**
     * A zero border width skips the border branch in transform, so the colour is then unused.
     */
    public CircleTransformation() {
        this(0, 0);
    }

    public CircleTransformation(final @ColorInt int borderColor,
            final int borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    public Bitmap transform(@NonNull final Bitmap source) {
        final int size = Math.min(source.getWidth(), source.getHeight());

        // For a 400x300 source, size is 300, x is 50 and y is 0, so the shader is shifted 50 px
        // left to centre the square.
        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;

        final Bitmap output = Bitmap.createBitmap(size, size,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint p = new Paint();
        final BitmapShader shader = new BitmapShader(source,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Center the square crop on the source image
        final Matrix matrix = new Matrix();
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);
        p.setShader(shader);
        p.setAntiAlias(true);

        final float cx = size / 2f;
        final float cy = size / 2f;
        final float radius = size / 2f;

        canvas.drawCircle(cx, cy, radius, p);

        if (borderWidth > 0) {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // A stroke straddles its path, so pulling the radius in by half the width keeps the
            // whole ring inside the bitmap; size 300 with width 4 draws at radius 148.
            canvas.drawCircle(cx, cy, radius - (borderWidth / 2f), paint);
        }

        // Picasso requires the source to be recycled when a different bitmap is returned; the
        // source must not be used after this.
        source.recycle();
        return output;
    }

    @NonNull
    @Override
    public String key() {
        // The key includes the border colour and width, so each border variant has its own cache
        // key.
        return "CircleTransformation(borderColor=" + borderColor + ", borderWidth=" + borderWidth
                + ")";
    }
}
