/*
 * Stand-in for com.tencent.sonic.sdk (VasSonic, which no registry here serves): a pass-through that
 * keeps no offline cache; a session hands its page to the client, which loads it directly.
 */
package com.tencent.sonic.sdk;

/** Session settings. */
public class SonicSessionConfig {

    final boolean supportLocalServer;

    private SonicSessionConfig(boolean supportLocalServer) {
        this.supportLocalServer = supportLocalServer;
    }

    public static class Builder {
        private boolean supportLocalServer;

        public Builder setSupportLocalServer(boolean supportLocalServer) {
            this.supportLocalServer = supportLocalServer;
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig(supportLocalServer);
        }
    }
}
