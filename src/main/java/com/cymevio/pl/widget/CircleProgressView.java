/*
 * Draws a circular countdown skip button: a black filled disc, centred text, and a white ring
 * whose visible arc shrinks clockwise as a ValueAnimator drives mProgress toward 100 over five
 * seconds. init builds the paints and the animator, onSizeChanged derives all geometry from the
 * view size, and onDraw reads only those cached values, so drawing relies on a size pass having
 * run first. Becoming visible starts the animator, while stopAnimator or other visibility changes
 * cancel it.
 */
package com.cymevio.pl.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cymevio.pl.lib_core.utils.DensityUtil;

/**
 * Description:带进度圆环的跳过按钮
 */
public class CircleProgressView extends View {

    private static final String DEFAULT_TEXT = "跳过";
    private static final long ANIM_DURATION = 5 * 1000;
    /**
     * Raw pixels, not converted through DensityUtil as the text size is.
     */
    private static final int DEFAULT_STROKE_WIDTH = 4;
    private static final int CIRCLE_MARGIN = 3;


    private Paint mProgressPaint;
    private Paint mBackgroundPaint;
    private Paint mTextPaint;
    private Rect mTextBounds = new Rect();
    private RectF mBackgroundBounds;
    private RectF mCircleBounds;
    private float mTextX;
    private float mTextY;
    private int mProgress;
    private ValueAnimator mAnimator;

    public CircleProgressView(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    //初始化圆形外框的画笔
    private void init(Context context) {
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(Color.WHITE);
        mProgressPaint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        //圆形背景的画笔
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.BLACK);
        //中间文字的画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(DensityUtil.dip2px(context, 14));
        mTextPaint.getTextBounds(DEFAULT_TEXT, 0, DEFAULT_TEXT.length(), mTextBounds);

        // Given a single value, the animator runs from 0 up to 100; each update stores the value
        // and requests a redraw, which is safe off the UI thread through postInvalidate.
        mAnimator = ValueAnimator.ofInt(100);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (int) animation.getAnimatedValue();
            this.postInvalidate();
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The disc is inset 2 px and the ring 5 px per side, so the 4 px stroke, centred on the
        // ring rectangle, stays inside the disc.
        super.onSizeChanged(w, h, oldw, oldh);
        //外面的黑色背景
        mBackgroundBounds = new RectF(2, 2, getWidth() - 2, getHeight() - 2);
        //外圆形边界
        mCircleBounds = new RectF(5, 5, getWidth() - 2 - CIRCLE_MARGIN,
                getHeight() - 2 - CIRCLE_MARGIN);
        //重新计算文字
        mTextPaint.getTextBounds(DEFAULT_TEXT, 0, DEFAULT_TEXT.length(), mTextBounds);
        // Integer division applies, so a 101-wide view with 30-wide text gives 50 - 15 = 35.
        mTextX = this.getWidth() / 2 - mTextBounds.width() / 2;
        // Centres the line box vertically: with ascent -40, descent 10 and height 100, the
        // baseline is 50 + 25 - 10 = 65, so the glyphs span 25 to 75.
        mTextY = this.getHeight() / 2 + (mTextPaint.descent() - mTextPaint.ascent()) / 2 - mTextPaint.descent();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mAnimator != null) {
            // start() begins again from 0, so a view that is hidden and then shown runs a fresh
            // countdown.
            if (visibility == VISIBLE && !mAnimator.isRunning()) {
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
        }
    }
    public void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawOval(mBackgroundBounds, mBackgroundPaint);
        canvas.drawText(DEFAULT_TEXT, mTextX, mTextY, mTextPaint);
        // The arc starts at -90 degrees (top), shifted clockwise by the elapsed share, and sweeps
        // the remaining share: at mProgress 25 it starts at 0 and sweeps 270, ending at the top;
        // at 100 the sweep is 0.
        canvas.drawArc(mCircleBounds, -90 + 360 * ((float) mProgress / 100), 360 * (1 - (float) mProgress / 100), false, mProgressPaint);
    }
}
