/*
 * Gives SubsamplingScaleImageView a full bitmap of the url fixed at construction, fetched through
 * the given Picasso instance; the uri passed to decode is ignored.
 */
package com.cymevio.pl.lib_core.widget.browseimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder;
import com.squareup.picasso.Picasso;

/**
 * Decodes a whole image for SubsamplingScaleImageView through Picasso, so its cache is used.
 */
public class PicassoDecoder implements ImageDecoder {

    private final String url;
    private final Picasso picasso;

    public PicassoDecoder(String url, Picasso picasso) {
        this.url = url;
        this.picasso = picasso;
    }

    @Override
    public Bitmap decode(Context context, Uri uri) throws Exception {
        // RGB_565 uses two bytes per pixel and has no alpha; get() blocks until the image is
        // loaded.
        return picasso.load(url).config(Bitmap.Config.RGB_565).get();
    }
}
