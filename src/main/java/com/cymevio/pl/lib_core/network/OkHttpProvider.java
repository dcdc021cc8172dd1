/*
 * Lazily builds one OkHttpClient with a disk cache, timeouts and two application interceptors, and
 * hands the same instance to every later caller.
 */
package com.cymevio.pl.lib_core.network;

import android.content.Context;

import com.cymevio.pl.lib_core.network.interceptor.OfflineResponseCacheInterceptor;
import com.cymevio.pl.lib_core.network.interceptor.RetryInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpProvider {

    private static final String HTTP_DISK_CACHE_DIR = "HttpCache";
    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes (200 MiB). The product is computed in int without
     * overflow and then widened to long.
     */
    private static final long HTTP_DISK_CACHE_SIZE = 200 * 1024 * 1024;
    private static final int TIMEOUT_IN_SECOND = 15;
    private static OkHttpClient okHttpClient;

    private OkHttpProvider() {
    }

    /**
     * The context from the first call fixes the cache directory and the context given to the
     * offline interceptor, and contexts passed on later calls are ignored.
     */
    public static OkHttpClient get(Context context) {
        if (okHttpClient != null) {
            return okHttpClient;
        }

        File cacheDir = new File(context.getCacheDir(), HTTP_DISK_CACHE_DIR);
        Cache httpDiskCache = new Cache(cacheDir, HTTP_DISK_CACHE_SIZE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read each time out after 15 seconds, and the write timeout keeps OkHttp's
        // default.
        builder.connectTimeout(TIMEOUT_IN_SECOND, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_IN_SECOND, TimeUnit.SECONDS);
        builder.cache(httpDiskCache);
        // Application interceptors run in the order they are added, so this one wraps
        // RetryInterceptor: it sees each request first and the final response last.
        builder.addInterceptor(new OfflineResponseCacheInterceptor(context));
        builder.addInterceptor(new RetryInterceptor(2));

        okHttpClient = builder.build();

        return okHttpClient;
    }
}
