/*
 * A WebView that sets its own settings and installs a page client and a chrome client when built
 * outside edit mode. Page events such as start, URL loading, errors, title, progress and
 * fullscreen are forwarded to an optional WebViewListener. When a SonicSession is set, it supplies
 * intercepted resources and is told when each page finishes. After each page finishes, scripts are
 * injected that route image clicks and video play attempts through JavaScript prompt() calls.
 * onJsPrompt intercepts those calls and answers them, showing a confirm dialog for video on a
 * non-Wi-Fi network.
 */
package com.cymevio.pl.lib_core.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.tencent.sonic.sdk.SonicSession;

import java.util.Arrays;
import java.util.List;

public class PlWebView extends WebView {

    /**
     * These strings must match the first argument the injected scripts pass to prompt(), because
     * onJsPrompt compares message against them.
     */
    private static final String ACTION_IMAGE_CLICK = "imageClicked";
    private static final String ACTION_PLAY_VIDEO = "playVideo";
    /**
     * Null means resources load normally; when set, it serves intercepted requests and receives
     * pageFinish notifications.
     */
    private SonicSession sonicSession;

    /**
     * Stays null until setWebViewListener is called; every callback checks it before forwarding.
     */
    @Nullable private WebViewListener webViewListener;

    public PlWebView(Context context) {
        this(context, null);
    }

    public PlWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Edit mode is the layout preview, where the clients and settings are not applied.
        if (!isInEditMode()) {
            init();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)

