/*
 * Keeps the single application instance in a static field for code without a context, and starts
 * the core singletons and routing in onCreate. It also fetches remote key-value configs in the
 * background into Global.configs. A push notification's custom action is parsed by openPush and
 * turned into an ARouter navigation, so pushes only open pages once init has registered the click
 * handler. The initialized flag keeps init to one run however many times it is called.
 */
package com.cymevio.pl.lib_core.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.entity.PlConfig;
import com.cymevio.pl.lib_core.entity.PlPushEntity;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.google.gson.Gson;
import com.liulishuo.share.ShareLoginSDK;
import com.liulishuo.share.SlConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * The application. onCreate sets up what the launch uses before the privacy consent (network,
 * images, user, routes, caches, the platform configs); init starts the third-party services that
 * wait for the consent: push and share. Once consent was given, onCreate runs init too.
 */
public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";

    private static BaseApplication instance;

    private boolean initialized;

    public static BaseApplication getBaseApplicationContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run from here on can already reach the application through
        // getBaseApplicationContext.
        instance = this;

        BaseRestClient.getInstance().init(this);
        ImageLoader.getInstance().init(this);
        UserManager.getInstance().init(this);
        // Route logging and debug mode are switched on only for debuggable builds, and before
        // ARouter.init runs.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        PlCacheManager.getInstance().init(this);
        loadPlConfigs();

        if (!PrefUtils.shouldShowPrivacy(this)) {
            init();
        }
    }

    /**
     * Fills Global.configs from GET /newsserver/configs. It is empty until the answer arrives and
     * stays so when the call fails.
     */
    private void loadPlConfigs() {
        Global.configs = new HashMap<>();
        BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class)
                .getPlConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response != null && response.data != null) {
                        // A fresh map is filled and then swapped in whole, so readers see either
                        // the empty map or the complete set, never a half-filled one. A key listed
                        // twice keeps its last value.
                        HashMap<String, String> configs = new HashMap<>();
                        for (PlConfig config : response.data) {
                            configs.put(config.key, config.value);
                        }
                        Global.configs = configs;
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Starts push and share; runs once, on the privacy consent or at a later launch.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;

        PushAgent pushAgent = PushAgent.getInstance(this);
        // Only custom-action notification clicks are handled here, and their custom payload goes
        // to openPush.
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                openPush(msg.custom);
            }
        });
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "push register failed: " + errCode + " " + errDesc);
            }
        });

        // Share debug mode follows the same debuggable flag as the routing logs.
        ShareLoginSDK.init(this, new SlConfig.Builder()
                .appName(getString(R.string.app_name))
                .debug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .build());
    }

    /**
     * A push's payload (PlPushEntity as JSON) opens its page: a link in the news page, else the
     * match (id) of its season.
     */
    private void openPush(String custom) {
        if (TextUtils.isEmpty(custom)) {
            return;
        }
        PlPushEntity entity;
        // A payload that is not valid JSON for PlPushEntity is dropped without navigating.
        try {
            entity = new Gson().fromJson(custom, PlPushEntity.class);
        } catch (Exception e) {
            return;
        }
        if (entity == null) {
            return;
        }
        // A url wins over an id, so with both set the news page opens. The id must be all digits
        // to open a match. For example, id 42 with season x opens match 42 with seasonId 0,
        // because a season that is empty or not all digits falls back to 0.
        if (!TextUtils.isEmpty(entity.url)) {
            // greenChannel skips ARouter's interceptors for this navigation.
            ARouter.getInstance().build("/news/detail")
                    .withString("title", entity.title)
                    .withString("url", entity.url)
                    .greenChannel().navigation();
        } else if (!TextUtils.isEmpty(entity.id) && TextUtils.isDigitsOnly(entity.id)) {
            ARouter.getInstance().build("/compete/competeDetailAct")
                    .withLong("competeId", Long.parseLong(entity.id))
                    .withInt("seasonId", TextUtils.isEmpty(entity.season) || !TextUtils.isDigitsOnly(entity.season)
                            ? 0 : Integer.parseInt(entity.season))
                    .greenChannel().navigation();
        }
    }
}
