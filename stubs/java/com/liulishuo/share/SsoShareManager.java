/*
 * Stand-in for com.liulishuo.share (ShareLoginLib, which no registry here serves): sharing to
 * WeChat or Weibo. Neither client exists here, so each request is answered through
 * the caller's listener as failed, the way the library answers when the client is missing.
 */
package com.liulishuo.share;

import android.app.Activity;

import com.liulishuo.share.content.ShareContent;

public final class SsoShareManager {

    private SsoShareManager() {
    }

    /** type: "WEIXIN_FRIEND", "WEIXIN_FRIEND_ZONE" or "WEIBO_TIME_LINE". */
    public static void share(Activity activity, String type, ShareContent content, ShareStateListener listener) {
        String client = type != null && type.startsWith("WEIBO") ? "微博" : "微信";
        listener.onError("未安装" + client + "客户端，无法分享");
    }

    public abstract static class ShareStateListener {
        public void onSuccess() {
        }

        public void onError(String msg) {
        }
    }
}
