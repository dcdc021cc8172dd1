/*
 * Stand-in for com.liulishuo.share (ShareLoginLib, which no registry here serves): sharing to and
 * signing in with WeChat or Weibo. Neither client exists here, so each request is answered through
 * the caller's listener as failed, the way the library answers when the client is missing.
 */
package com.liulishuo.share;

import android.app.Activity;

public final class SsoLoginManager {

    private SsoLoginManager() {
    }

    /** type: "WEIXIN" (the only one the app uses). */
    public static void login(Activity activity, String type, LoginListener listener) {
        listener.onError("未安装微信客户端，无法登录");
    }

    public abstract static class LoginListener {
        /** respData: the platform's token data as JSON. */
        public void onSuccess(String platformType, String openid, long expiredTime, String respData) {
        }

        public void onCancel() {
        }

        public void onError(String errMsg) {
        }
    }
}
