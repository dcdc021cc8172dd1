/*
 * Stand-in for com.tencent.sonic.sdk (VasSonic, which no registry here serves): a pass-through that
 * keeps no offline cache; a session hands its page to the client, which loads it directly.
 */
package com.tencent.sonic.sdk;

import android.os.Bundle;

/** The app's side of a session: it loads what the session hands it into its WebView. */
public abstract class SonicSessionClient {

    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    /** Tells the session the WebView is ready; the session then has the page loaded. */
    public boolean clientReady() {
        return session != null && session.onClientReady();
    }

    /** A WebResourceResponse for the url, or null to let the WebView load it. */
    public Object requestResource(String url) {
        return session != null ? session.onClientRequestResource(url) : null;
    }

    public void pageFinish(String url) {
    }

    public abstract void loadUrl(String url, Bundle extraData);
}
