/*
 * Follows the launch path that starts at SplashActivity. On first run a dialog tagged "privacy"
 * must appear: its policy link opens NewsDetailActivity with the policy URL, agreeing records
 * consent and moves to MainActivity, and disagreeing exits with status 0. Later runs, with the
 * privacy flag cleared through updatePrivacyShow(false), go through SplashAdActivity once a splash
 * image is cached, or straight to MainActivity when none is. A failed league fetch must keep the
 * splash screen up. launch asserts the launcher entry first, so changing the launcher activity
 * fails every test here.
 */
package com.cymevio.pl.feature.splash;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.pl.R;
import com.cymevio.pl.feature.ShellTestCase;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.feature.newsdetail.NewsDetailActivity;
import com.cymevio.pl.lib_core.manager.SplashImageManager;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends ShellTestCase {

    /**
     * Takes the launcher intent the package manager reports, asserts that it names SplashActivity,
     * and builds the activity with that same intent.
     */
    private static SplashActivity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Waits until the fragment with the tag exists, then looks it up again. The cast requires a
     * support DialogFragment.
     */
    private static DialogFragment privacyDialog(SplashActivity splash) {
        waitFor("the privacy dialog", () -> splash.getSupportFragmentManager().findFragmentByTag("privacy") != null);
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("privacy");
    }

    @Test
    public void firstRunAsksConsentWithThePolicyAndAgreeingEntersTheApp() {
        SplashActivity splash = launch();
        // Before any team is picked, the stored support team reports id -1.
        assertEquals(-1, PrefUtils.getSupportTeam(app()).id);
        DialogFragment privacy = privacyDialog(splash);
        assertEquals("2025/26", PlCacheManager.getInstance().getDefaultSeason().label);

        TextView text = privacy.getDialog().findViewById(R.id.tvPrivacy);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent policy = nextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("http://cdn.example/h5/privacy.html", policy.getStringExtra("url"));

        // Agreeing must start MainActivity, clear the show-privacy flag and finish the splash.
        privacy.getDialog().findViewById(R.id.btnAgree).performClick();
        startNext(MainActivity.class);
        assertFalse(PrefUtils.shouldShowPrivacy(app()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingEndsTheApp() {
        View disagree = privacyDialog(launch()).getDialog().findViewById(R.id.btnDisagree);
        // Intercepts System.exit by installing a manager whose checkExit throws. checkPermission
        // is overridden empty so nothing else is blocked, including restoring the previous manager
        // in finally.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // If the click returns without exiting, fail throws an AssertionError, which this
            // catch does not take. The caught exception must carry status 0.
            disagree.performClick();
            fail("the app went on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring in finally keeps the throwing manager out of later tests.
            System.setSecurityManager(host);
        }
        // After disagreeing the flag stays set, so the dialog would show again on the next launch.
        assertTrue(PrefUtils.shouldShowPrivacy(app()));
    }

    @Test
    public void laterRunCachesTheSplashImageAndShowsItWithACountdownNextTime() {
        // Marks consent as given, so the launch skips the privacy dialog.
        PrefUtils.updatePrivacyShow(app(), false);
        launch();
        // The first launch only has to store the image. Its started activity is taken off here, so
        // the second launch's startNext sees that launch's own start.
        waitFor("the splash image", () -> new SplashImageManager(app()).isSplashImageExist());
        nextStartedActivity();

        launch();
        // With the image cached, the second launch must go through SplashAdActivity. Its skip
        // label starts with 跳过 and reads "跳过 0" once MainActivity is started.
        SplashAdActivity ad = startNext(SplashAdActivity.class);
        TextView skip = ad.findViewById(R.id.jumpView);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(skip.getText().toString().startsWith("跳过"));
        ImageView image = ad.findViewById(R.id.ivAdvertisement);
        waitFor("the cached image drawn", () -> image.getDrawable() instanceof BitmapDrawable);
        startNext(MainActivity.class);
        assertEquals("跳过 0", skip.getText().toString());
    }

    @Test
    public void laterRunWithoutASplashImageGoesStraightToTheMainScreen() {
        PrefUtils.updatePrivacyShow(app(), false);
        SplashActivity splash = launch();
        waitFor("the league list", () -> PlCacheManager.getInstance().getCachePlLeague() != null);
        // offline() is called after the league list is cached. The run must still reach
        // MainActivity, with no privacy dialog and no splash image stored.
        offline();
        startNext(MainActivity.class);
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("privacy"));
        assertFalse(new SplashImageManager(app()).isSplashImageExist());
    }

    @Test
    public void aFailedLeagueFetchKeepsTheSplashScreenWithAMessage() {
        // Going offline before launch makes the league fetch fail. After the error toast and 3000
        // ms more, no activity may have been started and the splash must still be alive.
        offline();
        SplashActivity splash = launch();
        waitFor("the message", () -> "获取英超配置失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        idle(3000);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
