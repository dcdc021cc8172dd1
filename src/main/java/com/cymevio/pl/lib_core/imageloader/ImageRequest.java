/*
 * A fluent builder records one image source (URL string, Uri or drawable id) plus optional Picasso
 * options, then replays them onto a Picasso RequestCreator in one of four into methods. Setters
 * only store values, and nothing reaches Picasso until into runs. In every into the source order
 * is a non-empty URL, then the Uri, then the resource id, and a request with none of them returns
 * silently. The ImageView variants append the view's layout width or height to the URL as a query
 * parameter, rewriting the stored url field.
 */
package com.cymevio.pl.lib_core.imageloader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

public class ImageRequest {

    /**
     * Each constructor sets one source and leaves the others at these defaults, which the into
     * checks use to pick the source.
     */
    private String url = null;
    private Uri uri = null;
    @DrawableRes
    private int resourceId = 0;


    /**
     * Null in either field leaves Picasso's default in place.
     */
    private Bitmap.Config config;
    private MemoryPolicy memoryPolicy;

    private String requestTag;

    /**
     * Zero in both means no resize; any non-zero value makes into apply resize followed by
     * centerInside.
     */
    private int targetW = 0;
    private int targetH = 0;

    /**
     * Zero means no placeholder is set, and the same holds for errorResId.
     */
    @DrawableRes
    private int placeholderResId;

    @DrawableRes
    private int errorResId;

    private Transformation transformation;

    /**
     * Only fit() sets this, and nothing sets it back to false.
     */
    private boolean fit;

    ImageRequest(Uri uri) {
        this.uri = uri;
    }

    ImageRequest(String url) {
        this.url = url;
    }

