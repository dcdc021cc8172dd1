/*
 * Shows a news page in a WebView, optionally through a Tencent Sonic session that serves cached
 * content. Intent extras are read in onBeforeSetContentView, before the views are bound. onCreate
 * then takes one of two paths: it asks the presenter for a native news item by id, whose callback
 * supplies the link, or it uses the extra url straight away. Both paths call initVasSonic and then
 * loadData, which shows the error state when offline and otherwise lets the Sonic client or a
 * plain loadUrl fetch the page. The toolbar opens a share dialog, and fullscreen video is shown by
 * adding the player's view to the root layout in landscape.
 */
package com.cymevio.pl.feature.newsdetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kennyc.view.MultiStateView;
import com.cymevio.pl.R;
import com.cymevio.pl.feature.newsdetail.presenter.NewsDetailPresenter;
import com.cymevio.pl.feature.newsdetail.view.NewsDetailView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.AppUtil;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.utils.SonicRuntimeImpl;
import com.cymevio.pl.lib_core.utils.SonicSessionClientImpl;
import com.cymevio.pl.lib_core.widget.PlWebView;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.PatternSyntaxException;

/**
 * 新闻详情页面
 */

@Route(path = "/news/detail")
public class NewsDetailActivity extends BaseActivity implements NewsDetailView{
    @BindView(R.id.root)
    ViewGroup rootView; // activity 根布局，用于做全屏播放逻辑
    @BindView(R.id.webContent)
    PlWebView webView;
    @BindView(R.id.toolbar)
    View toolbarView;
    @BindView(R.id.progressBar)
    ProgressBar progressbar;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.backPlayerDefault)
    ImageView backPlayerDefault;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.multiState)
    MultiStateView multiState;
    @BindView(R.id.btRefresh)
    Button btRefresh;

    /**
     * Intent extra keys; getData also reads the "show", "logo", "newsTitle" and "abstracts" extras
     * by literal strings.
     */
    private final String EXTRA_KEY_TITLE = "title";
    private final String EXTRA_KEY_URL = "url";
    private final String EXTRA_KEY_TRANSFORM = "transform";
    private final String EXTRA_KEY_ID = "id";

    // 0 表示不使用 Sonic 离线缓存
    private int mode = 1;


    private String url;
    private String newsTitle;
    private String abstracts;
    private String logo;
    private String newsId;
    private boolean isTransform;

    private boolean isShowLogo;
    private boolean isShowShare;

    /**
     * Set by initVasSonic and released in onDestroy; when it is null, loadData falls back to a
     * plain WebView load.
     */
    private SonicSession sonicSession;
    private SonicSessionClientImpl sonicSessionClient;
    private NewsDetailPresenter presenter;

    /**
     * Kept from onFullscreen so onBackPressed can tell the web content that its fullscreen view
     * was hidden.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // The flag is added to the window before the content view is set.
        this.getWindow().addFlags( WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Runs before onCreate reaches initToolbarView, so url, logo and the flags are ready when
        // the toolbar is set up.
        getData();
    }

    /**
     * 初始化离线缓存
     */
    private void initVasSonic(String url) {
        // The engine is a process-wide singleton, so it is only created the first time any page
        // needs it.
        if(!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
        }
        // Reset so that when mode is 0, or createSession returns null, loadData sees no client and
        // loads the url directly.
        sonicSessionClient = null;
        // Any nonzero mode enables a Sonic session; the field starts at 1.
        if(mode != 0) {
            SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
            sessionConfigBuilder.setSupportLocalServer(true);

            sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build());
            if(null != sonicSession) {
                sonicSessionClient = new SonicSessionClientImpl();
                sonicSession.bindClient(sonicSessionClient);
            }
        }
    }

    private void getData() {
        Intent intent = getIntent();
        //判断是否需要转换url
        isTransform = intent.getBooleanExtra(EXTRA_KEY_TRANSFORM,true);
        isShowShare = intent.getBooleanExtra("show", true);
        isShowLogo = intent.getBooleanExtra("logo", true);
        // A missing or empty url extra becomes "about:blank", which the refresh button then treats
        // as "no news to load".
        url = !TextUtils.isEmpty(intent.getStringExtra(EXTRA_KEY_URL))  ? transformUrl(intent.getStringExtra(EXTRA_KEY_URL)) : "about:blank";
        this.newsTitle = intent.getStringExtra("newsTitle");
        this.abstracts = intent.getStringExtra("abstracts");
        this.logo = intent.getStringExtra("logo");
        //原生新闻详情id
        newsId = intent.getStringExtra(EXTRA_KEY_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new NewsDetailPresenter(this);
        initToolbarView();
        initListener();
        setTranslucentStatus();
        enableTranslucentStatusBar(toolbarView);

        // With an id, loading waits for onGetNewsById, which sets url and then runs the same
        // initVasSonic and loadData steps as the else branch.
        if(!TextUtils.isEmpty(newsId)) {
            progressbar.setVisibility(View.VISIBLE);
            presenter.getNewsById(newsId);//获取原生新闻详情，回调给onGetNewsById,加载详情
        } else {
            initVasSonic(url);
            loadData();
        }
    }

    /**
     * 初始化titlebar
     */
    private void initToolbarView() {
        if(!TextUtils.isEmpty(logo)) {
            rightImg.setVisibility(View.VISIBLE);
        }else{
            rightImg.setVisibility(View.GONE);
        }
        String title = "详情";
        // The title extra overrides the default only when it is non-empty.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_TITLE))) {
            title = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        }
        titleTv.setText(title);
        //右上角的logo图标
        if(title.equals("注册协议")){
            // The logo icon is shown only for the exact registration-agreement title.
            ivLogo.setVisibility(View.VISIBLE);
        }else {
            ivLogo.setVisibility(View.GONE);
        }
        // The final visibility follows isShowShare alone, replacing the logo-based setting made
        // above.
        if(!isShowShare){
            rightImg.setVisibility(View.GONE);
        }else{
            rightImg.setVisibility(View.VISIBLE);
        }

        // "活动" must match exactly, while the other two only need to appear in the title; "最新" gets
        // a transparent toolbar (color 0) and any other title gets the default drawable.
        if(title.equals("活动") || title.contains("隐私政策") || title.contains("合作伙伴")) {
            toolbarView.setBackgroundResource(R.drawable.bg_user_header);
        }else if(title.equals("最新")){
            toolbarView.setBackgroundColor(0);
        }else{
            toolbarView.setBackgroundResource(R.drawable.bg_compete_toolbar);
        }
        backPlayerDefault.setOnClickListener(v -> {finish();
        });
        rightImg.setBackgroundResource(R.drawable.selector_share);
        rightImg.setOnClickListener(v -> {
            try {
                // The share dialog is obtained by route path and cast to RxDialogFragment; a null
                // result or failed cast surfaces as an exception caught below.
                RxDialogFragment shareFragment = (RxDialogFragment) ARouter.getInstance().build("/core/share/sharefragment")
                        .withString("title", newsTitle)
                        .withString("summary", abstracts)
                        .withString("action_url", isTransform && url.contains("?") ? url.substring(0, url.indexOf("?")) : url)
                        .withString("thumb_url", logo)
                        .navigation();
                shareFragment.show(getSupportFragmentManager(), "share");
            } catch (NullPointerException | PatternSyntaxException e) {
            }
        });
    }


    /** 获取url加载数据 */
    private void loadData() {
        // Offline, the error state is shown and nothing is loaded; the refresh button calls this
        // method again.
        if(NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
            multiState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiState.setViewState(MultiStateView.VIEW_STATE_ERROR);
            return;
        }
        if(null != sonicSession) {
            // The WebView needs the session so its requests can be answered from the Sonic cache.
            webView.setSonicSession(sonicSession);
        }
        if(null != sonicSessionClient) {
            sonicSessionClient.bindWebView(webView);
            // clientReady tells the session the WebView is bound, so the session can start
            // delivering the page into it.
            sonicSessionClient.clientReady();
        } else { // default mode
            webView.loadUrl(TextUtils.isEmpty(url) ? "about:blank" : url);
        }
    }

    // 绑定事件
    private void initListener() {
        backPlayerDefault.setOnClickListener(v -> {
            this.finish();
        });
        // 刷新按钮
        btRefresh.setOnClickListener(v -> {
            if (NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                // "about:blank" is the fallback from getData, so a refresh only reloads when a
                // real url was given or fetched.
                if(!TextUtils.isEmpty(url) && !url.equals("about:blank")) {
                    multiState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    loadData();
                } else {
                    toast("获取新闻失败");
                }
            } else {
                multiState.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });

        webView.setWebViewListener(new PlWebView.WebViewListener() {
            @Override
            public void onUrlLoading(String url) {
                super.onUrlLoading(url);
            }

            @Override
            public void onPageStart() {
                super.onPageStart();
                progressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged(int percent) {
                super.onProgressChanged(percent);
                progressbar.setProgress(percent);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onPageErrorV21(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onPageErrorV21(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageErrorV1(WebView webView, String s) {
                super.onPageErrorV1(webView, s);
                // This url is the activity's field, so only an error reported for the page itself
                // switches to the error view.
                if(!TextUtils.isEmpty(url) && s.equals(url)) {
                    multiState.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }

            @Override
            public void onFullscreen(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                NewsDetailActivity.this.customViewCallback = customViewCallback;
                // Entering fullscreen forces landscape, which onBackPressed later uses to detect
                // fullscreen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The player's view goes on top of the root layout, on a black background.
                rootView.addView(view);
                rootView.setBackgroundColor(Color.BLACK);
            }

            @Override
            public void onQuitFullscreen(View view) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                rootView.removeView(view);
            }

            @Override
            public void onRecieveTitile(String title) {
                super.onRecieveTitile(title);
            }
        });
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        if (null != sonicSession) {
            // The session is destroyed and detached before the WebView is torn down below.
            sonicSession.destroy();
            sonicSession = null;
            webView.setSonicSession(null);
        }
        if (null != webView) {
            // Loading a blank page first stops the current page's content before the WebView is
            // destroyed.
            webView.loadUrl("about:blank");
            webView.destroyDrawingCache();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 全屏状态退出全屏
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            return;
        }
        // When this activity is the only one in its task, back builds the parent activity stack
        // and starts it instead of simply finishing.
        if (isTaskRoot()) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 转换 URL
     */
    private String transformUrl(String url) {
        String newUrl = url;
        // Appends deviceToken, userName and userId, using '&' if the url already has a query and
        // '?' otherwise; with no user id, both user values are empty, e.g. "news/1" becomes
        // "news/1?deviceToken=<mac>&userName=&userId=".
        if (isTransform) {//是否转换url
            if (UserManager.getInstance().getId() == null) {
                newUrl = url + (url.contains("?") ? "&" : "?") + "deviceToken=" + AppUtil.getMacAddress()
                        + "&userName=" + "" + "&userId=" + "";
            } else {
                String userName = "";
                try {
                    // The user name is URL-encoded as UTF-8; if encoding throws, userName stays
                    // empty.
                    userName = URLEncoder.encode(UserManager.getInstance().getUserName(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                newUrl = url + (url.contains("?") ? "&" : "?") + "deviceToken=" + AppUtil.getMacAddress()
                        + "&userName=" + (TextUtils.isEmpty(userName) ? "" : userName) + "&userId=" + UserManager.getInstance().getId();
            }
        }
        return newUrl;
    }

    @Override
    public void onGetNewsById(News news) {
        // A null item is ignored, so the page stays in its current state with the progress bar
        // visible.
        if(news != null) {
            // The news link goes through the same transform as an intent url, and the title,
            // summary and logo replace the extras used for sharing.
            url = transformUrl(news.links);
            newsTitle = news.title;
            abstracts = news.abstracts;
            logo = news.logo;
            initVasSonic(url);
            loadData();
        }
    }

    @Override
    public void onLoadError() {
        progressbar.setVisibility(View.GONE);
        multiState.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void toastInfo(String msgInfo) {

    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_news_detail;
    }

}
