/*
 * Shows a ranked list of teams for one statistic, loading it through DataTeamDetailPresenter and
 * building each row by hand into two LinearLayouts. onCreate reads the stat key from the intent
 * and calls setData for page 0, and setData picks the history request or the season request from
 * the CLASS_TYPE extra. The presenter answers with onSuccess or onLoadError. setViewData then
 * records the next page and calls AddView, which puts the top row in firstLayout and the rest in
 * detailLayout. Tapping a row opens the team screen through ARouter with that row's owner id and
 * the current season id.
 */
package com.cymevio.pl.module_data;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kennyc.view.MultiStateView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.module_data.entity.Team;
import com.cymevio.pl.module_data.entity.TeamDetail;
import com.cymevio.pl.module_data.view.SmartScrollView;

import java.util.List;

@Route(path = "/data/dataTeamDefaultActivity")
public class DataTeamDetailActivity extends BaseActivity implements DataTeamDetailView{
    @BindView(R2.id.backPlayerDefault)
    ImageView backPlayerDefault;

    @BindView(R2.id.stateDataPlayerDefault)
    TextView stateDataPlayerDefault;

    @BindView(R2.id.dateDataPlayerDefault)
    TextView dateDataPlayerDefault;

    @BindView(R2.id.statsTv)
    TextView statsTv;

    @BindView(R2.id.detailLayout)
    LinearLayout detailLayout;

    @BindView(R2.id.firstLayout)
    LinearLayout firstLayout;

    @BindView(R2.id.progressBarLay)
    LinearLayout progressBarLay;

    @BindView(R2.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R2.id.scrollView)
    SmartScrollView scrollView;

    @BindView(R2.id.titleLay)
    RelativeLayout titleLay;

    /**
     * When the CLASS_TYPE extra equals this value, setData loads the history ranking; any other
     * value, including the default 0 for a missing extra, loads the season ranking.
     */
    private final int RECORD = 0xD3;
    private final int RANK = 0x6F;
    private DataTeamDetailPresenter presenter;
    private String stats;
    /**
     * Filled from COMPSEASON_ID only on the season path; on the history path it stays 0. It is the
     * season_id sent with every row tap.
     */
    private int seasonId = 0;
    /**
     * Set to 1 when a load-more response comes back without rows and back to 0 when a load-more
     * response has rows.
     */
    private int isScrolledToBottom = 0;
    /**
     * Next page to request: setViewData stores the answered page plus one after any non-empty
     * response, so a first load of page 0 with rows leaves it at 1.
     */
    private int page = 0;
    /**
     * Turns false once any response, first or load-more, has no rows; nothing in setViewData sets
     * it back to true.
     */
    private boolean isHaveData =  true;

    public static final String STATS = "stats";
    public static final String COMPSEASON_ID = "compseason_id";
    public static final String TIME = "time";
    public static final String CLASS_TYPE = "class_type";

    @OnClick(R2.id.backPlayerDefault)
    public void goBack() {
        finish();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_team_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(titleLay);
        presenter = new DataTeamDetailPresenter(this);
        // The empty state stays up until onSuccess switches to content.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);

        // The key may be null if the extra is absent. getStats, reached after a non-empty first
        // response, calls equals on it, so a null key would throw NullPointerException there.
        stats = getIntent().getStringExtra(STATS);
        setData(page, false);
    }

    /**
     * The progress bar shown here is dismissed only in onSuccess or onLoadError, so every request
     * path must end in one of them. Both paths ask for 100 rows per page.
     */
    private void setData(int page, boolean isLoadMore) {
        showProgressBar("", true);
        if (getIntent().getIntExtra(CLASS_TYPE, 0) == RECORD) {
            dateDataPlayerDefault.setVisibility(View.GONE);
            // The history request takes 1 as its season argument and keeps the date label hidden.
            presenter.getTeamHistoryDetail(stats, 1, page, 100, isLoadMore);
        } else {

            // A missing COMPSEASON_ID gives 0, which the call below turns into -1. This value goes
            // to the presenter's type parameter, while the presenter's seasonId parameter receives
            // the fixed 1. For example, seasonId 5 yields getTeamDetail(stats, 1, 5, page, 100,
            // isLoadMore).
            seasonId = getIntent().getIntExtra(COMPSEASON_ID, 0);
            String time = getIntent().getStringExtra(TIME);

            dateDataPlayerDefault.setVisibility(View.VISIBLE);
            dateDataPlayerDefault.setText(time);

            // A season id of -1 requests the data across all seasons
            presenter.getTeamDetail(stats, 1, seasonId == 0 ? -1 : seasonId, page, 100, isLoadMore);

        }
    }

    @Override
    public void onSuccess(TeamDetail teamDetail, int page, boolean isLoadMore) {
        // Content state is set before setViewData, which switches back to empty when a first load
        // has no rows. The presenter passes page before isLoadMore, while setViewData takes them
        // in the opposite order.
        dismissProgressBar();
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        setViewData(teamDetail, isLoadMore, page);
    }

