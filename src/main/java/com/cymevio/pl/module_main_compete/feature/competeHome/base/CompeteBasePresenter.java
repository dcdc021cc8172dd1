/*
 * Loads competition-screen data through CompeteService (news, images, rankings, player lists,
 * match schedules and config) and reports it to a CompeteBaseView. Each network method runs its
 * request on the io scheduler, switches back to the Android main thread, and ends in either a
 * success callback or onLoadError. Several of them skip the error callback when loadMore is set,
 * so a failed extra page leaves the list as it was. Alongside these, pure helpers build
 * underscore-joined request strings, group matches by day, find scroll positions in day-grouped
 * schedules and sort ranking entries in place.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.service.CompeteService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class CompeteBasePresenter extends MvpPresenter<CompeteBaseView> {

    public CompeteBasePresenter(@NonNull CompeteBaseView baseView) {
        super(baseView);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * 加载news
     *
     * @param newsType  请求参数
     * @param loadMore  加载更多
     * @param newsKey   回传给view
     * @param isForTest true 使用cdn
     */
    public void getHomeNews(String newsType, boolean loadMore, String newsKey, boolean isForTest) {

        // The flag is wrapped in an Observable so that flatMap can pick either the CDN Retrofit or
        // the common one; both call getNewsByType with newsType. A null or unsuccessful response
        // gets no view call. An error during load-more is also silent, so only a failed first load
        // shows the error state. newsKey goes back unchanged so the view can tell which request
        // answered.
        Observable.just(isForTest)
                .flatMap(cdnState -> cdnState ? BaseRestClient.getInstance().getCdnRetrofit().create(CompeteService.class).getNewsByType(newsType) :
                        BaseRestClient.getInstance().getCommonRetrofit().create(CompeteService.class).getNewsByType(newsType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                            if (null != response && response.success()) {
                                getView().onLoadNewsSuccess(response.data, loadMore, newsKey);
                            }
                        }
                        , throwable -> {
                            if (!loadMore) {
                                getView().onLoadError();
                            }
                        });
    }

    /**
     * 加载图片
     *
     * @param imageType    请求参数，包含 init 时先清空图片
     * @param loadMore     刷新 或更多
     * @param shouldUseCdn 是否使用cdn
     */
    public void getImages(String imageType, boolean loadMore, boolean shouldUseCdn) {

        // Same CDN-or-common choice as getHomeNews, here against the getImages endpoint.
        Observable.just(shouldUseCdn)
                .flatMap(cdnState -> cdnState ? BaseRestClient.getInstance().getCdnRetrofit().create(CompeteService.class).getImages(imageType) :
                        BaseRestClient.getInstance().getCommonRetrofit().create(CompeteService.class).getImages(imageType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                            // Dismissed first on both success and error, so the progress bar is
                            // hidden even when the response is rejected below.
                            getView().dismissProgressbar();

                            if (null != response && response.success()) {
                                // For an imageType such as "init_x", shouldCleanImage runs before
                                // onLoadImagesSuccess, so the view empties its images before the
                                // new list arrives. For a type without that substring, only
                                // onLoadImagesSuccess runs.
                                if (imageType.contains("init")) {
                                    getView().shouldCleanImage();
                                }

                                getView().onLoadImagesSuccess(response.data, loadMore);
                            }
                        }
                        , throwable -> {
                            getView().dismissProgressbar();

                            if (!loadMore) {
                                getView().onLoadError();
                            }
                        });
    }


    /**
     * Joins key=value pairs with underscores into one string, with appId and removeTypes fixed.
     * For example, newsTypeId 5, operationType "init" and timestamp 0 give
     * "newsTypeId=5_appId=100_operationType=init_removeTypes=13". A timestamp of 1500 appends
     * "_newsTimeStamp=1500".
     */
    public String buildNewsRequestParams(@NonNull String newsType, @NonNull String operationType, @NonNull int newsTypeId, @NonNull long newsTimeStamp) {
        String params = "";
        params += ("newsTypeId=" + newsTypeId + "_");
        params += ("appId=" + 100 + "_");
        params += ("operationType=" + operationType + "_");
        params += "removeTypes=13";

        // Zero means no timestamp, so the pair is left out entirely rather than sent as 0.
        if (newsTimeStamp != 0) {
            params += ("_newsTimeStamp=" + newsTimeStamp);
        }

        return params;
    }

    /**
     * Same format as buildNewsRequestParams but without removeTypes, so operationType is the last
     * pair unless a non-zero timestamp follows. For example, 7, "more" and 1500 give
     * "newsTypeId=7_appId=100_operationType=more_newsTimeStamp=1500".
     */
    public String buildVideoRequestParams(@NonNull String newsType, @NonNull String operationType, @NonNull int newsTypeId, @NonNull long newsTimeStamp) {
        String params = "";
        params += ("newsTypeId=" + newsTypeId + "_");
        params += ("appId=" + 100 + "_");
        params += ("operationType=" + operationType);

        if (newsTimeStamp != 0) {
            params += ("_newsTimeStamp=" + newsTimeStamp);
        }

        return params;
    }


    /**
     * Builds "appId=100_clientType=1_operationType=<op>" and appends "_atlasTimeStamp=<ts>" only
     * when the timestamp is non-zero.
     */
    public String buildImageRequestParams(@NonNull String imageType, @NonNull String operationType, @NonNull long atlasTimeStamp) {
        String params = "";

        params += ("appId=" + 100 + "_");
        params += ("clientType=1_");

        params += ("operationType=" + operationType);

        if (atlasTimeStamp != 0) {
            params += ("_atlasTimeStamp=" + atlasTimeStamp);
        }

        return params;
    }


    /**
     * 得到对应年份的排名数据
     * @param labelValue 年份
     */
    public void getPlRankingData(String labelValue) {
        getView().onShowProgressbar();

        // Rankings always use the normal Retrofit, with no CDN choice, keyed by the year label.
        BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getPlRankingByYear(labelValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                            if (response != null && response.data != null) {
                                // Only the first table's entries reach the view, and only when
                                // that table exists and has at least one entry. A response with no
                                // tables, or with an empty first table, produces no callback at
                                // all.
                                if (response.data.tables != null && response.data.tables.size() != 0 && response.data.tables.get(0).entries != null && response.data.tables.get(0).entries.size() > 0) {
                                    getView().onLoadRankingDataSuccess(response.data.tables.get(0).entries);
                                }
                            }
                        }, throwable -> {
                            // Every error is reported. The toast shows the exception message when
                            // it has one, and a fixed fallback text otherwise.
                            getView().onLoadError();
                            getView().toastInfo(!TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "网络错误啦～～～～");
                        }
                );
    }

    /**
     * @param seasonId 请求season
     * @param teamId   请求的球队id
     * @param loadMore 加载更多
     */
    public void getAllPlayerList(int seasonId, int competitionId, int teamId, boolean loadMore) {
        // The view receives competitionId and a trailing 0 here. getTeamPlayerList uses the same
        // callback with teamId and 1, so the last argument tells the view which request answered.
        BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getAllPlayerList(seasonId, competitionId, teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                            if (response != null && response.data != null) {
                                getView().onLoadPlayerListSuccess(response.data, loadMore, competitionId, 0);
                            }
                        }, throwable -> {
                            Log.i("getAllPlayerList", "getAllPlayerList: " + throwable.getMessage() + throwable.getLocalizedMessage());
                            // Failures are logged, and only a first load shows the error state.
                            if (!loadMore) {
                                getView().onLoadError();
                            }
                        }
                );
    }

    /**
     * @param seasonId            请求season
     * @param competitionSeasonId 请求competitionId
     * @param teamId              请求的球队id
     * @param loadMore            加载更多
     */
    public void getTeamPlayerList(int seasonId, int competitionSeasonId, int teamId, int gameweek, boolean loadMore) {
        getView().onShowProgressbar();

        // The request sends only seasonId and competitionSeasonId; teamId is used only in the
        // success callback.
        BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getTeamPlayerList(seasonId, competitionSeasonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                            // Only a null response is dropped here. Unlike getAllPlayerList, null
                            // data is still forwarded to the view.
                            if (response != null) {
                                getView().onLoadPlayerListSuccess(response.data, loadMore, teamId, 1);
                            }
                        }, throwable -> {
                            Log.i("onShowProgressbar", "onShowProgressbar: " + throwable.getMessage() + throwable.getLocalizedMessage());

                            if (!loadMore) {
                                getView().onLoadError();
                            }
                        }
                );
    }

    /**
     * 加载当前的游戏周，再加载对应的赛程
     *
     * @param seasonId
     * @param gameweekForThisSeason 为 -1 时按周查询赛程，否则作为 getMatchSchedule 的参数查询
     */
    public void getCurrentGameWeekNMatches(int seasonId, String currentSeason, int gameweekForThisSeason) {
        // Two chained requests: first the current gameweek for seasonId, then a schedule chosen
        // from it. The week is reported to the view between the two.
        getView().onShowProgressbar();

        Observable.just(seasonId)
                .flatMap(integer -> BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getCurrentGameWeek(seasonId + ""))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .filter(response -> response != null
                        && response.data != null
                        && response.data.gameweeks != null
                        && response.data.gameweeks.size() != 0)
                .flatMap(matchGameWeeksResponse -> Observable.just(matchGameWeeksResponse.data.gameweeks.get(0).gameweek))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Integer>() {
                    // Runs on the main thread because of the observeOn above. The season is
                    // compared as a string: seasonId 10 matches currentSeason "10" and the view
                    // gets the server week, while any other season makes the view start at week 1.
                    @Override
                    public void accept(Integer competitionWeek) throws Exception {

                        //对于当前赛季，返回当前周给view
                        if ((seasonId + "").equals(currentSeason)) {
                            getView().onGetCurrentGameWeekSuccess(competitionWeek);
                        } else {
                            //对于其他赛季，返回第一轮给view
                            getView().onGetCurrentGameWeekSuccess(1);
                        }
                    }
                }).observeOn(Schedulers.io()).flatMap(new Function<Integer, ObservableSource<Response<List<MatchDetail>>>>() {
            @Override
            public ObservableSource<Response<List<MatchDetail>>> apply(Integer changedYear) throws Exception {

                // Repeats the current-season check so the schedule matches the week just reported.
                // For the current season with server week 20, week 20 is requested; for any other
                // season, week 1.
                int thisSeasonGameweek = 1;

                //要查询的赛季是当前赛季时用当前周，否则用第一轮
                if ((seasonId + "").equals(currentSeason)) {
                    thisSeasonGameweek = changedYear;
                }

                // -1 requests one week's schedule with "50" as the last argument. Any other value
                // ignores the computed week and passes the fixed 38 and gameweekForThisSeason to
                // getMatchSchedule instead.
                if (gameweekForThisSeason == -1) {
                    return BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getMatchScheduleByWeek(seasonId + "", thisSeasonGameweek + "", "50");
                } else {
                    return BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getMatchSchedule(seasonId + "", 38, gameweekForThisSeason + "");
                }
            }
        })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getView().onGetMatchScheduleSuccess(response.data, true, gameweekForThisSeason, false)
                        , throwable -> getView().onLoadError());
    }


    public void getMatchesBySeasonNGameweek(String seasonId, String gameweek) {
        // Single request for one season and week. The view callback gets -1 and true as its last
        // two arguments, whereas getCurrentGameWeekNMatches passes gameweekForThisSeason and
        // false.
        BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getMatchScheduleByWeek(seasonId + "", gameweek + "", "50")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getView().onGetMatchScheduleSuccess(response.data, true, -1, true)
                        , throwable -> getView().onLoadError());

    }


    /**
     * @param currentGameWeek 当前周
     */
    public void getMatchesByGameWeek(int seasonId, int currentGameWeek, int teamId, boolean lastWeek) {
        // Week 0 has no neighbouring week to load, so the view gets a null list at once and no
        // request is made.
        if (currentGameWeek == 0) {
            getView().OnLoadScheduleSuccess(null, lastWeek);
            return;
        }

        // Picks the neighbouring week: currentGameWeek 10 loads 9 when lastWeek is true and 11
        // otherwise.
        int gameWeek = lastWeek ? currentGameWeek - 1 : currentGameWeek + 1;

        Observable.just(teamId)
                .flatMap(integer ->{
                    // teamId -1 selects the by-week schedule. Any other teamId calls
                    // getMatchSchedule with the fixed 38 and teamId as its third argument, and
                    // gameWeek is not sent.
                    if (teamId == -1) {
                        return BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getMatchScheduleByWeek(seasonId + "", gameWeek + "", "50");
                    } else {
                        return BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getMatchSchedule(seasonId + "", 38, teamId + "");
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getView().OnLoadScheduleSuccess(response.data, lastWeek)
                        , throwable -> {
                            // A failed page keeps the rows already shown: it ends the refresh or
                            // load-more and tells the user.
                            getView().OnLoadScheduleSuccess(null, lastWeek);
                            getView().toastInfo("网络错误啦～～～～");
                        });
    }


    /**
     * Groups matches by kickoff day, formatted as yyyy-MM-dd in the default time zone. The
     * LinkedHashMap keeps days in the order they first appear and each list keeps input order, so
     * sorted input stays sorted. Null or empty input returns null rather than an empty map.
     */
    public LinkedHashMap<String, List<MatchDetail>> separateScheduleByTime(List<MatchDetail> matchDetails) {
        if (matchDetails == null || matchDetails.size() == 0) {
            return null;
        }

        // A new formatter is made on each call; SimpleDateFormat instances are not thread-safe, so
        // none is shared.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        LinkedHashMap<String, List<MatchDetail>> timeListSchedule = new LinkedHashMap<>();

        for (MatchDetail detail : matchDetails) {
            // Matches without a kickoff are left out of every group. If every match lacks one, the
            // result is an empty map.
            if (detail.kickoff == null) {
                continue;
            }

            // The long is taken by DateFormat.format as epoch milliseconds. Kickoffs at 15:00 and
            // 17:30 on the same local day share one key, while a match on the next day starts a
            // new entry after them.
            String time = simpleDateFormat.format(detail.kickoff.millis);

            if (timeListSchedule.containsKey(time)) {
                timeListSchedule.get(time).add(detail);
            } else {
                List<MatchDetail> tempList = new ArrayList<>();
                tempList.add(detail);

                timeListSchedule.put(time, tempList);
            }
        }

        return timeListSchedule;
    }


    /**
     * 按 key 从服务器获取配置
     */
    public void getPlConfigByKey(@NonNull String configKey) {
        // Uses the common Retrofit. configKey is passed back with the data so one view callback
        // can serve several keys; any error only calls onLoadError.
        BaseRestClient.getInstance().getCommonRetrofit().create(CompeteService.class).getSpecificConfig(configKey)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getView().onGetConfigSuccess(configKey, response.data);

                }, throwable -> {
                    getView().onLoadError();
                });
    }


    /**
     * 返回第一场比赛日期与 date 相同的那一天的位置，找不到返回 -1
     *
     * @param schedules
     * @param date
     */
    public int getScrollPositionByDate(String date, List<List<MatchDetail>> schedules) {
        // A null or empty date, or no days at all, gives -1, the same result as a date that is not
        // found.
        if (TextUtils.isEmpty(date) || schedules == null || schedules.size() == 0) {
            return -1;
        }

        // Only each day's first match is checked. Its kickoff is formatted by
        // TimeHelper.getFormattedTimeForDate before comparing, so date must be in that same
        // format. The lowest matching index wins.
        for (int i = 0; i < schedules.size(); i++) {
            List<MatchDetail> matchDetails = schedules.get(i);

            if (matchDetails != null && matchDetails.size() != 0) {
                MatchDetail firstMatch = matchDetails.get(0);

                if (firstMatch != null && firstMatch.kickoff != null && date.equals(TimeHelper.getFormattedTimeForDate(firstMatch.kickoff
                        .millis))) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * return the position map , key is the category (L U C), value is the position map of (real date , match)
     *
     * @param weekMatches
     * @return
     */
    public HashMap<Integer, Integer> getScrollPositionByMatchState(List<List<MatchDetail>> weekMatches) {

        HashMap<Integer, Integer> positionMap = new HashMap<>();

        // Holds at most one position per slot: "L" for status L or H, "U" for U, and "C" for every
        // other status. Each slot keeps the first position recorded for it, with days and matches
        // scanned in list order.
        HashMap<String, HashMap<Integer, Integer>> positionMaps = new HashMap<>();


        for (int i = 0; i < weekMatches.size(); i++) {
            List<MatchDetail> matches = weekMatches.get(i);

            if (null == matches || matches.size() == 0) {
                continue;
            }

            for (int j = 0; j < matches.size(); j++) {
                MatchDetail matchDetail = matches.get(j);

                if (null == matchDetail || matchDetail.kickoff == null) {
                    continue;
                }

                // Each candidate is a fresh one-entry map from day index i to match index j. For
                // example, {2=3} is the fourth match of the third day.
                HashMap<Integer, Integer> sPositionMap = new HashMap<>();
                sPositionMap.put(i, j);

                if (matchDetail.status.equals("L") ||
                        matchDetail.status.equals("H")) {

                    if (!positionMaps.containsKey("L")) {
                        positionMaps.put("L", sPositionMap);
                        // Breaking out of the inner loop stops the scan of this day as soon as an
                        // L or U slot is filled, so later matches of the same day are not checked
                        // for any slot. Scanning resumes with the next day. Filling the C slot
                        // does not stop the loop.
                        break;
                    }
                } else if (matchDetail.status.equals("U")) {
                    if (!positionMaps.containsKey("U")) {
                        positionMaps.put("U", sPositionMap);
                        break;
                    }
                } else {

                    if (!positionMaps.containsKey("C")) {
                        positionMaps.put("C", sPositionMap);
                    }
                }

            }
        }

        // Priority is L, then U, then C. If no slot was filled, the C lookup returns null, which
        // is what callers get for an empty list or matches without kickoffs.
        if (positionMaps.containsKey("L")) {
            return positionMaps.get("L");
        } else if (positionMaps.containsKey("U")) {
            return positionMaps.get("U");
        } else {
            return positionMaps.get("C");
        }
    }

    /**
     * 按排名升序排序
     */
    public List<CompeteRanking.RankingTable.EntriesBean> sortRankingTableByType(
            List<CompeteRanking.RankingTable.EntriesBean> entriesList,
            String sortType) {
        // Sorts the given list in place by position and returns the same list object; null or
        // empty input is returned as is. A null element compares equal to everything.
        if (entriesList != null && entriesList.size() != 0) {
            Collections.sort(entriesList, new Comparator<CompeteRanking.RankingTable.EntriesBean>() {
                @Override
                public int compare(CompeteRanking.RankingTable.EntriesBean one,
                                   CompeteRanking.RankingTable.EntriesBean twe) {
                    if (one != null && twe != null) {
                        int result = 0;
                        int posOne = one.position;
                        int poneTwo = twe.position;

                        // Uses < and > instead of subtraction, so large values cannot overflow;
                        // position 1 sorts before position 3.
                        if (posOne < poneTwo) {
                            result = -1;
                        } else if (posOne > poneTwo) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                        return result;
                    }
                    return 0;
                }
            });
        }

        return entriesList;
    }

    /**
     * @param entriesList 需要排序的对象
     * @param overAllType 需要排序的类型
     * @param sortType    需要排序的item
     * @return List<CompeteRankEntries>  排序完的list<T>
     */
    public List<CompeteRanking.RankingTable.EntriesBean> sortRankingTableByType(
            List<CompeteRanking.RankingTable.EntriesBean> entriesList,
            final String overAllType,
            final String sortType) {
        // Sorts in place on one split of each entry: "home" uses the home stats, "away" the away
        // stats, and any other value the overall stats. The chosen stat sorts in descending order.
        // Ties, and sortType values that match no label, fall back to position ascending, and the
        // same list is returned.
        if (entriesList != null && entriesList.size() != 0) {
            Collections.sort(entriesList, new Comparator<CompeteRanking.RankingTable.EntriesBean>() {
                @Override
                public int compare(CompeteRanking.RankingTable.EntriesBean one,
                                   CompeteRanking.RankingTable.EntriesBean twe) {
                    if (one != null && twe != null) {
                        int result = 0;

                        if (overAllType.equals("home")) {
                            // An entry lacking the chosen split sorts before one that has it,
                            // because returning 1 places one after twe. Two entries that both lack
                            // it compare equal.
                            if (one.home != null && twe.home == null) {
                                return 1;
                            } else if (one.home == null && twe.home != null) {
                                return -1;
                            } else if (one.home == null && twe.home == null) {
                                return result;
                            } else {

                                // sortType is matched against fixed labels, each picking one
                                // field: drawn, won, lost, points, goalsDifference or played. The
                                // position label sorts by position ascending instead. For example,
                                // points 70 against 65 gives copareTwoInt(70, 65) = -1, so the
                                // 70-point entry comes first.
                                if (sortType.equals("平")) {
                                    result = copareTwoInt(one.home.drawn, twe.home.drawn);
                                } else if (sortType.equals("胜")) {
                                    result = copareTwoInt(one.home.won, twe.home.won);
                                } else if (sortType.equals("负")) {
                                    result = copareTwoInt(one.home.lost, twe.home.lost);
                                } else if (sortType.equals("积分")) {
                                    result = copareTwoInt(one.home.points, twe.home.points);
                                } else if (sortType.equals("排名")) {
                                    result = copareTwoPosition(one.position, twe.position);
                                } else if (sortType.equals("净胜球")) {
                                    result = copareTwoInt(one.home.goalsDifference, twe.home.goalsDifference);
                                } else if (sortType.equals("场次")) {
                                    result = copareTwoInt(one.home.played, twe.home.played);
                                }


                                // Two entries on 65 points with positions 4 and 6 get 0 from the
                                // stat, then -1 from position, which keeps position 4 ahead.
                                if (result == 0) {
                                    //相同时按排名
                                    result = copareTwoPosition(one.position, twe.position);
                                }

                                return result;
                            }
                        } else if (overAllType.equals("away")) {

                            if (one.away != null && twe.away == null) {
                                return 1;
                            } else if (one.away == null && twe.away != null) {
                                return -1;
                            } else if (one.away == null && twe.away == null) {
                                return result;
                            } else {
                                // Same label-to-field mapping as the home branch, applied to the
                                // away stats.
                                if (sortType.equals("平")) {
                                    result = copareTwoInt(one.away.drawn, twe.away.drawn);
                                } else if (sortType.equals("胜")) {
                                    result = copareTwoInt(one.away.won, twe.away.won);
                                } else if (sortType.equals("负")) {
                                    result = copareTwoInt(one.away.lost, twe.away.lost);
                                } else if (sortType.equals("积分")) {
                                    result = copareTwoInt(one.away.points, twe.away.points);
                                } else if (sortType.equals("排名")) {
                                    result = copareTwoPosition(one.position, twe.position);
                                } else if (sortType.equals("净胜球")) {
                                    result = copareTwoInt(one.away.goalsDifference, twe.away.goalsDifference);
                                } else if (sortType.equals("场次")) {
                                    result = copareTwoInt(one.away.played, twe.away.played);
                                }

                                if (result == 0) {
                                    result = copareTwoPosition(one.position, twe.position);
                                }

                                return result;
                            }
                        } else {
                            // No else is needed around the stat block below, because each null
                            // case has already returned.
                            if (one.overall != null && twe.overall == null) {
                                return 1;
                            } else if (one.overall == null && twe.overall != null) {
                                return -1;
                            } else if (one.overall == null && twe.overall == null) {
                                return result;
                            }
                            if (sortType.equals("平")) {
                                result = copareTwoInt(one.overall.drawn, twe.overall.drawn);
                            } else if (sortType.equals("胜")) {
                                result = copareTwoInt(one.overall.won, twe.overall.won);
                            } else if (sortType.equals("负")) {
                                result = copareTwoInt(one.overall.lost, twe.overall.lost);
                            } else if (sortType.equals("积分")) {
                                result = copareTwoInt(one.overall.points, twe.overall.points);
                            } else if (sortType.equals("排名")) {
                                result = copareTwoPosition(one.position, twe.position);
                            } else if (sortType.equals("净胜球")) {
                                result = copareTwoInt(one.overall.goalsDifference, twe.overall.goalsDifference);
                            } else if (sortType.equals("场次")) {
                                result = copareTwoInt(one.overall.played, twe.overall.played);
                            }

                            if (result == 0) {
                                //相同时按排名
                                result = copareTwoPosition(one.position, twe.position);
                            }

                            return result;
                        }
                    }
                    // A null entry compares equal to any other, so Collections.sort, being stable,
                    // leaves it where it was relative to its neighbours.
                    return 0;
                }
            });
        }

        return entriesList;
    }

    /**
     * Descending helper: it returns 1 when i is smaller, so larger values sort first; 10 against 3
     * gives -1.
     */
    private int copareTwoInt(int i, int j) {
        if (i < j) {
            return 1;
        } else if (i == j) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Ascending helper for positions: 1 against 3 gives -1, so lower positions come first. Like
     * copareTwoInt, it avoids subtraction and so cannot overflow.
     */
    private int copareTwoPosition(int i, int j) {
        if (i < j) {
            return -1;
        } else if (i == j) {
            return 0;
        } else {
            return 1;
        }
    }
}
