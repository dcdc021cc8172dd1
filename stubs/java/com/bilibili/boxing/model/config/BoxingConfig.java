/*
 * Stand-in for com.bilibili.boxing (Boxing, which no registry here serves): only what
 * BoxingResHelper and BoxingUcrop use, a shared picker configuration and the crop hooks.
 */
package com.bilibili.boxing.model.config;

/** Drawables of the picker; 0 means the caller's default. */
public class BoxingConfig {

    private int mediaCheckedRes;
    private int mediaUnCheckedRes;
    private int cameraRes;

    public int getMediaCheckedRes() {
        return mediaCheckedRes;
    }

    public int getMediaUnCheckedRes() {
        return mediaUnCheckedRes;
    }

    public int getCameraRes() {
        return cameraRes;
    }
}