    @Override
    public void toastInfo(String msg) {

    }

    @Override
    public void onLoadError() {
        dismissProgressBar();
        // Errors reuse the empty state, so a failed load-more also hides the rows already shown.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    /**
     * teamDetail.data is dereferenced without a check, so a response without data throws here. A
     * first load with rows sets both stat labels and rebuilds the list, and one without rows shows
     * the empty state. A load-more with rows appends and clears isScrolledToBottom, and one
     * without rows sets it to 1 and leaves the list as it is.
     */
    public void setViewData(TeamDetail teamDetail, boolean isLoadMore, int page) {

        if (!isLoadMore) {
            if ((teamDetail.data.content != null) && (teamDetail.data.content.size() != 0)) {
                this.page = page + 1;
                stateDataPlayerDefault.setText(getStats(stats));
                statsTv.setText(getStats(stats));
                AddView(teamDetail.data.content, isLoadMore);
            } else {
                isHaveData = false;
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        } else {
            if ((teamDetail.data.content != null) && (teamDetail.data.content.size() != 0)) {
                this.page = page + 1;
                isScrolledToBottom = 0;
                AddView(teamDetail.data.content, isLoadMore);
            } else {
                isHaveData = false;
                isScrolledToBottom = 1;
            }
        }
    }

    /**
     * Maps a stat key to its display label by testing every known key in turn. Each test keeps the
     * previous result unless it matches, so the result is the label of the single matching key, or
     * an empty string for an unknown key: "saves" gives the saves label, "foo" gives nothing. A
     * null key throws NullPointerException at the first equals.
     */
    private String getStats(String status) {
        String state = "";

        state = status.equals("goals") ? "进球" : state;
        state = status.equals("goal_assist") ? "助攻" : state;
        state = status.equals("total_scoring_att") ? "射门" : state;
        state = status.equals("total_tackle") ? "抢断" : state;
        state = status.equals("clean_sheet") ? "不失球" : state;
        state = status.equals("saves") ? "扑救" : state;
        state = status.equals("total_pass") ? "传球" : state;
        state = status.equals("aerial_won") ? "空中球拼抢成功" : state;
        state = status.equals("total_clearance") ? "解围" : state;
        state = status.equals("interception") ? "拦截" : state;
        state = status.equals("losses") ? "负场" : state;
        state = status.equals("total_long_balls") ? "长传" : state;
        state = status.equals("wins") ? "胜场" : state;
        state = status.equals("hit_woodwork") ? "击中门框" : state;
        state = status.equals("att_ibox_goal") ? "禁区内进球" : state;
        state = status.equals("att_obox_goal") ? "禁区外进球" : state;
        state = status.equals("outfielder_block") ? "封堵" : state;
        state = status.equals("total_cross") ? "传中" : state;
        state = status.equals("corner_taken") ? "角球" : state;
        return state;
    }

    /**
     * Null and empty lists return before the containers are touched, so such a response never
     * clears rows already shown. On a first load both containers are cleared, row 0 goes into
     * firstLayout with the first-place layout and the others go into detailLayout. On load-more
     * every row is appended to detailLayout with the normal layout.
     */
    private void AddView(final List<Team> content, boolean isLoadMore) {

        if (content == null) {
            return;
        }

        if (content.size() == 0) {
            return;
        }
        if (!isLoadMore) {
            detailLayout.removeAllViews();
            firstLayout.removeAllViews();
        }
        for (int i = 0; i < content.size(); i++) {
            if (!isLoadMore) {
                if (i == 0) {
                    View firstDetailView = View.inflate(this, R.layout.item_team_detail_first, null);
                    TextView rankPlayerDefaultText = firstDetailView.findViewById(R.id.rankPlayerDefaultText);
                    TextView namePlayerDefaultText = firstDetailView.findViewById(R.id.namePlayerDefaultText);
                    TextView numPlayerDefaultText = firstDetailView.findViewById(R.id.numPlayerDefaultText);
                    ImageView firstCityItemPlayer = firstDetailView.findViewById(R.id.teamIv);
                    RelativeLayout firstDetailLay = firstDetailView.findViewById(R.id.firstDetailLay);

                    // The tag is the row's index in this call's content list, which the listener
                    // captures, so the index resolves within the same batch. Tapping a row whose
                    // owner is null throws NullPointerException at owner.id.
                    firstDetailLay.setTag(i);
                    firstDetailLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setIntentTeamDetail(content.get(Integer.parseInt(view.getTag().toString())).owner.id);

                        }
                    });

                    // Like the other rows, a null owner leaves the name blank. rank and value must
                    // be non-null.
                    rankPlayerDefaultText.setText(content.get(i).rank.toString());
                    namePlayerDefaultText.setText(content.get(i).owner != null ? content.get(i).owner.name_cn : "");
                    numPlayerDefaultText.setText(content.get(i).value.toString());

                    // A logo is loaded, in RGB_565, only when the owner exists and has a non-empty
                    // team_logo; otherwise the image is hidden and given the fallback drawable.
                    if (content.get(i).owner != null && !TextUtils.isEmpty(content.get(i).owner.team_logo)) {
                        firstCityItemPlayer.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().load(content.get(i).owner.team_logo).config(Bitmap.Config.RGB_565).into(firstCityItemPlayer);
                    } else {
                        firstCityItemPlayer.setVisibility(View.GONE);
                        firstCityItemPlayer.setImageResource(R.drawable.data_man_city);
                    }
                    firstLayout.addView(firstDetailView);
                } else {
                    View detailView = View.inflate(this, R.layout.item_team_detail, null);
                    TextView rankItemPlayer = detailView.findViewById(R.id.rankItemPlayer);
                    TextView nameItemPlayer = detailView.findViewById(R.id.nameItemPlayer);
                    TextView nameplayerDefaultText = detailView.findViewById(R.id.teamPlayerDefaultText);
                    TextView numItemPlayerText = detailView.findViewById(R.id.numItemPlayerText);
                    TextView teamItemPlayer = detailView.findViewById(R.id.teamItemPlayer);
                    ImageView cityItemPlayer = detailView.findViewById(R.id.cityItemPlayer);
                    ConstraintLayout detailLay = detailView.findViewById(R.id.detailLay);

                    // The player-name column and the team text are hidden, so the team name is
                    // seen only through nameItemPlayer below.
                    nameplayerDefaultText.setVisibility(View.GONE);
                    teamItemPlayer.setVisibility(View.GONE);
                    detailLay.setTag(i);
                    detailLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            setIntentTeamDetail(content.get(Integer.parseInt(view.getTag().toString())).owner.id);
                        }
                    });

