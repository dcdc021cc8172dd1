/*
 * Hands each URL a Sonic session asks to load to the WebView set by bindWebView. Until one is
 * bound, loadUrl drops the URL, and the extra data bundle is never passed on.
 */
package com.cymevio.pl.lib_core.utils;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * Loads the pages of a Sonic session into the bound WebView.
 */
public class SonicSessionClientImpl extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
