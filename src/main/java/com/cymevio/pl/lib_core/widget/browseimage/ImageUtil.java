package com.cymevio.pl.lib_core.widget.browseimage;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.cymevio.pl.lib_core.utils.MD5Util;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves a browsed image into the pictures directory, in the folder the {@link PictureConfig}
 * names.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Writes bitmap, or the image downloaded from url when bitmap is null, as a JPEG named after
     * the url, and tells the media scanner. The result is shown as a toast.
     */
    public static void saveImage(FragmentActivity activity, String url, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (activity instanceof ImagePagerActivity && ((ImagePagerActivity) activity).getDownloadPath() != null) {
            dir = new File(dir, ((ImagePagerActivity) activity).getDownloadPath());
        }
        final File file = new File(dir, MD5Util.getMD5String(url) + ".jpg");
        Completable.fromAction(() -> {
            Bitmap image = bitmap != null ? bitmap : Picasso.get().load(url).get();
            if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
                throw new IOException("cannot create " + file.getParent());
            }
            try (OutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            MediaScannerConnection.scanFile(activity.getApplicationContext(),
                    new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> Toast.makeText(activity.getApplicationContext(),
                        "图片已保存至" + file.getParent(), Toast.LENGTH_SHORT).show(),
                        throwable -> Toast.makeText(activity.getApplicationContext(),
                                "图片保存失败", Toast.LENGTH_SHORT).show());
    }
}
