/*
 * Shows a web page inside an Epoxy list item, wrapped in a state view. The state view switches to
 * content when a page starts loading and to error when the main URL fails. setUrl stores the
 * address, and bind loads it and installs the listeners, so setUrl has to come first. Every touch
 * on the web view also goes through a gesture detector, so a single tap both reaches the page and
 * opens a fixed event page through the news detail route.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kennyc.view.MultiStateView;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.widget.PlWebView;

public class HomeWebViewModel extends EpoxyModelWithHolder<HomeWebViewModel.WebViewHolder> {


    /**
     * Besides being loaded, webUrl is compared with failing URLs to tell a main-page failure apart
     * from other failures.
     */
    String webUrl;
    String title;

    public HomeWebViewModel setUrl(String url) {
        this.webUrl = url;
        return this;
    }

    public HomeWebViewModel setTitle(String title) {
        this.title = title;
        return this;
    }


    @Override
    protected WebViewHolder createNewHolder() {
        return new WebViewHolder();
    }

    @Override
    public void bind(@NonNull WebViewHolder holder) {
        super.bind(holder);

        // With an empty or null URL nothing is loaded, but the listeners are still installed.
        if (!TextUtils.isEmpty(webUrl)) {
            holder.webView.loadUrl(webUrl);
        }

        holder.webView.setWebViewListener(new PlWebView.WebViewListener() {
            @Override
            public void onUrlLoading(String url) {
                super.onUrlLoading(url);
            }

            @Override
            public void onPageStart() {
                super.onPageStart();
                // Switching to content at each page start clears an error state left by an earlier
                // attempt.
                holder.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }

            @Override
            public void onPageErrorV21(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onPageErrorV21(view, request, error);
            }

            @Override
            public void onPageErrorV1(WebView view, String failingUrl) {
                super.onPageErrorV1(view, failingUrl);
                // Only a failure of webUrl itself shows the error state; failures of other URLs
                // leave the content visible. The emptiness check runs first, so equals is reached
                // only when webUrl is set.
                if (!TextUtils.isEmpty(webUrl) && failingUrl.equals(webUrl)) {
                    holder.multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }
        });

        holder.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // onDown, onScroll and onSingleTapUp all return false, so the detector never
                // consumes a touch and the web view still handles it normally.
                return gestureDetector.onTouchEvent(event);
            }
        });

    }

    /**
     * Of all the gestures, only a single tap does anything; the other callbacks return false or
     * are empty.
     */
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The tap opens a fixed event page with a fixed title and transform set to false,
            // whatever URL this model holds.
            ARouter.getInstance().build("/news/detail")
                    .withString("url", "https://events.example/h5/asiancup/index.html")
                    .withString("title", "2019英超亚洲杯")
                    .withBoolean("transform", false)
                    .greenChannel()
                    .navigation();
            // Returning false leaves the tap unconsumed, as relied on by the touch listener in
            // bind.
            return false;
        }


        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    /**
     * Field initializers run in order, so gestureListener is already assigned here. If it were
     * declared below this line, the detector would be given null.
     */
    GestureDetector gestureDetector = new GestureDetector(BaseApplication.getBaseApplicationContext(), gestureListener);


    @Override
    protected int getDefaultLayout() {
        return R.layout.model_home_webview;
    }

    /**
     * Its fields are filled by HomeWebViewModel$WebViewHolder_ViewBinding from ids in
     * model_home_webview.
     */
    static class WebViewHolder extends NsgEpoxyHolder {
        @BindView(R.id.webContent)
        PlWebView webView;

        @BindView(R.id.multiState)
        MultiStateView multiStateView;
    }
}
