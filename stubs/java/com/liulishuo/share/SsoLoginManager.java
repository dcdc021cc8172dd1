/*
 * Stand-in for com.liulishuo.share (ShareLoginLib, which no registry here serves): signing in with
 * WeChat. No WeChat client exists here, so a sign-in is answered at once with the tokens of one
 * stand-in WeChat account, which the app then sends on to its server.
 */
package com.liulishuo.share;

import android.app.Activity;

public final class SsoLoginManager {

    private SsoLoginManager() {
    }

    private static final String OPENID = "stand-in-openid";

    /** type: "WEIXIN" (the only one the app uses). */
    public static void login(Activity activity, String type, LoginListener listener) {
        listener.onSuccess(type, OPENID, 7200, "{\"access_token\":\"stand-in-access-token\",\"refresh_token\":"
                + "\"stand-in-refresh-token\",\"openid\":\"" + OPENID + "\",\"unionid\":\"stand-in-unionid\"}");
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