                    if (content.get(i).owner != null) {
                        if (!TextUtils.isEmpty(content.get(i).owner.team_logo)) {
                            cityItemPlayer.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().load(content.get(i).owner.team_logo).config(Bitmap.Config.RGB_565).into(cityItemPlayer);
                        } else {
                            cityItemPlayer.setVisibility(View.GONE);
                            cityItemPlayer.setImageResource(R.drawable.data_man_city);
                        }

                        teamItemPlayer.setText(content.get(i).owner.name_cn);
                    }
                    rankItemPlayer.setText(content.get(i).rank.toString());
                    nameItemPlayer.setText(content.get(i).owner != null ? content.get(i).owner.name_cn : "");
                    numItemPlayerText.setText(content.get(i).value.toString());
                    detailLayout.addView(detailView);
                }
            } else {

                // Load-more rows repeat the normal-row setup, but their tag index counts from 0
                // within each new batch, and the team text view is hidden only when the owner is
                // present.
                View detailView = View.inflate(this, R.layout.item_team_detail, null);
                TextView rankItemPlayer = detailView.findViewById(R.id.rankItemPlayer);
                TextView nameItemPlayer = detailView.findViewById(R.id.nameItemPlayer);
                TextView nameplayerDefaultText = detailView.findViewById(R.id.teamPlayerDefaultText);
                TextView numItemPlayerText = detailView.findViewById(R.id.numItemPlayerText);
                TextView teamItemPlayer = detailView.findViewById(R.id.teamItemPlayer);
                ImageView cityItemPlayer = detailView.findViewById(R.id.cityItemPlayer);

                ConstraintLayout detailLay = detailView.findViewById(R.id.detailLay);
                nameplayerDefaultText.setVisibility(View.GONE);
                detailLay.setTag(i);
                detailLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        setIntentTeamDetail(content.get(Integer.parseInt(view.getTag().toString())).owner.id);

                    }
                });

                if (content.get(i).owner != null) {
                    if (!TextUtils.isEmpty(content.get(i).owner.team_logo)) {
                        cityItemPlayer.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().load(content.get(i).owner.team_logo).config(Bitmap.Config.RGB_565).into(cityItemPlayer);
                    } else {
                        cityItemPlayer.setVisibility(View.GONE);
                        cityItemPlayer.setImageResource(R.drawable.data_man_city);
                    }
                    teamItemPlayer.setVisibility(View.GONE);
                }
                rankItemPlayer.setText(content.get(i).rank.toString());
                nameItemPlayer.setText(content.get(i).owner != null ? content.get(i).owner.name_cn : "");
                numItemPlayerText.setText(content.get(i).value.toString());
                detailLayout.addView(detailView);
            }
        }
    }

    /**
     * Without a network connection it shows a toast and does not navigate. team_id is widened to
     * long for the route, and season_id is the field seasonId, which is 0 on the history path.
     * greenChannel skips ARouter interceptors for this navigation.
     */
    private void setIntentTeamDetail(int teamId) {

        if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(this,"提示网络未连接",Toast.LENGTH_LONG).show();
            return;
        }

        ARouter.getInstance().build("/data/compete/competeTeamActivity")
                .withLong("team_id", teamId)
                .withInt("season_id", seasonId)
                .greenChannel().navigation();

    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

}
