/*
 * Gates goCamera behind the camera runtime permission. goCameraWithCheck calls it at once when the
 * permission is already held and otherwise asks the system with request code 0.
 * onRequestPermissionsResult, fed by the activity, calls goCamera only if every requested
 * permission was granted.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ModifyDataActivityPermissionsDispatcher {
  private static final String[] PERMISSION_GOCAMERA = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_GOCAMERA = 0;

  private ModifyDataActivityPermissionsDispatcher() {
  }

  static void goCameraWithCheck(ModifyDataActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOCAMERA)) {
      target.goCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GOCAMERA, REQUEST_GOCAMERA);
    }
  }

  static void onRequestPermissionsResult(ModifyDataActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GOCAMERA:
      // A denial or an unknown request code ends here without further action.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.goCamera();
      }
      break;
      default:
      break;
    }
  }
}
