/*
 * Tests the presenter's rule for where a day-grouped schedule scrolls, without any UI. Each match
 * carries only a status letter and an empty kickoff, and the result is a one-entry map from day
 * index to match index within that day. A view whose callbacks all do nothing is passed as the
 * presenter's view.
 */
package com.cymevio.pl.module_main_compete;

import com.cymevio.pl.AppTestCase;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.TeamList;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.Player;
import com.cymevio.pl.module_main_compete.entity.StaffData;
import com.cymevio.pl.module_main_compete.feature.competeHome.base.CompeteBasePresenter;
import com.cymevio.pl.module_main_compete.feature.competeHome.base.CompeteBaseView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Where the schedule scrolls to: the first live match, else the first one to come, else the first played. */
public class ScheduleRulesTest extends AppTestCase {

    /**
     * Gives kickoff an empty object so the match has a non-null kickoff; only status is set to
     * anything meaningful.
     */
    private static MatchDetail match(String status) {
        MatchDetail match = new MatchDetail();
        match.status = status;
        match.kickoff = new MatchDetail.KickoffBean();
        return match;
    }

    @Test
    public void scrollsToTheLiveMatchElseTheNextElseThePlayedOne() {
        CompeteBasePresenter presenter = new CompeteBasePresenter(new NoView());
        // There are three days: two C matches, then two U matches, then C followed by H.
        List<List<MatchDetail>> days = Arrays.asList(Arrays.asList(match("C"), match("C")),
                Arrays.asList(match("U"), match("U")), Arrays.asList(match("C"), match("H")));
        // The H match on day 2 at index 1 wins over the earlier U matches, giving {2=1}.
        assertEquals(Collections.singletonMap(2, 1), presenter.getScrollPositionByMatchState(days));
        // Without day 2 there is no H match, so the first U match (day 1, index 0) is chosen.
        assertEquals(Collections.singletonMap(1, 0), presenter.getScrollPositionByMatchState(days.subList(0, 2)));
        // Only C matches remain, so the very first one gives {0=0}.
        assertEquals(Collections.singletonMap(0, 0), presenter.getScrollPositionByMatchState(days.subList(0, 1)));
    }

    /**
     * Every callback does nothing, so the tests depend on the presenter's return value alone.
     */
    private static class NoView implements CompeteBaseView {
        public void onShowProgressbar() { }
        public void dismissProgressbar() { }
        public void shouldCleanImage() { }
        public void onLoadNewsSuccess(List<News> newsList, boolean loadMore, String type) { }
        public void onLoadImagesSuccess(List<Images> imagesList, boolean loadMore) { }
        public void onGetCurrentGameWeekSuccess(int gameWeek) { }
        public void onGetMatchScheduleSuccess(List<MatchDetail> list, boolean loadMore, int gameWeek, boolean isPrevious) { }
        public void OnLoadScheduleSuccess(List<MatchDetail> list, boolean isAddOldGroup) { }
        public void onLoadSwitchDateDataSuccess(List<MatchDetail> list) { }
        public void onLoadRankingDataSuccess(List<CompeteRanking.RankingTable.EntriesBean> list) { }
        public void onLoadTeamSuccess(List<TeamList.content> list, boolean loadMore) { }
        public void onLoadPlayerListSuccess(List<Player> list, boolean loadMore, int countPage, int fragType) { }
        public void onLoadPlayerListSuccess(StaffData data, boolean loadMore, int countPage, int fragType) { }
        public void onGetConfigSuccess(String url, String configType) { }
        public void onLoadError() { }
        public void toastInfo(String str) { }
    }
}
