/*
 * Shows a page of historical team statistics, filled in when a TeamViewPresenter reports back
 * through the TeamView callbacks. onActivityCreated shows a progress bar and asks the presenter
 * for history data. onSuccess (or toastInfo/onLoadError on failure) hides the bar again. onSuccess
 * sends each statistic, keyed by its entity string, to one of three list builders or uses its
 * label as the text of a fixed row. Every tap goes through a network check before ARouter opens
 * either a team ranking list (keyed by a statistic name) or a single team's page (keyed by the
 * owner id).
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
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;
import com.cymevio.pl.module_data.entity.TeamDetail;
import com.cymevio.pl.module_data.rank.TeamView;
import com.cymevio.pl.module_data.rank.TeamViewPresenter;

import java.util.List;

/**
 * Acts as the TeamView for a TeamViewPresenter, which reports results through onSuccess, toastInfo
 * and onLoadError.
 */
public class HistoryTeamViewFragment extends BaseFragment implements TeamView {

    /**
     * Containers that the builders clear and refill: the wins block as a vertical list, tackles
     * through setStealView, and the other four as one-row horizontal cards.
     */
    @BindView(R2.id.winsFragmentTeam)
    LinearLayout winsFragmentTeam;
    @BindView(R2.id.loseFragmentTeam)
    LinearLayout loseFragmentTeam;
    @BindView(R2.id.shootFragmentTeam)
    LinearLayout shootFragmentTeam;
    @BindView(R2.id.stealFragmentTeam)
    LinearLayout stealFragmentTeam;
    @BindView(R2.id.passFragmentTeam)
    LinearLayout passFragmentTeam;
    @BindView(R2.id.longPassFragmentTeam)
    LinearLayout longPassFragmentTeam;
    /**
     * Title labels. statsFragmentPlayer takes the tackles title, statsText the wins title, and the
     * rest take the Chinese label of the matching statistic in onSuccess.
     */
    @BindView(R2.id.statsFragmentPlayer)
    TextView statsFragmentPlayer;
    @BindView(R2.id.statsText)
    TextView statsText;
    @BindView(R2.id.goalsText)
    TextView goalsText;
    @BindView(R2.id.cleanSheetText)
    TextView cleanSheetText;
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
    @BindView(R2.id.crossText)
    TextView crossText;
    @BindView(R2.id.cornerText)
    TextView cornerText;
    @BindView(R2.id.winsTeamLay)
    LinearLayout winsTeamLay;
    @BindView(R2.id.otherTeamLay)
    LinearLayout otherTeamLay;
    /**
     * Made visible by onSuccess only when every returned statistic has empty content.
     */
    @BindView(R2.id.noDataLay)
    LinearLayout noDataLay;
    @BindView(R2.id.stealTeamLay)
    LinearLayout stealTeamLay;
    /**
     * Created in onActivityCreated, so it is null before that callback runs.
     */
    private TeamViewPresenter presenter;


    /**
     * These click handlers send a fixed statistic key to the ranking list, so tapping a row works
     * even if onSuccess never set its label text.
     */
    @OnClick(2131493068)
    protected void goalsClick() {
        setIntentTeamList("goals");
    }

    @OnClick(2131492974)
    protected void cleanClick() {
        setIntentTeamList("clean_sheet");
    }

    @OnClick(2131493081)
    protected void hitClick() {
        setIntentTeamList("hit_woodwork");
    }

    @OnClick(2131493102)
    protected void iboxClick() {
        setIntentTeamList("att_ibox_goal");
    }

    @OnClick(2131493288)
    protected void oboxClick() {
        setIntentTeamList("att_obox_goal");
    }

    @OnClick(2131493292)
    protected void outfielderClick() {
        setIntentTeamList("outfielder_block");
    }

    @OnClick(2131493534)
    protected void totalClick() {
        setIntentTeamList("total_clearance");
    }

    @OnClick(2131493384)
    protected void savesClick() {
        setIntentTeamList("saves");
    }

    @OnClick(2131493000)
    protected void crossClick() {
        setIntentTeamList("total_cross");
    }

    @OnClick(2131492996)
    protected void cornerClick() {
        setIntentTeamList("corner_taken");
    }


    public HistoryTeamViewFragment() {
    }

