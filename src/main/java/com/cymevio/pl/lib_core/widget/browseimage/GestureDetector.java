/*
 * Touch-gesture contract: take events, report scaling, accept a listener.
 */
package com.cymevio.pl.lib_core.widget.browseimage;

import android.view.MotionEvent;

/**
 * 手势抽象接口
 */
public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
