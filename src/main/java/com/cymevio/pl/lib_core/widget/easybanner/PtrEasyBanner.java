/*
 * Extends EasyBanner to tell an optional listener when a touch gesture starts and ends, without
 * changing how the event is then dispatched.
 */
package com.cymevio.pl.lib_core.widget.easybanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 支持ptr下拉的轮播
 */
public class PtrEasyBanner extends EasyBanner {
    private OnTouchingListener onTouchingListener;

    public PtrEasyBanner(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrEasyBanner(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchingListener(OnTouchingListener onTouchingListener) {
        this.onTouchingListener = onTouchingListener;
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (onTouchingListener != null) {
            // Only first-finger down and final up or cancel match; moves and secondary-pointer
            // actions fall to default.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchingListener.onInTouch();
                    break;
                case MotionEvent.ACTION_UP:
                // Cancel is grouped with up so that onOutTouch still fires when a parent
                // intercepts the gesture.
                case MotionEvent.ACTION_CANCEL:
                    onTouchingListener.onOutTouch();
                    break;
                default:
            }
        }
        // The listener runs first but cannot consume the event; the return value is whatever
        // EasyBanner's dispatch gives.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 触摸监听
     */
    public interface OnTouchingListener {
        void onInTouch();

        void onOutTouch();
    }
}
