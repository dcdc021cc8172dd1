/*
 * Guards savePicture behind the external-storage write permission. If the permission is held, the
 * call goes straight through. Otherwise a pending request is recorded in a static field and the
 * system is asked; onRequestPermissionsResult later runs or drops that request. A newer request
 * replaces an older pending one.
 */
package com.cymevio.pl.feature.imageh5;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class AtlasActivityPermissionsDispatcher {
  private static final int REQUEST_SAVEPICTURE = 0;

  private static final String[] PERMISSION_SAVEPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_SAVEPICTURE;

  private AtlasActivityPermissionsDispatcher() {
  }

  static void savePictureWithCheck(AtlasActivity target, String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEPICTURE)) {
      target.savePicture(url);
    } else {
      PENDING_SAVEPICTURE = new SavePicturePermissionRequest(target, url);
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEPICTURE, REQUEST_SAVEPICTURE);
    }
  }

  static void onRequestPermissionsResult(AtlasActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEPICTURE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SAVEPICTURE != null) {
            PENDING_SAVEPICTURE.grant();
          }
        }
        // The pending request is cleared whether or not permission was granted, so a denial
        // discards that save and a later click must ask again.
        PENDING_SAVEPICTURE = null;
        break;
      default:
        break;
    }
  }

  private static final class SavePicturePermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps the static pending request from holding the activity alive; if the
     * activity is gone, grant and proceed do nothing.
     */
    private final WeakReference<AtlasActivity> weakTarget;

    private final String url;

    private SavePicturePermissionRequest(AtlasActivity target, String url) {
      this.weakTarget = new WeakReference<>(target);
      this.url = url;
    }

    @Override
    public void proceed() {
      AtlasActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEPICTURE, REQUEST_SAVEPICTURE);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      AtlasActivity target = weakTarget.get();
      if (target == null) return;
      target.savePicture(url);
    }
  }
}
