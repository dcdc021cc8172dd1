/*
 * Lets SubsamplingScaleImageView show a large remote image in tiles. init downloads the whole
 * image with the given OkHttpClient, builds a BitmapRegionDecoder from it and reports its size.
 * decodeRegion then cuts out tiles at a sample size, and recycle frees the decoder. decodeRegion
 * and recycle share one lock, so a tile is never decoded from a decoder that is being recycled.
 */
package com.cymevio.pl.lib_core.widget.browseimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Decodes tiles of a large image for SubsamplingScaleImageView: the image is fetched once with
 * OkHttp and its regions are decoded on demand.
 */
public class PicassoRegionDecoder implements ImageRegionDecoder {

    private final OkHttpClient client;
    private BitmapRegionDecoder decoder;
    private final Object decoderLock = new Object();

    public PicassoRegionDecoder(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Point init(Context context, Uri uri) throws Exception {
        Request request = new Request.Builder().url(uri.toString()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A failed status or a missing body becomes an IOException carrying the status code,
            // so no decoder is made from an error page.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + uri);
            }
            try (InputStream inputStream = body.byteStream()) {
                // With isShareable false the decoder copies its input, so closing the stream and
                // the response here leaves it usable.
                decoder = BitmapRegionDecoder.newInstance(inputStream, false);
            }
        }
        return new Point(decoder.getWidth(), decoder.getHeight());
    }

    @Override
    public Bitmap decodeRegion(Rect rect, int sampleSize) {
        synchronized (decoderLock) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes a 1024 x 1024 region into a 256 x 256 bitmap.
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = decoder.decodeRegion(rect, options);
            if (bitmap == null) {
                throw new RuntimeException("Region decoder returned null bitmap - image format may not be supported");
            }
            return bitmap;
        }
    }

    @Override
    public boolean isReady() {
        return decoder != null && !decoder.isRecycled();
    }

    @Override
    public void recycle() {
        synchronized (decoderLock) {
            if (decoder != null) {
                decoder.recycle();
            }
        }
    }
}
