/*
 * Callback for drag deltas, fling start point and velocity, and scale factor about a focus point.
 */
package com.cymevio.pl.lib_core.widget.browseimage;

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
