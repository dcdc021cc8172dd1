/*
 * Stand-in for com.tencent.sonic.sdk (VasSonic, which no registry here serves): a pass-through that
 * keeps no offline cache; a session hands its page to the client, which loads it directly.
 */
package com.tencent.sonic.sdk;

/** Engine settings; the pass-through has none to set. */
public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
