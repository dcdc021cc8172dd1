/*
 * Draws a calendar-day icon: a base bitmap, a second bitmap near its bottom, and text centered on
 * that second bitmap. The constructor decodes both resources and prepares a black, centered,
 * anti-aliased 10dp paint. onBoundsChange derives padding that centers the base bitmap in larger
 * bounds, and both draw and the intrinsic size read that padding.
 */
package com.cymevio.pl.lib_core.widget.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_res.R;

public class CalendarDayViewDrawable extends Drawable {

    private final Bitmap baseLayerBitmap;
    private final Bitmap textLayerBitmap;
    private final String text;
    private final Paint paint;

    private float paddingX = 0;
    private float paddingY = 0;
    /**
     * Negative, so subtracting it in draw lowers the text layer until it extends 20 pixels past
     * the base bitmap's bottom edge.
     */
    private float bottomOffset = -20;

    public CalendarDayViewDrawable(Context context, @DrawableRes int baseLayerRes, @DrawableRes int textLayerRes, String text) {
        baseLayerBitmap = BitmapFactory.decodeResource(context.getResources(), baseLayerRes);
        textLayerBitmap = BitmapFactory.decodeResource(context.getResources(), textLayerRes);
        this.text = text;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setStyle(Paint.Style.FILL);
        int textSize = dipToPx(context, 10);
        paint.setTypeface(ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_light));
        paint.setTextSize(textSize);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (baseLayerBitmap.getWidth() + paddingX * 2);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (baseLayerBitmap.getHeight() + paddingY * 2);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Padding only changes when the bounds exceed the bitmap; for example, bounds 121 wide
        // over a 100-wide bitmap give (121-100)/2 = 10 by integer division.
        if (bounds.width() > baseLayerBitmap.getWidth()) {
            paddingX = (bounds.width() - baseLayerBitmap.getWidth()) / 2;
        }
        if (bounds.height() > baseLayerBitmap.getHeight()) {
            paddingY = (bounds.height() - baseLayerBitmap.getHeight()) / 2;
        }
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        float x = paddingX;

        float y = paddingY;
        canvas.drawBitmap(baseLayerBitmap, x, y, null);

        // text layer is centered horizontally and placed at the bottom of the base layer
        x = x + ((float) baseLayerBitmap.getWidth() / 2) - (float) textLayerBitmap.getWidth() / 2;
        // With a 100-high base, a 30-high text layer and zero padding, y = 100 - 30 + 20 = 90.
        y = y + (float) baseLayerBitmap.getHeight() - (float) textLayerBitmap.getHeight() - bottomOffset;
        canvas.drawBitmap(textLayerBitmap, x, y, null);

        // The horizontal center uses the full intrinsic width, and subtracting the mean of ascent
        // and descent moves the baseline so the glyphs sit vertically centered on the text layer.
        canvas.drawText(text, getIntrinsicWidth() / 2, y + (float) textLayerBitmap.getHeight() / 2 -
                (paint.ascent() + paint.descent()) / 2, paint);

    }

    private int dipToPx(Context context, int dip) {

        // Adds 0.5 before truncating to round to the nearest pixel: a density of 2.75 times 10 dp
        // gives 27.5, which becomes 28.
        double scale = context.getResources().getDisplayMetrics().density * dip;

        return (int) (scale + 0.5d);

    }
}
