/*
 * Routes the READ_PHONE_STATE check for HomeFragment. requestDataWithCheck calls requestData at
 * once if the permission is held, and otherwise asks the system using request code 1.
 * onRequestPermissionsResult calls requestData only for that code, and only when verifyPermissions
 * accepts the grant results.
 */
package com.cymevio.pl.feature.main;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * 生成的权限文件
 */
final class HomeFragmentPermissionsDispatcher {

  private static final int REQUEST_REQUESTDATA = 1;

  private static final String[] PERMISSION_REQUESTDATA = new String[]{Manifest.permission.READ_PHONE_STATE};

  private HomeFragmentPermissionsDispatcher() {
  }

  static void requestDataWithCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTDATA)) {
      target.requestData();
    } else {
      target.requestPermissions(PERMISSION_REQUESTDATA, REQUEST_REQUESTDATA);
    }
  }

  static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
    // Request codes other than REQUEST_REQUESTDATA are ignored.
    switch (requestCode) {
      case REQUEST_REQUESTDATA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestData();
        }
        break;
    }
  }
}
