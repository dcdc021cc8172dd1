/*
 * Tests the photo set page. It covers opening the page from a home feed row, opening it by id when
 * the page URL has to be fetched, the error state for an unknown id, a retry after an offline
 * failure, and saving a long-pressed photo once storage permission is granted. Most checks read
 * the URL last loaded into the PlWebView, which carries imageId and the device token as query
 * parameters.
 */
package com.cymevio.pl.feature.imageh5;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.feature.ShellTestCase;
import com.cymevio.pl.feature.main.HomeFragment;
import com.cymevio.pl.lib_core.share.ShareFragment;
import com.cymevio.pl.lib_core.utils.AppUtil;
import com.cymevio.pl.lib_core.widget.PlWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AtlasTest extends ShellTestCase {

    private static PlWebView web(AtlasActivity atlas) {
        return atlas.findViewById(R.id.webContent);
    }

    @Test
    public void aPhotoSetOfTheHomeFeedLoadsItsPageOnce() throws Exception {
        HomeFragment home = home(-1);
        ((ViewGroup) item(home, "HomePictureModel").findViewById(R.id.pictureLl)).getChildAt(0).performClick();
        Intent intent = nextStartedActivity();
        AtlasActivity atlas = Robolectric.buildActivity(AtlasActivity.class, intent).setup().get();
        // Comparing the whole URL proves that imageId and deviceToken are each appended exactly
        // once to the intent's url.
        assertEquals(intent.getStringExtra("url") + "?imageId=" + intent.getIntExtra("imageId", -1)
                + "&deviceToken=" + AppUtil.getMacAddress(), shadowOf(web(atlas)).getLastLoadedUrl());
    }

    @Test
    public void aPhotoSetByIdIsFetchedThenLoadedAndShared() {
        // Only imageId is passed, so the activity has to fetch the page URL itself, and the wait
        // covers that background call.
        ARouter.getInstance().build("/news/atlas").withInt("imageId", 2).greenChannel().navigation();
        AtlasActivity atlas = startNext(AtlasActivity.class);
        waitFor("the photo set page", () -> ("http://cdn.example/h5/atlas/2.html?imageId=2&deviceToken=" + AppUtil.getMacAddress())
                .equals(shadowOf(web(atlas)).getLastLoadedUrl()));
        atlas.findViewById(R.id.rightImg).performClick();
        ShareFragment share = fragment(atlas, ShareFragment.class);
        // The shared link keeps imageId but leaves out the device token.
        assertEquals("http://cdn.example/h5/atlas/2.html?imageId=2", share.getArguments().getString("action_url"));
        assertTrue(share.getArguments().getBoolean("is_trans"));
    }

    @Test
    public void anUnknownPhotoSetShowsTheErrorState() {
        ARouter.getInstance().build("/news/atlas").withInt("imageId", 99).greenChannel().navigation();
        AtlasActivity atlas = startNext(AtlasActivity.class);
        // Id 99 has no photo set in the backend, so the page shows the refresh button of its error
        // state.
        waitFor("the error state", () -> atlas.findViewById(R.id.btRefresh).isShown());
    }

    @Test
    public void aPhotoSetByIdThatFailedOfflineLoadsOnRefresh() {
        // The network is cut before the start, so the first fetch fails. Restoring it afterwards
        // lets the refresh button's retry succeed.
        offline();
        ARouter.getInstance().build("/news/atlas").withInt("imageId", 2).greenChannel().navigation();
        AtlasActivity atlas = startNext(AtlasActivity.class);
        waitFor("the error state", () -> atlas.findViewById(R.id.btRefresh).isShown());
        online();
        atlas.findViewById(R.id.btRefresh).performClick();
        waitFor("the photo set page", () -> ("http://cdn.example/h5/atlas/2.html?imageId=2&deviceToken=" + AppUtil.getMacAddress())
                .equals(shadowOf(web(atlas)).getLastLoadedUrl()));
    }

    @Test
    public void longPressingAPhotoAsksForStorageAndSavesItUnderPictures() {
        // The storage state is set to mounted so that the save can write to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ARouter.getInstance().build("/news/atlas").withString("url", "http://cdn.example/h5/atlas/1.html").withInt("imageId", 1)
                .greenChannel().navigation();
        AtlasActivity atlas = startNext(AtlasActivity.class);
        // The long press acts on the web view's hit test result, set here to an image with the
        // first photo's URL.
        shadowOf(web(atlas)).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "http://cdn.example/images/atlas/1/1.png"));
        // Calling the registered listener directly replaces the gesture; it must report the press
        // as handled.
        assertTrue(shadowOf(web(atlas)).getOnLongClickListener().onLongClick(web(atlas)));
        SavePhotoDialog dialog = fragment(atlas, SavePhotoDialog.class);

        dialog.getView().findViewById(R.id.tvSave).performClick();
        // Robolectric records the permission request but does not answer it. The test therefore
        // grants the permission and delivers the result itself with the recorded request code.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(atlas).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        atlas.onRequestPermissionsResult(shadowOf(atlas).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The toast shows that the background save has finished before the directory is listed.
        waitFor("the saved photo", () -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        // The saved file is named Pl, then digits, then .jpg, and it must not be empty.
        assertTrue(saved[0].getName().matches("Pl\\d+\\.jpg") && saved[0].length() > 0);
    }
}
