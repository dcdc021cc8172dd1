/*
 * Checks the rules the data lists follow: ranking order with shared ranks, loading the next page
 * when the scroll view reaches its bottom, and the player picker's team and position filters.
 * Screens are opened through ARouter's greenChannel, which skips interceptors. Network failures
 * are made by clearing the shadow ConnectivityManager's active network, and each failure is judged
 * by the latest dialog being closed.
 */
package com.cymevio.pl.module_data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.module_data.data_contrast.SelectPlayerActivity;
import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the lists rest on: ranking order and ties, paging at the bottom, the picker's filters. */
public class DataRulesTest extends DataTestCase {

    @Test
    public void fullListRanksByValueAndLoadsItsNextPageAtTheBottom() {
        ARouter.getInstance().build("/data/dataPlayerDefaultActivity").withString("stats", "goals").withInt("class_type", 211).greenChannel().navigation();
        DataPlayerDetailActivity list = startNext(DataPlayerDetailActivity.class);
        LinearLayout rows = list.findViewById(R.id.detailLayout);
        // The leader sits in firstLayout and the rest of the first page in detailLayout, 19 rows,
        // while the loading bar still shows.
        waitFor("the first page", () -> rows.getChildCount() == 19);
        assertEquals("1\n艾伦·肖尔\n187\n", text(list.findViewById(R.id.firstLayout)));
        // Equal values share a rank: 6 goals for two players, then the next value ranks 14th.
        assertEquals("12\n迭戈·鲁伊斯\n东港城\n6\n12\n凯·布伦南\n南沼镇\n6\n14\n汤姆·阿彻\n北桥\n5\n", text(rows.getChildAt(10)) + text(rows.getChildAt(11)) + text(rows.getChildAt(12)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.progressBarLay).getVisibility());
        // A next page that fails offline keeps the rows, and the next time at the bottom asks again.
        ConnectivityManager manager = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored after the offline attempt.
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager net = shadowOf(manager);
        net.setActiveNetworkInfo(null);
        scrollToBottom(list);
        waitFor("the failed page", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The state view stays on content, so the rows already shown are not replaced by an error
        // state.
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, ((MultiStateView) list.findViewById(R.id.multiStateView)).getViewState());
        net.setActiveNetworkInfo(online);
        ((ScrollView) list.findViewById(R.id.scrollView)).scrollBy(0, -10);
        scrollToBottom(list);
        waitFor("the second page", () -> rows.getChildCount() == 20);
        assertEquals("17\n泰奥·洛朗\n南沼镇\n1\n", text(rows.getChildAt(19)));
        // The second page brings one row, making 20, and the loading bar is then hidden.
        assertEquals(View.GONE, list.findViewById(R.id.progressBarLay).getVisibility());
    }

    @Test
    public void playerPickerFiltersByTeamAndPosition() {
        cacheLeagues();
        ARouter.getInstance().build("/data/data_contrast/selectplayeractivity").greenChannel().navigation();
        SelectPlayerActivity select = startNext(SelectPlayerActivity.class);
        LinearLayout rows = select.findViewById(R.id.itemSelectPlayer);
        // The season's list has 12 players. pick(3) takes the fourth row of the team popup and
        // leaves 2 players, and pick(2) on the position popup then leaves 1.
        waitFor("the season's players", () -> rows.getChildCount() == 12);
        click(select, R.id.spinnerTeam);
        pick(3);
        waitFor("the team's players", () -> rows.getChildCount() == 2);
        assertEquals("迭戈·鲁伊斯\n中场\n萨姆·怀特菲尔德\n后卫\n", text(rows));
        click(select, R.id.spinnerLocation);
        pick(2);
        waitFor("the team's defenders", () -> rows.getChildCount() == 1);
        assertEquals("萨姆·怀特菲尔德\n后卫\n", text(rows));
        // A list that fails offline closes the wait dialog.
        shadowOf((ConnectivityManager) select.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(select, R.id.spinnerLocation);
        pick(3);
        waitFor("the failed list", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Lays the screen out shorter than the list, and scrolls the list to its end. */
    private static void scrollToBottom(DataPlayerDetailActivity list) {
        View root = list.getWindow().getDecorView();
        // Measuring the decor view at 480 by 400 makes the list taller than the scroll view, and
        // the ScrollView clamps a scrollTo at the content height to its last position.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 400);
        ScrollView scroll = list.findViewById(R.id.scrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    }
}
