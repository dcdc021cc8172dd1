/*
 * Recomputes on every scroll change whether the view sits at the top or at the bottom of its first
 * child, and keeps both as flags the getters read. It then calls the registered listener for
 * whichever holds, with top checked first.
 */
package com.cymevio.pl.module_data.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 功能：监听scrollview滑到顶部和底部, for paging lists: each scroll that ends at the top or the
 * bottom is reported to the listener.
 */
public class SmartScrollView extends PlayerDataScrollView {

    private boolean isScrolledToTop = true;
    private boolean isScrolledToBottom = false;
    private ISmartScrollChangedListener smartScrollChangedListener;

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSmartScrollChangedListener(ISmartScrollChangedListener smartScrollChangedListener) {
        this.smartScrollChangedListener = smartScrollChangedListener;
    }

    public boolean isScrolledToTop() {
        return isScrolledToTop;
    }

    public boolean isScrolledToBottom() {
        return isScrolledToBottom;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // The initial true of the field covers a view that has not scrolled yet.
        isScrolledToTop = getScrollY() == 0;
        // Bottom means the height inside the padding reaches the child's end: with height 1000,
        // paddings 20 and 20 and a child of 2000, bottom holds at scrollY 1040 or more.
        isScrolledToBottom = getChildCount() > 0
                && getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() >= getChildAt(0).getHeight();
        if (smartScrollChangedListener == null) {
            return;
        }
        // Runs on each scroll change while a condition holds, so calls can repeat; short content
        // makes both flags true, and only onScrolledToTop is called.
        if (isScrolledToTop) {
            smartScrollChangedListener.onScrolledToTop();
        } else if (isScrolledToBottom) {
            smartScrollChangedListener.onScrolledToBottom();
        }
    }
}
