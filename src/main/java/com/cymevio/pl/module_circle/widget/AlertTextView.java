/*
 * Draws a filled circle over the text after the normal TextView drawing, but only while setAlertOn
 * has switched it on. setAlertOn invalidates, so the change shows on the next draw.
 */
package com.cymevio.pl.module_circle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView with the same unread dot as AlertImageView, drawn near its top-right corner while the
 * alert is on.
 */
public class AlertTextView extends AppCompatTextView {
    private boolean isShowAlert = false;
    private float radius;
    private int paddingRight;
    private int paddingTop;

    public void setAlertOn(boolean isShow) {
        isShowAlert = isShow;
        invalidate();
    }

    public AlertTextView(Context context) {
        super(context);
    }

    public AlertTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowAlert) {
            // Integer division happens before the float assignment: a width of 100 gives a radius
            // of 8.0, not 8.33. The centre sits a quarter of the width in from the right and a
            // quarter of the height down, shifted by half the padding; with width 100 and right
            // padding 10 the x is 100 - 8 - 5 - 25 = 62.
            radius = getWidth() / 12;
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xFFFF1360);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(getWidth() - radius - paddingRight / 2 - getWidth() / 4, radius + paddingTop / 2 + getHeight() / 4, radius, paint);
        }
    }
}