    public PlWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (!isInEditMode()) {
            init();
        }
    }

    public void setSonicSession(SonicSession sonicSession) {
        this.sonicSession = sonicSession;
    }

    private void init() {
        setWebViewClient(new PlWebViewClient());
        setWebChromeClient(new PlWebChromeClient());
        setWebViewSettings();

        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * The string is passed unchanged to loadUrl, so callers supply it in "javascript:..." form to
     * run script on the current page.
     */
    public void callJs(String js) {
        super.loadUrl(js);
    }

    private void setWebViewSettings() {
        // Clears the cache and history once per construction, since init is called only from the
        // constructors.
        clearCache(true);
        clearHistory();
        requestFocus();
        setFocusable(true);
        setFocusableInTouchMode(true);

        WebSettings settings = getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getCacheDir() + "/web");
        // 1024 * 1024 * 20 = 20,971,520 bytes for the application cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 20);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        //设置js是否自动开启窗口,
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //使用宽视口
        settings.setUseWideViewPort(true);
        //        是否使用overview模式加载页面
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setGeolocationEnabled(true);
        // Mixed content mode exists only from Lollipop on, so older devices keep their default
        // behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    public void setWebViewListener(@NonNull WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    private class PlWebViewClient extends WebViewClient {
        /**
         * Gathers URLs from elements with tag name 'swiper-lazy', using data-src with '.gif'
         * appended or else src. Each URL is followed by a comma. A click on one calls
         * prompt('imageClicked', list + clickedUrl), for example "a.gif,b,b" when the second of
         * two images is clicked.
         */
        private static final String JS_IMAGE = "javascript: "
            + "(function(){ "
            + " var images = document.getElementsByTagName('swiper-lazy'); "
            + " var urls = ''; "
            + " for (var i=0; i<images.length; i++) { "
            + "     var image = images[i]; "
            + "     var imageUrl = image.getAttribute('data-src'); "
            + "     if (imageUrl != null) { "
            + "         imageUrl = imageUrl + '.gif'; "
            + "     } else { "
            + "         imageUrl = image.getAttribute('src'); "
            + "     } "
            + "     urls += imageUrl + ','; "
            + "     image.addEventListener('click', function() { "
            + "         var clickedImage = this.getAttribute('data-src'); "
            + "         if (clickedImage != null) { "
            + "            clickedImage = clickedImage + '.gif'; "
            + "         } else { "
            + "             clickedImage = this.getAttribute('src'); "
            + "         } "
            + "        var defaultValue = urls + clickedImage; "
            + "         prompt('imageClicked', defaultValue); "
            + "     }, false); "
            + " } "
            + "}) () ";

        /**
         * Adds nodownload to each video's controlsList and pauses every play attempt to ask the
         * app through prompt('playVideo'). Only a non-null answer resumes playback and removes the
         * handler, so later plays of that video are not intercepted.
         */
        private static final String JS_VIDEO = "javascript:(function(){ "
            + " var videos = document.getElementsByTagName('video'); "
            + " for (var i=0; i<videos.length; i++) { "
            + "     var video = videos[i]; "
            + "     video.setAttribute('controlsList', 'nodownload'); "
            + "    video.addEventListener('play', function handler() { "
            + "         this.pause(); "
            + "         var play = prompt('playVideo', ''); "
            + "         if (play != null && play != 'null') { "
            + "             this.play(); "
            + "             this.removeEventListener('play', handler, false); "
            + "         } "
            + "     }, false); "
            + " } "
            + "}) () ";

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

            Log.e("web view", url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Sends the Lollipop request form into the String overload so both API paths share the
            // same sonic lookup.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            //有 sonic 会话时由其提供资源
            if (sonicSession != null) {
                return ((WebResourceResponse) sonicSession.getSessionClient().requestResource(url));
            }
            // Returning null lets the WebView load the resource itself.
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Passes straight to super; onUrlLoading is reported only from the String overload
            // below.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (webViewListener != null) {
                webViewListener.onUrlLoading(url);
            }
            // The listener only observes the URL; whether loading is overridden still comes from
            // super.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webViewListener != null) {
                webViewListener.onPageStart();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Sonic is told the page finished before the scripts run; the scripts are injected
            // again on every finished page, including each navigation.
            if (sonicSession != null) {
                sonicSession.getSessionClient().pageFinish(url);
            }
            view.loadUrl(JS_IMAGE);
            view.loadUrl(JS_VIDEO);
            if (webViewListener != null) {
                webViewListener.onPageFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (webViewListener != null) {
                // Forwards the API 21+ error form, which includes the request and error objects.
                webViewListener.onPageErrorV21(view, request, error);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (webViewListener != null) {
                // The older error form reports only the failing URL; errorCode and description are
                // not forwarded.
                webViewListener.onPageErrorV1(view, failingUrl);
            }
        }

        //        SSL 证书校验失败时取消加载
        @Override
        public void onReceivedSslError(WebView view, @NonNull SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

    }

    /**
     * Every callback has an empty default body, so subclasses override only the events they need.
     */
    public abstract static class WebViewListener {

        /**
         * 处理图片点击事件
         * @param imageUrls 可查看的图片的链接
         * @param currentIndex 当前点击的图片在第几个
         */
        public void onImageClicked(String[] imageUrls, int currentIndex) {
        }

        public void onPageStart() {
        }

        public void onUrlLoading(String url) {
        }

        public void onPageErrorV1(WebView view, String failingUrl) {
        }

        public void onPageErrorV21(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        public void onProgressChanged(int newProgress) {
        }

        public void onQuitFullscreen(View viewShown) {
        }

        public void onFullscreen(View viewShown, WebChromeClient.CustomViewCallback callback) {
        }

        public void onRecieveTitile(String title) {
        }

        public void onPageFinished() {
        }

        public void onJsAlert(String message) {

        }
    }

    private class PlWebChromeClient extends WebChromeClient {

        /**
         * Kept so onHideCustomView can hand the listener the same view that was shown for
         * fullscreen.
         */
        @Nullable
        private View viewShown;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webViewListener != null) {
                webViewListener.onRecieveTitile(title);
            }
        }

        @Override
        public void onShowCustomView(View viewShown, CustomViewCallback callback) {
            super.onShowCustomView(viewShown, callback);

            this.viewShown = viewShown;
            if (webViewListener != null) {
                webViewListener.onFullscreen(viewShown, callback);
            }
        }

        @Override
        public void onShowCustomView(View viewShown, int requestedOrientation, CustomViewCallback callback) {
            // The requested orientation is dropped; this overload behaves exactly like the
            // two-argument one.
            onShowCustomView(viewShown, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            if (webViewListener != null) {
                webViewListener.onQuitFullscreen(viewShown);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (webViewListener != null) {
                webViewListener.onProgressChanged(newProgress);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            //            这个就不传给父类处理啦,直接拦截并处理
            if (TextUtils.equals(message, ACTION_IMAGE_CLICK) && !TextUtils.isEmpty(defaultValue)) {
                handleImageClick(defaultValue);
                result.confirm();
                return true;
            }
            if (TextUtils.equals(message, ACTION_PLAY_VIDEO)) {
                // On Wi-Fi the prompt is answered at once with "play", so the injected script
                // resumes the video.
                if (NetworkUtil.isConnectedWifi(getContext())) {
                    result.confirm("play");
                } else {
                    new AlertDialog.Builder(getContext())
                        .setMessage("您当前正在使用移动网络,继续播放将消耗流量")
                        .setPositiveButton("确定", ((dialog, which) -> {
                            dialog.dismiss();
                            result.confirm("play");
                        }))
                        .setNegativeButton("取消", ((dialog, which) -> {
                            dialog.dismiss();
                            result.cancel();
                        }))
                        .setOnCancelListener(dialog -> result.cancel()).show();
                }
                // Returning true claims the prompt, so the result must later be confirmed or
                // cancelled, which the dialog buttons and its cancel listener do.
                return true;
            }

            // Any other prompt gets the default WebChromeClient handling.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Only logs, then leaves the alert to the default handling; the listener's onJsAlert
            // is not called from here.
            Log.e("onJsAlert", "message:" + message + "/nvalue" + result);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Log.e("onJsConfirm", "message:" + message + "/nvalue" + result);
            return super.onJsConfirm(view, url, message, result);
        }

        private void handleImageClick(@NonNull String defaultValue) {
            String[] imageUrlArray = defaultValue.split(",");
            // Drops the last entry, the clicked URL the script appended: "a,b,b" splits to [a, b,
            // b] and yields [a, b].
            String[] imageUrl = Arrays.copyOf(imageUrlArray, imageUrlArray.length - 1);
            List<String> imageUrlList = Arrays.asList(imageUrlArray);
            // indexOf returns the first match, so "a,b,b" gives index 1; when two images share a
            // URL, the first one's index is used.
            int currentIndex = imageUrlList.indexOf(imageUrlArray[imageUrlArray.length - 1]);
            if (webViewListener != null) {
                webViewListener.onImageClicked(imageUrl, currentIndex);
            }
        }
    }
}
