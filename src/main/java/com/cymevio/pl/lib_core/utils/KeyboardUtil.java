/*
 * enableResize registers a global-layout listener on the activity's decor view; on each layout
 * pass the listener measures the gap between the visible window frame and the screen height and
 * sets the content view's bottom padding to its original value plus that gap. disableResize
 * unregisters it and restores the padding captured in the constructor. hideKeyboard is a separate
 * static helper.
 */
package com.cymevio.pl.lib_core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Keeps a view above the soft keyboard on screens drawn under a translucent status bar, where the
 * window does not resize by itself: while enabled, the view's bottom padding follows the keyboard
 * height.
 */
public class KeyboardUtil {
    private final View decorView;
    private final View contentView;
    /**
     * Captured once at construction and used as the base for every adjustment and for the restore.
     */
    private final int initialBottomPadding;

    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // Height of the window area hidden below the visible frame; with a 1920 px screen and
            // a visible bottom of 1100, the keyboard is 820 px and the padding grows by 820.
            int keyboardHeight = screenHeight - visible.bottom;
            int bottomPadding = keyboardHeight > 0 ? initialBottomPadding + keyboardHeight : initialBottomPadding;
            if (contentView.getPaddingBottom() != bottomPadding) {
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                        contentView.getPaddingRight(), bottomPadding);
            }
        }
    };

    public KeyboardUtil(Activity activity, View contentView) {
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
        this.initialBottomPadding = contentView.getPaddingBottom();
    }

    public void enableResize() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void disableResize() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        // Restores the original padding so a keyboard that was open when disabling leaves no gap.
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                contentView.getPaddingRight(), initialBottomPadding);
    }

    public static void hideKeyboard(View view) {
        // A null view or an absent input method service makes this a no-op.
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
