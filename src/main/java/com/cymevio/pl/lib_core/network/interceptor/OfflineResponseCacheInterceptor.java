package com.cymevio.pl.lib_core.network.interceptor;

import android.content.Context;

import com.cymevio.pl.lib_core.utils.NetworkUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network, answers GET requests from the HTTP cache (up to four weeks old) instead of
 * going out; OkHttp answers 504 when nothing is cached.
 */
public class OfflineResponseCacheInterceptor implements Interceptor {
    private static final int MAX_STALE_DAYS = 28;

    private final Context context;

    public OfflineResponseCacheInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtil.isConnected(context) && "GET".equals(request.method())) {
            request = request.newBuilder()
                    .cacheControl(new CacheControl.Builder()
                            .onlyIfCached()
                            .maxStale(MAX_STALE_DAYS, TimeUnit.DAYS)
                            .build())
                    .build();
        }
        return chain.proceed(request);
    }
}
