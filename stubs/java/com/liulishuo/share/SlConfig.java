/*
 * Stand-in for com.liulishuo.share (ShareLoginLib, which no registry here serves): sharing to and
 * signing in with WeChat or Weibo. Neither client exists here, so each request is answered through
 * the caller's listener as failed, the way the library answers when the client is missing.
 */
package com.liulishuo.share;

/** The app's settings for the library: its name and whether it logs. */
public final class SlConfig {

    final String appName;
    final boolean debug;

    private SlConfig(Builder builder) {
        appName = builder.appName;
        debug = builder.debug;
    }

    public static final class Builder {
        private String appName;
        private boolean debug;

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SlConfig build() {
            return new SlConfig(this);
        }
    }
}
