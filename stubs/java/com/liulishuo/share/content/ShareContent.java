/*
 * Stand-in for com.liulishuo.share (ShareLoginLib, which no registry here serves): sharing to and
 * signing in with WeChat or Weibo. Neither client exists here, so each request is answered through
 * the caller's listener as failed, the way the library answers when the client is missing.
 */
package com.liulishuo.share.content;

/** What is shared. */
public interface ShareContent {
}
