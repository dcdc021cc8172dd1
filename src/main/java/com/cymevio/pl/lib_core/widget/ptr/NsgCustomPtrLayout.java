/*
 * Each constructor leads to the three-argument one, so init runs once, after the parent has set up
 * its header.
 */
package com.cymevio.pl.lib_core.widget.ptr;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

/**
 * {@link NsgCustomFrameLayout} with preset refresh and close durations.
 */
public class NsgCustomPtrLayout extends NsgCustomFrameLayout {

    public NsgCustomPtrLayout(@NonNull Context context) {
        this(context, null);
    }

    public NsgCustomPtrLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NsgCustomPtrLayout(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Both durations are in milliseconds: 1500 for closing the header and 1000 for the other
        // close.
        setEnabledNextPtrAtOnce(true);
        setDurationToCloseHeader(1500);
        setDurationToClose(1000);
    }

}
