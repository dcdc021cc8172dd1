/*
 * Extends ScrollView so that one registered listener receives every scroll position change
 * together with the view that scrolled.
 */
package com.cymevio.pl.module_data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 功能：监听scrollview的滑动
 */
public class PlayerDataScrollView extends ScrollView{
    public PlayerDataScrollView(Context context) {
        super(context);
    }

    public PlayerDataScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerDataScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PlayerDataScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Holds at most one listener; setting another replaces it, and passing null stops
     * notifications.
     */
    private ScrollViewListener scrollViewListener = null;
    public interface ScrollViewListener {
        void onScrollChanged(PlayerDataScrollView scrollView, int x, int y, int oldX, int oldY);
    }
    public void setOnScrollChangeListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
    /**
     * Lets ScrollView do its own handling first, then passes the new and previous offsets in
     * pixels unchanged to the listener if one is set.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
