/*
 * Stand-in for com.huantansheng.easyphotos (EasyPhotos, which no registry here serves): the album
 * is the system picker. EasyPhotosActivity opens it, copies each picked image into a file of the
 * app, adds them to the photos already selected (up to the count) and returns both lists to the
 * caller's onActivityResult under "keyOfEasyPhotosResult" (Photo) and "keyOfEasyPhotosResultPaths".
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Has no screen of its own: it opens the system picker and hands its result back. */
public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_COUNT = "easyPhotosCount";
    public static final String EXTRA_GIF = "easyPhotosGif";
    public static final String EXTRA_SELECTED = "easyPhotosSelected";

    private static final int REQUEST_PICK = 1;

    private int count;
    private boolean gif;
    private ArrayList<Photo> selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        count = intent.getIntExtra(EXTRA_COUNT, 1);
        gif = intent.getBooleanExtra(EXTRA_GIF, true);
        selected = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        if (savedInstanceState != null) {
            return;
        }
        // The system picker cannot cap the number of images, so this only allows or forbids
        // picking several. Unlike the library's album, which stops selection at the count, this
        // stub drops extra picks afterwards.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count - selected.size() > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>(selected);
        for (Uri uri : pickedUris(data)) {
            if (photos.size() >= count) {
                break;
            }
            Photo photo = copyToFile(uri);
            if (photo != null && !photos.contains(photo)) {
                photos.add(photo);
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            paths.add(photo.path);
        }
        setResult(RESULT_OK, new Intent()
                .putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos)
                .putStringArrayListExtra(EasyPhotos.RESULT_PATHS, paths));
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Copies the image into the app's cache, so that the caller gets a file path; null if unreadable or an unwanted GIF. */
    private Photo copyToFile(Uri uri) {
        String type = getContentResolver().getType(uri);
        // This stub drops an unwanted GIF silently after it has been picked, instead of keeping it
        // out of the album.
        if (!gif && "image/gif".equals(type)) {
            return null;
        }
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(getCacheDir(), "easyphotos");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        long time = System.currentTimeMillis();
        // In this stub the returned path names a copy in the app's cache, not the picked image
        // itself as in the library.
        File file = new File(dir, time + "_" + Math.abs(uri.hashCode()) + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        return new Photo(file.getName(), file.getPath(), time, bounds.outWidth, bounds.outHeight, file.length(), type);
    }
}
