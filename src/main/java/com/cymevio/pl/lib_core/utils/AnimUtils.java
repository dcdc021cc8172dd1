/*
 * A static helper that spins a view once around its centre with a constant-speed rotation
 * animation.
 */
package com.cymevio.pl.lib_core.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public final class AnimUtils {
    private static final long ROTATE_DURATION_MS = 500;

    private AnimUtils() {
    }

    /**
     * One full turn of the view around its centre (the refresh button).
     */
    public static void rotate360(View view) {
        // The 0.5f pivots are relative to the view itself, so the rotation centre is the middle of
        // the view whatever its size.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(ROTATE_DURATION_MS);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }
}
