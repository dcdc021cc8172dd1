/*
 * Launch screen that runs the startup sequence. It goes full screen, closes when it is not the
 * task root, stores a placeholder supported team on first run, then asks SplashPresenter for the
 * league configuration. On success it either fetches and shows the privacy dialog or, one second
 * later, starts refreshing the cached splash ad. One more second after that it opens
 * SplashAdActivity if a cached ad image exists, or routes to the main screen otherwise. All
 * delayed steps go through one Handler, whose pending callbacks are cleared in onDestroy.
 */
package com.cymevio.pl.feature.splash;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.manager.SplashImageManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.lib_core.widget.PrivacyDialog;
import com.cymevio.pl.service.NewsService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements SplashView {

    private SplashPresenter presenter;
    /**
     * Carries every delayed step. It is created in the constructor, so it uses the looper of the
     * thread that builds the activity, and it is emptied in onDestroy so that no step runs after
     * the activity is gone.
     */
    private Handler handler;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    public SplashActivity() {
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Without this, launching while the app already has a task would start the splash flow
        // again on top of the existing screens.
        if (!isTaskRoot()) {
            //不是任务栈根 Activity 时直接关闭
            finish();
            return;
        }

        // First run only: a placeholder team with id -1 and an empty logo is saved, so later reads
        // of the supported team are not null.
        if (PrefUtils.getSupportTeam(BaseApplication.getBaseApplicationContext()) == null) {
            PlTeam plTeam = new PlTeam();
            plTeam.id = -1;
            plTeam.name_cn = "英超联赛迷";
            plTeam.team_logo = "";
            PrefUtils.saveSupportTeam(this, plTeam);
        }


        // The rest of the flow continues from the presenter's callback onGetPlLeagueData; nothing
        // else is started here.
        presenter = new SplashPresenter(this);
        presenter.getPlLeagueConfigData();
    }





    /**
     * The filter refreshes the splash ad image whatever the guide flag is. When the flag is true
     * the stream only goes on to emit an empty list, which both callbacks ignore.
     */
    private void configGuidePage() {
        Observable.just(PrefUtils.shouldGuipageShow(this))
                .filter(shouldGuidePageShow -> {
                    // 检测广告页是否要显示
                    configSplashAndAdImage();
                    return shouldGuidePageShow;
                })
                .flatMap(new Function<Boolean, ObservableSource<ArrayList<Integer>>>() {
                    @Override
                    public ObservableSource<ArrayList<Integer>> apply(Boolean
                                                                              shouldShowGuidePage) throws Exception {
                        return Observable.fromArray(new ArrayList<>());
                    }
                })
                .subscribe(
                        list -> {
                        },
                        throwable -> {
                        }
                );
    }

    /**
     * Starts a network refresh of the splash ad and, separately, schedules the routing decision
     * one second later. The decision reads only the local cache, so an image downloaded in this
     * run is normally shown on the next launch. An unsuccessful response, a null payload or an
     * error clears the cached image 100 ms after the reply.
     */
    private void configSplashAndAdImage() {
        SplashImageManager splashImageManager = new SplashImageManager(this);

        BaseRestClient.getInstance().getCdnRetrofit().create(NewsService.class).getSplashImage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(splashImageInfoResponse -> {
                            if (splashImageInfoResponse.success) {
                                if (splashImageInfoResponse.data != null) {
                                    splashImageManager.download(splashImageInfoResponse.data);
                                } else {
                                    handler.postDelayed(splashImageManager::clearSplashImage, 100);
                                }
                            } else {
                                handler.postDelayed(splashImageManager::clearSplashImage, 100);
                            }
                        }, throwable -> handler.postDelayed(splashImageManager::clearSplashImage, 100)
                );
        // 检测广告页
        // 1 缓存中是否有 广告页，有则显示
        // 2 网络 拉取广告页  下载并缓存
        // 第二次进app时候会展示 广告页
        handler.postDelayed(() -> {
            if (splashImageManager.isSplashImageExist()) {
                SplashAdActivity.start(SplashActivity.this);
                finish();
            } else {
                enterApp();
            }
        }, 1000L);
    }

    /**
     * 通知进入app主框架
     */
    private void enterApp() {
        // greenChannel skips ARouter interceptors. The splash finishes only when navigation
        // arrives, so if routing never arrives it stays open.
        ARouter.getInstance().build("/app/main/mainActivity").greenChannel()
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, so the delayed guide step and the ad check
        // cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void toastInfo(String result) {
        if (!TextUtils.isEmpty(result)) {
            toast(result);
        }
    }

    @Override
    public void onGetPlLeagueData() {
        //隐私政策协议
        if (PrefUtils.shouldShowPrivacy(this)) {
            presenter.getPolicy();
        } else {
            // The one-second delay keeps the splash visible before the ad check starts.
            handler.postDelayed(this::configGuidePage, 1000L);
        }
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onGetPlLeagueDataError() {
        toast("获取英超配置失败，请检查网络设置");
    }

    @Override
    public void onGetPolicy(String url) {
        // Agreeing calls the application's init, navigates straight to the main screen without the
        // splash ad check, and records that the dialog need not be shown again. Declining exits
        // the process.
        PrivacyDialog.newInstance().setUrl(url).setCallback(isAgree -> {
            if (isAgree) {
                BaseApplication.getBaseApplicationContext().init();
                enterApp();
                PrefUtils.updatePrivacyShow(this, false);
            } else {
                System.exit(0);
            }
        }).show(getSupportFragmentManager(), "privacy");
    }
}
