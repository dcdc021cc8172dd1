/*
 * Permission gate for saving. It runs doDownload at once if write-storage permission is granted,
 * and otherwise requests it with code 0. When the forwarded result carries that code and the
 * permission was granted, it runs doDownload.
 */
package com.cymevio.pl.lib_core.widget.browseimage;

import permissions.dispatcher.PermissionUtils;

final class ImageDetailFragmentPermissionsDispatcher{
 
    /**
     * Checked in onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int REQUEST_DODOWNLOAD = 0; 

    private static final String[] PERMISSION_DODOWNLOAD = {"android.permission.WRITE_EXTERNAL_STORAGE"}; 

    private ImageDetailFragmentPermissionsDispatcher() { 
    } 


    static void doDownloadWithCheck(ImageDetailFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DODOWNLOAD)) {
            target.doDownload();
        }else{
            target.requestPermissions(PERMISSION_DODOWNLOAD, REQUEST_DODOWNLOAD);
        }
    }


    static void onRequestPermissionsResult(ImageDetailFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DODOWNLOAD:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doDownload();
                }
                break; 			
        }
    } 
}
