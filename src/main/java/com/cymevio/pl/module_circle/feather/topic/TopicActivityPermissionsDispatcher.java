/*
 * Runs TopicActivity.selectPhoto only once read-external-storage permission is held.
 * selectPhotoWithCheck calls it directly if the permission is already granted; otherwise it asks
 * the system with request code 0. onRequestPermissionsResult opens the album when that request
 * comes back with every permission granted. A denial or any other request code does nothing.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TopicActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPHOTO = 0;

  private static final String[] PERMISSION_SELECTPHOTO = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private TopicActivityPermissionsDispatcher() {
  }

  static void selectPhotoWithCheck(TopicActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO)) {
      target.selectPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPHOTO, REQUEST_SELECTPHOTO);
    }
  }

  static void onRequestPermissionsResult(TopicActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.selectPhoto();
      }
      break;
      default:
      break;
    }
  }
}
