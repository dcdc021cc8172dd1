/*
 * Builds and holds three Retrofit instances, one per base host, that share one HTTP disk cache and
 * identical client settings. The single object comes from getInstance, and init must run with a
 * Context before any getter is used, since only init assigns the Retrofit fields. Each Retrofit
 * gets its own OkHttpClient from okHttpClient, which sets the timeouts, the shared cache and three
 * interceptors. Responses are parsed with Gson, and RxJava call adapters handle threading.
 */
package com.cymevio.pl.lib_core.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.network.calladapter.ObserveOnMainCallAdapterFactory;
import com.cymevio.pl.lib_core.network.interceptor.HeadersInterceptor;
import com.cymevio.pl.lib_core.network.interceptor.OfflineResponseCacheInterceptor;
import com.cymevio.pl.lib_core.network.interceptor.RetryInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRestClient {

    /**
     * Applied to both the connect and read timeouts; the write timeout is left at OkHttp's
     * default.
     */
    private static final int TIMEOUT_IN_SECOND = 15;
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, the most the shared cache may hold before OkHttp evicts
     * older entries.
     */
    private static final long HTTP_DISK_CACHE_SIZE = 20 * 1024 * 1024;
    /**
     * Subdirectory of the app's cache dir, which the system may clear when storage runs low.
     */
    private static final String HTTP_DISK_CACHE_DIR = "HttpCache";

    private static BaseRestClient instance;

    /**
     * Creates the object on first call; its Retrofit fields stay null until init runs.
     */
    public static BaseRestClient getInstance() {
        if (null == instance) {
            instance = new BaseRestClient();
        }
        return instance;
    }

    @NonNull
    public Retrofit getCdnRetrofit() {
        // Returns the field assigned in init; before init it is still null despite the annotation.
        return cdnRetrofit;
    }

    @NonNull
    public Retrofit getNormalRetrofit() {
        return normalRetrofit;
    }

    @NonNull
    public Retrofit getCommonRetrofit() {
        return commonRetrofit;
    }

    @NonNull
    private Retrofit cdnRetrofit;

    @NonNull
    private Retrofit normalRetrofit;

    @NonNull
    private Retrofit commonRetrofit;

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private BaseRestClient() {
    }

    public void init(@NonNull Context context) {
        // One cache for the three clients: each Cache instance writes the directory's journal.
        Cache cache = new Cache(new File(context.getCacheDir(), HTTP_DISK_CACHE_DIR), HTTP_DISK_CACHE_SIZE);

        // The three builders differ only in base URL. Retrofit consults call adapter factories in
        // the order they were added, so the main-thread observing factory is asked before the
        // RxJava2 factory, whose calls subscribe on the io scheduler.
        cdnRetrofit = new Retrofit.Builder()
                .baseUrl("http://cdn.example/")
                .client(okHttpClient(context, cache))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ObserveOnMainCallAdapterFactory.create(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        normalRetrofit = new Retrofit.Builder()
                .baseUrl("http://data.example/")
                .client(okHttpClient(context, cache))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ObserveOnMainCallAdapterFactory.create(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        commonRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .client(okHttpClient(context, cache))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ObserveOnMainCallAdapterFactory.create(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

    }


    /**
     * Application interceptors run in the order they were added, each one seeing the request as
     * changed by the earlier ones. They all run outside OkHttp's own cache step, so they see the
     * response after any cache lookup.
     */
    private OkHttpClient okHttpClient(@NonNull Context context, @NonNull Cache cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(TIMEOUT_IN_SECOND, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_IN_SECOND, TimeUnit.SECONDS);

        builder.cache(cache);
        builder.addInterceptor(new HeadersInterceptor());
        builder.addInterceptor(new OfflineResponseCacheInterceptor(context));
        builder.addInterceptor(new RetryInterceptor(2));
        return builder.build();
    }

}
