/*
 * A Toolbar that adds the system status bar height to its top padding, so its content sits below a
 * status bar drawn over it. The height comes from the platform's named dimension resource.
 */
package com.cymevio.pl.lib_core.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class CompatToolbar  extends Toolbar {

    public CompatToolbar(Context context) {
        this(context, null);
    }

    public CompatToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public void setup() {
        // add the status bar height to the top padding
        int statusHeight = 0;
        // Below API 19, statusHeight stays 0 and the padding is left unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusHeight = getStatusBarHeight();
        }

        // The height is added to the existing padding rather than set, so each call to setup grows
        // the padding again; for example, 8px of padding and a 48px status bar give 56px.
        setPadding(getPaddingLeft(), getPaddingTop() + statusHeight,
                getPaddingRight(), getPaddingBottom());
    }

    public int getStatusBarHeight() {

        int result = 0;
        // The status bar dimension is looked up by name; if it is not found, the id is 0 and the
        // method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /*
    * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
    */
    public float px2dp(float pxValue) {
        // For example, at density 2.0, 48px becomes 24dp.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return  pxValue / scale;
    }
}
