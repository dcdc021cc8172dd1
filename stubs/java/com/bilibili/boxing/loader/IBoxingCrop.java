/*
 * Stand-in for com.bilibili.boxing (Boxing, which no registry here serves): only what
 * BoxingResHelper and BoxingUcrop use, a shared picker configuration and the crop hooks.
 */
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

/** Crops a picked image: starts the crop screen, then reads its result. */
public interface IBoxingCrop {
    void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropOption, String path, int requestCode);

    Uri onCropFinish(int resultCode, Intent data);
}
