/*
 * Shows player stat leaderboards loaded through PlayerViewPresenter, with each category drawn into
 * its own bound container. onActivityCreated creates the presenter, shows a progress bar and
 * requests the data, and the presenter answers through the PlayerView callbacks onSuccess,
 * toastInfo or onLoadError, each of which dismisses the progress bar. onSuccess matches each
 * category by its entity key: setGoals draws a ranked list, setAssist draws a single top-entry
 * card, and the remaining keys only set the label of a fixed row. Taps on rows, entries and "more"
 * buttons go through the ARouter helpers at the bottom, and each helper checks the network before
 * navigating.
 */
package com.cymevio.pl.module_data.history;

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
import com.cymevio.pl.module_data.rank.PlayerView;
import com.cymevio.pl.module_data.rank.PlayerViewPresenter;

import java.util.List;

public class HistoryPlayerViewFragment extends BaseFragment implements PlayerView {
    @BindView(R2.id.SnapSaveFragmentPlayer)
    LinearLayout SnapSaveFragmentPlayer;
    @BindView(R2.id.assistFragmentPlayer)
    LinearLayout assistFragmentPlayer;
    @BindView(R2.id.batLayout)
    LinearLayout batLayout;
    @BindView(R2.id.batText)
    TextView batText;
    @BindView(R2.id.blockLayout)
    LinearLayout blockLayout;
    @BindView(R2.id.blockText)
    TextView blockText;
    @BindView(R2.id.cartwheelLayout)
    LinearLayout cartwheelLayout;
    @BindView(R2.id.cartwheelText)
    TextView cartwheelText;
    @BindView(R2.id.cleanSheetFragmentPlayer)
    LinearLayout cleanSheetFragmentPlayer;
    @BindView(R2.id.crossLayout)
    LinearLayout crossLayout;
    @BindView(R2.id.crossText)
    TextView crossText;
    @BindView(R2.id.directLayout)
    LinearLayout directLayout;
    @BindView(R2.id.directText)
    TextView directText;
    @BindView(R2.id.forceLayout)
    LinearLayout forceLayout;
    @BindView(R2.id.forceText)
    TextView forceText;
    @BindView(R2.id.fumbleLayout)
    LinearLayout fumbleLayout;
    @BindView(R2.id.fumbleText)
    TextView fumbleText;
    @BindView(R2.id.goalsFragmentPlayer)
    LinearLayout goalsFragmentPlayer;
    @BindView(R2.id.headingLayout)
    LinearLayout headingLayout;
    @BindView(R2.id.headingText)
    TextView headingText;
    @BindView(R2.id.hitLayout)
    LinearLayout hitLayout;
    @BindView(R2.id.hitText)
    TextView hitText;

    @BindView(R2.id.passLayout)
    LinearLayout passLayout;
    @BindView(R2.id.passText)
    TextView passText;

    @BindView(R2.id.scoringFragmentPlayer)
    LinearLayout scoringFragmentPlayer;

    @BindView(R2.id.timeLayout)
    LinearLayout timeLayout;
    @BindView(R2.id.timeText)
    TextView timeText;
    @BindView(R2.id.stealFragmentPlayer)
    LinearLayout stealFragmentPlayer;
    @BindView(R2.id.otherPlayerLay)
    LinearLayout otherPlayerLay;
    @BindView(R2.id.noDataLay)
    LinearLayout noDataLay;

    /**
     * Created in onActivityCreated, so it is null until then.
     */
    private PlayerViewPresenter presenter;

