/*
 * Image view that can draw a filled dot near its upper right area over its normal image, switched
 * on and off by setAlertOn. The dot's size and position come from the view's current width, height
 * and padding on each draw.
 */
package com.cymevio.pl.module_circle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class AlertImageView extends AppCompatImageView {
    private boolean isShowAlert = false;
    private float radius;
    private int paddingRight;
    private int paddingTop;

    /**
     * Calls invalidate so onDraw runs again and shows or removes the dot.
     */
    public void setAlertOn(boolean isShow) {
        isShowAlert = isShow;
        invalidate();
    }

    public AlertImageView(Context context) {
        super(context);
    }

    public AlertImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowAlert) {
            // Integer division before the float assignment. For example, width 100 gives radius 8,
            // not 8.33.
            radius = getWidth() / 12;
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xFFFF1360);
            paint.setStyle(Paint.Style.FILL);
            // Center x is width minus radius minus half the right padding minus a quarter of the
            // width. Center y is radius plus half the top padding plus a quarter of the height.
            // For a 96x96 view with no padding, radius 8 gives a center at (64, 32).
            canvas.drawCircle(getWidth() - radius - paddingRight / 2 - getWidth() / 4, radius + paddingTop / 2 + getHeight() / 4, radius, paint);
        }
    }
}
