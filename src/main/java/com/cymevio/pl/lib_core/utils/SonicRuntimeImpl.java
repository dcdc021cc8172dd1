package com.cymevio.pl.lib_core.utils;

import android.app.Application;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * The app's runtime for the Sonic engine.
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Application application) {
        super(application);
    }
}
