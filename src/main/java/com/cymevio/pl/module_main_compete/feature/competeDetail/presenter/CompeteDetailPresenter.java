/*
 * Loads the data for one match's detail screen and passes each result to CompeteDetailView. Each
 * network method builds a CompeteService from the shared Retrofit client, runs the request on the
 * io scheduler, binds it to the view lifecycle and delivers it on the Android main thread. Most
 * error handlers are empty, so a failed request leaves the view as it was; getMatchDetail instead
 * calls onGetDataError. The share helpers build title and summary strings. makeUpShareSummary
 * refills plLeagues from the cache and keeps the matched season label in seasonString, which
 * carries over between calls.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.utils.CommonUtils;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.MatchDetailData;
import com.cymevio.pl.module_main_compete.entity.MatchHistory;
import com.cymevio.pl.module_main_compete.entity.MatchTeam;
import com.cymevio.pl.module_main_compete.entity.RecentMatches;
import com.cymevio.pl.module_main_compete.feature.competeDetail.view.CompeteDetailView;
import com.cymevio.pl.module_main_compete.service.CompeteService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CompeteDetailPresenter extends MvpPresenter<CompeteDetailView> {

    /**
     * Filled by getCachedLeagueData; only the seasons of the first league in the list are
     * searched.
     */
    private List<PlLeague> plLeagues;
    /**
     * Set only when a season id matches and never reset, so a later summary with no match reuses
     * the previous label; before any match it is empty.
     */
    String seasonString = "";


    public CompeteDetailPresenter(@NonNull CompeteDetailView view) {
        super(view);
    }

    /**
     * Sends no request; it calls the view's event callback directly.
     */
    public void getCompeteEvents(long compatityId) {

        getView().onGetCompeteEvents();
    }


    /**
     * Sends the id to the service as a string. On any emitted response the progress indicator is
     * dismissed first; a null response or null data then gives no further callback. When
     * CommonUtils.shouldMaigcHappen3() returns true the view gets onGetDataError instead of the
     * data. Otherwise the state string is delivered before the detail. A failed request calls
     * onGetDataError but not onDismissProgress.
     */
    public void getMatchDetail(long compatityId) {
        BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class)
                .getMatchDetail("" + compatityId).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            getView().onDismissProgress();
                            if (response != null && response.data != null) {
                                if (CommonUtils.shouldMaigcHappen3()) {
                                    getView().onGetDataError();
                                } else {
                                    getView().onGetMatchState(getMatchState(response.data));
                                    getView().onGetMatchDetailData(response.data);
                                }
                            }
                        },
                        e -> {
                            getView().onGetDataError();
                        });
    }


    /**
     * Asks for current season data with the fixed arguments 2, false, false, and passes it on only
     * when at least one table is present.
     */
    public void getTeamCurrentSeasonStatus(int compatityId) {
        BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class)
                .getThisSeasonMatchData(compatityId, 2, false, false).compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.data != null && response.data.tables != null && response.data.tables.size() > 0) {
                        getView().onGetCurrentSeasonStatus(response.data);
                    }
                }, e -> {
                });
    }

    /**
     * 比赛数据统计
     */
    public void getMatchDatas(int compatityId) {
        BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class)
                .getMatchStatus("" + compatityId).compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Match statistics reach the view only when data and its content are both
                    // present.
                    if (response != null && response.data != null && response.data.content != null) {
                        getView().onGetMatchDetailStats(response.data);
                    }
                }, e -> {
                });
    }

    /**
     * 历史交锋
     */
    public void getTwoTeamGameHistory(int compatityId, String teamId) {
        // Head-to-head request with the fixed arguments "4" and "asc"; a null response or data is
        // dropped.
        BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class)
                .getTwoTeamRecentGameData(compatityId, teamId, "4", "asc").compose(this.bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn
                        (AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.data != null) {
                        getView().onGetHistoryMatches(response.data);
                    }
                }, e -> {
                });
    }


    public void getTwoTeamRecentGameDatas(int compatityId, int roundId, int teamId, int teamId2, String rencentLate) {

        // Sends one request per team with the same filters ("C", rencentLate, 5, "desc"). zip
        // waits for both and pairs teamId's data as the first RecentMatches argument and teamId2's
        // as the second. If either request fails, nothing reaches the view.
        Observable.zip(BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class)
                        .getTeamRecentGameData(compatityId, teamId, "C", rencentLate, 5, "desc"), BaseRestClient.getInstance()
                        .getNormalRetrofit()
                        .create(CompeteService.class).getTeamRecentGameData(compatityId, teamId2, "C", rencentLate, 5, "desc"),
                (response, r2) -> new RecentMatches(response.data,
                        r2.data)).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.guestTeamMatches != null && response.homeTeamMatches != null) {
                        getView().onGetLatestGames(response);
                    }
                }, e -> {
                });

    }


    /**
     * Upper-cases the status and keeps it only if it is "U", "L" or "C". A null match, an empty
     * status or any other value gives "U". For example "l" becomes "L" and "X" becomes "U".
     */
    public String getMatchState(MatchDetail matchHome) {
        String matchesState = "U";

        if (matchHome == null || TextUtils.isEmpty(matchHome.status)) {
            return "U";
        } else {
            String matchesStateTemp = matchHome.status.toUpperCase();
            if (matchesStateTemp.equals("U")) {
                matchesState = "U";
            } else if (matchesStateTemp.equals("L")) {
                matchesState = "L";
            } else if (matchesStateTemp.equals("C")) {
                matchesState = "C";
            }
        }
        return matchesState;
    }

    /**
     * Returns a new list of the entries whose team id, as a string, equals home or guest, in input
     * order; the input is not changed. For example home "1" and guest "7" keep the entries for
     * teams 1 and 7. Null or empty entries, or an empty id, give an empty list.
     */
    public List<CompeteRanking.RankingTable.EntriesBean> filterCompeteTeam(String home, String guest, List<CompeteRanking
            .RankingTable.EntriesBean> competeEntries) {
        List<CompeteRanking.RankingTable.EntriesBean> datasNew = new ArrayList<>();
        if (competeEntries == null || competeEntries.size() == 0 || TextUtils.isEmpty(home) || TextUtils.isEmpty(guest)) {
            return datasNew;
        } else {
            for (CompeteRanking.RankingTable.EntriesBean data : competeEntries) {
                if (home.equals("" + data.team.id) || guest.equals("" + data.team.id)) {
                    datasNew.add(data);
                }
            }
            return datasNew;
        }
    }

    /**
     * The first team is treated as home and the second as away. Status "C" gives "home score :
     * score away"; any other status gives "home VS away". Fewer than two teams returns null. A
     * null match, teams list or status throws NullPointerException to the caller.
     */
    public String makeUpShareTitle(MatchDetail mMatchInfo) {

        try {
            MatchTeam homeTeam = mMatchInfo.teams.get(0);
            MatchTeam awayTeam = mMatchInfo.teams.get(1);


            if (mMatchInfo.status.toUpperCase().equals("C")) {
                return homeTeam.team.name_cn + " " + homeTeam.score + " : " + awayTeam.score + " " + awayTeam.team.name_cn;
            } else {
                return homeTeam.team.name_cn + " VS " + awayTeam.team.name_cn;
            }

        } catch (IndexOutOfBoundsException e) {
            return null;
        }

    }

    /**
     * Before the lookup, seasonId -1 or an empty cache skips it. For season label "L" and title "A
     * VS B" the result is "L赛季英超联赛,A VS B比赛详情". A null title or an IndexOutOfBoundsException
     * returns the default text. A NullPointerException from the title keeps summary at its
     * default.
     */
    public String makeUpShareSummary(MatchDetail mMatchInfo, int seasonId) {
        String summary = "英超联赛比赛详情";
        getCachedLeagueData();
        if (seasonId != -1 && plLeagues != null && !plLeagues.isEmpty()) {
            for (int i = 0; i < plLeagues.get(0).PLSeason.size(); i++) {
                if (Integer.parseInt(plLeagues.get(0).PLSeason.get(i).id) == seasonId) {
                    seasonString = plLeagues.get(0).PLSeason.get(i).label;
                }
            }
        }

        try {
            String title = makeUpShareTitle(mMatchInfo);
            if (title == null) {
                return "英超联赛比赛详情";
            }
            summary = seasonString + "赛季英超联赛," + title + "比赛详情";
        } catch (IndexOutOfBoundsException o) {
            return "英超联赛比赛详情";
        } catch (NullPointerException e) {

        }
        return summary;
    }

    //取缓存中的plLeagues
    private void getCachedLeagueData() {
        if (plLeagues == null)
            plLeagues = new ArrayList<>();

        try {
            plLeagues = PlCacheManager.getInstance().getCachePlLeague();

        } catch (NullPointerException e) {

        }
    }
}
