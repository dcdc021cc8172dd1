package com.cymevio.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ImageSpan;

/**
 * Draws an emoji image of a fixed size in place of its description, centred on the text line
 * rather than sitting on the baseline.
 */
public class CenteredEmojiSpan extends ImageSpan {

    public CenteredEmojiSpan(Context context, int resId, int size) {
        super(sized(ContextCompat.getDrawable(context, resId), size));
    }

    private static Drawable sized(Drawable drawable, int size) {
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int size = getDrawable().getBounds().height();
        if (fm != null) {
            // A line as high as the image, its middle on the middle of the text.
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            int centre = (font.descent + font.ascent) / 2;
            fm.ascent = Math.min(font.ascent, centre - size / 2);
            fm.descent = Math.max(font.descent, centre + size - size / 2);
            fm.top = Math.min(font.top, fm.ascent);
            fm.bottom = Math.max(font.bottom, fm.descent);
        }
        return getDrawable().getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
