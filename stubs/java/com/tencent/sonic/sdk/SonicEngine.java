/*
 * Stand-in for com.tencent.sonic.sdk (VasSonic, which no registry here serves): a pass-through that
 * keeps no offline cache; a session hands its page to the client, which loads it directly.
 */
package com.tencent.sonic.sdk;

/** One engine per process; it makes a session for each page. */
public class SonicEngine {

    private static SonicEngine instance;

    private final SonicRuntime runtime;
    private final SonicConfig config;

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime, config);
        }
        return instance;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine.createInstance has not been called");
        }
        return instance;
    }

    public SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        return new SonicSession(url, sessionConfig);
    }
}
