/*
 * Resolves drawable resources for the Boxing media picker from its global config. The checked and
 * unchecked icons fall back to local defaults when the configured value is zero or negative, while
 * the camera resource is returned exactly as configured.
 */
package com.cymevio.pl.imageselector;

import android.support.annotation.DrawableRes;

import com.bilibili.boxing.model.BoxingManager;

public class BoxingResHelper {

    @DrawableRes
    public static int getMediaCheckedRes() {
        final int res = BoxingManager.getInstance().getBoxingConfig().getMediaCheckedRes();
        return res <= 0 ? R.drawable.ic_boxing_checked : res;
    }

    @DrawableRes
    public static int getMediaUncheckedRes() {
        final int res = BoxingManager.getInstance().getBoxingConfig().getMediaUnCheckedRes();
        return res <= 0 ? R.drawable.shape_boxing_unchecked : res;
    }

    @DrawableRes
    public static int getCameraRes() {
        return BoxingManager.getInstance().getBoxingConfig().getCameraRes();
    }
}
