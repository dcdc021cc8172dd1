/*
 * Walks the match centre's other pages by their index in the tab's pager. These are news, photos
 * and videos at 2 to 4, clubs and players at 5 and 6, and column web pages at 7 to 10. Each test
 * waits for known text through the shared helpers and clicks the first visible item view. It then
 * reads the next started intent to check the target screen and its extras.
 */
package com.cymevio.pl.module_main_compete;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cymevio.pl.feature.imageh5.AtlasActivity;
import com.cymevio.pl.feature.newsdetail.NewsDetailActivity;
import com.cymevio.pl.module_data.compete_team.CompetePlayerActivity;
import com.cymevio.pl.module_data.compete_team.CompeteTeamActivity;
import com.cymevio.pl.module_main_compete.feature.CompeteFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListsTest extends CompeteTestCase {

    /**
     * Opens the tab and makes the page at the position current in its pager, so the tests can read
     * that page and its neighbours.
     */
    private CompeteFragment show(int position) {
        CompeteFragment tab = openCompeteTab();
        ((ViewPager) tab.getView().findViewById(R.id.contentVp)).setCurrentItem(position);
        return tab;
    }

    @Test
    public void newsPagesToOlderItemsAndPhotosAndVideosOpenTheirPages() {
        CompeteFragment tab = show(2);
        RecyclerView news = page(tab, 2);
        String first = waitForText(news, "北桥主场2比1力克河畔联");
        // The first load must contain neither the item that only shows after scrolling nor any
        // text with the video prefix.
        assertFalse(first, first.contains("冬季转会窗即将开启") || first.contains("视频："));
        // Scrolling to the end must bring in the older item; seeing it afterwards is what proves
        // paging worked.
        scrollToEnd(news);
        waitForText(news, "冬季转会窗即将开启");
        // Back at the top, shown returns the first visible item view, so the click opens the first
        // news entry, whose url extra is checked.
        news.scrollToPosition(0);
        shown(news, R.id.itemView).performClick();
        Intent detail = nextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://cdn.example/h5/news/1.html", detail.getStringExtra("url"));

        RecyclerView photos = page(tab, 3);
        waitForText(photos, "第一轮精彩瞬间");
        shown(photos, R.id.itemView).performClick();
        Intent atlas = nextStartedActivity();
        assertEquals(AtlasActivity.class.getName(), atlas.getComponent().getClassName());
        // imageId 1 is the id carried by the first photo item.
        assertEquals(1, atlas.getIntExtra("imageId", 0));

        RecyclerView videos = page(tab, 4);
        String clips = waitForText(videos, "视频：鲁伊斯帽子戏法全记录");
        // The video page must list video items only, so the news headline text must be absent.
        assertFalse(clips, clips.contains("北桥主场"));
        shown(videos, R.id.itemView).performClick();
        assertEquals("视频", nextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void clubsOpenTheirTeamAndPlayersFilterByClub() {
        CompeteFragment tab = show(5);
        RecyclerView clubs = page(tab, 5);
        waitForText(clubs, "南沼镇");
        shown(clubs, R.id.itemView).performClick();
        // The longer idle lets the click's work settle before the started intent is read.
        idle(600);
        Intent team = nextStartedActivity();
        assertEquals(CompeteTeamActivity.class.getName(), team.getComponent().getClassName());
        // team_id 1 is the id expected for the first club shown.
        assertEquals(1, team.getLongExtra("team_id", 0));

        RecyclerView players = page(tab, 6);
        String all = waitForText(players, "汤姆·阿彻");
        assertTrue(all, all.contains("泰奥·洛朗"));
        // The filter comes from the players page's second spinner. Row 1 of its pop-up must select
        // a club whose squad includes the first player but not the second.
        tab.getChildFragmentManager().getFragments().get(6).getView().findViewById(R.id.spinTwoTv).performClick();
        pickFromPopup(1);
        // The filter is proven by one player disappearing while the other remains.
        waitFor("the club's squad", () -> !texts(players).contains("泰奥·洛朗"));
        assertTrue(texts(players).contains("汤姆·阿彻"));
        shown(players, R.id.itemView).performClick();
        idle(600);
        assertEquals(CompetePlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void columnsShowThePageTheirConfigNames() {
        CompeteFragment tab = show(8);
        // show(8) makes the column pages current. Each page from 7 to 10 must contain a web view
        // that has loaded some URL before the specific URLs are compared.
        for (int position = 7; position <= 10; position++) {
            RecyclerView column = page(tab, position);
            waitFor("the column page", () -> column.findViewById(R.id.webview) != null
                    && shadowOf((WebView) column.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        }
        // Pages 8 and 10 must load the URLs their config entries name; pages 7 and 9 only need to
        // have loaded something.
        assertEquals("http://cdn.example/h5/columns/transfers.html",
                shadowOf((WebView) page(tab, 8).findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("http://cdn.example/h5/columns/partners.html",
                shadowOf((WebView) page(tab, 10).findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
