/*
 * A lazily created singleton that installs a Picasso singleton, with a shared LruCache memory
 * cache and an OkHttp3 downloader given a 100 MB disk cache, and hands out ImageRequest builders
 * for URLs, drawable ids and URIs. init should run once, before the first Picasso.get() call in
 * ImageRequest, because Picasso.setSingletonInstance throws if a singleton already exists.
 */
package com.cymevio.pl.lib_core.imageloader;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

public final class ImageLoader {

    private static final int IMAGE_DISK_CACHE_SIZE = 100 * 1024 * 1024; // 100M

    private Cache memCache;

    private static ImageLoader instance = null;

    private ImageLoader() {

    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void init(@NonNull final Context context) {
        memCache = new LruCache(context);
        Picasso.setSingletonInstance(new Picasso.Builder(context)
                .memoryCache(memCache)
                .downloader(new OkHttp3Downloader(context, IMAGE_DISK_CACHE_SIZE))
                .build());
    }

    public ImageRequest load(final String url) {
        return new ImageRequest(url);
    }

    /**
     * Passing 0 makes the ImageRequest constructor throw IllegalArgumentException.
     */
    public ImageRequest load(@DrawableRes final int resourceId) {
        return new ImageRequest(resourceId);
    }

    public ImageRequest load(final Uri uri) {
        return new ImageRequest(uri);
    }

    public void clearMemoryCache() {

    }


}
