/*
 * Builds a pull-to-refresh container whose header is one NsgCustomTipHeader, created by whichever
 * constructor runs. The header serves both as the header view and as a UI handler for pull events.
 * The last-update setters pass their values on to that header and do nothing while no header
 * exists.
 */
package com.cymevio.pl.lib_core.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh layout that uses a {@link NsgCustomTipHeader} as its header.
 */
public class NsgCustomFrameLayout extends PtrFrameLayout {

    private NsgCustomTipHeader mPtrClassicHeader;

    public NsgCustomFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public NsgCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NsgCustomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new NsgCustomTipHeader(getContext());
        // Both tip texts are the same string, so the pull-down stage and the release stage show
        // the same label.
        mPtrClassicHeader.setPullDownTips("下拉刷新显示上轮赛果");
        mPtrClassicHeader.setReleaseTips("下拉刷新显示上轮赛果");
        setHeaderView(mPtrClassicHeader);
        // The header is also registered as a UI handler so that it gets pull and refresh state
        // callbacks, not just a place in the layout.
        addPtrUIHandler(mPtrClassicHeader);
    }

    public NsgCustomTipHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setLastUpdateTimeKey(String key) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
    }
}
