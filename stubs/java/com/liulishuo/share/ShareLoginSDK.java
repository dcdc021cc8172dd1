/*
 * Stand-in for com.liulishuo.share (ShareLoginLib, which no registry here serves): sharing to and
 * signing in with WeChat or Weibo. Neither client exists here, so each request is answered through
 * the caller's listener as failed, the way the library answers when the client is missing.
 */
package com.liulishuo.share;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ShareLoginSDK {

    static final String WEIXIN_PACKAGE = "com.tencent.mm";
    static final String WEIBO_PACKAGE = "com.sina.weibo";

    private static SlConfig config;

    private ShareLoginSDK() {
    }

    public static void init(Application application, SlConfig slConfig) {
        config = slConfig;
    }

    public static boolean isWeiXinInstalled(Context context) {
        return isInstalled(context, WEIXIN_PACKAGE);
    }

    public static boolean isWeiBoInstalled(Context context) {
        return isInstalled(context, WEIBO_PACKAGE);
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
