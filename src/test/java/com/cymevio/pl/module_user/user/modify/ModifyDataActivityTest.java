/*
 * Edits the seed user's profile on /user/modify. Gender, birthday and region change through sheets
 * found by fragment tag, the nickname through a separate screen that allows one change, and the
 * avatar through the gallery or the camera followed by a crop. Picking and cropping run through
 * Robolectric: installApp makes the package manager resolve the intents, and ShadowActivity hands
 * back the results.
 */
package com.cymevio.pl.module_user.user.modify;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen /user/modify as the user centre opens it, with the seed user signed in. */
public class ModifyDataActivityTest extends UserTestCase {

    private ModifyDataActivity activity;

    /**
     * Runs before each test, so every test starts on a freshly opened profile screen with the user
     * signed in.
     */
    @Before
    public void openProfile() {
        loginSeedUser();
        ARouter.getInstance().build("/user/modify").withParcelable("user", UserManager.getInstance().getUser()).navigation();
        activity = startNext(ModifyDataActivity.class);
    }

    /**
     * Like the inherited helper but for this screen. The idle lets the dialog fragment be added
     * before it is looked up.
     */
    private View sheet(String tag) {
        idle(100);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private void waitForText(int id, String text) {
        TextView view = activity.findViewById(id);
        waitFor(text, () -> text.contentEquals(view.getText()));
    }

    @Test
    public void changesTheGender() {
        click(activity, R.id.rlGender);
        click(sheet("gender").findViewById(R.id.femaleTv));
        waitForText(R.id.tvGender, "女");
    }

    @Test
    public void changesTheBirthday() {
        click(activity, R.id.rlBirth);
        View sheet = sheet("birth");
        // With fromYear being this year minus 100, index 1990 - fromYear - 1 is expected to land
        // on 1990, so the year wheel starts at fromYear + 1.
        int fromYear = Calendar.getInstance().get(Calendar.YEAR) - 100;
        ((WheelView) sheet.findViewById(R.id.wvYear)).setCurrentItem(1990 - fromYear - 1);
        WheelView month = sheet.findViewById(R.id.wvMonth), day = sheet.findViewById(R.id.wvDay);
        month.setCurrentItem(0);
        // Index 30 is the 31st of January, and switching to February must shrink the day wheel.
        day.setCurrentItem(30);
        month.setCurrentItem(1);
        assertEquals(28, day.getCount()); // February 1990, picked after a 31st
        // Month index 4 is May and day index 19 is the 20th, giving 1990-05-20.
        month.setCurrentItem(4);
        day.setCurrentItem(19);
        click(sheet.findViewById(R.id.confirmBtn));
        waitForText(R.id.tvBirth, "1990-05-20");
    }

    @Test
    public void changesTheRegion() {
        click(activity, R.id.rlCity);
        // The region picker is also found under the tag birth. Indexes 2, 1 and 1 pick the
        // province, city and district that the row joins with hyphens.
        View sheet = sheet("birth");
        ((WheelView) sheet.findViewById(R.id.wv_province)).setCurrentItem(2);
        ((WheelView) sheet.findViewById(R.id.wv_city)).setCurrentItem(1);
        ((WheelView) sheet.findViewById(R.id.wv_district)).setCurrentItem(1);
        click(sheet.findViewById(R.id.confirmBtn));
        waitForText(R.id.tvCity, "广东省-深圳市-南山区");
    }

    @Test
    public void changesTheNicknameOnce() throws InterruptedException {
        click(activity, R.id.rlUserName);
        ModifyNameActivity name = startNext(ModifyNameActivity.class);
        type(name, R.id.etContent, "新昵称");
        click(name, R.id.tvSave);
        waitForText(R.id.tvUserName, "新昵称");
        // The arrow hides once the nickname has changed, and a further tap is refused with a
        // toast.
        assertEquals(View.GONE, activity.findViewById(R.id.ivUserNameArrow).getVisibility());
        Thread.sleep(500); // the row takes one tap each 500 ms
        click(activity, R.id.rlUserName);
        waitForToast("昵称只能修改一次");
    }

    @Test
    public void uploadsAnAvatarPickedFromTheGalleryAndCropped() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        installApp(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"));
        installApp(new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*"));

        click(activity, R.id.ivAvatar);
        click(sheet("avatar").findViewById(R.id.tvAlbum));
        ShadowActivity shadow = shadowOf(activity);
        // Returns the picked image to the gallery request as its data Uri, after which the screen
        // starts the crop request read next.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop tool would write its output at this Uri, so the test writes a few bytes there
        // itself to leave a file to upload.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        // The upload is done once the portrait in UserManager starts with the address the test
        // backend gives stored files.
        waitFor("the new portrait", () -> UserManager.getInstance().getUser().portrait.startsWith("http://files.example/common/file/files/"));
    }

    @Test
    public void takesAnAvatarWithTheCameraThenCropsIt() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        click(activity, R.id.ivAvatar);
        click(sheet("avatar").findViewById(R.id.tvCamera));
        ShadowActivity shadow = shadowOf(activity);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo Uri is expected to use the app's FileProvider authority rather than a file
        // path.
        assertEquals("com.cymevio.pl.fileprovider", photo.getAuthority());
        installApp(new Intent("com.android.camera.action.CROP").setDataAndType(photo, "image/*"));
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        // The crop request must take the same photo Uri the camera was told to write to.
        assertEquals(photo, shadow.getNextStartedActivityForResult().intent.getData());
    }

    /** An app on the device that answers the intent (the gallery, the crop tool). */
    private static void installApp(Intent intent) {
        // Robolectric's package manager returns this entry for an intent equal to the one passed,
        // so resolving that intent finds an activity to start.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.gallery";
        info.activityInfo.name = "com.example.gallery.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
