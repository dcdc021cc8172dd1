/*
 * Shows a ranked list of players for one statistic, named by the STATS extra, and loads more rows
 * as the user scrolls to the bottom. onCreate asks the presenter for page 0. The presenter answers
 * through onSuccess or onLoadError. setViewData then decides the empty state, the next page number
 * and whether the loading footer stays, and AddView inflates the rows. The CLASS_TYPE extra picks
 * which presenter query runs and whether inactive players hide their team. The scroll listener and
 * the response callbacks share page, isScrolledToBottom and isHaveData, so repeated bottom
 * callbacks during a pending request start no second request.
 */
package com.cymevio.pl.module_data;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kennyc.view.MultiStateView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.widget.ResizableImageView;
import com.cymevio.pl.module_data.entity.Player;
import com.cymevio.pl.module_data.entity.PlayerDetail;
import com.cymevio.pl.module_data.view.SmartScrollView;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.List;
import java.util.regex.PatternSyntaxException;

/**
 * 球员详情
 */
@Route(path = "/data/dataPlayerDefaultActivity")
public class DataPlayerDetailActivity extends BaseActivity implements DataPlayerDetailView {

    /**
     * The layout views below are assigned by DataPlayerDetailActivity_ViewBinding; the back
     * button's click calls goBack.
     */
    @BindView(R.id.backPlayerDefault)
    ImageView backPlayerDefault;
    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;
    @BindView(R.id.firstLayout)
    LinearLayout firstLayout;
    @BindView(R.id.progressBarLay)
    LinearLayout progressBarLay;
    @BindView(R.id.stateDataPlayerDefault)
    TextView stateDataPlayerDefault;
    @BindView(R.id.dateDataPlayerDefault)
    TextView dateDataPlayerDefault;
    @BindView(R.id.statsPlayerDetail)
    TextView statsPlayerDetail;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.scrollView)
    SmartScrollView scrollView;
    @BindView(R.id.titleLay)
    RelativeLayout titleLay;

    /**
     * Intent extra keys. setData, AddView and goShare read them from the launching intent again on
     * every call, so the intent stays the one source of these values.
     */
    public static final String COMPSEASON_ID = "compseason_id";
    public static final String TIME = "time";
    public static final String STATS = "stats";
    public static final String TEAM_ID = "team_id";
    public static final String CLASS_TYPE = "class_type";

    /**
     * Key of the statistic being ranked. It is read once in onCreate, sent with every page request
     * and turned into header text by getStats.
     */
    private String stats;
    /**
     * Set only in the COMPETE branch of setData, from TEAM_ID, and 0 when that extra is absent.
     */
    private int teamId;
    /**
     * Index of the next page to request. It starts at 0 and becomes the answered page plus 1 after
     * each non-empty response: once page 0 returns rows it is 1, and the next bottom scroll asks
     * for page 1.
     */
    private int page = 0;
    /**
     * Values the CLASS_TYPE extra is compared against in setData and AddView. Any other value,
     * including the default 0, takes the last branch of setData.
     */
    private final int COMPETE = 652;
    private final int RECORD = 211;
    private final int RANK = 111;

    private DataPlayerDetailPresenter presenter;
    /**
     * Counts bottom-of-scroll callbacks since the last reset, and only the callback that brings it
     * to 1 starts a load-more. It is reset to 0 on reaching the top, after a non-empty load-more,
     * or after a failed load while rows are shown. It is set to 1 when a load-more comes back
     * empty.
     */
    private int isScrolledToBottom = 0;
    /**
     * Cleared by the first response that has no rows. From then on the scroll listener starts no
     * more requests for the life of the activity.
     */
    private boolean isHaveData = true;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The empty state is shown first so the list stays hidden until the first page arrives.
        // The presenter must exist before setData, which calls it at once.
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(titleLay);
        stats = getIntent().getStringExtra(STATS);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        presenter = new DataPlayerDetailPresenter(this);
        // First load: page 0 with isLoadMore false, so the response replaces any existing rows.
        setData(page, false);

        scrollView.setSmartScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                isScrolledToBottom++;
                // A load-more needs all four checks: this is the first bottom callback since the
                // last reset, the view reports it is at the bottom and not at the top, and no
                // empty page has been seen yet.
                if (isScrolledToBottom == 1 && scrollView.isScrolledToBottom() && !scrollView.isScrolledToTop() && isHaveData) {
                    // Uses the page number stored by the last non-empty response.
                    setData(page, true);
                }
            }

            @Override
            public void onScrolledToTop() {
                // Reaching the top re-arms the bottom trigger.
                isScrolledToBottom = 0;
            }
        });
    }

    @OnClick(R.id.backPlayerDefault)
    public void goBack() {
        finish();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_player_detail;
    }

    /**
     * Season label from the TIME extra. The COMPETE and default branches of setData refresh it on
     * each call.
     */
    private String timeStr = "";

    /**
     * Starts one page request for the current CLASS_TYPE, always for 20 rows. The presenter passes
     * page and isLoadMore back to onSuccess. The progress indicator shown here is dismissed in
     * onSuccess or onLoadError.
     */
    private void setData(int page, boolean isLoadMore) {
        showProgressBar("", true);
        // The extras are read again on every call, so the first page and later pages use the same
        // query parameters.
        if (getIntent().getIntExtra(CLASS_TYPE, 0) == COMPETE) {//赛事数据跳入进来的
            teamId = getIntent().getIntExtra(TEAM_ID, 0);
            int competeSeasonId = getIntent().getIntExtra(COMPSEASON_ID, 0);
            timeStr = getIntent().getStringExtra(TIME);

            // One specific season label hides the date text; any other label is shown as it is.
            if (timeStr.equals("全部赛季")) {
                dateDataPlayerDefault.setVisibility(View.GONE);
            } else {
                dateDataPlayerDefault.setVisibility(View.VISIBLE);
                dateDataPlayerDefault.setText(timeStr);
            }
            // A season id of 0, the default when the extra is absent, is sent as -1. The team id
            // is passed as read.
            presenter.getCompetePlayerDetail(stats, competeSeasonId != 0 ? competeSeasonId : -1, teamId, page, 20, isLoadMore);
        } else if (getIntent().getIntExtra(CLASS_TYPE, 0) == RECORD) {
            dateDataPlayerDefault.setVisibility(View.GONE);
            // This query takes no season id, so the date text is hidden. Results are requested in
            // descending order.
            presenter.getRecordPlayerDetail(stats, 1, page, 20, "desc", isLoadMore);

        } else {
            int dataSeasonId = getIntent().getIntExtra(COMPSEASON_ID, 0);
            timeStr = getIntent().getStringExtra(TIME);
            dateDataPlayerDefault.setVisibility(View.VISIBLE);
            dateDataPlayerDefault.setText(timeStr);
            // Same mapping as the COMPETE branch: a missing season id becomes -1. The date text is
            // always shown here.
            presenter.getDataPlayerDetail(stats, dataSeasonId != 0 ? dataSeasonId : -1, page, 20, "desc", isLoadMore);
        }
    }

    @Override
    public void toastInfo(String msg) {

    }


    @Override
    public void onSuccess(PlayerDetail playerDetail, boolean isLoadMore, int page) {

        dismissProgressBar();
        // Switches to content before filling, because the first page starts in the empty state.
        // setViewData may switch back to empty.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        setViewData(playerDetail, isLoadMore, page);
    }

    /**
     * Applies one page of results. A non-empty page sets page to the answered page plus 1, and the
     * footer stays only when exactly 20 rows came back, the requested size, so a shorter page
     * counts as the last one. For example, a first page of 20 rows sets page to 1 and keeps the
     * footer; a next page of 7 rows sets page to 2 and hides it.
     */
    public void setViewData(PlayerDetail playerDetail, boolean isLoadMore, int page) {
        if (isLoadMore == false) {
            // On a first load, an empty page shows the empty state and stops any later load-more.
            if (playerDetail.data.content == null || playerDetail.data.content.size() == 0) {
                isHaveData = false;
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                this.page = page + 1;
                // The header labels are set only on a first load, because the statistic does not
                // change between pages.
                stateDataPlayerDefault.setText(getStats(stats));
                statsPlayerDetail.setText(getStats(stats));
                if (playerDetail.data.content.size() == 20) {
                    progressBarLay.setVisibility(View.VISIBLE);
                } else {
                    progressBarLay.setVisibility(View.GONE);
                }
                AddView(playerDetail.data.content, isLoadMore);
            }
        } else {
            // An empty load-more ends paging: isHaveData false and the counter held at 1 both
            // block the scroll listener.
            if (playerDetail.data.content == null || playerDetail.data.content.size() == 0) {
                isHaveData = false;
                isScrolledToBottom = 1;
                progressBarLay.setVisibility(View.GONE);
            } else {
                this.page = page + 1;
                // Re-arms the bottom trigger for the next page.
                isScrolledToBottom = 0;

                if (playerDetail.data.content.size() == 20) {
                    progressBarLay.setVisibility(View.VISIBLE);
                } else {
                    progressBarLay.setVisibility(View.GONE);
                }
                AddView(playerDetail.data.content, isLoadMore);
            }
        }
    }

    /**
     * Inflates one row per player. On a first load it clears both containers and puts player 0
     * into firstLayout, using the first-row layout with a photo. The other players go into
     * detailLayout. On a load-more, every player is appended to detailLayout with the plain row
     * layout. A null or empty list leaves the views unchanged.
     */
    public void AddView(List<Player> content, boolean isLoadMore) {
        if (content == null || content.size() == 0) {
            return;
        }
        if (isLoadMore == false) {
            detailLayout.removeAllViews();
            firstLayout.removeAllViews();
        }
        for (int i = 0; i < content.size(); i++) {
            if (isLoadMore == false) {
                // Index 0 is reached here only on a first load, so the first-row layout is used
                // once per list.
                if (i == 0) {//第一行
                    View view = View.inflate(this, R.layout.item_players_detail_first, null);
                    TextView rankPlayerDefaultText = (TextView) view.findViewById(R.id.rankPlayerDefaultText);
                    TextView namePlayerDefaultText = (TextView) view.findViewById(R.id.namePlayerDefaultText);
                    TextView teamPlayerDefaultText = (TextView) view.findViewById(R.id.teamPlayerDefaultText);
                    TextView numPlayerDefaultText = (TextView) view.findViewById(R.id.numPlayerDefaultText);
                    ResizableImageView iconPlayerImg = (ResizableImageView) view.findViewById(R.id.iconPlayerImg);
                    ImageView cityPlayerImg = (ImageView) view.findViewById(R.id.cityPlayerImg);
                    RelativeLayout detailFirstLay = (RelativeLayout) view.findViewById(R.id.detailFirstLay);
                    // For RECORD, an inactive player shows no team name or logo. For other types
                    // the team views are always made visible. In both cases a null current team
                    // leaves the team text unset, and a blank logo URL hides the logo.
                    if (getIntent().getIntExtra(CLASS_TYPE, 0) == RECORD) {
                        if (content.get(i).owner.active == false) {
                            cityPlayerImg.setVisibility(View.GONE);
                            teamPlayerDefaultText.setVisibility(View.GONE);
                        } else {
                            cityPlayerImg.setVisibility(View.VISIBLE);
                            teamPlayerDefaultText.setVisibility(View.VISIBLE);
                            if (content.get(i).owner.currentTeam != null) {
                                teamPlayerDefaultText.setText(content.get(i).owner.currentTeam.name_cn);
                                if (!TextUtils.isEmpty(content.get(i).owner.currentTeam.team_logo)) {
                                    ImageLoader.getInstance().load(content.get(i).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(cityPlayerImg);
                                } else {
                                    cityPlayerImg.setVisibility(View.GONE);
                                }
                            }
                        }

                    } else {
                        cityPlayerImg.setVisibility(View.VISIBLE);
                        teamPlayerDefaultText.setVisibility(View.VISIBLE);
                        if (content.get(i).owner.currentTeam != null) {
                            teamPlayerDefaultText.setText(content.get(i).owner.currentTeam.name_cn);
                            if (!TextUtils.isEmpty(content.get(i).owner.currentTeam.team_logo)) {
                                ImageLoader.getInstance().load(content.get(i).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(cityPlayerImg);
                            } else {
                                cityPlayerImg.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The row index is kept in the tag and parsed back on click. The listener
                    // captures this page's content list, so the index is looked up in the page
                    // that built the row.
                    detailFirstLay.setTag(i);
                    detailFirstLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = Integer.parseInt(v.getTag().toString());
                            setIntentPlayerDetail(content.get(position).owner.id.intValue());
                        }
                    });
                    // Rank and value are boxed objects and are shown through toString.
                    rankPlayerDefaultText.setText(content.get(i).rank.toString());
                    namePlayerDefaultText.setText(content.get(i).owner.name_cn);
                    numPlayerDefaultText.setText(content.get(i).value.toString());
                    if (!TextUtils.isEmpty(content.get(i).owner.person_logo)) {
                        ImageLoader.getInstance().load(content.get(i).owner.person_logo).config(Bitmap.Config.RGB_565).into(iconPlayerImg);
                    } else {
                        // Falls back to a bundled drawable when the player has no photo URL.
                        iconPlayerImg.setImageResource(R.drawable.data_man_city);
                    }
                    firstLayout.addView(view);
                } else {
                    View view = View.inflate(this, R.layout.item_player_detail, null);
                    TextView rankItemPlayer = (TextView) view.findViewById(R.id.rankItemPlayer);
                    TextView nameItemPlayer = (TextView) view.findViewById(R.id.nameItemPlayer);
                    TextView teamPlayerDefaultText = (TextView) view.findViewById(R.id.teamPlayerDefaultText);
                    // The row layout's own team text is always hidden; the team name goes into
                    // teamItemPlayer.
                    teamPlayerDefaultText.setVisibility(View.GONE);
                    TextView numItemPlayerText = (TextView) view.findViewById(R.id.numItemPlayerText);
                    TextView teamItemPlayer = (TextView) view.findViewById(R.id.teamItemPlayer);
                    ImageView cityItemPlayer = (ImageView) view.findViewById(R.id.cityItemPlayer);
                    ConstraintLayout detailLay = (ConstraintLayout) view.findViewById(R.id.detailLay);
                    // Same team rules as the first row: hidden for inactive RECORD players, and
                    // the logo is hidden when its URL is blank.
                    if (getIntent().getIntExtra(CLASS_TYPE, 0) == RECORD) {
                        if (content.get(i).owner.active == false) {
                            cityItemPlayer.setVisibility(View.GONE);
                            teamItemPlayer.setVisibility(View.GONE);
                        } else {
                            cityItemPlayer.setVisibility(View.VISIBLE);
                            teamItemPlayer.setVisibility(View.VISIBLE);
                            if (content.get(i).owner.currentTeam != null) {

                                if (!TextUtils.isEmpty(content.get(i).owner.currentTeam.team_logo)) {
                                    ImageLoader.getInstance().load(content.get(i).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(cityItemPlayer);
                                } else {
                                    cityItemPlayer.setVisibility(View.GONE);
                                }
                                teamItemPlayer.setText(content.get(i).owner.currentTeam.name_cn);
                            }
                        }
                    } else {
                        cityItemPlayer.setVisibility(View.VISIBLE);
                        teamItemPlayer.setVisibility(View.VISIBLE);
                        if (content.get(i).owner.currentTeam != null) {

                            if (!TextUtils.isEmpty(content.get(i).owner.currentTeam.team_logo)) {
                                ImageLoader.getInstance().load(content.get(i).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(cityItemPlayer);
                            } else {
                                cityItemPlayer.setVisibility(View.GONE);
                            }
                            teamItemPlayer.setText(content.get(i).owner.currentTeam.name_cn);
                        }
                    }
                    // Clicking opens the player page for the id found at this row's index.
                    detailLay.setTag(i);
                    detailLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = Integer.parseInt(v.getTag().toString());
                            setIntentPlayerDetail(content.get(position).owner.id.intValue());
                        }
                    });

                    rankItemPlayer.setText(content.get(i).rank.toString());
                    nameItemPlayer.setText(content.get(i).owner.name_cn);
                    numItemPlayerText.setText(content.get(i).value.toString());

                    detailLayout.addView(view);
                }
            } else {
                // Load-more rows are built like the non-first rows above and appended after the
                // existing ones.
                View view = View.inflate(this, R.layout.item_player_detail, null);
                TextView rankItemPlayer = (TextView) view.findViewById(R.id.rankItemPlayer);
                TextView nameItemPlayer = (TextView) view.findViewById(R.id.nameItemPlayer);
                TextView teamPlayerDefaultText = (TextView) view.findViewById(R.id.teamPlayerDefaultText);
                teamPlayerDefaultText.setVisibility(View.GONE);
                TextView numItemPlayerText = (TextView) view.findViewById(R.id.numItemPlayerText);
                TextView teamItemPlayer = (TextView) view.findViewById(R.id.teamItemPlayer);
                ImageView cityItemPlayer = (ImageView) view.findViewById(R.id.cityItemPlayer);
                ConstraintLayout detailLay = (ConstraintLayout) view.findViewById(R.id.detailLay);
                if (getIntent().getIntExtra(CLASS_TYPE, 0) == RECORD) {
                    if (content.get(i).owner.active == false) {
                        cityItemPlayer.setVisibility(View.GONE);
                        teamItemPlayer.setVisibility(View.GONE);
                    } else {
                        cityItemPlayer.setVisibility(View.VISIBLE);
                        teamItemPlayer.setVisibility(View.VISIBLE);
                        if (content.get(i).owner.currentTeam != null) {
                            if (!TextUtils.isEmpty(content.get(i).owner.currentTeam.team_logo)) {
                                ImageLoader.getInstance().load(content.get(i).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(cityItemPlayer);
                            } else {
                                cityItemPlayer.setVisibility(View.GONE);
                            }
                            teamItemPlayer.setText(content.get(i).owner.currentTeam.name_cn);
                        }
                    }
                } else {
                    cityItemPlayer.setVisibility(View.VISIBLE);
                    teamItemPlayer.setVisibility(View.VISIBLE);
                    if (content.get(i).owner.currentTeam != null) {
                        if (!TextUtils.isEmpty(content.get(i).owner.currentTeam.team_logo)) {
                            ImageLoader.getInstance().load(content.get(i).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(cityItemPlayer);
                        } else {
                            cityItemPlayer.setVisibility(View.GONE);
                        }
                        teamItemPlayer.setText(content.get(i).owner.currentTeam.name_cn);
                    }
                }
                // Indices restart at 0 for each page. Each listener reads the page list it was
                // built with, so the index still finds the right player.
                detailLay.setTag(i);
                detailLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = Integer.parseInt(v.getTag().toString());
                        setIntentPlayerDetail(content.get(position).owner.id.intValue());
                    }
                });

                rankItemPlayer.setText(content.get(i).rank.toString());
                nameItemPlayer.setText(content.get(i).owner.name_cn);
                numItemPlayerText.setText(content.get(i).value.toString());

                detailLayout.addView(view);
            }
        }
    }

    @Override
    public void onLoadError() {
        // Clears the indicator shown by setData whether or not rows exist.
        dismissProgressBar();
        // When rows are already shown, a failed load-more keeps them and resets the scroll
        // counter, so the next bottom callback asks for the same page again.
        if (firstLayout.getChildCount() > 0) {
            isScrolledToBottom = 0;
            return;
        }
        // No rows are shown, so the first page failed and the empty state is shown.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    /**
     * Opens the player page through the router with the player id. greenChannel makes the router
     * skip its interceptors for this navigation.
     */
    private void setIntentPlayerDetail(int playerid) {
        ARouter.getInstance().build("/data/compete/competePlayerActivity")
                .withInt("player_id", playerid)
                .greenChannel()
                .navigation();
    }

    //获取不同stats对应内容
    private String getStats(String stats) {
        // Each line replaces text only when its key matches. The keys are all different, so a
        // known key gives its label and any other key gives the empty string.
        String text = "";
        text = stats.equals("goals") ? "进球" : text;
        text = stats.equals("goal_assist") ? "助攻" : text;
        text = stats.equals("total_scoring_att") ? "射门" : text;
        text = stats.equals("total_tackle") ? "抢断" : text;
        text = stats.equals("clean_sheet") ? "不失球" : text;
        text = stats.equals("saves") ? "扑救" : text;
        text = stats.equals("total_pass") ? "传球" : text;
        text = stats.equals("aerial_won") ? "争抢头球成功" : text;
        text = stats.equals("total_clearance") ? "解围" : text;
        text = stats.equals("interception") ? "拦截" : text;
        text = stats.equals("mins_played") ? "上场时间" : text;
        text = stats.equals("hit_woodwork") ? "击中门框" : text;
        text = stats.equals("total_cross") ? "传中" : text;
        text = stats.equals("outfielder_block") ? "封堵" : text;
        text = stats.equals("head_clearance") ? "头球解围" : text;
        text = stats.equals("punches") ? "击球" : text;
        text = stats.equals("goals_conceded") ? "失球" : text;
        text = stats.equals("total_through_ball") ? "直传球" : text;
        return text;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    /**
     * Builds a share link and caption, then opens the share dialog fragment returned by the
     * router. With a season id in the intent, the link gets a seasonid query and the caption uses
     * the TIME label. Without one, the link is the configured base URL and the caption uses the
     * cached default season's label, or is empty if none is cached. For example, season id 5 gives
     * the base URL plus "?seasonid=5".
     */
    @OnClick(R.id.sharePlayerDefault)
    public void goShare() {
        try {
            PlSeason defaultSeason = PlCacheManager.getInstance().getDefaultSeason();
            int competeSeasonId = getIntent().getIntExtra(COMPSEASON_ID, 0);
            String time = getIntent().getStringExtra(TIME);

            String preForUrl = competeSeasonId != 0 ? "?seasonid=" + competeSeasonId : "";
            time = competeSeasonId != 0 ? time + "赛季" : (defaultSeason != null ? defaultSeason.label + "赛季" : "");

            // The base URL is read from the global config map under this key.
            String shareUrl = Global.configs.get("GoalListShareH5");
            RxDialogFragment fragement = (RxDialogFragment) ARouter.getInstance().build("/core/share/sharefragment")
                    .withString("title", "英超联赛射手榜").withString("summary", time + "英超射手榜")
                    .withString("action_url", shareUrl + preForUrl)
                    .withString("thumb_url", "http://img.app.example/uploads/yc_logos/icon_pl.png")
                    .navigation();
            // The router returns the fragment registered for this path. It is cast to
            // RxDialogFragment and shown under the tag "share". A NullPointerException or
            // PatternSyntaxException anywhere in the try block ends the method without the dialog.
            fragement.show(getSupportFragmentManager(), "share");
        } catch (NullPointerException | PatternSyntaxException e) {

        }
    }
}
