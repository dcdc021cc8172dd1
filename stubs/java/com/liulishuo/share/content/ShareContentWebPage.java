/*
 * Stand-in for com.liulishuo.share (ShareLoginLib, which no registry here serves): sharing to and
 * signing in with WeChat or Weibo. Neither client exists here, so each request is answered through
 * the caller's listener as failed, the way the library answers when the client is missing.
 */
package com.liulishuo.share.content;

/** A link with its title, summary and thumbnail url. */
public class ShareContentWebPage implements ShareContent {

    public final String title;
    public final String summary;
    public final String url;
    public final String thumbUrl;

    public ShareContentWebPage(String title, String summary, String url, String thumbUrl) {
        this.title = title;
        this.summary = summary;
        this.url = url;
        this.thumbUrl = thumbUrl;
    }
}
