package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kennyc.view.MultiStateView;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.TeamDetailData;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.DecimalCalculate;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.MatchHistory;
import com.cymevio.pl.module_main_compete.entity.MatchTeam;
import com.cymevio.pl.module_main_compete.entity.RecentMatches;
import com.cymevio.pl.module_main_compete.event.FragmentViewCreatedEvent;
import com.cymevio.pl.module_main_compete.event.RenderCurrentSeasonStatusEvent;
import com.cymevio.pl.module_main_compete.event.RenderHistoryMatchEvent;
import com.cymevio.pl.module_main_compete.event.RenderMatchStatEvent;
import com.cymevio.pl.module_main_compete.event.RenderRencentGamesEvent;
import com.cymevio.pl.module_main_compete.feature.competeDetail.presenter.CompeteDataPresenter;
import com.cymevio.pl.module_main_compete.feature.competeDetail.view.CompeteDataView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数据 Fragment
 */

public class CompeteDataFragment extends BaseFragment implements CompeteDataView {

    /**
     * Filled only by renderDataView with the nine attacking-stat rows.
     */
    @BindView(R2.id.dataLl)
    LinearLayout dataLl;
    /**
     * Filled only by renderHistoryMatchView with the head-to-head record.
     */
    @BindView(R2.id.historyLl)
    LinearLayout historyLl;
    /**
     * Filled only by renderCurrentSeasonStatus with the six league-table rows.
     */
    @BindView(R2.id.thisSeasonLl)
    LinearLayout thisSeasonLl;
    /**
     * Filled only by renderRecentGames with paired recent-form rows.
     */
    @BindView(R2.id.recentPerformLl)
    LinearLayout recentPerformLl;
    /**
     * Filled only by renderLatestPlayed, which also hides it when the only fixture returned is the
     * current match.
     */
    @BindView(R2.id.latestLl)
    LinearLayout latestLl;
    /**
     * Switched to its content state by changeToContentView the first time any render event for
     * this match arrives.
     */
    @BindView(R2.id.multiState)
    MultiStateView multiState;
    /**
     * Created once in onAttach and reused if the fragment is attached again; the stat rows also
     * read it to look up values by key.
     */
    private CompeteDataPresenter presenter;
    /**
     * Read from the arguments in onAttach, with -1 when the key is absent. Events whose competeId
     * differs are ignored, so this value scopes all rendering to one match.
     */
    private long competeId;
    /**
     * Keys passed to presenter.getMatchDataByKey. renderDataView reads indexes 0 to 8, so the
     * resource array needs at least nine entries for every stat row to appear.
     */
    String[] matchDataItems;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_compete_data;
    }


    /**
     * Stores the id under "competeId", the same key onAttach reads back.
     */
    public static CompeteDataFragment newInstance(long competeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("competeId", competeId);
        CompeteDataFragment fragment = new CompeteDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps an existing presenter when the fragment is attached more than once.
        if (presenter == null) {
            presenter = new CompeteDataPresenter(this);
        }
        competeId = getArguments().getLong("competeId", -1);
        matchDataItems = getResources().getStringArray(R.array.compete_match_data_english);
        // Registration must happen before any render event is posted, and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

    }


    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Announces the inflated root view to other subscribers, passing 0 as the second event
        // value.
        EventBus.getDefault().post(new FragmentViewCreatedEvent(view, 0));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after the host activity exists and the presenter has been created
        // in onAttach.
        presenter.getCompeteDataById();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released before the fragment stops receiving events.
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty: messages from the presenter are not shown.
     */
    @Override
    public void toastInfo(String msg) {

    }


    @Override
    public void onGetCompeteData() {

    }

    /**
     * Left empty: a load error does not change the MultiStateView state.
     */
    @Override
    public void onLoadError() {

    }


    /**
     * 渲染头部几个进攻数据
     */
    public void renderDataView(TeamDetailData homeTeam, TeamDetailData guestTeam) {
        // Returns before dataLl is cleared, so any earlier rows stay on screen when either team or
        // its stats are missing.
        if (homeTeam == null || guestTeam == null) return;
        if (homeTeam.stats == null || guestTeam.stats == null) {
            return;
        }
        // Alias used by the row lambda to call setDataText.
        CompeteDataFragment self = this;

        // Removes the previous holder so that repeated events replace the section instead of
        // stacking it.
        if (dataLl != null) {
            dataLl.removeAllViews();
        }

        // A fresh holder is built on each call; its contentLl receives one row for each emitted
        // index.
        View parentView = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_performace_holder, null, false);
        LinearLayout contentLl = parentView.findViewById(R.id.contentLl);
        // Clears any child views the holder layout may define, so contentLl holds only this call's
        // rows.
        if (contentLl != null) {
            contentLl.removeAllViews();
        }


        // Emits indexes 0 to 8. Each index picks matchDataItems[index] as the lookup key and a
        // fixed label. Because of observeOn, the rows are posted to the main looper and added
        // after parentView is already attached at the end of this method.
        Observable.range(0, 9)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((index) -> {
                    // Skips a row without adding it when the keys or the presenter are not
                    // available.
                    if (matchDataItems == null || presenter == null) return;

                    View item = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_data_item, null, false);
                    TextView homeDataTv = item.findViewById(R.id.homeDataTv);
                    TextView guestDataTv = item.findViewById(R.id.guestDataTv);
                    TextView dataTypeTv = item.findViewById(R.id.dataTypeTv);

                    // The label doubles as a format switch in setDataText: "控球率" is shown as
                    // returned, while the other eight labels are parsed and truncated, for example
                    // "12.0" becomes "12".
                    if (index == 0) {
                        self.setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[0], homeTeam.stats),
                                presenter.getMatchDataByKey(matchDataItems[0], guestTeam.stats),
                                "控球率"
                        );
                    } else if (index == 1) {
                        self.setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[1], homeTeam.stats),
                                presenter.getMatchDataByKey(matchDataItems[1], guestTeam.stats),
                                "射正"
                        );
                    } else if (index == 2) {
                        self.setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[2], homeTeam.stats),
                                presenter.getMatchDataByKey(matchDataItems[2], guestTeam.stats),
                                "射门"
                        );
                    } else if (index == 3) {
                        self.setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[3], homeTeam.stats),
                                presenter.getMatchDataByKey(matchDataItems[3], guestTeam.stats),
                                "触球"
                        );
                    } else if (index == 4) {
                        self.setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[4], homeTeam.stats),
                                presenter.getMatchDataByKey(matchDataItems[4], guestTeam.stats),
                                "传球"
                        );
                    } else if (index == 5) {
                        self.setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[5], homeTeam.stats),
                                presenter.getMatchDataByKey(matchDataItems[5], guestTeam.stats),
                                "抢断"
                        );
                    } else if (index == 6) {
                        self.setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[6], homeTeam.stats),
                                presenter.getMatchDataByKey(matchDataItems[6], guestTeam.stats),
                                "解围"
                        );
                    } else if (index == 7) {
                        self.setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[7], homeTeam.stats),
                                presenter.getMatchDataByKey(matchDataItems[7], guestTeam.stats),
                                "角球"
                        );
                    } else if (index == 8) {
                        self.setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[8], homeTeam.stats),
                                presenter.getMatchDataByKey(matchDataItems[8], guestTeam.stats),
                                "越位"
                        );
                    }
                    // Rows are appended in index order, so the on-screen order follows the 0 to 8
                    // sequence above.
                    contentLl.addView(item);

                }, (throwable) -> {

                });

        // Runs before any row lambda, so the holder appears empty at first and fills as the rows
        // are delivered.
        dataLl.addView(parentView);
    }


    /**
     * 渲染历史交手战绩
     */
    public void renderHistoryMatchView(MatchHistory matchHistory, int homeClubId, int guestClubId) {
        // Needs both team entries. matchHistory itself is not null-checked here; the event handler
        // checks it before calling.
        if (matchHistory.teamResults == null || matchHistory.teamResults.size() < 2) return;

        // Alias used inside the row lambda to call setDataText.
        CompeteDataFragment fragment = this;
        if (historyLl != null) {
            historyLl.removeAllViews();
        }

        // A new holder is built for each call and titled below; its contentLl gets the three rows.
        View mPerforHolder = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_performace_holder, null, false);
        LinearLayout contentLl = mPerforHolder.findViewById(R.id.contentLl);
        TextView titleTv = mPerforHolder.findViewById(R.id.dataTypeTv);
        titleTv.setText("交锋战绩");

        if (contentLl != null) {
            contentLl.removeAllViews();
        }
        // Three rows: index 0 is the comparison bar with draws and matches played, index 1 shows
        // home wins and index 2 shows away wins.
        Observable.range(0, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((index) -> {
                    // The two entries are worked out again for every row. If the list read fails,
                    // both stay null and the rows fall back as described below.
                    MatchTeam homeTeam = null;
                    MatchTeam guestTeam = null;
                    try {
                        List<MatchTeam> teams = matchHistory.teamResults;
                        // Entry 0 is taken as home only when its team id equals homeClubId; in
                        // every other case entry 1 is used as home without checking its id.
                        if (teams.get(0).team.id == homeClubId) {
                            homeTeam = teams.get(0);
                            guestTeam = teams.get(1);
                        } else {
                            homeTeam = teams.get(1);
                            guestTeam = teams.get(0);
                        }
                    } catch (IndexOutOfBoundsException | NullPointerException e) {

                    }

                    // Bold font applied to the numeric views of every row.
                    Typeface typeface = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_bold);

                    if (index == 0) {
                        // The comparison row uses its own layout with two progress bars and a draw
                        // count.
                        View item = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_compare, null, false);
                        TextView tvCompareName = item.findViewById(R.id.tvCompareName);
                        TextView tvHomeStat = item.findViewById(R.id.tvHomeStat);
                        TextView tvGuestStat = item.findViewById(R.id.tvGuestStat);
                        TextView drawTvCompare = item.findViewById(R.id.drawTv);
                        ProgressBar pbGuest = item.findViewById(R.id.pbGuestStat);
                        ProgressBar pbHome = item.findViewById(R.id.pbHomeStat);


                        // Draws and total matches played are always shown, even when the teams
                        // were not resolved.
                        drawTvCompare.setText("" + matchHistory.draws);
                        tvCompareName.setText("" + matchHistory.matchesPlayed);

                        // Both bars share matchesPlayed as their maximum. For example, with 10
                        // matches and 4 wins a bar is 4/10 full.
                        pbGuest.setMax(matchHistory.matchesPlayed);
                        pbHome.setMax(matchHistory.matchesPlayed);

                        // Secondary progress fills each bar's whole length as the background track
                        // behind the wins.
                        pbGuest.setSecondaryProgress(matchHistory.matchesPlayed);
                        pbHome.setSecondaryProgress(matchHistory.matchesPlayed);

                        // The wins shown depend on which of the two ids the resolved guest entry
                        // carries. If the teams were not resolved or it matches neither club id,
                        // the bars and win counts are left unset.
                        if (guestTeam != null && guestTeam.team != null && guestTeam.team.id == homeClubId) {
                            pbGuest.setProgress(homeTeam.wins);
                            pbHome.setProgress(guestTeam.wins);
                            tvHomeStat.setText("" + guestTeam.wins);
                            tvGuestStat.setText("" + homeTeam.wins);
                        } else if (guestTeam != null && guestTeam.team != null && guestTeam.team.id == guestClubId) {
                            // Here the resolved guest entry carries guestClubId, so each side's
                            // wins go to its own bar and text.
                            pbGuest.setProgress(guestTeam.wins);
                            pbHome.setProgress(homeTeam.wins);
                            tvHomeStat.setText("" + homeTeam.wins);
                            tvGuestStat.setText("" + guestTeam.wins);
                        }


                        // Fonts are set whichever branch ran, so unset texts still use the bold
                        // face.
                        tvCompareName.setTypeface(typeface);
                        tvHomeStat.setTypeface(typeface);
                        tvGuestStat.setTypeface(typeface);
                        drawTvCompare.setTypeface(typeface);
                        contentLl.addView(item);

                    } else {
                        // Rows 1 and 2 share the generic two-value data layout.
                        View item = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_data_item, null, false);
                        TextView homeDataTv = item.findViewById(R.id.homeDataTv);
                        TextView guestDataTv = item.findViewById(R.id.guestDataTv);
                        TextView dataTypeTv = item.findViewById(R.id.dataTypeTv);

                        // Without both teams the row is still added but keeps its default text,
                        // and no label is set.
                        if (homeTeam != null && guestTeam != null) {
                            // "主胜" and "客胜" are not in setDataText's list of values shown as
                            // given, so the win counts are parsed and shown as integers.
                            if (index == 1) {
                                fragment.setDataText(
                                        homeDataTv,
                                        guestDataTv,
                                        dataTypeTv,
                                        "" + homeTeam.homeWins,
                                        "" + guestTeam.homeWins,
                                        "主胜"
                                );
                            } else if (index == 2) {
                                fragment.setDataText(
                                        homeDataTv,
                                        guestDataTv,
                                        dataTypeTv,
                                        "" + homeTeam.awayWins,
                                        "" + guestTeam.awayWins,
                                        "客胜"
                                );
                            }
                        }
                        // The bold face is set even when the values were not filled in.
                        homeDataTv.setTypeface(typeface);
                        guestDataTv.setTypeface(typeface);
                        contentLl.addView(item);
                    }
                }, (throwable) -> {

                });

        // Attached before the posted rows run, as in the other sections.
        historyLl.addView(mPerforHolder);

    }


    /**
     * 最近交锋
     */
    public void renderLatestPlayed(MatchHistory matchHistory, int homeClubId, int guestClubId, long competeId) {
        // On an empty or missing list the section is left untouched, including its earlier content
        // and visibility.
        if (matchHistory == null || matchHistory.fixtureResults == null || matchHistory.fixtureResults.size() == 0)
            return;

        // When the only fixture is the current match there is nothing else to show, so the whole
        // container is hidden. This method never sets it back to visible.
        if (matchHistory.fixtureResults.size() == 1 && matchHistory.fixtureResults.get(0).id == competeId) {
            latestLl.setVisibility(View.GONE);
            return;
        }

        // Clears the previous holder so repeated events replace the section.
        if (latestLl != null) {
            latestLl.removeAllViews();
        }

        View parentView = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_performace_holder, null, false);
        LinearLayout contentLl = parentView.findViewById(R.id.contentLl);
        TextView dataTypeTv = parentView.findViewById(R.id.dataTypeTv);
        // The holder is titled here; its contentLl receives up to three fixture rows.
        dataTypeTv.setText("最近交锋");

        if (contentLl != null) {
            contentLl.removeAllViews();
        }

        // 只取前 3 场（排除当前比赛）
        AtomicInteger count = new AtomicInteger();
        // The filter runs as fromIterable emits, before observeOn. It passes fixtures in list
        // order, skipping the current match, until three have passed. For example, with ids
        // [current, a, b, c, d] the rows are a, b and c.
        Observable
                .fromIterable(matchHistory.fixtureResults)
                .filter((it) -> {
                    // The counter is an AtomicInteger because the lambda needs a mutable value it
                    // can capture.
                    if (it.id != competeId && count.get() < 3) {
                        count.addAndGet(1);
                        return true;
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((it) -> {
                    // Each fixture is handled in its own try, so a fixture with a missing field or
                    // fewer than two teams is skipped while the others still render.
                    try {
                        List<MatchTeam> matchTeams = it.teams;
                        // Entry 0 is drawn on the home side and entry 1 on the guest side, in list
                        // order; the club ids are not consulted.
                        MatchTeam mHome = matchTeams.get(0);
                        MatchTeam mGuest = matchTeams.get(1);

                        View item = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_history, null, false);
                        TextView timeTv = item.findViewById(R.id.timeTv);
                        TextView scoreTv = item.findViewById(R.id.scoreTv);
                        TextView homeTv = item.findViewById(R.id.homeTv);
                        TextView guestTv = item.findViewById(R.id.guestTv);
                        ImageView guestIv = item.findViewById(R.id.guestIv);
                        ImageView homeIv = item.findViewById(R.id.homeIv);

                        Typeface tfLight = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_light);
                        Typeface tfBold = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_bold);
                        scoreTv.setTypeface(tfBold);
                        // Scores are joined with four spaces, for example "2    1".
                        scoreTv.setText(mHome.score + "    " + mGuest.score);

                        // 球队名字
                        homeTv.setText("" + mHome.team.name_cn);
                        guestTv.setText("" + mGuest.team.name_cn);

                        // Falls back to the launcher icon when a team has no logo URL.
                        if (!TextUtils.isEmpty(mHome.team.team_logo)) {
                            ImageLoader.getInstance().load(mHome.team.team_logo).into(homeIv);
                        } else {
                            homeIv.setImageResource(R.mipmap.ic_launcher);
                        }

                        if (!TextUtils.isEmpty(mGuest.team.team_logo)) {
                            ImageLoader.getInstance().load(mGuest.team.team_logo).into(guestIv);
                        } else {
                            guestIv.setImageResource(R.mipmap.ic_launcher);
                        }

                        // 比赛时间
                        String time = TimeHelper.getFormattedTimeForDate(it.kickoff.millis);
                        String week = TimeHelper.formatStringToWeek(it.kickoff.millis);
                        timeTv.setText(time + " " + week);
                        timeTv.setTypeface(tfLight);

                        // A tap opens the detail route for that fixture, passing its id and season
                        // id. greenChannel makes ARouter skip its interceptors for this
                        // navigation.
                        item.setOnClickListener((v) -> {
                            ARouter.getInstance()
                                    .build("/compete/competeDetailAct")
                                    .withLong("competeId", it.id)
                                    .withInt("seasonId", it.gameweek.compSeason.idX)
                                    .greenChannel()
                                    .navigation();

                        });

                        // A row is added only after every field above was read without an
                        // exception.
                        contentLl.addView(item);

                    } catch (IndexOutOfBoundsException | NullPointerException e) {

                    }

                });
        // Attached at once; the rows are added later as they arrive on the main thread.
        latestLl.addView(parentView);
    }

    /**
     * 渲染近期赛况
     */
    public void renderRecentGames(RecentMatches recentMatches, int homeClubId, int guestClubId) {
        // recentMatches itself is not null-checked here; the event handler checks it and both
        // lists before calling.
        if (recentMatches.guestTeamMatches == null || recentMatches.homeTeamMatches == null) return;

        if (recentPerformLl != null) {
            recentPerformLl.removeAllViews();
        }
        // The holder is titled here, and each row pairs one home-club game with one guest-club
        // game.
        View mPerforHolder = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_performace_holder, null, false);
        LinearLayout contentLl = mPerforHolder.findViewById(R.id.contentLl);
        TextView dataTypeTv = mPerforHolder.findViewById(R.id.dataTypeTv);
        dataTypeTv.setText("近期表现");
        if (contentLl != null) {
            contentLl.removeAllViews();
        }

        List<MatchDetail> homeTeamGames = recentMatches.homeTeamMatches;
        List<MatchDetail> guestTeamGames = recentMatches.guestTeamMatches;

        // Rows are limited to the shorter list, pairing games by index. For example, 5 home games
        // and 3 guest games give 3 rows.
        int recentRender = homeTeamGames.size() <= guestTeamGames.size() ? homeTeamGames.size() : guestTeamGames.size();
        Observable.range(0, recentRender)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((index) -> {

                    View item = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_performace, null, false);
                    ImageView homeResult = item.findViewById(R.id.homeResultIv);
                    ImageView homeClubIv = item.findViewById(R.id.homeClubIv);
                    ImageView guestResult = item.findViewById(R.id.guestResultIv);
                    ImageView guestClubIv = item.findViewById(R.id.guestClubIv);
                    TextView homeClubScore = item.findViewById(R.id.homeClubScore);
                    TextView guestClubScore = item.findViewById(R.id.guestClubScore);

                    // Both lists are read at the same index, which the range above keeps in
                    // bounds.
                    MatchDetail homeTeamGame = homeTeamGames.get(index);
                    MatchDetail guestTeamGame = guestTeamGames.get(index);

                    List<MatchTeam> homeGameTeams = homeTeamGame.teams;
                    List<MatchTeam> guestGameTeams = guestTeamGame.teams;
                    MatchTeam homeTeam;
                    MatchTeam homeOtherTeam;
                    MatchTeam guestTeam;
                    MatchTeam gestOtherTeam;

                    // 主队标识俱乐部的胜负
                    if (homeClubId == homeGameTeams.get(0).team.id) {
                        homeTeam = homeGameTeams.get(0);
                        homeOtherTeam = homeGameTeams.get(1);
                    } else {
                        homeTeam = homeGameTeams.get(1);
                        homeOtherTeam = homeGameTeams.get(0);
                    }

                    // 客队标识俱乐部的胜负
                    if (guestClubId == guestGameTeams.get(0).team.id) {
                        guestTeam = guestGameTeams.get(0);
                        gestOtherTeam = guestGameTeams.get(1);
                    } else {
                        guestTeam = guestGameTeams.get(1);
                        gestOtherTeam = guestGameTeams.get(0);
                    }

                    // The light face is applied to both score texts.
                    Typeface light = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_light);
                    homeClubScore.setTypeface(light);
                    guestClubScore.setTypeface(light);

                    // 设置比分文本信息
                    homeClubScore.setText(homeTeam.score + " - " + homeOtherTeam.score + " " + homeOtherTeam.team.name_cn);
                    guestClubScore.setText(guestTeam.score + " - " + gestOtherTeam.score + " " + gestOtherTeam.team.name_cn);

                    // The icon shows the opponent's logo, or the launcher icon when the URL is
                    // empty.
                    if (!TextUtils.isEmpty(homeOtherTeam.team.team_logo)) {
                        ImageLoader.getInstance().load(homeOtherTeam.team.team_logo).into(homeClubIv);
                    } else {
                        homeClubIv.setImageResource(R.mipmap.ic_launcher);
                    }
                    if (!TextUtils.isEmpty(gestOtherTeam.team.team_logo)) {
                        ImageLoader.getInstance().load(gestOtherTeam.team.team_logo).into(guestClubIv);
                    } else {
                        guestClubIv.setImageResource(R.mipmap.ic_launcher);
                    }

                    // A result icon is set only when the game's status is "C"; otherwise the icon
                    // keeps its layout default. The result is judged from the resolved club's
                    // point of view, so 2 against 1 shows a win.
                    if (homeTeamGame.status.equals("C")) {
                        if (homeTeam.score > homeOtherTeam.score) {
                            // 胜
                            homeResult.setImageResource(R.drawable.icon_match_win);
                        } else if (homeTeam.score == homeOtherTeam.score) {
                            // 平
                            homeResult.setImageResource(R.drawable.icon_match_draw);
                        } else {
                            homeResult.setImageResource(R.drawable.icon_match_lose);
                        }
                    }
                    // The same rule for the guest club's game.
                    if (guestTeamGame.status.equals("C")) {
                        if (guestTeam.score > gestOtherTeam.score) {
                            // 胜
                            guestResult.setImageResource(R.drawable.icon_match_win);
                        } else if (guestTeam.score == gestOtherTeam.score) {
                            // 平
                            guestResult.setImageResource(R.drawable.icon_match_draw);
                        } else {
                            guestResult.setImageResource(R.drawable.icon_match_lose);
                        }
                    }
                    // One row holds both clubs' games at this index.
                    contentLl.addView(item);

                }, (throwable) -> {

                });
        // Attached before the posted rows run.
        recentPerformLl.addView(mPerforHolder);
    }


    /**
     * 渲染本赛季战绩
     */
    public void renderCurrentSeasonStatus(CompeteRanking.RankingTable.EntriesBean homeTableData, CompeteRanking.RankingTable.EntriesBean guestTableData) {
        // Both table entries are required; with either missing the section keeps its earlier
        // content.
        if (homeTableData == null || guestTableData == null) return;

        if (thisSeasonLl != null) {
            thisSeasonLl.removeAllViews();
        }
        // The holder is titled here and receives the six table rows.
        View mPerforHolder = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_performace_holder, null, false);
        LinearLayout contentLl = mPerforHolder.findViewById(R.id.contentLl);
        TextView titleTv = mPerforHolder.findViewById(R.id.dataTypeTv);
        titleTv.setText("本赛季战绩");
        if (contentLl != null) {
            contentLl.removeAllViews();
        }

        // Six rows: position, won, drawn, lost, goals scored per game and goals conceded per game.
        Observable.range(0, 6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((index) -> {
                    View item = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_data_item, null, false);
                    TextView homeDataTv = item.findViewById(R.id.homeDataTv);
                    TextView guestDataTv = item.findViewById(R.id.guestDataTv);
                    TextView dataTypeTv = item.findViewById(R.id.dataTypeTv);
                    // The font is loaded and applied to the values of each row.
                    Typeface boldType = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_bold);
                    homeDataTv.setTypeface(boldType);
                    guestDataTv.setTypeface(boldType);

                    // Position and the win, draw and loss counts go through setDataText's integer
                    // path, so a value that does not parse leaves that row's value views unset.
                    if (index == 0) {
                        // 排名
                        setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                "" + homeTableData.position,
                                "" + guestTableData.position,
                                "排名"
                        );
                    } else if (index == 1) {
                        // 胜局
                        setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                "" + homeTableData.overall.won,
                                "" + guestTableData.overall.won,
                                "胜"
                        );
                    } else if (index == 2) {
                        // 平局
                        setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                "" + homeTableData.overall.drawn,
                                "" + guestTableData.overall.drawn,
                                "平"
                        );
                    } else if (index == 3) {
                        // 负
                        setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                "" + homeTableData.overall.lost,
                                "" + guestTableData.overall.lost,
                                "负"
                        );
                    } else if (index == 4) {
                        //总进球  / 总场次
                        String homeGoals;
                        String guestGoals;
                        // When the guest's played count is 0, both sides show "0.00"; otherwise
                        // each side's goals are divided by its own games played, or "0.00" if none.
                        if (guestTableData.overall.played != 0) {
                            // The home value is guarded by its own played count.
                            // DecimalCalculate.div's result is shown as returned because "场均进球" is
                            // in setDataText's list of values shown as given. For example, div(30,
                            // 15) gives the goals-per-game figure for 30 goals in 15 games.
                            homeGoals = homeTableData.overall.played != 0 ? "" + DecimalCalculate.div(homeTableData.overall.goalsFor, homeTableData.overall.played) : "0.00";

                            guestGoals = "" + DecimalCalculate.div(guestTableData.overall.goalsFor, guestTableData.overall.played);
                        } else {
                            homeGoals = "0.00";
                            guestGoals = "0.00";
                        }
                        setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                homeGoals,
                                guestGoals,
                                "场均进球"
                        );

                    } else if (index == 5) {
                        //总失球 / 总场次
                        String homeLostGoals;
                        String guestLostGoals;
                        // Follows the same rule as the goals-per-game row but uses goalsAgainst:
                        // if the guest has played 0 games, both sides show "0.00".
                        if (guestTableData.overall.played != 0) {
                            homeLostGoals = homeTableData.overall.played != 0 ? "" + DecimalCalculate.div(homeTableData.overall.goalsAgainst, homeTableData.overall.played) : "0.00";
                            guestLostGoals = "" + DecimalCalculate.div(guestTableData.overall.goalsAgainst, guestTableData.overall.played);
                        } else {
                            homeLostGoals = "0.00";
                            guestLostGoals = "0.00";
                        }
                        setDataText(
                                homeDataTv,
                                guestDataTv,
                                dataTypeTv,
                                homeLostGoals,
                                guestLostGoals,
                                "场均丢球"
                        );
                    }
                    // Rows are added in index order, giving the fixed table layout.
                    contentLl.addView(item);
                }, (throwable) -> {

                });
        // Attached before the posted rows run.
        thisSeasonLl.addView(mPerforHolder);
    }


    /**
     * 设置 比赛数据文本信息
     */
    private void setDataText(
            TextView homeDataTv,
            TextView guestDataTv,
            TextView dataTypeTv,
            String homeData,
            String guestData,
            String type
    ) {

        // An empty type and the three ratio labels are shown as given. Any other label has both
        // values parsed as doubles and truncated toward zero, for example "7.9" becomes "7".
        if (TextUtils.isEmpty(type) ||
                type.equals("控球率") ||
                type.equals("场均进球") ||
                type.equals("场均丢球")) {
            homeDataTv.setText(homeData);
            guestDataTv.setText(guestData);
        } else {
            // The guest value is written before the home value is parsed. If only the home value
            // fails, the guest text is updated and the home text keeps its default. If the guest
            // value fails, neither is updated. A null value throws inside parseDouble and is
            // caught here.
            try {
                double guestNum = Double.parseDouble(guestData);
                guestDataTv.setText("" + (int) guestNum);
                double homeNum = Double.parseDouble(homeData);
                homeDataTv.setText("" + (int) homeNum);
            } catch (Exception e) {

            }
        }
        // The label is always set, even when parsing failed.
        dataTypeTv.setText(type);
    }


    /**
     * Switches only when the view is not already showing content, so repeated events do not reset
     * the state.
     */
    private void changeToContentView() {
        if (multiState != null && multiState.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
            multiState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * Runs on the main thread. It repeats renderDataView's null checks and acts only for this
     * fragment's match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RenderMatchStatEvent event) {
        if (event != null && event.guestTeamData != null && event.homeTeamData != null) {
            if (event.homeTeamData.stats == null || event.guestTeamData.stats == null) {
                return;
            }
            if (event.competeId == competeId) {
                // Content is shown before the rows are built, so the section fills in while
                // visible.
                changeToContentView();
                renderDataView(event.homeTeamData, event.guestTeamData);
            }
        }
    }

    /**
     * One history event drives two sections: the head-to-head record and the latest fixtures.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RenderHistoryMatchEvent event) {
        if (event != null && event.matchHistory != null) {
            if (event.competeId == competeId) {
                changeToContentView();
                renderHistoryMatchView(event.matchHistory, event.homeClubId, event.guestClubId);
                // Passes the event's competeId, which equals this fragment's id at this point, so
                // the current match is left out of the latest fixtures.
                renderLatestPlayed(event.matchHistory, event.homeClubId, event.guestClubId, event.competeId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RenderRencentGamesEvent event) {
        // Both game lists must be present before the recent-form section is rebuilt.
        if (event != null && event.matches != null && event.matches.homeTeamMatches != null && event.matches.guestTeamMatches != null) {
            if (event.competeId == competeId) {
                changeToContentView();
                renderRecentGames(event.matches, event.homeClubId, event.guestClubId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RenderCurrentSeasonStatusEvent event) {
        // Both ranking entries must be present; renderCurrentSeasonStatus repeats this check.
        if (event != null && event.guestRanking != null && event.homeRanking != null) {
            if (event.competeId == competeId) {
                changeToContentView();
                renderCurrentSeasonStatus(event.homeRanking, event.guestRanking);
            }
        }
    }


}
