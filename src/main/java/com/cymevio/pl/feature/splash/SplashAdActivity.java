/*
 * Full-screen splash advertisement, shown when SplashImageManager has a cached image. It loads
 * that file with Picasso, bypassing the memory cache, and shows a skip button driven by a
 * one-second countdown. The screen routes to the main screen when the countdown reaches zero or
 * when the user taps skip. Tapping the ad opens an http link on top of MainActivity. Without a
 * cached image it leaves for the main screen at once, and the countdown subscription is disposed
 * on leaving and on destroy.
 */
package com.cymevio.pl.feature.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.feature.newsdetail.NewsDetailActivity;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.manager.SplashImageManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashAdActivity extends BaseActivity {
    /**
     * 倒计时时间 3 秒
     */
    private static final int COUNT_DOWN = 3;
    private TextView jumpView;
    private Disposable countDownDisposable;

    private ImageView ivAdvertisement;

    /**
     * The context must be an Activity because of the cast; the zero transition animations make the
     * switch from the launch screen instant.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashAdActivity.class));
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ivAdvertisement = (ImageView) findViewById(R.id.ivAdvertisement);
        jumpView = (TextView) findViewById(R.id.jumpView);
        SplashImageManager splashImageManager = new SplashImageManager(this);
        // 如果有广告缓存显示广告
        if (splashImageManager.isSplashImageExist()) {
            // NO_CACHE skips Picasso's memory cache for both reading and storing, so the picture
            // always comes from the saved file.
            Picasso.get().load(splashImageManager.getLastSavedImageFile())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(ivAdvertisement);
            jumpView.setVisibility(View.VISIBLE);
            jumpView.setOnClickListener(v -> enterApp());
            // interval emits 0, 1, 2, 3 one second apart, starting at once, and takeUntil passes
            // on the item that meets its condition, so 3 is the last. Mapped through COUNT_DOWN
            // minus the value, these become 3, 2, 1, 0: the label counts down from 3 and the final
            // 0 calls enterApp.
            countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .takeUntil(aLong -> aLong >= COUNT_DOWN)
                    .map(aLong -> COUNT_DOWN - aLong)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        jumpView.setText(String.format("跳过 %s", aLong));
                        if (aLong == 0) {
                            enterApp();
                        }
                    });
            // Built once and used as the back-stack base whenever the ad opens a web page.
            Intent intent = new Intent(SplashAdActivity.this, MainActivity.class);
            ivAdvertisement.setOnClickListener(v -> {
                String adUrl = splashImageManager.getSavedImageHref();
                if (TextUtils.isEmpty(adUrl)) {
                    return;
                }
                // A link starting with http opens the detail page with MainActivity beneath it, so
                // backing out of the ad page lands in the app. A link starting with pl leaves the
                // screen as it is, and any other non-empty link enters the app.
                if (adUrl.startsWith("http") || adUrl.startsWith("https")) {
                    Intent intent2 = new Intent(SplashAdActivity.this, NewsDetailActivity.class);
                    intent2.putExtra("title", "广告");
                    intent2.putExtra("url", adUrl);
                    startActivities(new Intent[]{intent, intent2});
                    finish();
                } else if (!adUrl.startsWith("pl")) {
                    enterApp();
                }
            });
        } else {
            enterApp();
        }
    }

    /**
     * Stops the countdown first, so a later tick cannot call enterApp again while navigation is
     * under way; the screen finishes only once navigation arrives.
     */
    private void enterApp() {
        disposeCountDown();
        ARouter.getInstance().build("/app/main/mainActivity").greenChannel()
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeCountDown();
    }

    /**
     * The null and disposed checks let both enterApp and onDestroy call this, in either order and
     * more than once.
     */
    private void disposeCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }
}
