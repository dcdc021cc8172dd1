/*
 * Extends the library's classic pull-to-refresh header so callers can replace its title while
 * pulling. It finds the title view once, after the superclass has inflated its layout. In the
 * prepare and position callbacks it re-sets that title after the superclass has updated it, so the
 * custom tip wins.
 */
package com.cymevio.pl.lib_core.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Classic pull to refresh header whose pull and release texts can be replaced. A null tip keeps
 * the header's own text.
 */
public class NsgCustomTipHeader extends PtrClassicDefaultHeader {

    private String mPullDownTips;
    private String mReleaseTips;
    private TextView mTitleTextView;

    public NsgCustomTipHeader(Context context) {
        super(context);
        initTitle();
    }

    public NsgCustomTipHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTitle();
    }

    public NsgCustomTipHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTitle();
    }

    private void initTitle() {
        // Looked up after super() so the library layout already exists; the callbacks below assume
        // this view was found.
        mTitleTextView = findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_header_title);
    }

    public void setPullDownTips(String pullDownTips) {
        mPullDownTips = pullDownTips;
    }

    public void setReleaseTips(String releaseTips) {
        mReleaseTips = releaseTips;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // The superclass runs first so its default title is overwritten instead of overwriting the
        // tip.
        super.onUIRefreshPrepare(frame);
        if (mPullDownTips != null) {
            mTitleTextView.setText(mPullDownTips);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        super.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
        // Only the prepare state, while the user is still pulling, switches between the two tips.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        // Past the refresh offset the release tip shows, otherwise the pull tip.
        String tips = ptrIndicator.isOverOffsetToRefresh() ? mReleaseTips : mPullDownTips;
        if (tips != null) {
            mTitleTextView.setText(tips);
        }
    }
}
