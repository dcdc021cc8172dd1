/*
 * Stand-in for com.liulishuo.share (ShareLoginLib, which no registry here serves): sharing to and
 * signing in with WeChat or Weibo. Neither client exists here, so each request is answered through
 * the caller's listener as failed, the way the library answers when the client is missing.
 */
package com.liulishuo.share.content;

import android.graphics.Bitmap;

/** A picture with its thumbnail. */
public class ShareContentPic implements ShareContent {

    public final Bitmap largeBmp;
    public final Bitmap thumbBmp;

    public ShareContentPic(Bitmap thumbBmp, Bitmap largeBmp) {
        this.thumbBmp = thumbBmp;
        this.largeBmp = largeBmp;
    }
}
