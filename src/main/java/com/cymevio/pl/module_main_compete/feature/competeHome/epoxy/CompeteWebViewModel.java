/*
 * Shows a web page inside an Epoxy list item, with a progress bar and an error state. setUrl
 * stores the address. On bind the view is reset to content and the page is loaded. A PlWebView
 * listener then shows the progress bar on start, updates it as loading advances and hides it on
 * finish. The listener also switches the MultiStateView to its error view when the failing URL is
 * the model's own. It captures both the holder and the model, so each callback reads the url field
 * as it stands when the callback fires.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.kennyc.view.MultiStateView;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.widget.PlWebView;
import com.cymevio.pl.module_main_compete.R;

public class CompeteWebViewModel extends EpoxyModelWithHolder<CompeteWebViewModel.WebViewHolder> {


    /**
     * This address is loaded on every bind. When it is null or empty, the error callback never
     * switches to the error view.
     */
    public String url;

    /**
     * Returns this so the call can be chained when the model is built.
     */
    public CompeteWebViewModel setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    protected WebViewHolder createNewHolder() {
        return new WebViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_webview;
    }

    @Override
    public void bind(@NonNull WebViewHolder holder) {
        super.bind(holder);
        // Resetting to content on every bind keeps a recycled holder from still showing an earlier
        // error view.
        if (holder.multiState != null) holder.multiState.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        // The request goes up to the web view's parents, so the list does not take over the touch
        // gestures meant for the page.
        holder.webview.requestDisallowInterceptTouchEvent(true);
        holder.webview.loadUrl(url);
        // Each callback null-checks the holder's views, because unbind() can clear those fields
        // before a late callback arrives.
        holder.webview.setWebViewListener(new PlWebView.WebViewListener(){
            @Override
            public void onUrlLoading(String url) {
                super.onUrlLoading(url);
            }

            @Override
            public void onPageStart() {
                super.onPageStart();
                if (holder != null && holder.progressBar != null) holder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged(int progress) {
                super.onProgressChanged(progress);
                // The value goes to the bar unchanged, so it is read against the bar's maximum,
                // which is 100 unless the layout sets another.
                if (holder != null && holder.progressBar != null) holder.progressBar.setProgress(progress);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
                if (holder != null && holder.progressBar != null) holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageErrorV21(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onPageErrorV21(view, request, error);

            }

            @Override
            public void onPageErrorV1(WebView view, String url) {
                super.onPageErrorV1(view, url);
                // Only a failure of the model's own URL shows the error state; a failing URL that
                // differs from it is ignored. The parameter url hides the field, which is why the
                // field is reached through CompeteWebViewModel.this.url.
                if (!TextUtils.isEmpty(CompeteWebViewModel.this.url) && url.equals(CompeteWebViewModel.this.url) && (holder != null && holder.multiState != null)) {
                    holder.multiState.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }

            @Override
            public void onFullscreen(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                super.onFullscreen(view, customViewCallback);

            }

            @Override
            public void onQuitFullscreen(View view) {
                super.onQuitFullscreen(view);
            }
        });

    }


    /**
     * These fields are filled in by CompeteWebViewModel$WebViewHolder_ViewBinding.
     */
    static class WebViewHolder extends NsgEpoxyHolder{
        @BindView(R.id.webview)
        PlWebView webview;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.multiState)
        MultiStateView multiState;
    }


}
