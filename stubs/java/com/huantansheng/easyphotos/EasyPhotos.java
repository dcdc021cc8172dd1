/*
 * Stand-in for com.huantansheng.easyphotos (EasyPhotos, which no registry here serves): the album
 * is the system picker. EasyPhotosActivity opens it, copies each picked image into a file of the
 * app, adds them to the photos already selected (up to the count) and returns both lists to the
 * caller's onActivityResult under "keyOfEasyPhotosResult" (Photo) and "keyOfEasyPhotosResultPaths".
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public final class EasyPhotos {

    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(Activity activity, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static final class AlbumBuilder {
        private final Activity activity;
        private int count = 1;
        private boolean gif = true;
        private ArrayList<Photo> selectedPhotos = new ArrayList<>();

        AlbumBuilder(Activity activity) {
            this.activity = activity;
        }

        /** For camera shots, which the system picker does not take. */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        /** The system picker has no puzzle menu. */
        public AlbumBuilder setPuzzleMenu(boolean show) {
            return this;
        }

        public AlbumBuilder setGif(boolean gif) {
            this.gif = gif;
            return this;
        }

        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
            this.selectedPhotos = new ArrayList<>(selectedPhotos);
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(activity, EasyPhotosActivity.class)
                    .putExtra(EasyPhotosActivity.EXTRA_COUNT, count)
                    .putExtra(EasyPhotosActivity.EXTRA_GIF, gif)
                    .putParcelableArrayListExtra(EasyPhotosActivity.EXTRA_SELECTED, selectedPhotos);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
