/*
 * Epoxy model that renders one group of matches as a date header followed by one inflated row per
 * match. The setters chain on the model. bind empties the holder's container, writes the header
 * from the first match's kickoff, and appends a row built by createItemView for each match. Each
 * row sets its score, state text and live-stream area from the kickoff, status and phase fields,
 * and hands the stream part to showLiveMedia. Tapping a row's media area passes that match's
 * streams to the listener, and tapping the row opens a match page.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.content.Context;
import android.graphics.Color;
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
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.MatchTeam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CompeteScheduleModel extends EpoxyModelWithHolder<CompeteScheduleModel.ScheduleHolder> {
    /**
     * Used to inflate each match row. If it is null, createItemView returns null and bind adds no
     * rows, though the header is still set.
     */
    Context context;
    List<MatchDetail> matchDetail;
    /**
     * Offset added to each row index before the parity test in createItemView.
     */
    int startCount;
    /**
     * May be null; media-area clicks then do nothing.
     */
    OnLiveStreamMediaClickListener onLiveStreamMediaClickListener;

    public CompeteScheduleModel setContext(@NonNull Context context) {
        this.context = context;
        return this;
    }

    /**
     * The list reference is stored, and bind reads it on every run. A null or empty list gives an
     * empty container and leaves the header as it was.
     */
    public CompeteScheduleModel setMatchDetail(List<MatchDetail> matchDetail) {
        this.matchDetail = matchDetail;
        return this;
    }

    public CompeteScheduleModel setStartCount(int startCount) {
        this.startCount = startCount;
        return this;
    }

    public CompeteScheduleModel setOnLiveStreamMediaClickListener(OnLiveStreamMediaClickListener onLiveStreamMediaClickListener) {
        this.onLiveStreamMediaClickListener = onLiveStreamMediaClickListener;
        return this;
    }

    @Override
    protected CompeteScheduleModel.ScheduleHolder createNewHolder() {
        return new CompeteScheduleModel.ScheduleHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_schdule;
    }

    @Override
    public void bind(@NonNull CompeteScheduleModel.ScheduleHolder holder) {
        super.bind(holder);
        // The holder is reused, so without this the rows from an earlier bind would remain and the
        // new rows would be appended after them.
        holder.scheduleLl.removeAllViews();
        if (matchDetail != null && matchDetail.size() != 0) {
            MatchDetail firstMatchData = matchDetail.get(0);
            Typeface typeface = null;
            String formatDate = null;
            String weekText = null;
            // The font is loaded before the kickoff is read, so it is still applied when kickoff
            // is null. In that case the NullPointerException is swallowed, formatDate and weekText
            // stay null, and the kickoff check below hides the header, so those nulls are never
            // shown.
            try {
                typeface = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_regular);
                    formatDate = TimeHelper.getFormattedChinesTimeForDate(firstMatchData.kickoff.millis);
                    weekText = TimeHelper.formatStringToWeek(firstMatchData.kickoff.millis);
            } catch (NullPointerException e) {
                }
            if (typeface != null) {
                holder.timeTv.setTypeface(typeface);
            }
            // A kickoff of 0 millis counts as having no time. INVISIBLE, rather than GONE, keeps
            // the header's space in the layout.
            if (firstMatchData.kickoff == null || firstMatchData.kickoff.millis == 0 || TextUtils.isEmpty(firstMatchData.kickoff.millis + "")) {
                holder.timeTv.setVisibility(View.INVISIBLE);
            } else {
                holder.timeTv.setVisibility(View.VISIBLE);
                holder.timeTv.setText(formatDate + " " + weekText);
            }
        }
        if (matchDetail != null) {
            // Rows are added in list order. A null element yields no row, but the index i still
            // counts it, so later rows keep their list position for the parity test.
            for (int i = 0; i < matchDetail.size(); i++) {
                View view = createItemView(context, i, matchDetail.get(i));
                if (view != null) {
                    holder.scheduleLl.addView(view);
                }
            }
        }
    }

    /**
     * Inflates one match row and fills it; returns null only when the context or the match is
     * null. Because the parent is null, the row's root layout params from the XML are not applied
     * until it is added to the container. count is the row's position within this group.
     */
    private View createItemView(Context context, int count, MatchDetail matchDetail) {
        if (context == null || matchDetail == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_compete_schdule, null, false);
        if ((startCount + 1 + count) % 2 == 1) {
            view.setBackgroundResource(R.drawable.shape_compete_schdule_bg);
        } else {
            view.setBackgroundResource(R.drawable.shape_compete_schdule_bg);
        }
        LinearLayout mediaLl = view.findViewById(R.id.mediaLl);
        TextView roundTv = view.findViewById(R.id.roundTv);
        TextView playingTimeTv = view.findViewById(R.id.playingTimeTv);
        TextView scoreTv = view.findViewById(R.id.scoreTv);
        TextView competeStateTv = view.findViewById(R.id.competeStateTv);
        TextView homeClubTv = view.findViewById(R.id.homeClubTv);
        TextView guestClubTv = view.findViewById(R.id.guestClubTv);
        ImageView homeClubIv = view.findViewById(R.id.homeClubIv);
        ImageView guestClubIv = view.findViewById(R.id.guestClubIv);
        //------------------media-----------------------
        ImageView liveStreamIv = view.findViewById(R.id.liveStreamIv);
        ImageView liveStreamMoreIv = view.findViewById(R.id.liveStreamMoreIv);
        TextView liveStreamTv = view.findViewById(R.id.liveStreamTv);

        roundTv.setText("英超");
        String competeState;
        // Home is read from index 0 and guest from index 1. A null list or one with fewer than two
        // teams throws inside the try, and the row is returned with only the round label set,
        // still with its click handlers.
        List<MatchTeam> teams = matchDetail.teams;
        MatchTeam homeMatchTeam;
        MatchTeam guestMatchTeam;
        try {
            homeMatchTeam = teams.get(0);
            guestMatchTeam = teams.get(1);
            // A kickoff of 0 millis takes the not-started path with placeholder score text,
            // whatever the status is.
            if (matchDetail.kickoff.millis == 0) { //未完结
                competeState = "未开始";
                competeStateTv.setText(competeState);
                scoreTv.setTextAppearance(context, R.style.PlFontLight);
                scoreTv.setText("待定");
                scoreTv.setBackgroundResource(R.drawable.bg_match_unstart);
                competeStateTv.setTextColor(Color.BLACK);
                showLiveMedia(matchDetail, mediaLl, competeStateTv, liveStreamIv, liveStreamMoreIv, liveStreamTv);
            } else {
                // Status L or H is shown as in progress: bold live score, state label hidden,
                // playing-time view shown. A null status throws here and is caught below.
                if (matchDetail.status.equals("L") || matchDetail.status.equals("H")) {
                    scoreTv.setTextAppearance(context, R.style.PlFontBold);
                    competeState = "";
                    competeStateTv.setTextColor(Color.parseColor("#ff005a"));
                    scoreTv.setText(homeMatchTeam.score + " - " + guestMatchTeam.score);
                    scoreTv.setBackgroundResource(R.drawable.bg_match_playing);
                    competeStateTv.setVisibility(View.INVISIBLE);
                    mediaLl.setVisibility(View.VISIBLE);
                    playingTimeTv.setVisibility(View.VISIBLE);
                    // Phase H, in either letter case, shows fixed text in playingTimeTv instead of
                    // the match clock.
                    if (!TextUtils.isEmpty(matchDetail.phase) && matchDetail.phase.toUpperCase().equals("H")) {
                        playingTimeTv.setText("半场");
                        showLiveMedia(matchDetail, mediaLl, playingTimeTv, liveStreamIv, liveStreamMoreIv, liveStreamTv);
                    } else {
                        Typeface typeface = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_light);
                        if (typeface != null) {
                            playingTimeTv.setTypeface(typeface);
                        }
                        String matchTime = "";
                        if (matchDetail.clock != null && !TextUtils.isEmpty(matchDetail.clock.label)) {
                            matchTime = matchDetail.clock.label;
                        } else {
                            matchTime = "";
                        }
                        if (!TextUtils.isEmpty(matchTime)) {
                            // Everything after the first apostrophe is dropped. For example, a
                            // label of 45'+2 splits to 45, and the apostrophe is added back to
                            // give 45'.
                            if (matchTime.contains("'")) {
                                matchTime = matchTime.split("'")[0]+"'";
                            }
                            playingTimeTv.setText(matchTime);
                        } else {
                            playingTimeTv.setText(matchTime);
                        }
                        showLiveMedia(matchDetail, mediaLl, playingTimeTv, liveStreamIv, liveStreamMoreIv, liveStreamTv);
                    }
                } else if (matchDetail.status.equals("C")) { //'已结束
                    competeState = "已结束";
                    competeStateTv.setText(competeState);
                    scoreTv.setTextAppearance(context, R.style.PlFontBold);
                    scoreTv.setText(homeMatchTeam.score + " - " + guestMatchTeam.score);
                    scoreTv.setBackgroundResource(R.drawable.bg_match_playnend);
                    competeStateTv.setTextColor(Color.BLACK);
                    competeStateTv.setVisibility(View.VISIBLE);
                    mediaLl.setVisibility(View.INVISIBLE);
                } else {
                    competeState = "未开始";
                    competeStateTv.setText(competeState);
                    scoreTv.setTextAppearance(context, R.style.PlFontLight);
                    scoreTv.setText(TimeHelper.getFormattedTimeForHour(matchDetail.kickoff.millis));
                    scoreTv.setBackgroundResource(R.drawable.bg_match_unstart);
                    competeStateTv.setTextColor(Color.BLACK);
                    showLiveMedia(matchDetail, mediaLl, competeStateTv, liveStreamIv, liveStreamMoreIv, liveStreamTv);
                }
            }
            String homeTeamName;
            // A missing team or an empty name_cn leaves that side's label blank.
            if (homeMatchTeam.team != null && !TextUtils.isEmpty(homeMatchTeam.team.name_cn)) {
                homeTeamName = homeMatchTeam.team.name_cn;
            } else {
                homeTeamName = "";
            }
            String guestTeamName;
            if (guestMatchTeam.team != null && !TextUtils.isEmpty(guestMatchTeam.team.name_cn)) {
                guestTeamName = guestMatchTeam.team.name_cn;
            } else {
                guestTeamName = "";
            }
            homeClubTv.setText(homeTeamName);
            guestClubTv.setText(guestTeamName);
            // An empty logo URL falls back to ic_team_default without starting a load.
            if (homeMatchTeam.team != null && !TextUtils.isEmpty(homeMatchTeam.team.team_logo)) {
                com.cymevio.pl.lib_core.imageloader.ImageLoader.getInstance().load(homeMatchTeam.team.team_logo).placeHolder(R.drawable.ic_team_default).into(homeClubIv);
            } else {
                homeClubIv.setImageResource(R.drawable.ic_team_default);
            }
            if (!TextUtils.isEmpty(guestMatchTeam.team.team_logo)) {
                com.cymevio.pl.lib_core.imageloader.ImageLoader.getInstance().load(guestMatchTeam.team.team_logo).placeHolder(R.drawable.ic_team_default).into(guestClubIv);
            } else {
                guestClubIv.setImageResource(R.drawable.ic_team_default);
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
        }
        // matchDetail.media, which may be null or empty, is passed unchanged to the listener. The
        // listener field is read when the click fires, so setting it after bind still takes
        // effect.
        RxView.clicks(mediaLl)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    if (onLiveStreamMediaClickListener != null) {
                        onLiveStreamMediaClickListener.onLiveStreamChannelShow(matchDetail.media);
                    }
                }, throwable -> {
                });
        // Navigation errors are caught, including a null gameweek or compSeason, so tapping a row
        // with incomplete data does nothing.
        view.setOnClickListener(view1 -> {
            try {
                ARouter.getInstance()
                        .build("/compete/competeDetailAct")
                        .withLong("competeId", matchDetail.id)
                        .withInt("seasonId", matchDetail.gameweek.compSeason.idX)
                        .greenChannel()
                        .navigation();
            } catch (Exception e) {
            }
        });
        return view;
    }

    /**
     * Chooses between the state text and the live-stream area. With no media, competeStateTv is
     * shown and mediaLl is hidden. Otherwise the first stream's name and logo are shown, and the
     * more icon appears only for two or more streams. competeStateTv may be the playing-time view,
     * so for a match in progress the clock is hidden whenever streams exist.
     */
    private void showLiveMedia(MatchDetail matchDetail, LinearLayout mediaLl, TextView competeStateTv, ImageView liveStreamIv, ImageView liveStreamMoreIv, TextView liveStreamTv) {
        if (matchDetail.media == null || matchDetail.media.size() == 0) {
            competeStateTv.setVisibility(View.VISIBLE);
            mediaLl.setVisibility(View.INVISIBLE);
        } else {
            competeStateTv.setVisibility(View.INVISIBLE);
            mediaLl.setVisibility(View.VISIBLE);
            if (matchDetail.media.size() > 1) {
                liveStreamMoreIv.setVisibility(View.VISIBLE);
            } else {
                liveStreamMoreIv.setVisibility(View.GONE);
            }
            MatchDetail.LiveStreamBean bean = matchDetail.media.get(0);
            liveStreamTv.setText(!TextUtils.isEmpty(bean.media_name) ? bean.media_name : "");
            // With an empty logo the image view keeps its current content, which is the layout's
            // default because rows are inflated fresh on each bind.
            if (!TextUtils.isEmpty(bean.media_logo)) {
                com.cymevio.pl.lib_core.imageloader.ImageLoader.getInstance().load(bean.media_logo.trim()).into(liveStreamIv);
            }
        }
    }

    static class ScheduleHolder extends NsgEpoxyHolder {
        @BindView(R2.id.scheduleLl)
        LinearLayout scheduleLl;
        @BindView(R2.id.timeTv)
        TextView timeTv;
        @BindView(R2.id.itemView)
        View itemView;
    }

    /**
     * Receives a match's whole stream list when its media area is tapped. The argument may be null
     * or empty.
     */
    public interface OnLiveStreamMediaClickListener {
        void onLiveStreamChannelShow(ArrayList<MatchDetail.LiveStreamBean> media);
    }
}
