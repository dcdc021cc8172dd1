/*
 * A Picasso request transformer rewrites sized http or https requests whose host contains "qiniu"
 * and whose URL has no query yet. It passes the URL through Morph.buildImage with autoOrient, the
 * target size, an image format and strip, then removes Picasso's own resize. Resource requests,
 * unsized requests, other schemes and other hosts pass through unchanged.
 */
package com.cymevio.pl.lib_core.imageloader;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

import com.mankind.morph.Morph;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

class QiniuReqTransformer implements Picasso.RequestTransformer {

    @Override
    @NonNull
    public Request transformRequest(@NonNull final Request request) {
        if (request.resourceId != 0) {
            return request;
        }

        // Without a target size there is nothing to pass to resize, so only resized requests are
        // rewritten.
        if (!request.hasSize()) {
            return request;
        }

        final Uri uri = request.uri;
        final String scheme = uri.getScheme();
        if (!"https".equals(scheme) && !"http".equals(scheme)) {
            return request;
        }

        final String host = uri.getHost();
        if (host != null && host.contains("qiniu")) {
            String url = uri.toString();
            // URLs that already carry a query are left untouched
            if (url.contains("?")) {
                return request;
            }

            Morph.ImageFormat format;
            // API level 18 and above request WEBP; older devices request PNG.
            if (Build.VERSION.SDK_INT >= 18) {
                format = Morph.ImageFormat.WEBP;
            } else {
                format = Morph.ImageFormat.PNG;
            }
            url = Morph.buildImage(uri.toString())
                    .autoOrient()
                    .resize(request.targetWidth, request.targetHeight)
                    .imageFormat(format)
                    .strip()
                    .toUrl();

            final Request.Builder builder = request.buildUpon();
            builder.setUri(Uri.parse(url));
            // Clearing the local resize leaves sizing to the rewritten URL; otherwise Picasso
            // would resize the already sized image again.
            builder.clearResize();

            return builder.build();
        }

        return request;
    }

}
