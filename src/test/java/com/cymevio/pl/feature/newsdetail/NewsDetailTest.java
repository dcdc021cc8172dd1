/*
 * Tests the news detail page opened from a news row and from the Asian Cup banner. It checks the
 * URL loaded into the web view, the page title, and what the share button passes to ShareFragment.
 */
package com.cymevio.pl.feature.newsdetail;

import android.content.Intent;
import android.widget.TextView;

import com.cymevio.pl.R;
import com.cymevio.pl.feature.ShellTestCase;
import com.cymevio.pl.feature.main.HomeFragment;
import com.cymevio.pl.lib_core.share.ShareFragment;
import com.cymevio.pl.lib_core.widget.PlWebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailTest extends ShellTestCase {

    private static String loaded(NewsDetailActivity page) {
        return shadowOf((PlWebView) page.findViewById(R.id.webContent)).getLastLoadedUrl();
    }

    @Test
    public void aNewsRowOpensItsPageWithTheDeviceOnceAndShares() throws Exception {
        HomeFragment home = home(-1);
        item(home, "NewsModel").performClick();
        Intent intent = nextStartedActivity();
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        String url = intent.getStringExtra("url");
        assertTrue(url.startsWith("http://cdn.example/h5/news/"));
        assertTrue(loaded(page).startsWith(url + "?deviceToken="));
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts the occurrences of deviceToken=, which must be exactly one.
        assertEquals(1, loaded(page).split("deviceToken=", -1).length - 1);
        assertEquals("最新", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());

        page.findViewById(R.id.rightImg).performClick();
        ShareFragment share = fragment(page, ShareFragment.class);
        // Sharing passes the intent's url without the device token, together with the intent's
        // news title.
        assertEquals(url, share.getArguments().getString("action_url"));
        assertEquals(intent.getStringExtra("newsTitle"), share.getArguments().getString("title"));
    }

    @Test
    public void theAsianCupBannerOpensItsPageAsItIs() throws Exception {
        HomeFragment home = home(-1);
        home.getView().findViewById(R.id.asianCupCl).performClick();
        NewsDetailActivity page = startNext(NewsDetailActivity.class);
        // The banner's page loads exactly as given, with no device token added.
        assertEquals("https://h5.example/index.html", loaded(page));
        assertEquals("2019英超亚洲杯", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
    }
}
