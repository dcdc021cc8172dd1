/*
 * Stand-in for com.bilibili.boxing (Boxing, which no registry here serves): only what
 * BoxingResHelper and BoxingUcrop use, a shared picker configuration and the crop hooks.
 */
package com.bilibili.boxing.model.config;

import android.net.Uri;

/** Where a crop is written, its aspect ratio and its largest size. */
public class BoxingCropOption {

    private final Uri destination;
    private float aspectRatioX = 1;
    private float aspectRatioY = 1;
    private int maxWidth;
    private int maxHeight;

    public BoxingCropOption(Uri destination) {
        this.destination = destination;
    }

    public Uri getDestination() {
        return destination;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
