/*
 * Shows an image gallery web page in a WebView and lets a long-press on an image save it to the
 * public Pictures folder. The page URL comes either from the launch intent in getData or from the
 * presenter's onGetAtlasData when only an id was passed. Either way it is extended with the
 * gallery id and then goes through initVasSonic and loadData. Saving runs from the long-press
 * dialog through the permission dispatcher into savePicture, which downloads with OkHttp and hands
 * the stream to saveToGallery. The refresh button and the load error callbacks switch the
 * MultiStateView between content and error.
 */
package com.cymevio.pl.feature.imageh5;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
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
import com.cymevio.pl.feature.imageh5.presenter.AtlasPresenter;
import com.cymevio.pl.feature.imageh5.view.AtlasView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.network.OkHttpProvider;
import com.cymevio.pl.lib_core.utils.AppUtil;
import com.cymevio.pl.lib_core.utils.FileUtil;
import com.cymevio.pl.lib_core.utils.IOUtil;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.utils.SonicRuntimeImpl;
import com.cymevio.pl.lib_core.utils.SonicSessionClientImpl;
import com.cymevio.pl.lib_core.widget.PlWebView;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 图集页面webView
 */
@Route(path = "/news/atlas")
@RuntimePermissions
public class AtlasActivity extends BaseActivity implements SavePhotoDialog.OnSavePhotoListener, AtlasView {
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

