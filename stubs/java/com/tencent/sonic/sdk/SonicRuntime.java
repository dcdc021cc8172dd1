/*
 * Stand-in for com.tencent.sonic.sdk (VasSonic, which no registry here serves): a pass-through that
 * keeps no offline cache; a session hands its page to the client, which loads it directly.
 */
package com.tencent.sonic.sdk;

import android.content.Context;

/** What the engine needs from the app: here only its context. */
public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