    ImageRequest(@DrawableRes int resourceId) {
        // Zero stands for "no resource" throughout into, so it is rejected as a real source.
        if (resourceId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        this.resourceId = resourceId;
    }

    @NonNull
    public ImageRequest config(final Bitmap.Config config) {
        this.config = config;
        return this;
    }

    @NonNull
    public ImageRequest memoryPolicy(final MemoryPolicy policy) {
        this.memoryPolicy = policy;
        return this;
    }

    @NonNull
    public ImageRequest tag(final String tag) {
        this.requestTag = tag;
        return this;
    }

    @NonNull
    public ImageRequest resize(int targetW, int targetH) {
        this.targetW = targetW;
        this.targetH = targetH;
        return this;
    }

    @NonNull
    public ImageRequest placeHolder(@DrawableRes final int resId) {
        // Zero would be ignored by into, so it is rejected here instead.
        if (resId == 0) {
            throw new IllegalArgumentException("Placeholder image resource invalid.");
        }
        placeholderResId = resId;
        return this;
    }

    @NonNull
    public ImageRequest error(@DrawableRes final int errorResId) {
        // Zero would be ignored by into, so it is rejected here rather than silently dropped.
        if (errorResId == 0) {
            throw new IllegalArgumentException("Placeholder image resource invalid.");
        }
        this.errorResId = errorResId;
        return this;
    }

    @NonNull
    public ImageRequest transform(@NonNull final Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    @NonNull
    public ImageRequest fit() {
        this.fit = true;
        return this;
    }

    public void into(@NonNull final ImageView target) {
        // TextUtils.isEmpty treats null and "" alike, so a request with no usable source is a
        // no-op and shows neither the placeholder nor the error image.
        if (TextUtils.isEmpty(url) && uri == null && resourceId == 0) return;
        final RequestCreator requestCreator;
        if (url != null && !TextUtils.isEmpty(url)) {
            // Adds ?w= or &w= with the view's layout-params width, so img.jpg on a 200 px view
            // becomes img.jpg?w=200 and img.jpg?x=1 becomes img.jpg?x=1&w=200. The view must have
            // layout params, and because the field is rewritten, a second into on the same request
            // appends w again.
            url = url + (url.contains("?") ? "&w=" : "?w=") + target.getLayoutParams().width;
            requestCreator = Picasso.get().load(url);
        } else if (uri != null) {
            requestCreator = Picasso.get().load(uri);
        } else {
            requestCreator = Picasso.get().load(resourceId);
        }
        // Each option is applied only when it differs from its unset default, so Picasso's own
        // defaults hold otherwise.
        if (config != null) {
            requestCreator.config(config);
        }
        if (memoryPolicy != null) {
            requestCreator.memoryPolicy(memoryPolicy);
        }
        if (!TextUtils.isEmpty(requestTag)) {
            requestCreator.tag(requestTag);
        }
        if (targetW != 0 || targetH != 0) {
            // centerInside scales the image to fit wholly within the target box without cropping.
            requestCreator.resize(targetW, targetH).centerInside();
        }
        if (placeholderResId != 0) {
            requestCreator.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            requestCreator.error(errorResId);
        }
        if (transformation != null) {
            requestCreator.transform(transformation);
        }
        if (fit) {
            requestCreator.fit();
        }
        // Picasso loads asynchronously and cancels any earlier request made for the same view.
        requestCreator.into(target);
    }

    /**
     * Follows the same steps as the single-argument version, but Picasso reports success or
     * failure to the callback.
     */
    public void into(@NonNull final ImageView target, @NonNull final Callback callback) {
        if (TextUtils.isEmpty(url) && uri == null && resourceId == 0) return;
        final RequestCreator requestCreator;
        if (url != null && !TextUtils.isEmpty(url)) {
            url = url + (url.contains("?") ? "&w=" : "?w=") + target.getLayoutParams().width;
            requestCreator = Picasso.get().load(url);
        } else if (uri != null) {
            requestCreator = Picasso.get().load(uri);
        } else {
            requestCreator = Picasso.get().load(resourceId);
        }
        if (config != null) {
            requestCreator.config(config);
        }
        if (memoryPolicy != null) {
            requestCreator.memoryPolicy(memoryPolicy);
        }
        if (!TextUtils.isEmpty(requestTag)) {
            requestCreator.tag(requestTag);
        }
        if (targetW != 0 || targetH != 0) {
            requestCreator.resize(targetW, targetH).centerInside();
        }
        if (placeholderResId != 0) {
            requestCreator.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            requestCreator.error(errorResId);
        }
        if (transformation != null) {
            requestCreator.transform(transformation);
        }
        if (fit) {
            requestCreator.fit();
        }
        requestCreator.into(target, callback);
    }

    public void into(@NonNull final Target target) {
        if (TextUtils.isEmpty(url) && uri == null && resourceId == 0) return;
        final RequestCreator requestCreator;
        if (url != null && !TextUtils.isEmpty(url)) {
            // A Target has no view size, so the URL is loaded without any w or h parameter.
            requestCreator = Picasso.get().load(url);
        } else if (uri != null) {
            requestCreator = Picasso.get().load(uri);
        } else {
            requestCreator = Picasso.get().load(resourceId);
        }
        if (config != null) {
            requestCreator.config(config);
        }
        if (memoryPolicy != null) {
            requestCreator.memoryPolicy(memoryPolicy);
        }
        if (!TextUtils.isEmpty(requestTag)) {
            requestCreator.tag(requestTag);
        }
        if (targetW != 0 || targetH != 0) {
            requestCreator.resize(targetW, targetH).centerInside();
        }
        if (placeholderResId != 0) {
            requestCreator.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            requestCreator.error(errorResId);
        }
        if (transformation != null) {
            requestCreator.transform(transformation);
        }
        if (fit) {
            // Picasso does not allow fit with a Target and throws if fit() was called.
            requestCreator.fit();
        }
        // Picasso holds Targets only weakly, so the caller must keep a strong reference until the
        // load completes.
        requestCreator.into(target);
    }

    /**
     * w : append the view width to the url
     * h : append the view height to the url
     */
    public void into(@NonNull final ImageView target, String v_h) {
        if (TextUtils.isEmpty(url) && uri == null && resourceId == 0) return;
        // A null or empty v_h returns before anything loads, even when the source is a Uri or a
        // resource.
        if (TextUtils.isEmpty(v_h)) return;
        final RequestCreator requestCreator;
        if (url != null && !TextUtils.isEmpty(url)) {
            // The match ignores case: "w" appends the layout width, "h" appends the layout height,
            // and any other value loads the URL unchanged; "h" with a 300 px tall view turns
            // img.jpg into img.jpg?h=300.
            if (v_h.toLowerCase().equals("w") || v_h.toLowerCase().equals("h")) {
                if (v_h.toLowerCase().equals("w"))
                    url = url + (url.contains("?") ? "&w=" : "?w=") + target.getLayoutParams().width;
                else if (v_h.toLowerCase().equals("h"))
                    url = url + (url.contains("?") ? "&h=" : "?h=") + target.getLayoutParams().height;
            }
            requestCreator = Picasso.get().load(url);
        } else if (uri != null) {
            requestCreator = Picasso.get().load(uri);
        } else {
            requestCreator = Picasso.get().load(resourceId);
        }
        if (config != null) {
            requestCreator.config(config);
        }
        if (memoryPolicy != null) {
            requestCreator.memoryPolicy(memoryPolicy);
        }
        if (!TextUtils.isEmpty(requestTag)) {
            requestCreator.tag(requestTag);
        }
        if (targetW != 0 || targetH != 0) {
            requestCreator.resize(targetW, targetH).centerInside();
        }
        if (placeholderResId != 0) {
            requestCreator.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            requestCreator.error(errorResId);
        }
        if (transformation != null) {
            requestCreator.transform(transformation);
        }
        if (fit) {
            requestCreator.fit();
        }
        requestCreator.into(target);
    }

}
