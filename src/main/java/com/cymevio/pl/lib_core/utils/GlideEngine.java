package com.cymevio.pl.lib_core.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * The album's image loader, on Picasso.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /**
     * Shows the photo at path (a file path or a URI) in imageView.
     */
    public void loadPhoto(Context context, String path, ImageView imageView) {
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        Picasso.get().load(uri).fit().centerCrop().into(imageView);
    }
}
