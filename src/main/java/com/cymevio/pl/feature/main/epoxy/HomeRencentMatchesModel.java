/*
 * Builds the home page's recent matches card. setEndMatch stores finished or live matches and
 * regroups them by status code into typedMatches, and setUnStartMatch stores upcoming ones. bind
 * rebuilds the match list on each call: first the first upcoming match, then either the first
 * ended match when a team is supported or every ended group in turn, with each row made by
 * createMatchesView. The heading comes from the supported team in preferences, and the all-matches
 * button posts a rank event and a sticky schedule event. setContext must run before bind, because
 * createMatchesView returns null without a context.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.eventbus.GotoRankEvent;
import com.cymevio.pl.lib_core.eventbus.GotoScheduleEvent;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.lib_core.widget.PlHomeButton;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.MatchTeam;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HomeRencentMatchesModel extends EpoxyModelWithHolder<HomeRencentMatchesModel.MatchHolder> {
    private List<MatchDetail> unStartMatch;
    private List<MatchDetail> endMatch;
    private Context context;
    /**
     * Ended matches keyed by status code in first-seen order; only setEndMatch fills it, so it
     * reflects the last list passed there.
     */
    private LinkedHashMap<String, List<MatchDetail>> typedMatches;

    public HomeRencentMatchesModel setContext(Context context) {
        this.context = context;
        return this;
    }

    public HomeRencentMatchesModel setEndMatch(List<MatchDetail> endMatch) {
        this.endMatch = endMatch;
        // The map is made on first use and cleared before regrouping, so a new list replaces the
        // old groups rather than adding to them.
        if (typedMatches == null) typedMatches = new LinkedHashMap<>();
        typedMatches.clear();
        filterMatchByType(endMatch);
        return this;
    }

    public HomeRencentMatchesModel setUnStartMatch(List<MatchDetail> unStartMatch) {
        this.unStartMatch = unStartMatch;
        return this;
    }

    @Override
    protected MatchHolder createNewHolder() {
        return new MatchHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_home_next_matches;
    }

    @Override
    public void bind(@NonNull MatchHolder holder) {
        super.bind(holder);
        // Read on every bind, so a change of supported team shows on the next bind.
        PlTeam team = PrefUtils.getSupportTeam(BaseApplication.getBaseApplicationContext());
        if (holder.matchesLl != null) holder.matchesLl.removeAllViews();
        // Any exception inside this block is dropped; rows added before it stay, and the heading
        // text below is then not set.
        try {
            //未开始比赛
            if (unStartMatch != null && unStartMatch.size() != 0) {
                View match = createMatchesView(context, unStartMatch.get(0));
                if (match != null) holder.matchesLl.addView(match);
            }
            //已完成或者正在进行的比赛
            if (endMatch != null && endMatch.size() != 0) {
                //校验是否关注球队
                if (team != null && team.id != -1) {
                    // A team id of -1 means no supported team; when a team is supported, only the
                    // first ended match is shown.
                    if (team.id != -1) {
                        View match = createMatchesView(context, endMatch.get(0));
                        if (match != null) holder.matchesLl.addView(match);
                    }
                } else {
                    //未关注球队
                    for (String key : typedMatches.keySet()) {
                        // Groups follow the order in which their status first appeared in the
                        // ended list, and each group keeps list order; for example, statuses C, L,
                        // C give both C matches first, then the L match.
                        List<MatchDetail> data = typedMatches.get(key);
                        for (int i = 0; i < data.size(); i++) {
                            View match = createMatchesView(context, data.get(i));
                            // Only the first row of each group shows the status tag and clock, so
                            // a group reads as one labelled block.
                            if (i != 0) {
                                match.findViewById(R.id.timeTagIv).setVisibility(View.INVISIBLE);
                                match.findViewById(R.id.matchTimeTv).setVisibility(View.INVISIBLE);
                            }
                            if (match != null) holder.matchesLl.addView(match);
                        }
                    }
                }
            }
            // When a team is supported, its name_cn is put before the fixed heading; a team id of
            // -1 or no team shows the heading alone.
            if (team != null) {
                holder.teamTv.setText(team.id != -1 ? team.name_cn + "最近赛程" : "最近赛程");
            } else {
                holder.teamTv.setText("最近赛程");
            }
        } catch (Exception ignored) {

        }
        // The first tap in each 1000 ms window posts a plain GotoRankEvent and then a sticky
        // GotoScheduleEvent, which a later subscriber still receives; errors are dropped.
        RxView.clicks(holder.allMatchBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    EventBus.getDefault().post(new GotoRankEvent());
                    EventBus.getDefault().postSticky(new GotoScheduleEvent());
                }, e -> {

                });
    }

    static class MatchHolder extends NsgEpoxyHolder {
        @BindView(R.id.matchesLl)
        LinearLayout matchesLl;
        @BindView(R.id.allMatchBtn)
        PlHomeButton allMatchBtn;
        @BindView(R.id.teamTv)
        TextView teamTv;
    }

    /**
     * 过滤比赛信息 按比赛状态分组
     */
    private void filterMatchByType(List<MatchDetail> details) {
        if (details == null || details.size() < 1) return;
        if (typedMatches == null) return;
        for (MatchDetail matchDetail : details) {
            List<MatchDetail> data = typedMatches.get(matchDetail.status);
            // A missing or empty group starts a new LinkedList, and otherwise the match is
            // appended; putting an existing key again keeps its place in the LinkedHashMap order.
            if (data == null || data.size() < 1) {
                List<MatchDetail> temp = new LinkedList<>();
                temp.add(matchDetail);
                typedMatches.put(matchDetail.status, temp);
            } else {
                data.add(matchDetail);
                typedMatches.put(matchDetail.status, data);
            }
        }
    }

    /**
     * 构建每场比赛的view
     */
    private View createMatchesView(Context context, MatchDetail matchDetail) {
        // Callers must handle the null result; bind checks it before adding a row.
        if (context == null) return null;
        //实例化view
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_match, null, false);
        TextView dateTv = (TextView) view.findViewById(R.id.dateTv);
        TextView homeTv = (TextView) view.findViewById(R.id.homeTv);
        TextView guestTv = (TextView) view.findViewById(R.id.guestTv);
        TextView timeTv = (TextView) view.findViewById(R.id.timeTv);
        ImageView guestIv = (ImageView) view.findViewById(R.id.guestIv);
        ImageView homeIv = (ImageView) view.findViewById(R.id.homeIv);
        ImageView timeTagIv = (ImageView) view.findViewById(R.id.timeTagIv);
        TextView matchTimeTv = (TextView) view.findViewById(R.id.matchTimeTv);
        View bottomView = view.findViewById(R.id.bottomView);
        // A font that fails to load is ignored, leaving the layout's default typeface.
        try {
            Typeface typeface = ResourcesCompat.getFont(context, R.font.pl_light);
            dateTv.setTypeface(typeface);
            matchTimeTv.setTypeface(typeface);

        } catch (Exception ignored) {

        }
        //点击事件监听
        view.setOnClickListener(v -> {
            // seasonId needs both gameweek and compSeason to be present; if either is null, the
            // exception is swallowed and the tap does nothing.
            try {
                ARouter.getInstance()
                        .build("/compete/competeDetailAct")
                        .withLong("competeId", matchDetail.id)
                        .withInt("seasonId", matchDetail.gameweek.compSeason.idX)
                        .greenChannel()
                        .navigation();
            } catch (Exception ignored) {

            }
        });
        List<MatchTeam> matchTeamList = matchDetail.teams;
        // The teams list is read as home at index 0 and guest at index 1; a null list or fewer
        // than two entries jumps to the final catch, and the view is returned with only fonts and
        // the click listener set.
        try {
            //主队
            MatchTeam homeTeam = matchTeamList.get(0);
            MatchTeam guestTeam = matchTeamList.get(1);
            // The date text is the kickoff date plus the weekday; a missing kickoff leaves it
            // blank and the rest continues.
            try {
                //时间
                dateTv.setText(TimeHelper.getFormattedChinesTimeForDate(matchDetail.kickoff.millis) + " " + TimeHelper.formatStringToWeek(matchDetail.kickoff.millis));
            } catch (NullPointerException ignored) {

            }

            // Status "L" shows the in-progress text and "C" shows the score as home - guest, so
            // scores of 2 and 1 give "2 - 1", or a blank when either team is missing; both use the
            // bold font, and every other status shows the kickoff hour in the light font.
            if (matchDetail.status.equals("C") || matchDetail.status.equals("L")) {
                //已完成或者正在比赛
                //比分
                if (matchDetail.status.equals("L")) {
                    timeTv.setText("进行中");
                    timeTv.setBackgroundResource(R.drawable.bg_match_playing);
                } else {
                    timeTv.setText(homeTeam.team != null && guestTeam.team != null ? homeTeam.score + " - " + guestTeam.score : "");
                    timeTv.setBackgroundResource(R.drawable.bg_match_playnend);
                }
                Typeface typeface = ResourcesCompat.getFont(context, R.font.pl_bold);
                timeTv.setTypeface(typeface);
            } else {
                //未开始的比赛
                timeTv.setText(TimeHelper.getFormattedTimeForHour(matchDetail.kickoff.millis));
                timeTv.setBackgroundResource(R.drawable.bg_match_unstart);
                Typeface typeface = ResourcesCompat.getFont(context, R.font.pl_light);
                timeTv.setTypeface(typeface);
            }
            // A kickoff of zero hides the date and replaces the box set above with the pending
            // text and the not-started background, even for a finished match.
            if (matchDetail.kickoff.millis != 0 && !TextUtils.isEmpty(matchDetail.kickoff.millis + "")) {
                dateTv.setVisibility(View.VISIBLE);
            } else {
                dateTv.setVisibility(View.INVISIBLE);
                timeTv.setText("待定");
                timeTv.setBackgroundResource(R.drawable.bg_match_unstart);
            }

            //模型绑定
            //球队
            homeTv.setText((homeTeam.team == null || TextUtils.isEmpty(homeTeam.team.name_cn)) ? "" : homeTeam.team.name_cn);
            guestTv.setText((guestTeam.team == null || TextUtils.isEmpty(guestTeam.team.name_cn)) ? "" : guestTeam.team.name_cn);

            //球队logo
            if (homeTeam.team != null && !TextUtils.isEmpty(homeTeam.team.team_logo))
                ImageLoader.getInstance().load(homeTeam.team.team_logo).placeHolder(R.drawable.ic_team_default).into(homeIv);
            else
                homeIv.setImageResource(R.drawable.ic_team_default);
            // The guest logo follows the same rule as the home logo: load the URL with the default
            // crest as placeholder, or show the default crest when no URL is present.
            if (guestTeam.team != null && !TextUtils.isEmpty(guestTeam.team.team_logo))
                ImageLoader.getInstance().load(guestTeam.team.team_logo).placeHolder(R.drawable.ic_team_default).into(guestIv);
            else
                guestIv.setImageResource(R.drawable.ic_team_default);

            //时间标签
            if (matchDetail.status.equals("C")) {
                //已结束
                timeTagIv.setVisibility(View.VISIBLE);
                // Status "C" gets the ended tag, "L" and "H" get the started tag with a clock, and
                // any other status gets the not-started tag.
                matchTimeTv.setVisibility(View.VISIBLE);
                timeTagIv.setImageResource(R.drawable.bg_ended_match_time);
                matchTimeTv.setText("已结束");
            } else if (matchDetail.status.equals("L") || matchDetail.status.equals("H")) {
                //已开始
                matchTimeTv.setVisibility(View.VISIBLE);
                timeTagIv.setVisibility(View.VISIBLE);
                matchTimeTv.setText("进行中");
                timeTagIv.setImageResource(R.drawable.bg_started_match_time);
                // Unless the phase is "H" in any case, the clock label is cut at its first
                // apostrophe, so "45'+2'" becomes "45'"; a label without one is shown whole, a
                // missing clock leaves the text empty, and phase "H" shows the half-time text
                // instead.
                String time;
                //分钟时间
                if (TextUtils.isEmpty(matchDetail.phase) || !matchDetail.phase.toUpperCase().equals("H")) {
                    time = (matchDetail.clock == null || TextUtils.isEmpty(matchDetail.clock.label) ? "" : matchDetail.clock.label);
                    if (!TextUtils.isEmpty(time)) {
                        String[] result = time.split("'");
                        if (time.contains("'"))
                            matchTimeTv.setText(result[0] + "'");
                        else
                            matchTimeTv.setText(time);
                    } else {
                        matchTimeTv.setText(time);
                    }
                } else {
                    matchTimeTv.setText("半场");
                }

            } else {
                //未开始
                matchTimeTv.setVisibility(View.VISIBLE);
                timeTagIv.setVisibility(View.VISIBLE);
                matchTimeTv.setText("未开始");
                timeTagIv.setImageResource(R.drawable.bg_unstarted_time);
            }


        } catch (IndexOutOfBoundsException | NullPointerException ignored) {

        }
        // The view is returned even after a caught failure, so a row may show only the parts
        // filled before the error.
        return view;
    }
}
