/*
 * Shows a season's team rankings for many statistics and sends taps on them to ranking and team
 * pages. Once the activity is created, it reads the season from its arguments, asks
 * TeamViewPresenter for the rankings and registers for DataEvent. The presenter's results arrive
 * through the overridden onSuccess, toastInfo and onLoadError. onSuccess clears six list
 * containers, then sends each returned entry, chosen by its entity key, either to a builder that
 * inflates rows or to a plain title label. A DataEvent replaces the season and the shared static
 * time and reloads, and every navigation first checks connectivity and then goes through ARouter
 * with the current seasonId.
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
import com.cymevio.pl.module_data.entity.TeamDetail;
import com.cymevio.pl.module_data.event.DataEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamViewFragment extends BaseFragment implements TeamView {

    @BindView(R2.id.statsFragmentPlayer)
    TextView statsFragmentPlayer;
    @BindView(R2.id.stealTeamLay)
    LinearLayout stealTeamLay;
    @BindView(R2.id.shootFragmentTeam)
    LinearLayout shootFragmentTeam;
    @BindView(R2.id.stealFragmentTeam)
    LinearLayout stealFragmentTeam;
    @BindView(R2.id.longPassFragmentTeam)
    LinearLayout longPassFragmentTeam;
    @BindView(R2.id.passFragmentTeam)
    LinearLayout passFragmentTeam;
    @BindView(R2.id.winsFragmentTeam)
    LinearLayout winsFragmentTeam;
    @BindView(R2.id.statsText)
    TextView statsText;
    @BindView(R2.id.winsTeamLay)
    LinearLayout winsTeamLay;
    @BindView(R2.id.loseFragmentTeam)
    LinearLayout loseFragmentTeam;
    @BindView(R2.id.goalsText)
    TextView goalsText;
    @BindView(R2.id.cleanSheetText)
    TextView cleanSheetText;
    @BindView(R2.id.crossText)
    TextView crossText;
    @BindView(R2.id.cornerText)
    TextView cornerText;
    @BindView(R2.id.noDataLay)
    LinearLayout noDataLay;
    @BindView(R2.id.hitText)
    TextView hitText;
    @BindView(R2.id.iboxText)
    TextView iboxText;
    @BindView(R2.id.oboxText)
    TextView oboxText;
    @BindView(R2.id.outfielderText)
    TextView outfielderText;
    @BindView(R2.id.totalText)
    TextView totalText;
    @BindView(R2.id.savesText)
    TextView savesText;
    /**
     * Created in onActivityCreated before the EventBus registration, so the onEvent handler, which
     * calls it, can only run after it exists.
     */
    private TeamViewPresenter presenter;
    /**
     * Held per instance. newInstance stores it in the fragment arguments, onActivityCreated reads
     * it back, and a DataEvent overwrites it. The last value written is used for loading and for
     * all navigation.
     */
    private int seasonId;
    /**
     * Static, so one value is shared by every instance in the process and outlives each fragment.
     * It is null until a DataEvent sets it, and it is then forwarded as the time extra on list
     * navigation.
     */
    private static String time;

    /*球队进球*/
    @OnClick(2131493068)
    protected void goalsClick() {
        // Each tile handler passes the same stats key that onSuccess uses to set that tile's
        // title, so a tap opens the full team ranking for that statistic.
        setIntentTeamList("goals");
    }

    /*零封*/
    @OnClick(2131492974)
    protected void cleanClick() {
        setIntentTeamList("clean_sheet");
    }

    /*击中门框*/
    @OnClick(2131493081)
    protected void hitClick() {
        setIntentTeamList("hit_woodwork");
    }

    /*内禁区进球*/
    @OnClick(2131493102)
    protected void iboxClick() {
        setIntentTeamList("att_ibox_goal");
    }

    /*外禁区进球*/
    @OnClick(2131493288)
    protected void oboxClick() {
        setIntentTeamList("att_obox_goal");
    }

    /**
     * Same pattern as the other tiles, for the outfielder_block key; its title is set by the
     * matching branch in onSuccess.
     */
    @OnClick(2131493292)
    protected void outfielderClick() {
        setIntentTeamList("outfielder_block");
    }

    /*解围总和*/
    @OnClick(2131493534)
    protected void totalClick() {
        setIntentTeamList("total_clearance");
    }

    /*扑救*/
    @OnClick(2131493384)
    protected void savesClick() {
        setIntentTeamList("saves");
    }

    /*传中*/
    @OnClick(2131493000)
    protected void crossClick() {
        setIntentTeamList("total_cross");
    }

    /*角球*/
    @OnClick(2131492996)
    protected void cornerClick() {
        setIntentTeamList("corner_taken");
    }


    /**
     * Stores the season in the fragment arguments, so each instance keeps its own season and it
     * survives recreation.
     */
    public static TeamViewFragment newInstance(int season_id) {
        TeamViewFragment fragment = new TeamViewFragment();
        Bundle args = new Bundle();
        args.putInt("season_id", season_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_team;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new TeamViewPresenter(this);
        // The progress bar is shown before the request; each result callback overridden here
        // dismisses it again.
        onShowProgressBar();
        if (getArguments() != null) {
            // With no arguments, or no season_id key, seasonId keeps the int default 0, and that
            // value is requested.
            seasonId = getArguments().getInt("season_id");
        }
        // onEvent passes the same two fixed arguments, so a reload differs only in the season.
        presenter.getRankTeam(seasonId, 1, 3);
        // The guard matters because onActivityCreated can run again for the same instance while it
        // is still registered, and EventBus rejects a second registration of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated; a DataEvent posted after this point no
        // longer reaches the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(List<TeamDetail.Data> data) {
        onDismissProgressBar();
        // Cleared first so that no earlier rows stay under the no-data layout.
        winsFragmentTeam.removeAllViews();
        loseFragmentTeam.removeAllViews();
        shootFragmentTeam.removeAllViews();
        stealFragmentTeam.removeAllViews();
        passFragmentTeam.removeAllViews();
        longPassFragmentTeam.removeAllViews();
        // An empty list is treated as "no data": getNullData returns true, so the placeholder
        // is shown.
        if (getNullData(data)) {
            noDataLay.setVisibility(View.VISIBLE);
            return;
        } else {
            noDataLay.setVisibility(View.GONE);
        }
        // Each entry is tested against every key with separate ifs. Since the keys differ, an
        // entry takes at most one branch, and an unknown key is ignored. The first six keys
        // rebuild a list container, and the rest only set a tile title. Those titles are not reset
        // beforehand, so a title whose key is missing from this response keeps its earlier text.
        // For example, an entry with entity total_pass goes to setHorizontalView and fills
        // passFragmentTeam with its top row.
        for (int k = 0; k < data.size(); k++) {
            if (data.get(k).entity.equals("wins")) {
                // If a key came twice, the later entry would win, because each builder clears its
                // container before adding rows.
                setVerticalView(data.get(k), winsFragmentTeam, data.get(k).entity_cn);
            }
            if (data.get(k).entity.equals("losses")) {
                setHorizontalView(data.get(k), loseFragmentTeam, data.get(k).entity_cn);
            }
            if (data.get(k).entity.equals("total_scoring_att")) {
                setHorizontalView(data.get(k), shootFragmentTeam, data.get(k).entity_cn);
            }
            if (data.get(k).entity.equals("total_tackle")) {
                // total_tackle uses setStealView, which builds the same rows as the vertical list
                // but writes its heading into statsFragmentPlayer.
                setStealView(data.get(k), stealFragmentTeam, data.get(k).entity_cn);
            }
            if (data.get(k).entity.equals("total_pass")) {
                setHorizontalView(data.get(k), passFragmentTeam, data.get(k).entity_cn);
            }
            if (data.get(k).entity.equals("total_long_balls")) {
                setHorizontalView(data.get(k), longPassFragmentTeam, data.get(k).entity_cn);
            }
            /*球队进球*/
            if (data.get(k).entity.equals("goals")) {
                goalsText.setText(data.get(k).entity_cn);
            }
            /*零封*/
            if (data.get(k).entity.equals("clean_sheet")) {
                cleanSheetText.setText(data.get(k).entity_cn);
            }
            /*击中门框*/
            if (data.get(k).entity.equals("hit_woodwork")) {
                hitText.setText(data.get(k).entity_cn);
            }
            /*内禁区进球*/
            if (data.get(k).entity.equals("att_ibox_goal")) {
                iboxText.setText(data.get(k).entity_cn);
            }
            /*外禁区进球*/
            if (data.get(k).entity.equals("att_obox_goal")) {
                oboxText.setText(data.get(k).entity_cn);
            }
            if (data.get(k).entity.equals("outfielder_block")) {
                outfielderText.setText(data.get(k).entity_cn);
            }
            /*解围*/
            if (data.get(k).entity.equals("total_clearance")) {
                totalText.setText(data.get(k).entity_cn);
            }
            /*扑救*/
            if (data.get(k).entity.equals("saves")) {
                savesText.setText(data.get(k).entity_cn);
            }
            /*传中*/
            if (data.get(k).entity.equals("total_cross")) {
                crossText.setText(data.get(k).entity_cn);
            }
            /*角球*/
            if (data.get(k).entity.equals("corner_taken")) {
                cornerText.setText(data.get(k).entity_cn);
            }
        }
    }


    /**
     * Returns true only when every entry has null or empty content. It stops at the first entry
     * that has rows. For example, [empty, 2 rows] gives false, [empty, empty] gives true, and []
     * gives true.
     */
    private Boolean getNullData(List<TeamDetail.Data> data) {
        // Seeding with isEmpty is what makes an empty list return true, because the loop body
        // never runs.
        boolean is = data.isEmpty();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).content != null && data.get(i).content.size() != 0) {
                is = false;
                break;
            } else {
                is = true;
                continue;
            }
        }
        return is;
    }

    /*竖向展示*/
    private void setVerticalView(final TeamDetail.Data data, LinearLayout Lay, String entity_cn) {
        // Clearing the container and the heading first means a call with null or empty content
        // leaves an empty section with no title.
        Lay.removeAllViews();
        statsText.setText("");
        if (data != null && data.content != null && data.content.size() > 0) {
            statsText.setText(entity_cn);
            // Row 0 becomes the large first-place card, rows 1 onward use the ranked row layout,
            // and a more button is appended last. For example, 3 rows give 4 children: the card,
            // two ranked rows and the button.
            int num = data.content.size();
            for (int i = 0; i < num; i++) {
                if (i == 0) {
                    View page1 = View.inflate(getActivity(), R.layout.fragment_team_first, null);
                    TextView playerNameTex = (TextView) page1.findViewById(R.id.playerNameText);
                    TextView goalTex = (TextView) page1.findViewById(R.id.goalNumText);
                    RoundAngleImageView teamImg = (RoundAngleImageView) page1.findViewById(R.id.playerImg);
                    RoundAngleImageView playerImg = (RoundAngleImageView) page1.findViewById(R.id.playerImg);
                    LinearLayout teamFirstLay = (LinearLayout) page1.findViewById(R.id.teamFirstLay);
                    // The row index is stored as the tag and parsed back in the listener, which
                    // looks up the team id in the captured data, so a tap opens the team of that
                    // row.
                    teamFirstLay.setTag(i);
                    teamFirstLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag = Integer.parseInt(v.getTag().toString());
                            setIntentTeamDetail(data.content.get(tag).owner.id);
                        }
                    });
                    playerNameTex.setText(data.content.get(i).owner.name_cn);
                    // value and rank are objects turned into text with toString; the first-place
                    // card shows no rank text.
                    goalTex.setText(data.content.get(i).value.toString());
                    if (!TextUtils.isEmpty(data.content.get(i).owner.team_logo)) {
                        // RGB_565 decodes the bitmap without alpha at two bytes per pixel. With no
                        // logo, the default drawable is shown instead.
                        ImageLoader.getInstance().load(data.content.get(i).owner.team_logo).
                                config(Bitmap.Config.RGB_565)
                                .into(playerImg);
                    } else {
                        playerImg.setImageResource(R.drawable.data_player_icon_default);
                    }
                    Lay.addView(page1);
                } else {
                    View page2 = View.inflate(getActivity(), R.layout.fragment_player_rank, null);
                    TextView playerRankTex = (TextView) page2.findViewById(R.id.playerRankText);
                    TextView playerNameTex = (TextView) page2.findViewById(R.id.playerNameText);
                    TextView teamNameTex = (TextView) page2.findViewById(R.id.teamNameText);
                    ImageView teamImg = (ImageView) page2.findViewById(R.id.teamImage);
                    TextView goalTex = (TextView) page2.findViewById(R.id.playerGoalText);
                    RelativeLayout rankPlayerLay = (RelativeLayout) page2.findViewById(R.id.rankPlayerLay);
                    rankPlayerLay.setTag(i);
                    rankPlayerLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag = Integer.parseInt(v.getTag().toString());
                            setIntentTeamDetail(data.content.get(tag).owner.id);
                        }
                    });
                    // The owner's name already goes into the name text, so the team-name text is
                    // hidden.
                    teamNameTex.setVisibility(View.GONE);
                    playerRankTex.setText(data.content.get(i).rank.toString());
                    playerNameTex.setText(data.content.get(i).owner.name_cn);
                    goalTex.setText(data.content.get(i).value.toString());
                    if (!TextUtils.isEmpty(data.content.get(i).owner.team_logo)) {
                        teamImg.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().load(data.content.get(i).owner.team_logo).
                                config(Bitmap.Config.RGB_565)
                                .into(teamImg);
                    } else {
                        // Without a logo the image is hidden, so the default drawable set after it
                        // does not show while the view is GONE.
                        teamImg.setVisibility(View.GONE);
                        teamImg.setImageResource(R.drawable.data_player_icon_default);
                    }
                    Lay.addView(page2);
                }
            }
            View page3 = View.inflate(getActivity(), R.layout.fragment_player_more, null);
            Button goalsFullPlayerBt = (Button) page3.findViewById(R.id.goalsFullPlayerBt);
            Lay.addView(page3);
            goalsFullPlayerBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full ranking for this entry's entity key, the same route the tiles
                    // use.
                    setIntentTeamList(data);
                }
            });
        }

    }


    /**
     * Builds the same rows as setVerticalView but titles statsFragmentPlayer. Unlike
     * setVerticalView, it leaves that title unchanged when content is null or empty.
     */
    private void setStealView(final TeamDetail.Data data, LinearLayout Lay, String entity_cn) {
        Lay.removeAllViews();
        if (data != null && data.content != null && data.content.size() > 0) {
            statsFragmentPlayer.setText(entity_cn);
            int num = data.content.size();
            for (int i = 0; i < num; i++) {
                if (i == 0) {
                    View page1 = View.inflate(getActivity(), R.layout.fragment_team_first, null);
                    TextView playerNameTex = (TextView) page1.findViewById(R.id.playerNameText);
                    TextView goalTex = (TextView) page1.findViewById(R.id.goalNumText);
                    RoundAngleImageView playerImg = (RoundAngleImageView) page1.findViewById(R.id.playerImg);
                    LinearLayout teamFirstLay = (LinearLayout) page1.findViewById(R.id.teamFirstLay);
                    teamFirstLay.setTag(i);
                    teamFirstLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag = Integer.parseInt(v.getTag().toString());
                            // The tag lookup works as in setVerticalView: the index stored on the
                            // row selects the team id from the captured data.
                            setIntentTeamDetail(data.content.get(tag).owner.id);
                        }
                    });
                    playerNameTex.setText(data.content.get(i).owner.name_cn);
                    goalTex.setText(data.content.get(i).value.toString());
                    if (!TextUtils.isEmpty(data.content.get(i).owner.team_logo)) {
                        ImageLoader.getInstance().load(data.content.get(i).owner.team_logo)
                                .config(Bitmap.Config.RGB_565)
                                .into(playerImg);
                    } else {
                        playerImg.setImageResource(R.drawable.data_player_icon_default);
                    }
                    Lay.addView(page1);
                } else {
                    View page2 = View.inflate(getActivity(), R.layout.fragment_player_rank, null);
                    TextView playerRankTex = (TextView) page2.findViewById(R.id.playerRankText);
                    TextView playerNameTex = (TextView) page2.findViewById(R.id.playerNameText);
                    TextView teamNameTex = (TextView) page2.findViewById(R.id.teamNameText);
                    ImageView teamImg = (ImageView) page2.findViewById(R.id.teamImage);
                    TextView goalTex = (TextView) page2.findViewById(R.id.playerGoalText);
                    RelativeLayout rankPlayerLay = (RelativeLayout) page2.findViewById(R.id.rankPlayerLay);
                    rankPlayerLay.setTag(i);
                    rankPlayerLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag = Integer.parseInt(v.getTag().toString());
                            setIntentTeamDetail(data.content.get(tag).owner.id);
                        }
                    });
                    teamNameTex.setVisibility(View.GONE);
                    playerRankTex.setText(data.content.get(i).rank.toString());
                    playerNameTex.setText(data.content.get(i).owner.name_cn);
                    goalTex.setText(data.content.get(i).value.toString());
                    if (!TextUtils.isEmpty(data.content.get(i).owner.team_logo)) {
                        teamImg.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().load(data.content.get(i).owner.team_logo).
                                config(Bitmap.Config.RGB_565)
                                .into(teamImg);
                    } else {
                        teamImg.setVisibility(View.GONE);
                        teamImg.setImageResource(R.drawable.data_player_icon_default);
                    }
                    Lay.addView(page2);
                }
            }
            View page3 = View.inflate(getActivity(), R.layout.fragment_player_more, null);
            Button goalsFullPlayerBt = (Button) page3.findViewById(R.id.goalsFullPlayerBt);
            Lay.addView(page3);
            goalsFullPlayerBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the other builders, the trailing button opens the full ranking for this
                    // entry's entity key.
                    setIntentTeamList(data);
                }
            });
        }

    }

    /*横向展示 */
    private void setHorizontalView(final TeamDetail.Data data, LinearLayout winsTeamLay, String entity_cn) {
        // The parameter shadows the field winsTeamLay. The container passed in is the one cleared
        // and filled, and onSuccess only passes the lose, shoot, pass and long-pass containers
        // here.
        winsTeamLay.removeAllViews();
        if (data != null && data.content != null && data.content.size() > 0) {
            // Only the leader, content index 0, is shown, with the entity title on the card; the
            // other rows are reached only through the more button.
            View page = View.inflate(getActivity(), R.layout.fragment_player_rank_horizontal, null);
            TextView statsRankHoriz = (TextView) page.findViewById(R.id.statsRankHoriz);
            TextView playerNameTex = (TextView) page.findViewById(R.id.playerNameText);
            TextView teamNameTex = (TextView) page.findViewById(R.id.teamNameText);
            TextView goalTex = (TextView) page.findViewById(R.id.goalNumText);
            Button morePlayerBt = (Button) page.findViewById(R.id.morePlayerBt);
            ImageView playerImg = (ImageView) page.findViewById(R.id.playerImg);
            ImageView teamImg = (ImageView) page.findViewById(R.id.teamImage);
            LinearLayout horizontalLay = (LinearLayout) page.findViewById(R.id.horizontalLay);
            // Tapping anywhere on the card opens the leading team's page by its owner id.
            horizontalLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentTeamDetail(data.content.get(0).owner.id);
                }
            });
            statsRankHoriz.setText(entity_cn);
            teamNameTex.setVisibility(View.GONE);
            playerNameTex.setText(data.content.get(0).owner.name_cn);
            goalTex.setText(data.content.get(0).value.toString());
            if (!TextUtils.isEmpty(data.content.get(0).owner.team_logo)) {
                ImageLoader.getInstance().load(data.content.get(0).owner.team_logo).
                        config(Bitmap.Config.RGB_565)
                        .into(playerImg);
            } else {
                playerImg.setImageResource(R.drawable.data_player_icon_default);
            }
            // The team image is hidden because the logo already goes into the main image.
            teamImg.setVisibility(View.GONE);
            morePlayerBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentTeamList(data);
                }
            });
            winsTeamLay.addView(page);
        }
    }

    /**
     * Shows the message as a toast and makes sure the progress bar never stays up after a failed
     * load.
     */
    @Override
    public void toastInfo(String msg) {
        onDismissProgressBar();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadError() {
        // Only the progress bar is dismissed. No message is shown, and the views keep whatever the
        // last successful load built.
        onDismissProgressBar();
    }

    /**
     * Uses the EventBus default thread mode, so this runs on whatever thread posted the DataEvent
     * and touches views there.
     */
    @Subscribe
    public void onEvent(DataEvent event) {
        // When offline, the event is dropped before any state changes, so the season and time stay
        // as they were and nothing reloads.
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // The season is kept by this instance and in its arguments; the time is static, so later
        // navigation from any instance carries this time.
        seasonId = event.id;
        // Writing the new id back into the arguments means a recreated instance reloads this
        // season rather than the one given to newInstance.
        if (getArguments() != null) {
            getArguments().putInt("season_id", seasonId);
        }
        time = event.time;
        // The presenter's result callbacks dismiss the progress bar again.
        onShowProgressBar();
        /*球队*/
        presenter.getRankTeam(seasonId, 1, 3);
    }

    /**
     * Opens the full team ranking for an entry built in onSuccess, keyed by its entity; class_type
     * is a fixed value shared with the string overload.
     */
    private void setIntentTeamList(TeamDetail.Data data) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build("/data/dataTeamDefaultActivity")
                .withString("stats", data.entity)
                .withInt("class_type", 111)
                .withInt("compseason_id", seasonId)
                .withString("time", time)
                .greenChannel()
                .navigation();
    }

    /**
     * Used by the tile click handlers. Apart from taking the key directly, it builds the same
     * route and extras as the other overload.
     */
    private void setIntentTeamList(String stats) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // time is null if no DataEvent has set it yet, and then a null string is put as the time
        // extra.
        ARouter.getInstance().build("/data/dataTeamDefaultActivity")
                .withString("stats", stats)
                .withInt("class_type", 111)
                .withInt("compseason_id", seasonId)
                .withString("time", time)
                .greenChannel()
                .navigation();
    }

    /*到球队页*/
    private void setIntentTeamDetail(int team_id) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // The team page takes the id as a long, so the int is widened. The season goes under the
        // key season_id rather than compseason_id, and no time is passed.
        ARouter.getInstance().build("/data/compete/competeTeamActivity")
                .withLong("team_id", team_id)
                .withInt("season_id", seasonId)
                .greenChannel()
                .navigation();
    }


}
