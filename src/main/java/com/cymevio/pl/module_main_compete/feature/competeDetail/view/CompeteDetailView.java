/*
 * Callbacks that CompeteDetailPresenter calls on the main thread as each request finishes.
 * onGetMatchState receives "U", "L" or "C" from getMatchState, before onGetMatchDetailData.
 * onGetDataError follows a failed or rejected detail request. The other data callbacks fire only
 * on success, and only when the response has the required content.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail.view;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.MatchDetailData;
import com.cymevio.pl.module_main_compete.entity.MatchHistory;
import com.cymevio.pl.module_main_compete.entity.RecentMatches;

public interface CompeteDetailView extends MvpView {

    void onDismissProgress();
    void onGetCompeteEvents();

    void onGetMatchState(String matchState);

    void onGetMatchDetailData(MatchDetail matchData);

    void onGetMatchDetailStats(MatchDetailData matchData);

    void onGetHistoryMatches(MatchHistory matchhistory);

    void onGetLatestGames(RecentMatches recentMatches);

    void onGetCurrentSeasonStatus(CompeteRanking ranking);

    void onGetDataError();
}
