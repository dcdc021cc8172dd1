/*
 * Sets up a PtrFrameLayout with a classic header in code: every constructor chains to the
 * three-argument one, which runs init once.
 */
package com.cymevio.pl.lib_core.widget.ptr;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh layout with the classic header and the same durations as
 * {@link NsgCustomPtrLayout}.
 */
public class NsgPtrLayout extends PtrFrameLayout {

    public NsgPtrLayout(@NonNull Context context) {
        this(context, null);
    }

    public NsgPtrLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NsgPtrLayout(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        // The header must also be registered as a UI handler, or it would not receive the pull and
        // refresh callbacks.
        addPtrUIHandler(header);
        // Lets a new pull start while the header is still closing.
        setEnabledNextPtrAtOnce(true);
        // Both durations are in milliseconds.
        setDurationToCloseHeader(1500);
        setDurationToClose(1000);
    }
}
