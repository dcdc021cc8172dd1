/*
 * Shows a season's player statistic leaders. On creation it reads the season id from its arguments
 * and asks the presenter for ranked groups, which come back through onSuccess. onSuccess clears
 * six ranked sections and fills them by matching each group's entity key, and it also sets the
 * captions of eleven fixed rows. setGoals builds a header, a highlighted leader, rank rows and a
 * full-list button, while setAssist builds one card for the leader. Every tap checks connectivity
 * before routing to a player detail or full ranking screen, and a DataEvent received while online
 * swaps the season and time filter and reloads.
 */
package com.cymevio.pl.module_data.rank;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.widget.RoundAngleImageView;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;
import com.cymevio.pl.module_data.entity.PlayerDetail;
import com.cymevio.pl.module_data.event.DataEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayerViewFragment extends BaseFragment implements PlayerView {
    /**
     * Created anew in each onActivityCreated. onEvent relies on it being set, which holds because
     * the bus registration comes after its creation.
     */
    private PlayerViewPresenter presenter;
    /**
     * Competition season sent with every request and route. It is 0 when no arguments were given
     * and is replaced by each DataEvent received while connected.
     */
    private int seasonId;
    /**
     * Six ranked sections filled by onSuccess. Their child counts also decide where later groups
     * land.
     */
    @BindView(R2.id.goalsFragmentPlayer)
    LinearLayout goalsFragmentPlayer;
    @BindView(R2.id.assistFragmentPlayer)
    LinearLayout assistFragmentPlayer;
    @BindView(R2.id.scoringFragmentPlayer)
    LinearLayout scoringFragmentPlayer;
    @BindView(R2.id.stealFragmentPlayer)
    LinearLayout stealFragmentPlayer;
    @BindView(R2.id.cleanSheetFragmentPlayer)
    LinearLayout cleanSheetFragmentPlayer;
    @BindView(R2.id.SnapSaveFragmentPlayer)
    LinearLayout SnapSaveFragmentPlayer;

    /**
     * Fixed rows: tapping one opens the full ranking for a hard-coded key, while onSuccess only
     * updates the caption text.
     */
    @BindView(R2.id.passLayout)
    LinearLayout passLayout;
    @BindView(R2.id.passText)
    TextView passText;
    @BindView(R2.id.timeLayout)
    LinearLayout timeLayout;
    @BindView(R2.id.timeText)
    TextView timeText;
    @BindView(R2.id.hitLayout)
    LinearLayout hitLayout;
    @BindView(R2.id.hitText)
    TextView hitText;

    @BindView(R2.id.directLayout)
    LinearLayout directLayout;
    @BindView(R2.id.directText)
    TextView directText;
    @BindView(R2.id.crossLayout)
    LinearLayout crossLayout;
    @BindView(R2.id.crossText)
    TextView crossText;
    @BindView(R2.id.blockLayout)
    LinearLayout blockLayout;
    @BindView(R2.id.blockText)
    TextView blockText;

    @BindView(R2.id.forceLayout)
    LinearLayout forceLayout;
    @BindView(R2.id.forceText)
    TextView forceText;
    @BindView(R2.id.headingLayout)
    LinearLayout headingLayout;
    @BindView(R2.id.headingText)
    TextView headingText;
    @BindView(R2.id.cartwheelLayout)
    LinearLayout cartwheelLayout;
    @BindView(R2.id.cartwheelText)
    TextView cartwheelText;

    @BindView(R2.id.batLayout)
    LinearLayout batLayout;
    @BindView(R2.id.batText)
    TextView batText;
    @BindView(R2.id.fumbleLayout)
    LinearLayout fumbleLayout;
    @BindView(R2.id.fumbleText)
    TextView fumbleText;

    /**
     * Shown only when every received group has empty content.
     */
    @BindView(R2.id.noDataLay)
    LinearLayout noDataLay;
    /**
     * Time filter passed to the full ranking screen. Because it is static, a value set by one
     * instance's event is seen by every instance and outlives this fragment.
     */
    private static String time = "";

    /**
     * Each handler below passes a fixed stats key to setIntentPlayerList(String). These are the
     * same entity keys onSuccess matches, so a row's caption and its target ranking share one key.
     */
    @OnClick(R2.id.passLayout)
    protected void PassClick() {
        setIntentPlayerList("total_pass");
    }

    @OnClick(R2.id.timeLayout)
    protected void TimeClick() {
        setIntentPlayerList("mins_played");
    }

    @OnClick(R2.id.hitLayout)
    protected void HitClick() {
        setIntentPlayerList("hit_woodwork");
    }

    @OnClick(R2.id.directLayout)
    protected void DirectClick() {
        setIntentPlayerList("total_through_ball");
    }

    @OnClick(R2.id.crossLayout)
    protected void crossClick() {
        setIntentPlayerList("total_cross");
    }

    @OnClick(R2.id.blockLayout)
    protected void blockClick() {
        setIntentPlayerList("outfielder_block");
    }

    @OnClick(R2.id.forceLayout)
    protected void forceClick() {
        setIntentPlayerList("total_clearance");
    }

    @OnClick(R2.id.headingLayout)
    protected void headClick() {
        setIntentPlayerList("head_clearance");
    }

    @OnClick(R2.id.cartwheelLayout)
    protected void cartClick() {
        // "saves" is both this row's key and one of the ranked-section fallbacks in onSuccess.
        setIntentPlayerList("saves");
    }

    @OnClick(R2.id.batLayout)
    protected void batClick() {
        setIntentPlayerList("punches");
    }

    @OnClick(R2.id.fumbleLayout)
    protected void fumbleClick() {
        setIntentPlayerList("goals_conceded");
    }

    /**
     * The season id is kept in the arguments, so each instance keeps its own and it survives
     * recreation.
     */
    public static PlayerViewFragment newInstance(int id) {
        PlayerViewFragment fragment = new PlayerViewFragment();
        Bundle args = new Bundle();
        args.putInt("season_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the season before any view exists, so onActivityCreated can request with it.
        // Without arguments seasonId keeps its default 0.
        if (getArguments() != null) {
            seasonId = getArguments().getInt("season_id");
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_player;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new PlayerViewPresenter(this);
        // Shown before each request; onSuccess, toastInfo and onLoadError each dismiss it.
        onShowProgressBar();
        presenter.getRankPlayer(seasonId, 1, 3);
        // onActivityCreated can run again for the same instance while it is still registered,
        // since registration is only undone in onDestroy. EventBus throws when an object registers
        // twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated so a destroyed fragment receives no
        // more DataEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(List<PlayerDetail.Data> list) {
        onDismissProgressBar();
        // Cleared first because the fallbacks below test getChildCount() == 0, and so that no
        // earlier rows stay under the no-data layout.
        goalsFragmentPlayer.removeAllViews();
        assistFragmentPlayer.removeAllViews();
        scoringFragmentPlayer.removeAllViews();
        stealFragmentPlayer.removeAllViews();
        cleanSheetFragmentPlayer.removeAllViews();
        SnapSaveFragmentPlayer.removeAllViews();
        // When every entry is empty, the no-data layout is shown. An empty list does not count
        // as no data: it only clears the sections.
        if (getNullData(list)) {
            noDataLay.setVisibility(View.VISIBLE);
            return;
        } else {
            noDataLay.setVisibility(View.GONE);
        }
        // Every entry is tested against every key with separate ifs, so "saves" fills both a
        // ranked section and the cartwheel caption. Ranked keys fall back upward. Example: if
        // goal_assist is empty, setAssist leaves assist with no children. total_scoring_att then
        // takes assist, clean_sheet finds scoring empty and takes it, and saves takes cleanSheet,
        // leaving SnapSave empty. This depends on list order: a goal_assist with content that
        // comes later clears and replaces what total_scoring_att put there.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).entity.equals("goals")) {
                setGoals(list.get(i), goalsFragmentPlayer, list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("goal_assist")) {
                setAssist(list.get(i), assistFragmentPlayer, list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("total_scoring_att")) {
                // Empty when no earlier group with content has filled it, for example an empty
                // goal_assist.
                if (assistFragmentPlayer.getChildCount() == 0) {
                    setAssist(list.get(i), assistFragmentPlayer, list.get(i).entity_cn);
                } else {
                    setAssist(list.get(i), scoringFragmentPlayer, list.get(i).entity_cn);
                }
            }
            if (list.get(i).entity.equals("total_tackle")) {
                setGoals(list.get(i), stealFragmentPlayer, list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("clean_sheet")) {
                if (scoringFragmentPlayer.getChildCount() == 0) {
                    setAssist(list.get(i), scoringFragmentPlayer, list.get(i).entity_cn);
                } else {
                    setAssist(list.get(i), cleanSheetFragmentPlayer, list.get(i).entity_cn);
                }
            }
            if (list.get(i).entity.equals("saves")) {
                if (cleanSheetFragmentPlayer.getChildCount() == 0) {
                    setAssist(list.get(i), cleanSheetFragmentPlayer, list.get(i).entity_cn);
                } else {
                    setAssist(list.get(i), SnapSaveFragmentPlayer, list.get(i).entity_cn);
                }
            }
            if (list.get(i).entity.equals("total_pass")) {
                // The caption is the group's entity_cn. A key missing from the list leaves the
                // caption as the layout set it.
                passText.setText(list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("mins_played")) {
                timeText.setText(list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("hit_woodwork")) {
                hitText.setText(list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("total_through_ball")) {
                directText.setText(list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("total_cross")) {
                crossText.setText(list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("outfielder_block")) {
                blockText.setText(list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("total_clearance")) {
                forceText.setText(list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("head_clearance")) {
                headingText.setText(list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("saves")) {
                cartwheelText.setText(list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("punches")) {
                batText.setText(list.get(i).entity_cn);
            }
            if (list.get(i).entity.equals("goals_conceded")) {
                fumbleText.setText(list.get(i).entity_cn);
            }
        }
    }

    /**
     * Returns false at the first entry with content, and true only when there is at least one
     * entry and each has null or empty content. Example: content sizes 0, 0, 3 set the flag twice,
     * then return false at the third entry. The list must be non-null, since size() is called on
     * it.
     */
    private Boolean getNullData(List<PlayerDetail.Data> list) {
        boolean isNullData = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).content == null || list.get(i).content.size() == 0) {
                isNullData = true;
            } else {
                return false;
            }
        }
        return isNullData;
    }

    @Override
    public void toastInfo(String value) {
        // This callback ends a request, so the progress bar is dismissed before the message
        // appears.
        onDismissProgressBar();
        Toast.makeText(getActivity(), value, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadError() {
        // Only ends the loading state. The sections keep whatever the last onSuccess built.
        onDismissProgressBar();
    }

    /**
     * 进球 抢断
     */
    private void setGoals(final PlayerDetail.Data data, LinearLayout lay, String name) {
        // Cleared before the empty check, so an empty group leaves the section with no children.
        lay.removeAllViews();
        if (data == null || data.content == null || data.content.size() <= 0) {
            return;
        }
        // Layout order: a header with the caption, the leader in a larger card, each later entry
        // as a rank row, then a button for the full ranking.
        View view = View.inflate(getActivity(), R.layout.fragment_player_stats, null);
        TextView statsFragmentPlayer = (TextView) view.findViewById(R.id.statsFragmentPlayer);
        statsFragmentPlayer.setText(name);
        lay.addView(view);

        for (int i = 0; i < data.content.size(); i++) {
            // Index 0 gets the leader card, which shows no rank number.
            if (i == 0) {
                View view1 = View.inflate(getActivity(), R.layout.fragment_player_first, null);
                TextView playerNameText = (TextView) view1.findViewById(R.id.playerNameText);
                TextView playerCityText = (TextView) view1.findViewById(R.id.playerCityText);
                TextView goalNumText = (TextView) view1.findViewById(R.id.goalNumText);
                RoundAngleImageView playerImg = (RoundAngleImageView) view1.findViewById(R.id.playerImg);
                ImageView cityImg = (ImageView) view1.findViewById(R.id.cityImg);
                LinearLayout playerFirstLay = (LinearLayout) view1.findViewById(R.id.playerFirstLay);

                playerNameText.setText(data.content.get(i).owner.name_cn);
                // Without a current team, both the logo and the team name are hidden. Otherwise
                // each is shown only when its own string is non-empty.
                if (data.content.get(i).owner.currentTeam == null) {
                    cityImg.setVisibility(View.GONE);
                    playerCityText.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(data.content.get(i).owner.currentTeam.name_cn)) {
                        playerCityText.setVisibility(View.GONE);
                    } else {
                        playerCityText.setVisibility(View.VISIBLE);
                        playerCityText.setText(data.content.get(i).owner.currentTeam.name_cn);
                    }
                    if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.team_logo)) {
                        cityImg.setVisibility(View.VISIBLE);
                        // RGB_565 bitmaps keep no alpha and take two bytes per pixel instead of
                        // the four used by ARGB_8888.
                        ImageLoader.getInstance()
                                .load(data.content.get(i).owner.currentTeam.team_logo)
                                .config(Bitmap.Config.RGB_565)
                                .into(cityImg);
                    } else {
                        cityImg.setVisibility(View.GONE);
                        cityImg.setImageResource(R.drawable.data_player_icon_default);
                    }
                }

                // value must be non-null, because toString() is called on it directly. The same
                // holds for rank and owner.id below.
                goalNumText.setText(data.content.get(i).value.toString());
                if (!TextUtils.isEmpty(data.content.get(i).owner.person_logo)) {
                    ImageLoader.getInstance()
                            .load(data.content.get(i).owner.person_logo)
                            .config(Bitmap.Config.RGB_565)
                            .into(playerImg);
                } else {
                    playerImg.setImageResource(R.drawable.data_player_icon_default);
                }

                // The loop index is not effectively final, so the anonymous listener cannot
                // capture it. Instead it is stored as the view tag and parsed back at tap time,
                // which here always gives 0.
                playerFirstLay.setTag(i);
                playerFirstLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setIntentPlayerDetail(data.content.get(Integer.parseInt(view.getTag().toString())).owner.id.intValue());
                    }
                });

                lay.addView(view1);

            } else {
                View view2 = View.inflate(getActivity(), R.layout.fragment_player_rank, null);
                TextView playerRankText = (TextView) view2.findViewById(R.id.playerRankText);
                TextView playerNameText = (TextView) view2.findViewById(R.id.playerNameText);
                TextView teamNameText = (TextView) view2.findViewById(R.id.teamNameText);
                ImageView teamImage = (ImageView) view2.findViewById(R.id.teamImage);
                TextView playerGoalText = (TextView) view2.findViewById(R.id.playerGoalText);
                RelativeLayout rankPlayerLay = (RelativeLayout) view2.findViewById(R.id.rankPlayerLay);

                // Same tag scheme as the leader card: row i stores i, and the listener looks up
                // content.get(i) when tapped.
                rankPlayerLay.setTag(i);
                rankPlayerLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setIntentPlayerDetail(data.content.get(Integer.parseInt(view.getTag().toString())).owner.id.intValue());
                    }
                });

                // The rank number comes from the data, not from i, so ties or gaps show as given.
                playerRankText.setText(data.content.get(i).rank.toString());
                playerNameText.setText(data.content.get(i).owner.name_cn);
                if (data.content.get(i).owner.currentTeam == null) {
                    teamImage.setVisibility(View.GONE);
                    teamNameText.setVisibility(View.GONE);
                    teamImage.setImageResource(R.drawable.data_player_icon_default);
                } else {
                    if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.name_cn)) {
                        teamNameText.setVisibility(View.VISIBLE);
                        teamNameText.setText(data.content.get(i).owner.currentTeam.name_cn);
                    } else {
                        teamNameText.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.team_logo)) {
                        teamImage.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance()
                                .load(data.content.get(i).owner.currentTeam.team_logo)
                                .config(Bitmap.Config.RGB_565)
                                .into(teamImage);
                    } else {
                        teamImage.setVisibility(View.GONE);
                        teamImage.setImageResource(R.drawable.data_player_icon_default);
                    }
                }

                playerGoalText.setText(data.content.get(i).value.toString());

                lay.addView(view2);
            }
        }

        // Added after all rows so the button sits at the bottom. It opens the full ranking for
        // this group's entity key.
        View view3 = View.inflate(getActivity(), R.layout.fragment_player_more, null);
        Button goalsFullPlayerBt = (Button) view3.findViewById(R.id.goalsFullPlayerBt);
        lay.addView(view3);
        goalsFullPlayerBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntentPlayerList(data);
            }
        });
    }

    /**
     * 助攻 得分 零封 扑救
     */
    private void setAssist(final PlayerDetail.Data data, LinearLayout lay, String name) {
        // Clearing before the empty check is what lets the getChildCount() fallbacks in onSuccess
        // treat an empty group as a free section.
        lay.removeAllViews();
        if (data == null || data.content == null || data.content.size() <= 0) {
            return;
        }
        // Only the first entry is shown, in one horizontal card that also carries the caption and
        // a button for the full ranking.
        View view = View.inflate(getActivity(), R.layout.fragment_player_rank_horizontal, null);
        TextView statsRankHoriz = (TextView) view.findViewById(R.id.statsRankHoriz);
        TextView playerNameText = (TextView) view.findViewById(R.id.playerNameText);
        TextView teamNameText = (TextView) view.findViewById(R.id.teamNameText);
        TextView goalNumText = (TextView) view.findViewById(R.id.goalNumText);

        Button morePlayerBt = (Button) view.findViewById(R.id.morePlayerBt);
        RoundAngleImageView playerImg = (RoundAngleImageView) view.findViewById(R.id.playerImg);
        ImageView teamImage = (ImageView) view.findViewById(R.id.teamImage);

        LinearLayout horizontalLay = (LinearLayout) view.findViewById(R.id.horizontalLay);

        // Captures the final data and always opens the first entry's player.
        horizontalLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntentPlayerDetail(data.content.get(0).owner.id.intValue());
            }
        });
        statsRankHoriz.setText(name);
        playerNameText.setText(data.content.get(0).owner.name_cn);
        if (data.content.get(0).owner.currentTeam == null) {
            teamImage.setVisibility(View.GONE);
            teamNameText.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(data.content.get(0).owner.currentTeam.name_cn)) {
                teamNameText.setVisibility(View.VISIBLE);
                teamNameText.setText(data.content.get(0).owner.currentTeam.name_cn);
            } else {
                teamNameText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.content.get(0).owner.currentTeam.team_logo)) {
                teamImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance()
                        .load(data.content.get(0).owner.currentTeam.team_logo)
                        .config(Bitmap.Config.RGB_565)
                        .into(teamImage);
            } else {
                teamImage.setVisibility(View.GONE);
                teamImage.setImageResource(R.drawable.data_player_icon_default);
            }
        }
        goalNumText.setText(data.content.get(0).value.toString());
        // Unlike in setGoals, the player image here is loaded without the RGB_565 setting.
        if (!TextUtils.isEmpty(data.content.get(0).owner.person_logo)) {
            System.out.println("------------------------");
            System.out.println(data.content.get(0).owner.person_logo);
            System.out.println(data.content.get(0).owner.person_logo_big);
            ImageLoader.getInstance()
                    .load(data.content.get(0).owner.person_logo)
                    .into(playerImg);
        } else {
            playerImg.setImageResource(R.drawable.data_player_icon_default);
        }

        morePlayerBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntentPlayerList(data);
            }
        });

        lay.addView(view);
    }

    /**
     * Opens the full ranking for the group's entity key with the current season and time filter,
     * and class_type is sent as a fixed value. When offline it only shows a long toast.
     * greenChannel() makes ARouter skip its interceptors for this route.
     */
    private void setIntentPlayerList(PlayerDetail.Data data) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        ARouter.getInstance().build("/data/dataPlayerDefaultActivity")
                .withString("stats", data.entity).withInt("class_type", 111)
                .withInt("compseason_id", seasonId)
                .withString("time", time)
                .greenChannel().navigation();
    }

    /**
     * Same route and extras as the overload above, with the key given directly by a fixed row.
     */
    private void setIntentPlayerList(String stats) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        ARouter.getInstance().build("/data/dataPlayerDefaultActivity")
                .withString("stats", stats).withInt("class_type", 111)
                .withInt("compseason_id", seasonId)
                .withString("time", time)
                .greenChannel().navigation();
    }

    /**
     * Opens the detail screen for one player id, with the same connectivity check and interceptor
     * bypass.
     */
    private void setIntentPlayerDetail(int id) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        ARouter.getInstance().build("/data/compete/competePlayerActivity")
                .withInt("player_id", id)
                .greenChannel().navigation();
    }

    @Subscribe
    public void onEvent(DataEvent dataEvent) {
        // The check comes before the fields change, so an event received offline is dropped:
        // seasonId and time keep their old values and nothing reloads.
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // Both filters are stored before reloading, so later taps route with the new season and
        // time.
        seasonId = dataEvent.id;
        time = dataEvent.time;
        // The old sections stay visible under the progress bar until onSuccess clears and rebuilds
        // them.
        onShowProgressBar();
        presenter.getRankPlayer(seasonId, 1, 3);
    }
}