    /**
     * Each row handler passes a fixed stats key to the list screen. The key does not depend on
     * loaded data, so a row can be tapped before or without onSuccess.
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
        // The cartwheel row opens the "saves" list, the same key the SnapSave card's own button
        // sends.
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

    public static HistoryPlayerViewFragment newInstance(String title) {
        HistoryPlayerViewFragment fragment = new HistoryPlayerViewFragment();
        return fragment;
    }

    /**
     * Layout resource handed to BaseFragment; the R2 ids bound by the fields above refer to views
     * inside it.
     */
    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_player;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built with this fragment as its view, so results arrive through
        // onSuccess, toastInfo or onLoadError.
        presenter = new PlayerViewPresenter(this);
        // The bar is shown before the request so that every callback path can dismiss it.
        onShowProgressBar();
        presenter.getHistoryPlayer(1,3);

    }

    @Override
    public void onSuccess(List<PlayerDetail.Data> mdata) {
        onDismissProgressBar();
        // The no-data layout shows only when the list is non-empty and every category has empty
        // content; see getNullData. In that case the containers keep whatever they held before.
        if (getNullData(mdata)) {
            noDataLay.setVisibility(View.VISIBLE);
            return;
        } else {
            noDataLay.setVisibility(View.GONE);

        }
        // Every key is tested with a separate if, not else-if, so one entry can fill several
        // views. A "saves" entry fills both the SnapSave card and the cartwheel row label. Each
        // entity must be non-null, because equals is called on it.
        for (int i = 0; i < mdata.size(); i++) {
            // "goals" and "total_tackle" get full ranked lists; "goal_assist",
            // "total_scoring_att", "clean_sheet" and "saves" get a single top-entry card.
            if (mdata.get(i).entity.equals("goals")) {
                setGoals(mdata.get(i), goalsFragmentPlayer, mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("goal_assist")) {
                setAssist(mdata.get(i), assistFragmentPlayer, mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("total_scoring_att")) {
                setAssist(mdata.get(i), scoringFragmentPlayer, mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("total_tackle")) {
                setGoals(mdata.get(i), stealFragmentPlayer, mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("clean_sheet")) {
                setAssist(mdata.get(i), cleanSheetFragmentPlayer, mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("saves")) {
                setAssist(mdata.get(i), SnapSaveFragmentPlayer, mdata.get(i).entity_cn);
            }
            // From here on, matches only set the text of a row's label to entity_cn. What each row
            // opens is fixed by the click handlers above.
            if (mdata.get(i).entity.equals("total_pass")) {
                passText.setText(mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("mins_played")) {
                timeText.setText(mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("hit_woodwork")) {
                hitText.setText(mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("total_through_ball")) {
                directText.setText(mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("total_cross")) {
                crossText.setText(mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("outfielder_block")) {
                blockText.setText(mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("total_clearance")) {
                forceText.setText(mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("head_clearance")) {
                headingText.setText(mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("saves")) {
                cartwheelText.setText(mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("punches")) {
                batText.setText(mdata.get(i).entity_cn);
            }
            if (mdata.get(i).entity.equals("goals_conceded")) {
                fumbleText.setText(mdata.get(i).entity_cn);
            }
        }

    }

    /**
     * Returns true only when the list is non-empty and every category's content is null or empty.
     * The loop breaks at the first category that has entries. For example, [empty, empty] gives
     * true, [empty, filled] gives false at index 1, and an empty list never enters the loop and
     * gives false. mdata must be non-null.
     */
    private Boolean getNullData(List<PlayerDetail.Data> mdata) {
        boolean code = false;
        for (int i = 0; i < mdata.size(); i++) {
            if (mdata.get(i).content == null || mdata.get(i).content.size() == 0) {
                code = true;
                continue;
            } else {
                code = false;
                break;
            }
        }
        return code;
    }

    /**
     * Dismisses the progress bar and shows the message as a toast.
     */
    @Override
    public void toastInfo(String info) {
        onDismissProgressBar();
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only stops the progress indicator; the bound views and the no-data layout keep their current
     * state.
     */
    @Override
    public void onLoadError() {
        onDismissProgressBar();
    }

    /**
     * 进球榜
     *
     * @param data
     * @param layout
     * @param string
     */
    private void setGoals(final PlayerDetail.Data data, LinearLayout layout, String string) {
        // Clearing first makes repeated onSuccess calls replace the list rather than append to it.
        // The container is also left empty when the category has no entries.
        layout.removeAllViews();
        if (data != null && data.content != null && data.content.size() > 0) {
            {
                // Header row carrying the category title passed in as string.
                View view1 = View.inflate(getActivity(), R.layout.fragment_player_stats, null);
                TextView goalTextTitle = view1.findViewById(R.id.statsFragmentPlayer);
                goalTextTitle.setText(string);
                layout.addView(view1);
            }

            for (int i = 0; i < data.content.size(); i++) {
                // The first entry gets the larger layout with the player photo; later entries get
                // the compact row that shows a rank number.
                if (i == 0) {
                    View view = View.inflate(getActivity(), R.layout.fragment_player_first, null);
                    TextView playTeamName = view.findViewById(R.id.playerNameText);
                    TextView goalName = view.findViewById(R.id.playerCityText);
                    TextView rankTv = view.findViewById(R.id.goalNumText);
                    RoundAngleImageView playerImg = view.findViewById(R.id.playerImg);
                    ImageView teamLogo = view.findViewById(R.id.cityImg);
                    LinearLayout firstLayout = view.findViewById(R.id.playerFirstLay);


                    // For an inactive owner, the team name and logo are hidden whatever
                    // currentTeam holds. For an active owner, each one shows only if its own field
                    // is non-empty.
                    if (!data.content.get(i).owner.active) {
                        teamLogo.setVisibility(View.GONE);
                        goalName.setVisibility(View.GONE);
                    } else {
                        if (data.content.get(i).owner.currentTeam != null) {
                            if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.name_cn)) {
                                goalName.setVisibility(View.VISIBLE);
                                goalName.setText(data.content.get(i).owner.currentTeam.name_cn);
                            } else {
                                goalName.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.team_logo)) {
                                teamLogo.setVisibility(View.VISIBLE);
                                // RGB_565 stores each pixel in two bytes rather than the four of
                                // ARGB_8888, which lowers memory use for these small logos.
                                ImageLoader.getInstance().load(data.content.get(i).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(teamLogo);
                            } else {
                                teamLogo.setVisibility(View.GONE);
                                teamLogo.setImageResource(R.drawable.data_player_icon_default);
                            }

                        } else {
                            teamLogo.setVisibility(View.GONE);
                            goalName.setVisibility(View.GONE);
                        }
                    }


                    playTeamName.setText(data.content.get(i).owner.name_cn);
                    // value is converted with toString, so a null value here throws.
                    rankTv.setText(data.content.get(i).value.toString());
                    if (!TextUtils.isEmpty(data.content.get(i).owner.person_logo)) {
                        ImageLoader.getInstance().load(data.content.get(i).owner.person_logo).config(Bitmap.Config.RGB_565).into(playerImg);
                    } else {
                        playerImg.setImageResource(R.drawable.data_player_icon_default);
                    }

                    // The index goes into the view tag, and the listener reads it back to find the
                    // owner id in data.content. That lookup requires owner.id to be non-null.
                    firstLayout.setTag(i);
                    firstLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int object = (int) v.getTag();
                            setIntentPlayerDetail(data.content.get(object).owner.id.intValue());
                        }
                    });
                    layout.addView(view);
                } else {
                    // Rank rows show the entry's own rank field instead of the loop position, so
                    // ties or gaps in the data appear as given.
                    final View view = View.inflate(getActivity(), R.layout.fragment_player_rank, null);
                    TextView rankText = view.findViewById(R.id.playerRankText);
                    TextView playTeamName = view.findViewById(R.id.playerNameText);
                    TextView goalName = view.findViewById(R.id.teamNameText);
                    ImageView teamLogo = view.findViewById(R.id.teamImage);
                    TextView rankTv = view.findViewById(R.id.playerGoalText);
                    RelativeLayout rankLayout = view.findViewById(R.id.rankPlayerLay);

                    rankLayout.setTag(i);
                    rankLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int object = (int) v.getTag();
                            setIntentPlayerDetail(data.content.get(object).owner.id.intValue());
                        }
                    });

                    // Same team-visibility rules as the first entry. The only difference is that a
                    // null currentTeam also resets the hidden logo to the default drawable.
                    if (!data.content.get(i).owner.active) {
                        goalName.setVisibility(View.GONE);
                        teamLogo.setVisibility(View.GONE);
                    } else {
                        if (data.content.get(i).owner.currentTeam != null) {
                            if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.name_cn)) {
                                goalName.setVisibility(View.VISIBLE);
                                goalName.setText(data.content.get(i).owner.currentTeam.name_cn);
                            } else {
                                goalName.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.team_logo)) {
                                teamLogo.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().load(data.content.get(i).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(teamLogo);
                            } else {
                                teamLogo.setVisibility(View.GONE);
                                teamLogo.setImageResource(R.drawable.data_player_icon_default);
                            }
                        } else {
                            goalName.setVisibility(View.GONE);
                            teamLogo.setVisibility(View.GONE);
                            teamLogo.setImageResource(R.drawable.data_player_icon_default);
                        }


                    }

                    // rank and value must both be non-null, because each is printed with toString.
                    rankText.setText(data.content.get(i).rank.toString());
                    playTeamName.setText(data.content.get(i).owner.name_cn);
                    rankTv.setText(data.content.get(i).value.toString());
                    layout.addView(view);
                }

            }
            // The "more" button is appended after all entries and opens the full list for this
            // category's entity key.
            View view = View.inflate(getActivity(), R.layout.fragment_player_more, null);
            Button btn = view.findViewById(R.id.goalsFullPlayerBt);
            layout.addView(view);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentPlayerList(data);
                }
            });
        }
    }

    /**
     * 助攻助攻榜
     *
     * @param data
     * @param layout
     * @param goalString
     */
    private void setAssist(final PlayerDetail.Data data, final LinearLayout layout, String goalString) {
        // Only content[0] is rendered, inside one horizontal card that holds the title, the
        // player, the value and its own "more" button.
        layout.removeAllViews();
        if (data != null && data.content != null && data.content.size() > 0) {

            {
                final View view1 = View.inflate(getActivity(), R.layout.fragment_player_rank_horizontal, null);
                TextView rankTextHoriz = view1.findViewById(R.id.statsRankHoriz);
                TextView playTeamName = view1.findViewById(R.id.playerNameText);
                TextView goalName = view1.findViewById(R.id.teamNameText);
                TextView rankTv = view1.findViewById(R.id.goalNumText);
                Button btn = view1.findViewById(R.id.morePlayerBt);
                RoundAngleImageView playerImg = view1.findViewById(R.id.playerImg);
                ImageView teamLogo = view1.findViewById(R.id.teamImage);
                LinearLayout linear = view1.findViewById(R.id.horizontalLay);
                linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the card opens the detail screen for the first entry's owner,
                        // read at click time from the final data reference.
                        setIntentPlayerDetail(data.content.get(0).owner.id.intValue());
                    }
                });

                rankTextHoriz.setText(goalString);


                // Team name and logo follow the same active and currentTeam rules as in setGoals.
                if (!data.content.get(0).owner.active) {
                    teamLogo.setVisibility(View.GONE);
                    goalName.setVisibility(View.GONE);
                } else {
                    if (data.content.get(0).owner.currentTeam != null) {
                        if (!TextUtils.isEmpty(data.content.get(0).owner.currentTeam.name_cn)) {
                            goalName.setText(data.content.get(0).owner.currentTeam.name_cn);
                            goalName.setVisibility(View.VISIBLE);
                        } else {
                            goalName.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(data.content.get(0).owner.currentTeam.team_logo)) {
                            teamLogo.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().load(data.content.get(0).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(teamLogo);
                        } else {
                            teamLogo.setVisibility(View.GONE);
                            teamLogo.setImageResource(R.drawable.data_player_icon_default);
                        }
                    } else {
                        teamLogo.setVisibility(View.GONE);
                        goalName.setVisibility(View.GONE);
                    }

                }


                playTeamName.setText(data.content.get(0).owner.name_cn);
                rankTv.setText(data.content.get(0).value.toString());
                if (!TextUtils.isEmpty(data.content.get(0).owner.person_logo)) {
                    ImageLoader.getInstance().load(data.content.get(0).owner.person_logo).config(Bitmap.Config.RGB_565).into(playerImg);
                } else {
                    playerImg.setImageResource(R.drawable.data_player_icon_default);
                }

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIntentPlayerList(data);
                    }
                });

                layout.addView(view1);
            }


        }
    }

    /**
     * 完整榜单
     *
     * @param data
     */
    private void setIntentPlayerList(PlayerDetail.Data data) {
        // When there is no connection, a long toast is shown and nothing is navigated.
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build("/data/dataPlayerDefaultActivity")
                .withString("stats", data.entity)
                .withInt("class_type", 211)
                .greenChannel()
                .navigation();
    }

    /**
     * 按统计项打开榜单
     *
     * @param stats
     */

    private void setIntentPlayerList(String stats) {
        // Same network guard as the Data overload, so row taps without a connection only show the
        // toast.
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // Goes to the same route with the same class_type as the Data overload; only the source of
        // the stats key differs.
        ARouter.getInstance().build("/data/dataPlayerDefaultActivity")
                .withString("stats", stats)
                .withInt("class_type", 211)
                .greenChannel()
                .navigation();
    }

    /**
     * 球员详情
     *
     * @param id
     */
    private void setIntentPlayerDetail(int id) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // The player id is the only extra passed to the detail route, and interceptors are skipped
        // here too.
        ARouter.getInstance().build("/data/compete/competePlayerActivity")
                .withInt("player_id", id)
                .greenChannel()
                .navigation();
    }

}
