/*
 * Stand-in for com.bilibili.boxing (Boxing, which no registry here serves): only what
 * BoxingResHelper and BoxingUcrop use, a shared picker configuration and the crop hooks.
 */
package com.bilibili.boxing.model;

import com.bilibili.boxing.model.config.BoxingConfig;

/** Holds the picker configuration for the process. */
public class BoxingManager {

    private static final BoxingManager INSTANCE = new BoxingManager();

    private BoxingConfig boxingConfig = new BoxingConfig();

    private BoxingManager() {
    }

    public static BoxingManager getInstance() {
        return INSTANCE;
    }

    public BoxingConfig getBoxingConfig() {
        return boxingConfig;
    }
}
