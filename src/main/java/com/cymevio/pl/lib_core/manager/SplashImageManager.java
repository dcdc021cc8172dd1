/*
 * Caches a splash image on disk and remembers its URL and click link in preferences. The
 * constructor rebuilds the local file path from the last saved URL. download stores the new link
 * and, when the image URL changed or the cached file is missing or empty, fetches the image with
 * Picasso into a target that writes it to the cache as JPEG. The saved URL is updated only after
 * that write, so a matching URL means the file was written. clearSplashImage deletes the file and
 * blanks both preference entries.
 */
package com.cymevio.pl.lib_core.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.cymevio.pl.lib_core.entity.app.SplashImage;
import com.cymevio.pl.lib_core.utils.DensityUtil;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SplashImageManager {
    
    /**
     * Static, so the strong reference outlives this manager instance until the load succeeds or
     * fails.
     */
    private static List<Target> targets = new ArrayList<>();

    private File localFile;
    private Context context;
    private String remoteImageUrl;
    private String savedImageUrl;
    private String savedImageHref;
    /**
     * Uses the localFile and remoteImageUrl values in the fields when the bitmap arrives, not
     * those from when the load began.
     */
    private Target fileTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            try {
                FileOutputStream ostream = new FileOutputStream(localFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);//强制转换成jpg
                // The URL is saved only after compress, so a failed write leaves the old URL and
                // the next download tries again.
                PrefUtils.saveSplashImageUrl(context, remoteImageUrl);
                ostream.close();
                targets.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            targets.clear();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            //do nothing
        }
    };


    public SplashImageManager(Context context) {
        this.context = context.getApplicationContext();
        savedImageUrl = PrefUtils.getLastSplashImageUrl(context);
        savedImageHref = PrefUtils.getLastSplashImageHref(context);
        if (!TextUtils.isEmpty(savedImageUrl)) {
            // The substring keeps the leading slash, so "…/img/a.png" gives "/a.png", and the file
            // becomes a.png inside the cache directory.
            localFile = new File(this.context.getCacheDir(), savedImageUrl.substring(savedImageUrl.lastIndexOf("/")));
        }
    }

    public String getSavedImageHref() {
        return savedImageHref;
    }

    public File getLastSavedImageFile() {
        return localFile;
    }

    /**
     * The action link is saved even when the picture URL is empty and no download follows.
     */
    public void download(SplashImage splashImage) {
        String startPictureUrl = splashImage.startPictureUrl;
        //保存pictureActionUrl
        PrefUtils.saveSplashImageHref(context, splashImage.pictureActionUrl);

        if (TextUtils.isEmpty(startPictureUrl)) {
            return;
        }
        localFile = new File(context.getCacheDir(), startPictureUrl.substring(startPictureUrl.lastIndexOf("/")));
        remoteImageUrl = startPictureUrl;
        String lastSavedUrl = PrefUtils.getLastSplashImageUrl(context);
        // Downloads when the URL differs from the saved one or the cached file is absent or
        // zero-length, so a half-written file is fetched again.
        if (!TextUtils.equals(remoteImageUrl, lastSavedUrl) || !isSplashImageExist()) {
            //不等说明要再次下载
            Picasso picasso = Picasso.get();
            // A target height of 0 tells Picasso to keep the aspect ratio at screen width, and
            // NO_STORE keeps the bitmap out of the memory cache.
            picasso.load(remoteImageUrl)
                    .resize(DensityUtil.getMobileWidth(context), 0)
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .priority(Picasso.Priority.HIGH)
                    .into(fileTarget);
            //保存进列表，防止被gc，target被gc之后，没法回调
            targets.add(fileTarget);
        }
    }

    public boolean isSplashImageExist() {
        if (localFile != null && localFile.exists() && localFile.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Also resets the in-memory copies, so getSavedImageHref and getLastSavedImageFile return null
     * afterwards.
     */
    public void clearSplashImage() {
        if (localFile != null) {
            localFile.delete();
            localFile = null;
        }
        PrefUtils.saveSplashImageHref(context, "");
        PrefUtils.saveSplashImageUrl(context, "");
        savedImageUrl = null;
        savedImageHref = null;
    }
}