    /**
     * The year argument is not read, and the fragment gets no arguments bundle.
     */
    public static HistoryTeamViewFragment newInstance(String year) {
        return new HistoryTeamViewFragment();
    }
    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_team;
    }

    /**
     * The presenter is built and the request sent here, after the activity exists, so each
     * re-creation of the activity starts a new load.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new TeamViewPresenter(this);
        // The progress bar shown here is hidden again by whichever callback ends the request:
        // onSuccess, toastInfo or onLoadError.
        onShowProgressBar();
        presenter.getHistoryTeam(1,3);

    }

    /**
     * Runs only after a successful response. It clears the progress bar first so that the bar also
     * goes away when the page shows no data.
     */
    @Override
    public void onSuccess(List<TeamDetail.Data> data) {
        onDismissProgressBar();
        // A list in which no statistic has entries shows the empty-state layout and leaves the
        // earlier views alone. An empty list counts as having data, so the loop below simply does
        // nothing.
        if (getNullData(data)) {
            noDataLay.setVisibility(View.VISIBLE);
            return;
        } else {
            noDataLay.setVisibility(View.GONE);
        }
        // Each entity is checked against every key in turn. If a key appears twice, the later
        // entry wins, because each builder clears its container and each label is overwritten.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).entity.equals("wins")) {
                setVerticalView(data.get(i), winsFragmentTeam, data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("losses")) {
                setHorizontalView(data.get(i), loseFragmentTeam, data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("total_scoring_att")) {
                setHorizontalView(data.get(i), shootFragmentTeam, data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("total_tackle")) {
                setStealView(data.get(i), stealFragmentTeam, data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("total_pass")) {
                setHorizontalView(data.get(i), passFragmentTeam, data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("total_long_balls")) {
                setHorizontalView(data.get(i), longPassFragmentTeam, data.get(i).entity_cn);

            }
            // From here on, only the label text is used; the ranking content of these statistics
            // is not shown on this page.
            if (data.get(i).entity.equals("goals")) {
                goalsText.setText(data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("clean_sheet")) {
                cleanSheetText.setText(data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("hit_woodwork")) {
                hitText.setText(data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("att_ibox_goal")) {
                iboxText.setText(data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("att_obox_goal")) {
                oboxText.setText(data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("outfielder_block")) {
                outfielderText.setText(data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("total_clearance")) {
                totalText.setText(data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("saves")) {
                savesText.setText(data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("total_cross")) {
                crossText.setText(data.get(i).entity_cn);

            }
            if (data.get(i).entity.equals("corner_taken")) {
                cornerText.setText(data.get(i).entity_cn);

            }
        }
    }

    /**
     * Returns false as soon as any entry has non-empty content, and true only if every entry is
     * null-content or empty. For example, [empty, filled] gives false, [empty, empty] gives true,
     * and an empty list gives false because k starts false.
     */
    private Boolean getNullData(List<TeamDetail.Data> data) {
        boolean k = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).content != null && data.get(i).content.size() != 0) {
                k = false;
                return k;
            } else {
                k = true;
            }
        }
        return k;
    }

    /**
     * Builds a full ranking list: a highlighted first row, one row for each later entry, and a
     * trailing "more" button that opens the whole ranking for this statistic.
     */
    private void setVerticalView(final TeamDetail.Data data, LinearLayout lay, String title) {
        lay.removeAllViews();
        // The title is cleared before the emptiness check, so an empty wins result leaves a blank
        // heading rather than an old one.
        statsText.setText("");
        if (data == null || data.content == null || data.content.size() <= 0) {
            return;
        } else {
            statsText.setText(title);
        }
        for (int i = 0; i < data.content.size(); i++) {
            // Index 0 gets the larger first-place layout. Every other index gets a standard rank
            // row that also shows the rank number.
            if (i == 0) {
                View view = View.inflate(getActivity(), R.layout.fragment_team_first, null);
                TextView playerNameText = view.findViewById(R.id.playerNameText);
                TextView goalNumText = view.findViewById(R.id.goalNumText);
                ImageView playerImg = view.findViewById(R.id.playerImg);
                LinearLayout teamFirstLay = view.findViewById(R.id.teamFirstLay);
                // The loop index is stored as a tag because the anonymous listener cannot capture
                // the changing loop variable. On a tap, the tag is read back and parsed to find
                // which owner to open.
                teamFirstLay.setTag(i);
                teamFirstLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIntentTeamDetail(data.content.get(Integer.parseInt(v.getTag().toString())).owner.id);
                    }
                });
                playerNameText.setText(data.content.get(i).owner.name_cn);
                goalNumText.setText(data.content.get(i).value.toString());
                // An empty or null logo URL falls back to a bundled drawable, so the image never
                // stays blank. Bitmaps load as RGB_565 to use less memory.
                if (!TextUtils.isEmpty(data.content.get(i).owner.team_logo)) {
                    ImageLoader.getInstance()
                            .load(data.content.get(i).owner.team_logo)
                            .config(Bitmap.Config.RGB_565)
                            .into(playerImg);
                } else {
                    playerImg.setImageResource(R.drawable.data_man_city);
                }
                lay.addView(view);
            } else {
                View view = View.inflate(getActivity(), R.layout.fragment_player_rank, null);
                TextView playerRankText = view.findViewById(R.id.playerRankText);
                TextView playerNameText = view.findViewById(R.id.playerNameText);
                TextView teamNameText = view.findViewById(R.id.teamNameText);
                ImageView teamImage = view.findViewById(R.id.teamImage);
                TextView playerGoalText = view.findViewById(R.id.playerGoalText);
                RelativeLayout rankPlayerLay = view.findViewById(R.id.rankPlayerLay);
                rankPlayerLay.setTag(i);
                rankPlayerLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIntentTeamDetail(data.content.get(Integer.parseInt(v.getTag().toString())).owner.id);
                    }
                });
                // The team-name field is hidden, since in these rows the owner is the team and its
                // name is already shown in playerNameText.
                teamNameText.setVisibility(View.GONE);
                playerRankText.setText(data.content.get(i).rank.toString());
                playerNameText.setText(data.content.get(i).owner.name_cn);
                playerGoalText.setText(data.content.get(i).value.toString());
                if (!TextUtils.isEmpty(data.content.get(i).owner.team_logo)) {
                    ImageLoader.getInstance()
                            .load(data.content.get(i).owner.team_logo)
                            .config(Bitmap.Config.RGB_565)
                            .into(teamImage);
                } else {
                    teamImage.setImageResource(R.drawable.data_man_city);
                }
                lay.addView(view);
            }
        }
        // The "more" footer is added after all rows, so it always comes last in the container.
        View viewPlayer = View.inflate(getActivity(), R.layout.fragment_player_more, null);
        Button morePlayerBt = viewPlayer.findViewById(R.id.goalsFullPlayerBt);
        lay.addView(viewPlayer);
        morePlayerBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntentTeamList(data);
            }
        });
    }

    /**
     * Same layout steps as setVerticalView, but the title goes to statsFragmentPlayer. That title
     * is not cleared when content is empty, so a previous value stays in place.
     */
    private void setStealView(final TeamDetail.Data data, LinearLayout lay, String title) {
        lay.removeAllViews();
        if (data == null || data.content == null || data.content.size() <= 0) {
            return;
        } else {
            statsFragmentPlayer.setText(title);
        }
        for (int i = 0; i < data.content.size(); i++) {
            if (i == 0) {
                View view = View.inflate(getActivity(), R.layout.fragment_team_first, null);
                TextView playerNameText = view.findViewById(R.id.playerNameText);
                TextView goalNumText = view.findViewById(R.id.goalNumText);
                ImageView playerImg = view.findViewById(R.id.playerImg);
                LinearLayout teamFirstLay = view.findViewById(R.id.teamFirstLay);
                teamFirstLay.setTag(i);
                teamFirstLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIntentTeamDetail(data.content.get(Integer.parseInt(v.getTag().toString())).owner.id);
                    }
                });
                playerNameText.setText(data.content.get(i).owner.name_cn);
                goalNumText.setText(data.content.get(i).value.toString());
                if (!TextUtils.isEmpty(data.content.get(i).owner.team_logo)) {
                    ImageLoader.getInstance()
                            .load(data.content.get(i).owner.team_logo)
                            .config(Bitmap.Config.RGB_565)
                            .into(playerImg);
                } else {
                    playerImg.setImageResource(R.drawable.data_man_city);
                }
                lay.addView(view);
            } else {
                View view = View.inflate(getActivity(), R.layout.fragment_player_rank, null);
                TextView playerRankText = view.findViewById(R.id.playerRankText);
                TextView playerNameText = view.findViewById(R.id.playerNameText);
                TextView teamNameText = view.findViewById(R.id.teamNameText);
                ImageView teamImage = view.findViewById(R.id.teamImage);
                TextView playerGoalText = view.findViewById(R.id.playerGoalText);
                RelativeLayout rankPlayerLay = view.findViewById(R.id.rankPlayerLay);
                rankPlayerLay.setTag(i);
                rankPlayerLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIntentTeamDetail(data.content.get(Integer.parseInt(v.getTag().toString())).owner.id);
                    }
                });
                teamNameText.setVisibility(View.GONE);
                playerRankText.setText(data.content.get(i).rank.toString());
                playerNameText.setText(data.content.get(i).owner.name_cn);
                playerGoalText.setText(data.content.get(i).value.toString());
                if (!TextUtils.isEmpty(data.content.get(i).owner.team_logo)) {
                    ImageLoader.getInstance()
                            .load(data.content.get(i).owner.team_logo)
                            .config(Bitmap.Config.RGB_565)
                            .into(teamImage);
                } else {
                    teamImage.setImageResource(R.drawable.data_man_city);
                }
                lay.addView(view);
            }
        }
        View viewPlayer = View.inflate(getActivity(), R.layout.fragment_player_more, null);
        Button morePlayerBt = viewPlayer.findViewById(R.id.goalsFullPlayerBt);
        lay.addView(viewPlayer);
        morePlayerBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntentTeamList(data);
            }
        });
    }

    /**
     * Shows only the first-ranked entry as a single card. Both the card and its "more" button lead
     * elsewhere: the card opens that team's page, and the button opens the full ranking.
     */
    private void setHorizontalView(final TeamDetail.Data data, LinearLayout lay, String title) {
        lay.removeAllViews();
        if (data == null || data.content == null || data.content.size() <= 0) {
            return;
        }
        View view = View.inflate(getActivity(), R.layout.fragment_player_rank_horizontal, null);
        TextView statsRankHoriz = view.findViewById(R.id.statsRankHoriz);
        TextView playerNameText = view.findViewById(R.id.playerNameText);
        TextView teamNameText = view.findViewById(R.id.teamNameText);
        TextView goalNumText = view.findViewById(R.id.goalNumText);
        Button morePlayerBt = view.findViewById(R.id.morePlayerBt);
        ImageView playerImg = view.findViewById(R.id.playerImg);
        ImageView teamImage = view.findViewById(R.id.teamImage);
        LinearLayout horizontalLay = view.findViewById(R.id.horizontalLay);
        // The listener reads index 0 directly, so no tag is needed here, unlike the list builders.
        horizontalLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntentTeamDetail(data.content.get(0).owner.id);
            }
        });
        statsRankHoriz.setText(title);
        // The team name and the second image are hidden; the single card shows only the owner's
        // name, value and logo.
        teamNameText.setVisibility(View.GONE);
        playerNameText.setText(data.content.get(0).owner.name_cn);
        goalNumText.setText(data.content.get(0).value.toString());
        if (!TextUtils.isEmpty(data.content.get(0).owner.team_logo)) {
            ImageLoader.getInstance()
                    .load(data.content.get(0).owner.team_logo)
                    .config(Bitmap.Config.RGB_565)
                    .into(playerImg);
        } else {
            playerImg.setImageResource(R.drawable.data_man_city);
        }
        teamImage.setVisibility(View.GONE);
        morePlayerBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntentTeamList(data);
            }
        });
        lay.addView(view);
    }

    /**
     * Hides the progress bar and shows the message passed in as a toast.
     */
    @Override
    public void toastInfo(String errorInfo) {
        onDismissProgressBar();
        Toast.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only hides the progress bar. The containers and the empty-state layout keep whatever they
     * showed before.
     */
    @Override
    public void onLoadError() {
        onDismissProgressBar();
    }

    /**
     * Opens the ranking list for the statistic's entity key. It is called from the "more" buttons
     * the builders create.
     */
    private void setIntentTeamList(TeamDetail.Data data) {
        // Without a connection, a long toast saying the network is not connected is shown and no
        // navigation happens.
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // greenChannel makes ARouter skip its interceptors for this jump. The stats extra carries
        // the entity key, and class_type is always 211 from this fragment.
        ARouter.getInstance()
                .build("/data/dataTeamDefaultActivity")
                .withString("stats", data.entity)
                .withInt("class_type", 211)
                .greenChannel()
                .navigation();
    }

    /**
     * Does the same as the overload above but takes the key as a string, for the fixed-row click
     * handlers.
     */
    private void setIntentTeamList(String data) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        ARouter.getInstance()
                .build("/data/dataTeamDefaultActivity")
                .withString("stats", data)
                .withInt("class_type", 211)
                .greenChannel()
                .navigation();
    }

    /**
     * Opens the team page for an owner id taken from a ranking entry. It runs the same
     * connectivity check as the list routes.
     */
    private void setIntentTeamDetail(int data) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // The int id is widened to long because the extra is put with withLong, so the receiving
        // screen must read team_id as a long.
        ARouter.getInstance()
                .build("/data/compete/competeTeamActivity")
                .withLong("team_id", data)
                .greenChannel()
                .navigation();
    }
}
