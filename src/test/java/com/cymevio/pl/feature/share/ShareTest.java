/*
 * Drives the share sheet in Robolectric. Each test registers a client package, builds a postcard
 * for the share route and shows the resulting fragment over a NewsDetailActivity. It then taps one
 * target row and checks the latest toast and whether the sheet's dialog is gone. The page postcard
 * carries the link and thumbnail, open adds the title and summary, and the image tests add
 * share_type. The WeChat and Weibo tests wait for the core_share_fail string before asserting the
 * sheet has closed.
 */
package com.cymevio.pl.feature.share;

import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.feature.ShellTestCase;
import com.cymevio.pl.feature.newsdetail.NewsDetailActivity;
import com.cymevio.pl.lib_core.share.ShareFragment;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The share sheet, as the screens open it: web pages to WeChat or Weibo, and images. */
public class ShareTest extends ShellTestCase {

    /**
     * Sets up a fresh host activity, adds title and summary extras, and shows whatever the route
     * yields under tag "share". The cast requires the route to resolve to an RxDialogFragment. The
     * fragment is then looked up again from the host.
     */
    private static ShareFragment open(Postcard sheet) {
        NewsDetailActivity host = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
        ((RxDialogFragment) sheet.withString("title", "北桥主场2比1力克河畔联").withString("summary", "阿彻梅开二度")
                .navigation())
                .show(host.getSupportFragmentManager(), "share");
        return fragment(host, ShareFragment.class);
    }

    /**
     * Registers a PackageInfo with only a package name in the shadow package manager, so a check
     * for that client finds it installed.
     */
    private static void installed(String packageName) {
        PackageInfo client = new PackageInfo();
        client.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(client);
    }

    /**
     * The base postcard that tests extend. A later withString on the same key, as thumb_url in the
     * third test, replaces the value set here.
     */
    private static Postcard page() {
        return ARouter.getInstance().build("/core/share/sharefragment").withString("action_url", "http://cdn.example/h5/news/1.html")
                .withString("thumb_url", "http://cdn.example/images/news/1.png");
    }

    @Test
    public void aPageGoesToWeChatFriendsThroughTheShareService() {
        installed("com.tencent.mm");
        ShareFragment sheet = open(page());
        // The test then waits for the share-failed toast and expects getDialog() to be null,
        // meaning the sheet was dismissed.
        sheet.getView().findViewById(R.id.wxLayout).performClick();
        waitFor("the share's answer", () -> app().getString(R.string.core_share_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(sheet.getDialog());
    }

    @Test
    public void anImageIsFetchedThenSharedToWeibo() {
        installed("com.sina.weibo");
        // Same flow as the page case, except share_type is image and the Weibo row is tapped.
        ShareFragment sheet = open(page().withString("share_type", "image"));
        sheet.getView().findViewById(R.id.wbLayout).performClick();
        waitFor("the share's answer", () -> app().getString(R.string.core_share_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(sheet.getDialog());
    }

    @Test
    public void anImageThatCannotBeFetchedClosesTheWaitDialog() {
        installed("com.sina.weibo");
        // Overrides thumb_url with a URL that, as the test name says, cannot be fetched. The only
        // check is that the latest dialog stops showing.
        ShareFragment sheet = open(page().withString("share_type", "image").withString("thumb_url", "http://cdn.example/none"));
        sheet.getView().findViewById(R.id.wbLayout).performClick();
        waitFor("the wait dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutTheClientTheSheetSaysSoAndStays() {
        // No client is registered in this test, so tapping the circle row must stop at the client
        // check with the toast asserted below and leave the sheet open.
        ShareFragment sheet = open(page());
        sheet.getView().findViewById(R.id.circleLayout).performClick();
        assertEquals("设备上没有微信客户端，无法分享！", ShadowToast.getTextOfLatestToast());
        // idle lets queued main-looper work run before cancel is tapped. After the tap and a
        // longer idle, the dialog must be gone.
        idle(10);
        sheet.getView().findViewById(R.id.cancellTv).performClick();
        idle(100);
        assertNull(sheet.getDialog());
    }
}
