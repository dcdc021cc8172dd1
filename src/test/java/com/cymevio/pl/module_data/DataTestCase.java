package com.cymevio.pl.module_data;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.module_data.compete_team.CompeteTeamActivity;
import com.cymevio.pl.module_user.UserTestCase;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the data tab tests: the main screen's data tab, its pages, rows and season popups. */
public abstract class DataTestCase extends UserTestCase {

    /** Opens the main screen as the splash does (with the league list cached) and selects the data tab. */
    protected static MainActivity openDataTab() {
        cacheLeagues();
        ARouter.getInstance().build("/app/main/mainActivity").greenChannel().navigation();
        MainActivity main = startNext(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(com.cymevio.pl.R.id.tab)).getChildAt(0);
        idle(100);
        tabs.getChildAt(2).performClick();
        idle(100);
        return main;
    }

    /** Opens a team's page as the rankings do, once the splash has run. */
    protected static CompeteTeamActivity openTeam(long teamId, int seasonId) {
        cacheLeagues();
        placeholderTeam();
        ARouter.getInstance().build("/data/compete/competeTeamActivity").withLong("team_id", teamId).withInt("season_id", seasonId).greenChannel().navigation();
        CompeteTeamActivity team = startNext(CompeteTeamActivity.class);
        waitFor("the team", () -> !text(team, R.id.nameTeam).isEmpty());
        return team;
    }

    /** The view of the data tab's page (0 players, 1 teams, 2 records). */
    protected static View page(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.contentDataVp);
        pager.setCurrentItem(position, false);
        idle(100);
        return ((DataViewPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The block once it has rows, as the app fills it from the backend. */
    protected static LinearLayout filled(View root, int id) {
        LinearLayout block = root.findViewById(id);
        waitFor("rows in " + root.getResources().getResourceEntryName(id), () -> block.getChildCount() > 0);
        return block;
    }

    /** Taps the view's "完整榜单" button (the last row of a ranking block). */
    protected static void more(LinearLayout block, int buttonId) {
        click(block.getChildAt(block.getChildCount() - 1).findViewById(buttonId));
    }

    /** Picks the row of the latest popup (the season, team and position pickers). */
    protected static void pick(int row) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = content.findViewById(com.cymevio.pl.lib_core.R.id.contentRv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performClick();
        idle(100);
    }

    protected static void assertStarts(String prefix, String actual) {
        org.junit.Assert.assertEquals(prefix, actual.substring(0, Math.min(prefix.length(), actual.length())));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of all shown TextViews under the view, joined by newlines. */
    protected static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
