/*
 * Declares the callbacks an implementer of this view receives while compete home data loads:
 * progress show and hide, a request to clear images, and one success callback for each kind of
 * data (news, images, game weeks, match schedules, rankings, teams, players and configuration
 * URLs). Paged results carry a load_more flag so the receiver can tell an appended page from a
 * fresh load.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.base;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.TeamList;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.Player;
import com.cymevio.pl.module_main_compete.entity.StaffData;

import java.util.List;

public interface CompeteBaseView extends MvpView {

    void onShowProgressbar();

    void dismissProgressbar();

    void shouldCleanImage();

    void onLoadNewsSuccess(List<News> newsList, boolean load_more, String type);

    void onLoadImagesSuccess(List<Images> imagesList, boolean load_more);

    void onGetCurrentGameWeekSuccess(int gameWeek);

    void onGetMatchScheduleSuccess(List<MatchDetail> matchScheduleList, boolean load_more, int gameWeek, boolean isPrevious);

    void OnLoadScheduleSuccess(List<MatchDetail> matchScheduleList, boolean isAddOldGroup);

    void onLoadSwitchDateDataSuccess(List<MatchDetail> matchScheduleList);

    void onLoadRankingDataSuccess(List<CompeteRanking.RankingTable.EntriesBean> entriesBeanList);

    void onLoadTeamSuccess(List<TeamList.content> contentList, boolean load_more);

    void onLoadPlayerListSuccess(List<Player> playerList, boolean load_more, int countPage, int fragType);

    /**
     * Staff form of the player callback: Java picks this overload by the StaffData argument, and
     * it takes the same paging and fragment type arguments as the list form.
     */
    void onLoadPlayerListSuccess(StaffData data, boolean load_more, int countPage, int fragType);

    void onGetConfigSuccess(String url, String configType);
}
