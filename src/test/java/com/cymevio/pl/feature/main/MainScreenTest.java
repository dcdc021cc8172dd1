/*
 * Tests the main screen. It checks the four tab pages and their titles, a guest's tap on the last
 * tab sending them to sign in and landing on that tab after signing in, and the update dialog
 * shown for an older installed version, whose update button queues the package download with
 * DownloadManager.
 */
package com.cymevio.pl.feature.main;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevio.pl.R;
import com.cymevio.pl.feature.ShellTestCase;
import com.cymevio.pl.lib_core.widget.AppUpdateDialog;
import com.cymevio.pl.module_data.DataFragment;
import com.cymevio.pl.module_main_compete.feature.CompeteFragment;
import com.cymevio.pl.module_user.login.LoginActivity;
import com.cymevio.pl.module_user.user.center.UserFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends ShellTestCase {

    @Test
    public void fourTabsAndTheLastOneSendsAGuestToSignIn() throws Exception {
        laterRun(-1);
        MainActivity main = startMain().get();
        MyViewPagerAdapter pages = (MyViewPagerAdapter) main.viewpager.getAdapter();
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(0) instanceof HomeFragment);
        assertTrue(pages.getItem(1) instanceof CompeteFragment);
        assertTrue(pages.getItem(2) instanceof DataFragment);
        assertTrue(pages.getItem(3) instanceof UserFragment);
        ViewGroup tabs = (ViewGroup) main.navigationView.getChildAt(0);
        String[] titles = {"首页", "赛事", "数据", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }

        tabs.getChildAt(2).performClick();
        assertEquals(2, main.viewpager.getCurrentItem());
        // A guest's tap on the user tab starts LoginActivity once and leaves the pager on the data
        // tab.
        tabs.getChildAt(3).performClick();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(2, main.viewpager.getCurrentItem());

        signIn(false);
        // After signing in, the screen switches to the tab the guest tapped.
        waitFor("the tab that asked", () -> main.viewpager.getCurrentItem() == 3);
    }

    @Test
    public void anOutdatedVersionOffersTheUpdateWhichTheDownloadServiceFetches() throws Exception {
        laterRun(-1);
        signIn(false);
        // A version name below the offered 1.0.0 makes the app show the update dialog.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9.5";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppUpdateDialog update = fragment(startMain().get(), AppUpdateDialog.class);
        // The dialog fragment exists before its Dialog is created, so the test waits for
        // getDialog.
        waitFor("the dialog", () -> update.getDialog() != null);
        TextView version = update.getDialog().findViewById(R.id.versionTv);
        assertTrue(version.getText().toString().contains("1.0.0"));
        assertTrue(((TextView) update.getDialog().findViewById(R.id.sizeTv)).getText().toString().startsWith("大小："));
        idle(100);
        TextView notes = update.getDialog().findViewById(R.id.contentTv);
        // Once layout has run, each note line must take exactly one displayed line, so no note
        // wraps.
        assertEquals(notes.getText().toString().split("\n").length, notes.getLineCount());
        for (int id : new int[]{R.id.cancellBtn, R.id.updateBtn}) {
            TextView button = update.getDialog().findViewById(id);
            float text = button.getPaint().measureText(button.getText().toString());
            // Each button's text must fit in its width minus padding, so neither label is cut off.
            assertTrue(button.getWidth() - button.getTotalPaddingLeft() - button.getTotalPaddingRight() >= text);
        }

        update.getDialog().findViewById(R.id.updateBtn).performClick();
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Tapping update queues exactly one download, for the package URL, saved to a path ending
        // in the apk name.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("http://files.example/app/PremierLeague.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("PremierLeague.apk"));
    }
}