    private static final String JPG_SUFFIX = ".jpg";
    private static final String GIF_SUFFIX = ".gif";
    private static final String BLANK_PAGE = "about:blank";
    private static final String EXTRA_PHOTO = "extra_photo";
    private final String EXTRA_KEY_TITLE = "title";
    private final String EXTRA_KEY_URL = "url";
    private final String EXTRA_KEY_IMAGE_ID = "imageId";
    /**
     * Any value other than 0 makes initVasSonic request a Sonic session; it starts at 1 and
     * nothing in this class changes it.
     */
    private int mode = 1;
    /**
     * Extra of the last long-press image hit; onSavePhotoClick passes it to the dispatcher when
     * the dialog's save button is pressed.
     */
    private String picUrl;
    /**
     * Written on the OkHttp callback from the response content type and read by saveToGallery
     * right after, to pick the file suffix.
     */
    private boolean isGif;
    private String title;
    private String newsTitle;
    private String abstracts;
    private String logo;
    private String url;
    /**
     * -1 means the intent carried no gallery id, which makes onCreate close the activity.
     */
    private int imageId;
    private AtlasPresenter presenter;
    /**
     * Stays null when no session is created, which sends loadData down the plain loadUrl path.
     */
    private SonicSessionClientImpl sonicSessionClient = null;
    private SonicSession sonicSession;

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_atlas;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // onCreate's branches read url and imageId, which getData fills here, and the presenter
        // must exist before onCreate can ask it for a gallery by id.
        getData();
        presenter = new AtlasPresenter(this);

    }


    /**
     * Creates the process-wide Sonic engine only if none exists yet, then opens a session for the
     * given URL and binds a fresh client to it.
     */
    private void initVasSonic( String url) {
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
        }

        // if it's sonic mode , startup sonic session at first time
        sonicSessionClient = null;
        if (AtlasActivity.this.mode != 0) {
            // create sonic session and run sonic flow
            SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
            sessionConfigBuilder.setSupportLocalServer(true);
            // When createSession returns null the client stays null, so loadData falls back to
            // loading the URL directly.
            sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build());
            if (null != sonicSession) {
                sonicSession.bindClient(sonicSessionClient = new SonicSessionClientImpl());
            }
        }

    }

    /**
     * A missing or empty url extra becomes about:blank; otherwise the URL goes through
     * transformUrl, so url is never empty afterwards. Example: url extra "page" with imageId 7
     * gives "page?imageId=7&deviceToken=" followed by AppUtil.getMacAddress().
     */
    private void getData() {
        Intent intent  = getIntent();
        title = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        newsTitle = intent.getStringExtra("newsTitle");
        abstracts = intent.getStringExtra("abstracts");
        imageId = intent.getIntExtra(EXTRA_KEY_IMAGE_ID, -1);
        logo = intent.getStringExtra("logo");
        url = TextUtils.isEmpty(intent.getStringExtra(EXTRA_KEY_URL)) ? BLANK_PAGE : transformUrl(intent.getStringExtra(EXTRA_KEY_URL),imageId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(toolbarView);
        // Branch order matters. With no url and an id, the gallery is fetched and onGetAtlasData
        // loads it later. Without an id the activity closes, even if a url was given. Otherwise
        // the page loads at once. initListener still runs in every case, including after finish.
        if (url.equals(BLANK_PAGE) && imageId != -1) {
           presenter.getAtlasById(imageId);
        } else if (imageId == -1) {
            toast("获取图集失败");
            finish();
        } else if (!url.equals(BLANK_PAGE)) {
            initToolbarView();
            initVasSonic(url);
            loadData();
        }
        initListener();
    }

    /**
     * Shows the share button only when a logo is known, and falls back to the title 图集 when none
     * was passed.
     */
    private void initToolbarView() {
        if (!TextUtils.isEmpty(logo)) {
            rightImg.setVisibility(View.VISIBLE);
        } else {
            rightImg.setVisibility(View.GONE);
        }

        ivLogo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        } else {
            titleTv.setText("图集");
        }
        toolbarView.setBackgroundResource(R.drawable.bg_compete_toolbar);
        // initListener sets an equivalent finish listener on the same view; whichever of the two
        // runs last stays in effect.
        backPlayerDefault.setOnClickListener((view)-> AtlasActivity.this.finish());
        rightImg.setBackgroundResource(R.drawable.selector_share);
        rightImg.setOnClickListener((view)-> {
            // The share sheet gets the untransformed intent URL plus the id, without the device
            // token. A null navigation result or a null url extra throws NullPointerException; the
            // catch swallows it and no sheet appears.
            try {
                ((RxDialogFragment) ARouter.getInstance().build("/core/share/sharefragment")
                        .withString("title", newsTitle)
                        .withString("summary", abstracts)
                        .withString("action_url", createShareUrl(getIntent().getStringExtra(EXTRA_KEY_URL), imageId))
                        .withString("thumb_url", logo)
                        .withBoolean("is_trans", true)
                        .navigation())
                        .show(getSupportFragmentManager(), "share");
            } catch (NullPointerException nullpointer) {
                //分享页获取失败时忽略
            }
        }
        );
    }
    /**
     * When online, shows the content state and attaches the Sonic session to the WebView. If a
     * client exists, the WebView is handed to it and clientReady lets it take over loading;
     * otherwise url is loaded directly. When offline, only the error state is shown, and the
     * refresh button retries.
     */
    private  void loadData() {
        if (NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
            multiState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            // step 2: Bind sonicSession and webView.
            if (null != sonicSession) {
                webView.setSonicSession(sonicSession);
            }
            // step 3: BindWebView for sonicSession
            if (null != sonicSessionClient) {
                sonicSessionClient.bindWebView(webView);
                sonicSessionClient.clientReady();
            } else { // default mode
                // Path used without Sonic. The stored url is already transformed.
                webView.loadUrl(!TextUtils.isEmpty(url) ? url : BLANK_PAGE);
            }
        } else {
            multiState.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    private void initListener() {
        backPlayerDefault.setOnClickListener(view -> finish());
        // The refresh button retries only when online. It fetches the gallery again by id when no
        // URL is known yet, otherwise it reloads the known URL.
        btRefresh.setOnClickListener((view)->{
            if (NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                if (BLANK_PAGE.equals(url) && imageId != -1) {
                    presenter.getAtlasById(imageId);
                } else if (!TextUtils.isEmpty(url)) {
                    multiState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    loadData();
                } else {
                    toast("获取数据失败");
                }
            } else {
                multiState.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
        // Page start shows the progress bar, progress updates set its value, and page finish hides
        // it. Image clicks inside the page do nothing.
        webView.setWebViewListener(new PlWebView.WebViewListener() {
                                       @Override
                                       public void onUrlLoading(String url) {
                                           super.onUrlLoading(url);
                                       }

                                       @Override
                                       public void onImageClicked(String[] urls, int position) {
                                       }

                                       @Override
                                       public void onPageStart() {
                                           super.onPageStart();
                                           progressbar.setVisibility(View.VISIBLE);
                                       }

                                       @Override
                                       public void onProgressChanged(int newProgress) {
                                           super.onProgressChanged(newProgress);
                                           progressbar.setProgress(newProgress);
                                       }

                                       @Override
                                       public void onPageFinished() {
                                           super.onPageFinished();
                                           progressbar.setVisibility(View.GONE);
                                       }

                                       @Override
                                       public void onPageErrorV21(WebView view, WebResourceRequest request, WebResourceError error) {
                                           super.onPageErrorV21(view, request, error);
                                       }

                                       @Override
                                       public void onPageErrorV1(WebView view, String failingUrl) {
                                           super.onPageErrorV1(view, failingUrl);
                                           // url here is the activity field, so an error for any
                                           // other address, such as a sub-resource, leaves the
                                           // content state in place.
                                           if (!TextUtils.isEmpty(url)&&failingUrl.equals(url)) {
                                               multiState.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                           }
                                       }

                                       @Override
                                       public void onFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
                                           super.onFullscreen(view, callback);

                                       }

                                       @Override
                                       public void onQuitFullscreen(View view) {
                                           super.onQuitFullscreen(view);

                                       }

                                   }
        );


        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // An image hit stores its extra as picUrl and opens the save dialog. Returning
                // true consumes the long-press; returning false for other hits lets the WebView
                // handle it as usual.
                WebView.HitTestResult result = webView.getHitTestResult();

                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    picUrl = result.getExtra();
                    SavePhotoDialog dialog = SavePhotoDialog.newInstance();
                    dialog.setOnSavePhotoListener(AtlasActivity.this);
                    if (dialog != null) {
                        dialog.show(getSupportFragmentManager(), "savePhotoDialog");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The session is destroyed and detached from the WebView before super.onDestroy, so the
        // WebView stops referring to it.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
            webView.setSonicSession(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher run a pending save when the storage permission result arrives.
        AtlasActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onSavePhotoClick() {
        // Uses picUrl from the most recent long-press. savePicture runs at once if the write
        // permission is already held, otherwise only after the user grants it.
        AtlasActivityPermissionsDispatcher.savePictureWithCheck(AtlasActivity.this, picUrl);
    }

    @Override
    public void toastInfo(String message) {
        //we don't need to implement it
    }

    /**
     * Appends "?imageId=<id>&deviceToken=<mac>" after trimming, with "&" when the URL has a query.
     */
    private String transformUrl(String url,int imageId) {
        // contains is checked on the untrimmed string, and "&" joins when a query exists. Example:
        // " page?x=1 " with id 7 becomes "page?x=1&imageId=7&deviceToken=" followed by the MAC
        // value.
        return url.trim()+ (url.contains("?") ? "&" : "?") + "imageId" + "=" + imageId + "&deviceToken=" + AppUtil.getMacAddress();
    }

    private String createShareUrl(String url,int imageId) {
        // Same joining as transformUrl but without the device token, e.g. "page" with id 7 gives
        // "page?imageId=7".
        return url.trim()+ (url.contains("?") ? "&" : "?") + "imageId" + "=" + imageId;
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void savePicture(String url) {
        // Checks the URL and external storage first, then shows the progress bar and downloads
        // asynchronously. The success and failure paths end in onSaveSuccess or onSaveFail, and
        // both dismiss it.
        if (TextUtils.isEmpty(url)) {
            toast("获取图片信息失败");
            return;
        }
        if (!FileUtil.externalStorageAvailable()) {
            toast("无外部存储，无法下载图片");
            return;
        }
        showProgressBar("", true);
        Request request = new Request.Builder().url(url).build();
        Call call = OkHttpProvider.get(BaseApplication.getBaseApplicationContext()).newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                onSaveFail();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response)
                    throws IOException {
                ResponseBody body = response.body();
                // A response with no body or an error status counts as a failed save.
                if (body != null && response.isSuccessful()) {
                    // Content type image/gif has subtype gif, so the file gets .gif; image/jpeg or
                    // a missing type gives .jpg.
                    isGif = body.contentType() != null && "gif".equalsIgnoreCase(body.contentType().subtype());
                    saveToGallery(body.byteStream());
                } else {
                    onSaveFail();
                }
            }
        });
    }

    private void saveToGallery(@NonNull InputStream inputStream) {
        File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String fileSuffix = isGif ? GIF_SUFFIX : JPG_SUFFIX;
        // The file is named Pl, then the current millisecond time, then the suffix, e.g.
        // Pl<millis>.gif. The media scanner is told about it only after the async write completes.
        File file = new File(pictureDir, String.format("Pl%s%s", System.currentTimeMillis(),
                fileSuffix));
        IOUtil.writeToFileAsync(inputStream, file).subscribe(() -> {
            onSaveSuccess();
            broadcastNewPhoto(file);
        }, (Throwable) -> onSaveFail());
    }

    private void broadcastNewPhoto(@NonNull File file) {
        // The scan broadcast makes the new file visible to gallery apps without waiting for a full
        // rescan.
        Intent photoIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        photoIntent.setData(contentUri);
        sendBroadcast(photoIntent);
    }

    private void onSaveSuccess() {
        toast("图片已保存");
        dismissProgressBar();
    }

    private void onSaveFail() {
        toast("图片保存失败");
        dismissProgressBar();
    }


    @Override
    public void onGetAtlasData(Images images) {
        // Replaces the launch data with the fetched gallery; an empty links value ends in
        // about:blank. initVasSonic must run before loadData so that the new session and client
        // exist when loadData binds them.
        this.newsTitle = images.title;
        this.abstracts = images.abstracts;
        this.imageId = images.id;
        this.logo = images.logo;
        this.url = TextUtils.isEmpty(images.links)? BLANK_PAGE : transformUrl(images.links,imageId);
        getIntent().putExtra(EXTRA_KEY_URL, images.links); // 分享链接取自 intent 的 url
        initVasSonic(url);
        initToolbarView();
        loadData();
    }

    @Override
    public void onLoadError() {
        // The refresh button in this state fetches the gallery again by id.
        multiState.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }
}
