/*
 * Renders one of several competition screens in a RecyclerView through CompeteBaseDataController,
 * with the screen, spinner header, pull-to-refresh and paging picked by an int type argument.
 * Setup runs getCachedLeagueData, initViewState, initListeners and showLeagueTypePop in that
 * order, and initViewState ends by asking CompeteBasePresenter for the first data. The presenter
 * answers through the CompeteBaseView callbacks below, which set the controller's state and lists
 * and then request a model build. Spinner popups, pull-to-refresh, load-more and event-bus
 * messages all read and change the shared selection fields (season, team, page, timestamp cursors)
 * before they send new presenter requests.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.base;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.entity.TeamList;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.eventbus.PlRankTypeEvent;
import com.cymevio.pl.lib_core.eventbus.SwitchTabRefreshEvent;
import com.cymevio.pl.lib_core.utils.AnimUtils;
import com.cymevio.pl.lib_core.utils.CommonUtils;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.lib_core.widget.ptr.NsgCustomFrameLayout;
import com.cymevio.pl.lib_core.widget.ptr.NsgCustomTipHeader;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.Player;
import com.cymevio.pl.module_main_compete.entity.StaffData;
import com.cymevio.pl.module_main_compete.event.CalendarDateClickEvent;
import com.cymevio.pl.module_main_compete.feature.CompeteFragment;
import com.cymevio.pl.module_main_compete.feature.competeHome.LiveStreamInfoFragment;
import com.cymevio.pl.module_main_compete.feature.competeHome.epoxy.CompeteBaseDataController;
import com.cymevio.pl.module_main_compete.feature.competeHome.epoxy.CompeteScheduleModel;
import com.cymevio.pl.module_main_compete.util.CompeteFragTypeDef;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;
import com.cymevio.pl.module_main_compete.widget.GridDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于显示赛事各界面的主fragment
 */

public class CompeteBaseDataFragment extends BaseFragment implements CompeteBaseView {
    /**
     * Row that holds the three spinners. When cached leagues exist, initPopWindowDefaultState
     * hides it for every type other than SCHDULE, RANK, CLUB and PLAYER.
     */
    @BindView(R2.id.spinner_header)
    LinearLayout spinnerHeaderLl;
    @BindView(R2.id.data_rv)
    RecyclerView dataRv;
    @BindView(R2.id.ptr_layout)
    NsgCustomFrameLayout ptrLayout;
    /**
     * Spinner roles depend on the type. SCHDULE uses spinner one for the league label, two for the
     * season and three for the team. RANK uses one for the season, two for overall, home or away,
     * and three for the sort. CLUB uses one for the season. PLAYER uses one for the season and two
     * for the team.
     */
    @BindView(R2.id.spinner_one)
    TextView spinnerOne;
    @BindView(R2.id.spinner_two)
    TextView spinnerTwo;
    @BindView(R2.id.spinner_three)
    TextView spinnerThree;
    @BindView(R2.id.divider_line)
    View lineTwo;
    @BindView(R2.id.divider_line1)
    View lineOne;
    /**
     * Shown together with rankHeaderDivider, and only for RANK, by initViewState.
     */
    @BindView(R2.id.rank_spinner_header_ll)
    ViewGroup rankSpinnerHeaderLl;
    @BindView(R2.id.rank_header_divider)
    View rankHeaderDivider;
    /**
     * Visible only for SCHDULE. Each click it accepts reloads the current game week for the
     * selected season and team.
     */
    @BindView(R2.id.refresh_fab)
    ImageView refreshFab;

    /**
     * Read once in onAttach and never changed, so one instance always shows the same screen.
     */
    private int currentType;
    private CompeteBaseDataController controller;
    /**
     * Id of the first cached season. getCachedLeagueData sets it and season picks leave it alone,
     * so schedule requests send it next to the id of whichever season is currently selected.
     */
    private String currentSeasonId;
    private CompeteBasePresenter presenter;
    /**
     * Cached league list. Elements are read only at index 0, together with that league's seasons.
     */
    private List<PlLeague> plLeagues;
    /**
     * Built in onActivityCreated. It is stopped and dropped when a schedule response carries a
     * commonGameWeek other than -1, rebuilt when one carries -1, and dropped in onDestroy.
     */
    private RecyclerViewPaginator paginator;
    /**
     * Next page index for the all-players list. Fresh requests reset it to 0, and each non-empty
     * result sets it to the returned page plus one.
     */
    private int page = 0;
    /**
     * Holds the value delivered by onGetCurrentGameWeekSuccess.
     */
    private int currentLeagueGameWeek;
    /**
     * Paging cursors that hold the publishTime of the last image or news item loaded. History
     * (load-more) requests send them, and the retry handler resets both to 0.
     */
    private long currentImagesTimeStamp;
    private long currentNewsTimeStamp;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Each popup is built on the first click of its spinner and cached here. Setting one to null
     * makes the next click rebuild it from the list bound at that time.
     */
    private PopupWindow plSeasonPopWindow;
    private PopupWindow plTeamPopWindow;
    private PopupWindow plOverallPopWindow;
    private PopupWindow plSortPopWindow;
    /**
     * Current filters. A null team means all teams and is sent to the presenter as -1.
     */
    private PlSeason currentSelectedSeason;
    private PlTeam currentSelectedTeam;
    /**
     * Copied from the player-list callbacks. Load-more pages only while it is 0.
     */
    private int teamType = 0; //0 所有球员, 1 球队球员
    /**
     * Formatted kickoff date of the last calendar click. onGetMatchScheduleSuccess uses it to find
     * the row to scroll to.
     */
    private String locateDayStr;
    private CompeteFragment competeFragment;
    /**
     * Labels loaded from string arrays. The overall listener maps position 2 to away, 1 to home
     * and anything else to over_all. The sort listener reads sortType and sortTypeEn at the same
     * index, so those two arrays must keep the same order and length.
     */
    private List<String> overallType;
    private List<String> sortType;
    private List<String> sortTypeEn;


    /**
     * Stores the type under the key "type", which onAttach reads back. Values come from
     * CompeteFragTypeDef.
     */
    public static CompeteBaseDataFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CompeteBaseDataFragment fragment = new CompeteBaseDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_compete_base_data;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The type chooses which screen this fragment shows, with NEWS as the default. Every branch
        // below switches on it.
        currentType = getArguments().getInt("type", CompeteFragTypeDef.NEWS);
        // The presenter and controller are created at attach time, before any view exists, and
        // stay until onDestroy.
        presenter = new CompeteBasePresenter(this);
        controller = new CompeteBaseDataController();
        controller.setListener(new EpoxyModelListener() {
            @Override
            public void onRetryClicked() {
                // Retry zeroes both cursors before reloading, so load-more cannot reuse a cursor
                // left from before the error.
                currentImagesTimeStamp = 0;
                currentNewsTimeStamp = 0;
                loadOrRefrshData(currentType);
            }
        });
        controller.setFragType(currentType);
        controller.setContext(getActivity());
        controller.setLiveStreamMediaClickListener(liveStreamMediaClickListener);
    }

    boolean isCreated;
    /**
     * Measured pixel heights of one schedule title row and one schedule item row. The match-state
     * scroll in onGetMatchScheduleSuccess turns an item index into a pixel offset with them.
     */
    private int scheduleTitleViewHeight;
    private int scheduleContentViewHeight;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        isCreated = true;

        // The title layout is inflated detached and given sample text, so its TextView is measured
        // with one line of text instead of empty.
        View vt = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.model_compete_schdule, null, false);
        TextView textView = (TextView) vt.findViewById(R.id.timeTv);
        textView.setText("123");
        scheduleTitleViewHeight = getViewHeight(vt)[1];
        View vc = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_compete_schdule, null, false);
        // The item row gets the background resource that schedule items use before it is measured,
        // since a background can add padding and a minimum size.
        vc.setBackgroundResource(R.drawable.shape_compete_schdule_grey_bg);
        scheduleContentViewHeight = getViewHeight(vc)[1];
        // Each list is loaded only while it is still null. A NullPointerException here is
        // swallowed and leaves the remaining lists null.
        try {
            if (null == overallType) {
                overallType = Arrays.asList(getResources().getStringArray(R.array.compete_rank_overall_type));
            }
            if (null == sortType) {
                sortType = Arrays.asList(getResources().getStringArray(R.array.compete_rank_sort_type));
            }
            if (null == sortTypeEn) {
                sortTypeEn = Arrays.asList(getResources().getStringArray(R.array.compete_rank_sort_en_type));
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Measures the view with UNSPECIFIED in both directions, so it takes its natural size, and
     * returns {width, height}. Callers here use only the height at index 1.
     */
    private int[] getViewHeight(View layout) {
        int[] wh = new int[2];
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wh[0] = layout.getMeasuredWidth();
        wh[1] = layout.getMeasuredHeight();
        return wh;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with registering in onStart. Without it, the next register of
        // the same subscriber would make EventBus throw.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers the latest sticky CalendarDateClickEvent to switchDate, so each
        // onStart reapplies the last calendar click.
        EventBus.getDefault().register(this);
    }

    /**
     * This may run before the view or the presenter exists, hence the null guards. Only RANK
     * reinitializes each time it becomes visible, which resets its season and filters to the
     * cached defaults.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) return;
        if (null != dataRv && null != presenter) {
            if (currentType == CompeteFragTypeDef.RANK) {
                // Runs the same four steps in the same order as onActivityCreated and switchTab.
                getCachedLeagueData();
                initViewState(currentType);
                initListeners();
                showLeagueTypePop();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (currentType == CompeteFragTypeDef.CLUB) {
            // CLUB shows a 3-column grid and never sets linearLayoutManager. Code that scrolls
            // must check it for null.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            // Only the grid gets the divider decoration.
            GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(BaseApplication.getBaseApplicationContext());
            dataRv.addItemDecoration(itemDecoration);
            dataRv.setLayoutManager(layoutManager);
        } else {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            dataRv.setLayoutManager(linearLayoutManager);
        }
        // SNAP_TO_START ends a smooth scroll with the target item's top at the list's top. The
        // schedule's jump to a day and its scroll to the top both use it.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // With no item animator, rebuilt models replace the old ones without change animations.
        dataRv.setItemAnimator(null);
        dataRv.setAdapter(controller.getAdapter());
        // Load-more requests reach competeLoadMoreListener through this paginator. Schedule
        // responses may later stop and rebuild it.
        paginator = new RecyclerViewPaginator(dataRv, competeLoadMoreListener);


        // throttleFirst passes only the first click in each 1000 ms window, so rapid taps send one
        // request. The request parses currentSelectedSeason.id as an int, so a season must already
        // be selected.
        RxView.clicks(refreshFab).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            AnimUtils.rotate360(refreshFab);
            if (isNetWorkConnected()) {
                presenter.getCurrentGameWeekNMatches(Integer.parseInt(currentSelectedSeason.id), currentSeasonId,
                        currentSelectedTeam!=null?currentSelectedTeam.id:-1);
            } else {
                toast("暂无网络连接", R.layout.toast);
            }
        }, throwable -> {

        });
        // Order matters. initViewState parses the season that getCachedLeagueData selects, and
        // showLeagueTypePop binds the spinners to the listener fields that initListeners assigns.
        getCachedLeagueData();
        initViewState(currentType);
        initListeners();
        showLeagueTypePop();
        // A null parent casts to null. A parent of another type throws ClassCastException, which
        // is caught and leaves competeFragment unchanged.
        Fragment f = getParentFragment();
        try {
            competeFragment = (CompeteFragment) f;
        } catch (ClassCastException e) {
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed first. Then the adapter is detached and dataRv is nulled, so
        // the dataRv checks in the schedule callback skip their scrolling afterwards.
        if (null != presenter) {
            presenter.destroy();
        }
        if (null != dataRv) {
            dataRv.setAdapter(null);
            dataRv = null;
        }
        if (null != paginator) {
            paginator = null;
        }

        if (plLeagues != null) {
            plLeagues.clear();
            plLeagues = null;
        }
        super.onDestroy();
    }

    /**
     * Replaces plLeagues with the cache's list and selects its first league's first season with no
     * team. If the cache returns null, the caught NullPointerException leaves plLeagues null and
     * keeps the earlier season and team selection.
     */
    private void getCachedLeagueData() {
        if (plLeagues == null)
            plLeagues = new ArrayList<>();
        try {
            plLeagues = PlCacheManager.getInstance().getCachePlLeague();
            currentSelectedSeason = plLeagues.get(0).PLSeason.get(0);
            currentSeasonId = currentSelectedSeason.id; //默认选中第一个赛季
            currentSelectedTeam = null;
        } catch (NullPointerException e) {
        }
    }

    /**
     * Dims the whole activity window by setting its alpha: 0.5 while a spinner popup is open and 1
     * again on dismiss. Every call adds FLAG_DIM_BEHIND, and nothing here clears it.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Assigned in initListeners. When the spinner click handlers first build a popup, they read
     * these fields, not their listener parameters.
     */
    private CompetePopWindowUtil.OnPopItemClickListener<String> OnOverAllTypeClickListener;
    private CompetePopWindowUtil.OnPopItemClickListener<String> OnSortTypeClickListener;
    private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonPopItemClickListener;
    private CompetePopWindowUtil.OnPopItemClickListener<PlTeam> OnTeamPopItemClickListener;

    /**
     * Binds a spinner so that its first click builds the season popup from the season list
     * captured here, and later clicks toggle that popup open or closed.
     */
    private void initPlSeasonWindowView(View pop_season, List<PlSeason> plSeason, int width, int height, CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnPopItemClickListener) {
        pop_season.setOnClickListener(view -> {
            if (plSeasonPopWindow == null) {
                plSeasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonCompetePopWindow(getActivity(), width, height,
                        plSeason, OnSeasonPopItemClickListener);
            }
            // The dismiss listener is set on every click, so a dismiss by any route restores the
            // window alpha.
            plSeasonPopWindow.setOnDismissListener(() -> bgAlpha(1));
            if (!plSeasonPopWindow.isShowing()) {
                bgAlpha(0.5f);
                plSeasonPopWindow.showAsDropDown(pop_season);
            } else {
                plSeasonPopWindow.dismiss();
            }
        });
    }

    /**
     * Same toggle pattern for teams. The team list is captured at binding time, so season changes
     * null plTeamPopWindow and rebind the spinner with the new season's teams.
     */
    private void initPlTeamWindowView(View pop_team, List<PlTeam> teamList, int width, int height, CompetePopWindowUtil.OnPopItemClickListener<PlTeam> OnPopItemClickListener) {
        pop_team.setOnClickListener(view -> {
            if (plTeamPopWindow == null) {
                plTeamPopWindow = CompetePopWindowUtil.getInstance().showTeamCompetePopWindow(getActivity(), width, height,
                        teamList, OnTeamPopItemClickListener);
            }
            plTeamPopWindow.setOnDismissListener(() -> bgAlpha(1));
            if (!plTeamPopWindow.isShowing()) {
                bgAlpha(0.5f);
                plTeamPopWindow.showAsDropDown(pop_team);
            } else {
                plTeamPopWindow.dismiss();
            }

        });
    }

    /**
     * Same toggle pattern for the overall, home and away choice on RANK.
     */
    private void initOverallWindowView(View pop_overall, List<String> overallType, int width, int height, CompetePopWindowUtil.OnPopItemClickListener<String> OnPopItemClickListener) {
        pop_overall.setOnClickListener(view -> {
            if (plOverallPopWindow == null) {
                plOverallPopWindow = CompetePopWindowUtil.getInstance().showStringCompetePopWindow(getActivity(), width, height,
                        overallType, OnOverAllTypeClickListener);
            }

            plOverallPopWindow.setOnDismissListener(() -> bgAlpha(1));
            if (!plOverallPopWindow.isShowing()) {
                bgAlpha(0.5f);
                plOverallPopWindow.showAsDropDown(pop_overall);
            } else {
                plOverallPopWindow.dismiss();
            }
        });
    }

    /**
     * Same toggle pattern for the RANK sort choice.
     */
    private void initSortWindowView(View pop_team, List<String> sortType, int width, int height, CompetePopWindowUtil.OnPopItemClickListener<String> OnPopItemClickListener) {
        pop_team.setOnClickListener(view -> {
            if (plSortPopWindow == null) {
                plSortPopWindow = CompetePopWindowUtil.getInstance().showStringCompetePopWindow(getActivity(), width, height,
                        sortType, OnSortTypeClickListener);
            }
            plSortPopWindow.setOnDismissListener(() -> bgAlpha(1));
            if (!plSortPopWindow.isShowing()) {
                bgAlpha(0.5f);
                plSortPopWindow.showAsDropDown(pop_team);
            } else {
                plSortPopWindow.dismiss();
            }
        });
    }

    private void showLeagueTypePop() {
        // Clearing these makes the next spinner click rebuild each popup from the current cached
        // lists and listener fields.
        plSeasonPopWindow = null;
        plTeamPopWindow = null;
        plOverallPopWindow = null;
        if (currentType == CompeteFragTypeDef.SCHDULE) { //赛事界面
            try {
                // SCHDULE puts the season on the second spinner and the team on the third. Other
                // types start from the first spinner.
                initPlSeasonWindowView(spinnerTwo, plLeagues.get(0).PLSeason, 1, 3, OnSeasonPopItemClickListener);
                initPlTeamWindowView(spinnerThree, plLeagues.get(0).PLSeason.get(0).teams, 1, 3, OnTeamPopItemClickListener);
            } catch (Exception e) {
            }
        } else if (currentType == CompeteFragTypeDef.RANK) { //排行榜界面
            // RANK binds spinner two to the overall choice, spinner three to the sort and spinner
            // one to the season.
            initOverallWindowView(spinnerTwo, overallType, 1, 3, OnOverAllTypeClickListener);
            initSortWindowView(spinnerThree, sortType, 1, 3, OnSortTypeClickListener);
            initPlSeasonWindowView(spinnerOne, plLeagues.get(0).PLSeason, 1, 3, OnSeasonPopItemClickListener);

        } else if (currentType == CompeteFragTypeDef.NEWS
                || currentType == CompeteFragTypeDef.PICTURE
                || currentType == CompeteFragTypeDef.VIDEO) {
            // These types have no spinner popups, and initPopWindowDefaultState hides their
            // header.
            return; //不需要显示任何按钮
        } else if (currentType == CompeteFragTypeDef.CLUB) {
            // CLUB has only a season popup, while PLAYER adds a team popup on spinner two.
            initPlSeasonWindowView(spinnerOne, plLeagues.get(0).PLSeason, 1, 3, OnSeasonPopItemClickListener);
        } else if (currentType == CompeteFragTypeDef.PLAYER) {
            initPlSeasonWindowView(spinnerOne, plLeagues.get(0).PLSeason, 1, 3, OnSeasonPopItemClickListener);
            initPlTeamWindowView(spinnerTwo, plLeagues.get(0).PLSeason.get(0).teams, 1, 3, OnTeamPopItemClickListener);
        }
    }

    /**
     * Shows whatever the controller already holds as content, with no loading footer. It serves
     * PL2 and U18 and runs again after each config value arrives.
     */
    private void onPl2U18Ready() {
        if (null != controller) {
            controller.setState(EpoxyViewState.CONTENT);
            controller.setNoMoreData(false)
                    .setLoadingMore(false)
                    .requestModelBuild();
        }
    }

    /**
     * 弹窗选项及下拉刷新的监听器
     */
    private void initListeners() {
        // Sort pick. Re-sorts the controller's current entries by the stored overall, home or away
        // mode and the picked sort id, updates spinner three, and posts a PlRankTypeEvent with the
        // season, that mode and the English sort key at the same position.
        OnSortTypeClickListener = new CompetePopWindowUtil.OnPopItemClickListener<String>() {
            @Override
            public void OnPopItemClicked(int position, String id) {
                if (plSortPopWindow != null && plSortPopWindow.isShowing()) {
                    plSortPopWindow.dismiss();
                }
                try {

                    List<CompeteRanking.RankingTable.EntriesBean> entries = presenter.sortRankingTableByType(controller.getEntries(),
                            controller.getRankSortType(), id); //调用方法 根据参数进行排序


                    // A null result from the presenter keeps the current entries on screen.
                    if (entries != null) {
                        controller.setEntries(entries);
                        controller.requestModelBuild();
                    }

                    spinnerThree.setText(sortType.get(position));
                    EventBus.getDefault().post(new PlRankTypeEvent(currentSelectedSeason, controller.getRankSortType(), sortTypeEn.get(position)));
                } catch (NullPointerException e) {

                } catch (IndexOutOfBoundsException e) {

                }
            }
        };

        // Overall pick. The mode is stored in the controller before sorting, so later sort picks
        // reuse it. For example, position 1 stores home, sorts by home and posts (season, home,
        // null). Spinner three falls back to the first sort label to match the null sort in that
        // event.
        OnOverAllTypeClickListener = new CompetePopWindowUtil.OnPopItemClickListener<String>() {
            @Override
            public void OnPopItemClicked(int position, String id) {
                if (plOverallPopWindow != null && plOverallPopWindow.isShowing()) {
                    plOverallPopWindow.dismiss();
                }
                try {
                    List<CompeteRanking.RankingTable.EntriesBean> entries = null;
                    String rankEnType = null;
                    if (position == 2) { //客场
                        rankEnType = "away";
                        controller.setRankSortType("away");
                        entries = presenter.sortRankingTableByType(controller.getEntries(),
                                "away"); //调用方法 根据参数进行排序
                    } else if (position == 1) { //主场
                        rankEnType = "home";
                        controller.setRankSortType("home");
                        entries = presenter.sortRankingTableByType(controller.getEntries(),
                                "home"); //调用方法 根据参数进行排序
                    } else { //默认值 总排行
                        rankEnType = "over_all";
                        controller.setRankSortType("over_all");
                        entries = presenter.sortRankingTableByType(controller.getEntries(),
                                "over_all"); //调用方法 根据参数进行排序
                    }

                    if (entries != null) {
                        controller.setEntries(entries);
                        controller.requestModelBuild();
                    }
                    EventBus.getDefault().post(new PlRankTypeEvent(currentSelectedSeason, rankEnType, null));
                    // Spinner two shows the label passed with the picked item.
                    spinnerTwo.setText(id + "");
                    spinnerThree.setText(sortType.get(0));
                } catch (NullPointerException e) {
                } catch (IndexOutOfBoundsException e) {

                }
            }
        };

        // Season pick. Every type updates the selected season and the controller's season id, and
        // then each type refreshes its own spinners and data.
        OnSeasonPopItemClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {
            @Override
            public void OnPopItemClicked(int position, PlSeason id) {
                if (plSeasonPopWindow != null && plSeasonPopWindow.isShowing()) {
                    plSeasonPopWindow.dismiss();
                }
                try {

                    currentSelectedSeason = id; //当前选择的赛季
                    try {
                        // A non-numeric id keeps the controller's previous season id.
                        controller.setSelectedSeasonID(Integer.parseInt(currentSelectedSeason.id));
                    } catch (NumberFormatException e) {

                    }
                    // For SCHDULE, a new season resets the team filter to all teams and rebuilds
                    // the team popup from that season's teams.
                    if (currentType == CompeteFragTypeDef.SCHDULE) {
                        plTeamPopWindow = null;
                        currentSelectedTeam = null;
                        spinnerThree.setText("所有球队");
                        ptrLayout.setEnabled(true);
                        if (!TextUtils.isEmpty(id.label)) {
                            spinnerTwo.setText(id.label);
                        } else {
                            spinnerTwo.setText(" ");
                        }
                        initPlTeamWindowView(spinnerThree, currentSelectedSeason.teams, 1, 3, OnTeamPopItemClickListener);
                        // The second argument is currentSeasonId, the first cached season, not the
                        // season just picked.
                        if (isNetWorkConnected()) {
                            presenter.getCurrentGameWeekNMatches(Integer.parseInt(currentSelectedSeason.id), currentSeasonId,
                                    currentSelectedTeam!=null?currentSelectedTeam.id:-1); //请求所有球队对应赛季的数据
                        } else {
                            toast("暂无网络连接", R.layout.toast);
                        }
                    } else if (currentType == CompeteFragTypeDef.RANK) {
                        // RANK reloads the table, resets spinner two's text and spinner three to
                        // the first sort label, and posts an event that carries only the season.
                        if (isNetWorkConnected()) {
                            presenter.getPlRankingData(currentSelectedSeason.id);
                        } else {
                            toast("暂无网络连接", R.layout.toast);
                        }
                        if (!TextUtils.isEmpty(id.label)) {
                            spinnerOne.setText(id.label);
                        } else {
                            spinnerOne.setText(" ");
                        }
                        spinnerTwo.setText("全部");
                        spinnerThree.setText(sortType.get(0));
                        EventBus.getDefault().post(new PlRankTypeEvent(id, null, null));
                    } else if (currentType == CompeteFragTypeDef.CLUB) {
                        // CLUB needs no request because the team list comes from the cached
                        // season.
                        controller.setState(EpoxyViewState.CONTENT);
                        controller.setTeamList(currentSelectedSeason.teams);
                        controller.setNoMoreData(false)
                                .setLoadingMore(false)
                                .requestModelBuild();
                        if (!TextUtils.isEmpty(id.label)) {
                            spinnerOne.setText(id.label);
                        } else {
                            spinnerOne.setText(" ");
                        }
                    } else if (currentType == CompeteFragTypeDef.PLAYER) {
                        // PLAYER rebinds the team popup to the new season's teams and reloads the
                        // first page of 20 players for that season.
                        plTeamPopWindow = null;
                        if (!TextUtils.isEmpty(id.label)) {
                            spinnerOne.setText(id.label);
                        } else {
                            spinnerOne.setText(" ");
                        }
                        spinnerTwo.setText("所有球队");
                        initPlTeamWindowView(spinnerTwo, currentSelectedSeason.teams, 1, 3, OnTeamPopItemClickListener);
                        if (isNetWorkConnected()) {
                            showProgressBar(true);
                            page = 0;
                            // Page size 20 matches the other all-players requests. The final false
                            // is the append flag, which load-more sets to true.
                            presenter.getAllPlayerList(currentSelectedSeason != null ? Integer.parseInt(currentSelectedSeason.id) : -1,
                                    page,
                                    20,
                                    false);
                        } else {
                            toast("暂无网络连接", R.layout.toast);
                        }
                    }

                } catch (IndexOutOfBoundsException e) {

                } catch (NullPointerException e) {

                }
            }
        };

        // Team pick. The team is stored, then SCHDULE reloads the current week for it and PLAYER
        // loads its players. A team whose id is -1 is handled as all teams.
        OnTeamPopItemClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlTeam>() {

            @Override
            public void OnPopItemClicked(int position, PlTeam id) {
                if (plTeamPopWindow != null && plTeamPopWindow.isShowing()) {
                    plTeamPopWindow.dismiss();
                }
                currentSelectedTeam = id; //当前选择的球队
                if (currentType == CompeteFragTypeDef.SCHDULE) {
                    if (isNetWorkConnected()) {
                        presenter.getCurrentGameWeekNMatches(Integer.parseInt(currentSelectedSeason.id), currentSeasonId,
                                currentSelectedTeam.id);
                    } else {
                        toast("暂无网络连接", R.layout.toast);
                    }

                    // Pull-to-refresh stays on only for all teams and is switched off while a
                    // single team is selected.
                    if (id.id == -1) {
                        ptrLayout.setEnabled(true);
                    } else {
                        ptrLayout.setEnabled(false);
                    }
                    if (!TextUtils.isEmpty(id.getDisplayString())) {
                        spinnerThree.setText(id.getDisplayString());
                    } else {
                        spinnerThree.setText(" ");
                    }
                } else if (currentType == CompeteFragTypeDef.PLAYER) {
                    if (!TextUtils.isEmpty(id.getDisplayString())) {
                        spinnerTwo.setText(id.getDisplayString());
                    } else {
                        spinnerTwo.setText(" ");
                    }

                    if (isNetWorkConnected()) {
                        showProgressBar(true);
                        // All teams go through the paged list. A single team is fetched in one
                        // request for up to 100 players from page 0.
                        if (id.id == -1) {
                            page = 0;
                            presenter.getAllPlayerList(currentSelectedSeason != null ? Integer.parseInt(currentSelectedSeason.id) : -1,
                                    page,
                                    20,
                                    false);
                        } else {
                            presenter.getTeamPlayerList(currentSelectedTeam.id, Integer.parseInt(currentSelectedSeason.id), 0, 100, false);
                        }
                    } else {
                        toast("暂无网络连接", R.layout.toast);
                    }
                }


            }
        };


        // Pull-to-refresh. SCHDULE asks for the week from controller.getUpGameWeek() for the
        // current team. NEWS and VIDEO send the controller's newest news timestamp, and PICTURE
        // its newest image timestamp. RANK and CLUB do nothing, and initViewState keeps refresh
        // disabled for them.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                if (NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                    if (currentType == CompeteFragTypeDef.SCHDULE) {
                        // 79 is sent when no season is selected. Load-more sends false in the last
                        // argument where this sends true.
                        presenter.getMatchesByGameWeek(currentSelectedSeason != null ? Integer.parseInt(currentSelectedSeason.id) : 79,
                                controller.getUpGameWeek(),
                                currentSelectedTeam != null ? currentSelectedTeam.id : -1, true);
                    } else if (currentType == CompeteFragTypeDef.RANK) {

                    } else if (currentType == CompeteFragTypeDef.NEWS) {
                        presenter.getHomeNews(presenter.buildNewsRequestParams(requestBaseUrl, "refreshNewsList", 0, controller.getNeweastNewsTimeStamp()),
                                false, "refreshNewsList", false);
                    } else if (currentType == CompeteFragTypeDef.PICTURE) {
                        presenter.getImages(presenter.buildImageRequestParams(requestBaseUrl, "refreshAtlasList", controller.getNeweastImagesTimeStamp()),
                                false, false);
                    } else if (currentType == CompeteFragTypeDef.VIDEO) {
                        presenter.getHomeNews(presenter.buildVideoRequestParams(requestBaseUrl, "refreshNewsList", 13, controller.getNeweastNewsTimeStamp()),
                                false, "refreshNewsList", false);
                    } else if (currentType == CompeteFragTypeDef.CLUB) {

                    } else if (currentType == CompeteFragTypeDef.PLAYER) {
                        // A specific selected team refreshes its roster. Otherwise the all-players
                        // list restarts at page 0.
                        if (currentSelectedTeam != null && currentSelectedTeam.id != -1) {
                            presenter.getTeamPlayerList(currentSelectedTeam.id, Integer.parseInt(currentSelectedSeason.id), 0, 100, false);
                        } else {
                            page = 0;
                            presenter.getAllPlayerList(Integer.parseInt(currentSelectedSeason.id),
                                    page,
                                    20,
                                    false);
                        }
                    }
                } else {
                    // Offline, the refresh ends at once so the header closes.
                    toast("暂无网络连接", R.layout.toast);
                    ptrLayout.refreshComplete();
                }
            }
        });
    }


    /**
     * 页面初始显示 平台赛事和一级页面显示视图控制
     *
     * @param currentType
     */
    private void initViewState(int currentType) {
        // Needs currentSelectedSeason from getCachedLeagueData; a null season throws here.
        controller.setSelectedSeasonID(Integer.parseInt(currentSelectedSeason.id));
        // Horizontal drags are not treated as pulls.
        ptrLayout.disableWhenHorizontalMove(true);
        if (currentType == CompeteFragTypeDef.RANK) {//一级页面
            rankHeaderDivider.setVisibility(View.VISIBLE);
            rankSpinnerHeaderLl.setVisibility(View.VISIBLE);
            spinnerHeaderLl.setBackgroundColor(Color.parseColor("#efefed"));
            spinnerOne.setBackgroundResource(R.drawable.bg_rank_pop);
            spinnerTwo.setBackgroundResource(R.drawable.bg_rank_pop);
            spinnerThree.setBackgroundResource(R.drawable.bg_rank_pop);
            spinnerOne.setGravity(Gravity.CENTER_VERTICAL);
            spinnerTwo.setGravity(Gravity.CENTER_VERTICAL);
            spinnerThree.setGravity(Gravity.CENTER_VERTICAL);
            // 10 dp converted to pixels. On a screen with density 3 that is 30 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10, getResources().getDisplayMetrics());
            spinnerOne.setPadding(padding, 0, padding, 0);
            spinnerTwo.setPadding(padding, 0, padding, 0);
            spinnerThree.setPadding(padding, 0, padding, 0);
            // The top margin is reset only when the params are LinearLayout ones. Any other type
            // throws, and the exception is ignored.
            try {
                ((LinearLayout.LayoutParams) ptrLayout.getLayoutParams()).topMargin = 0;
            } catch (Exception e) {

            }
        } else {

            rankSpinnerHeaderLl.setVisibility(View.GONE);
            rankHeaderDivider.setVisibility(View.GONE);
            spinnerHeaderLl.setBackgroundColor(Color.parseColor("#ffffff"));
            spinnerOne.setBackgroundResource(R.color.white);
        }
        // SCHDULE gets 10 dp side margins, the refresh button and an empty BitmapDrawable
        // background, so no image is drawn. Spinner one loses its arrow.
        if (currentType == CompeteFragTypeDef.SCHDULE) {
            ViewGroup.LayoutParams lps = spinnerHeaderLl.getLayoutParams();
            if (lps instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lps).leftMargin
                        = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10, getResources().getDisplayMetrics());
                ((LinearLayout.LayoutParams) lps).rightMargin
                        = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10, getResources().getDisplayMetrics());
            }
            refreshFab.setVisibility(View.VISIBLE);
            dataRv.setBackground(new BitmapDrawable(getResources()));
            spinnerOne.setCompoundDrawables(null, null, null, null);

        } else {
            ViewGroup.LayoutParams lps = spinnerHeaderLl.getLayoutParams();
            if (lps instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lps).leftMargin
                        = 0;
                ((LinearLayout.LayoutParams) lps).rightMargin
                        = 0;
            }
            refreshFab.setVisibility(View.GONE);
            // Other types get the decoded background image and an arrow on spinner one.
            // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set
            // explicitly to its minimum size.
            dataRv.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.bg_basic_b)));
            Drawable nav_up = getResources().getDrawable(R.drawable.compete_arrow_down);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            spinnerOne.setCompoundDrawables(null, null, nav_up, null);
            // Non-schedule types get no release or pull-down tips on the refresh header.
            NsgCustomTipHeader header = ptrLayout.getHeader();
            header.setReleaseTips(null);
            header.setPullDownTips(null);
        }
        // Pull-to-refresh is on only for NEWS, SCHDULE, PLAYER, PICTURE and VIDEO.
        if (currentType == CompeteFragTypeDef.SCHDULE
                || currentType == CompeteFragTypeDef.NEWS || currentType == CompeteFragTypeDef.PICTURE
                || currentType == CompeteFragTypeDef.PLAYER
                || currentType == CompeteFragTypeDef.VIDEO
                ) {
            ptrLayout.setEnabled(true);
        } else {
            ptrLayout.setEnabled(false);
        }
        // Header texts are set before the first request goes out.
        initPopWindowDefaultState();
        loadOrRefrshData(currentType);
    }

    /**
     * 页面初始加载 平台赛事和一级页面数据加载以及刷新
     *
     * @param currentType
     */
    private void loadOrRefrshData(int currentType) {
        // Offline, every type goes to the error state, even CLUB, whose teams come from the
        // cache.
        if (NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
            if (currentType == CompeteFragTypeDef.SCHDULE) {
                presenter.getCurrentGameWeekNMatches(Integer.parseInt(currentSelectedSeason.id), currentSeasonId,
                        currentSelectedTeam != null ? currentSelectedTeam.id : -1);
            } else if (currentType == CompeteFragTypeDef.RANK) {
                presenter.getPlRankingData(currentSelectedSeason.id);
            } else if (currentType == CompeteFragTypeDef.NEWS) {
                showProgressBar(true);
                // NEWS and VIDEO start with caller init and timestamp 0. onLoadNewsSuccess clears
                // the existing news when the caller is init.
                presenter.getHomeNews(presenter.buildNewsRequestParams(requestBaseUrl, "init", 0, 0),
                        false, "init",
                        true);
            } else if (currentType == CompeteFragTypeDef.PICTURE) {
                showProgressBar(true);
                // PICTURE starts from timestamp 0 with caller init.
                presenter.getImages(presenter.buildImageRequestParams(requestBaseUrl, "init", 0),
                        false,
                        true);
            } else if (currentType == CompeteFragTypeDef.VIDEO) {
                showProgressBar(true);
                presenter.getHomeNews(presenter.buildVideoRequestParams(requestBaseUrl, "init", 13, 0),
                        false, "init",
                        true);
            } else if (currentType == CompeteFragTypeDef.CLUB) {
                // JUDGER, HISTORY, TRANS and PARTNER below each fetch one config key. PL2 and U18
                // only show content.
                List<PlTeam> list = PlCacheManager.getInstance().getCachePlLeague().get(0).PLSeason.get(0).teams;
                // CLUB reads its teams straight from the cache, always from the first season, and
                // sends no request.
                controller.setState(EpoxyViewState.CONTENT);
                controller.setTeamList(list);
                controller.setNoMoreData(false)
                        .setLoadingMore(false)
                        .requestModelBuild();
            } else if (currentType == CompeteFragTypeDef.PLAYER) {
                // PLAYER restarts paging at page 0.
                page = 0;
                presenter.getAllPlayerList(currentSelectedSeason != null ? Integer.parseInt(currentSelectedSeason.id) : -1,
                        page,
                        20,
                        false);
            } else if (currentType == CompeteFragTypeDef.JUDGER) {
                showProgressBar(true);
                // Each config answer comes back through onGetConfigSuccess, which stores it on the
                // controller by key.
                presenter.getPlConfigByKey("ColumnJudgmentH5");
            } else if (currentType == CompeteFragTypeDef.TRANS) {
                showProgressBar(true);
                presenter.getPlConfigByKey("ColumnTransferH5");
            } else if (currentType == CompeteFragTypeDef.HISTORY) {
                showProgressBar(true);
                presenter.getPlConfigByKey("ColumnHistoryH5");
            } else if (currentType == CompeteFragTypeDef.PL2) {
                onPl2U18Ready();
            } else if (currentType == CompeteFragTypeDef.U18) {
                onPl2U18Ready();
            } else if (currentType == CompeteFragTypeDef.PARTNER) {
                showProgressBar(true);
                presenter.getPlConfigByKey("ColumnPartnerH5");
            }

        } else {
            onLoadError();
        }
    }

    /**
     * 页面过来默认显示数据逻辑
     */
    private void initPopWindowDefaultState() {
        // Runs only with a non-empty cached league list; otherwise every spinner keeps its layout
        // defaults. An exception partway through is caught and leaves the views set so far as they
        // are.
        if (plLeagues != null && plLeagues.size() > 0) {
            try {
                if (currentType == CompeteFragTypeDef.SCHDULE) {
                    spinnerOne.setVisibility(View.VISIBLE);
                    spinnerTwo.setVisibility(View.VISIBLE);
                    spinnerThree.setVisibility(View.VISIBLE);
                    lineTwo.setVisibility(View.VISIBLE);
                    lineOne.setVisibility(View.VISIBLE);
                    // SCHDULE shows all three spinners with a fixed league label, the first
                    // season's display string and the all-teams label.
                    spinnerOne.setText("英超");
                    spinnerTwo.setText(plLeagues.get(0).PLSeason.get(0).getDisplayString());
                    spinnerThree.setText("所有球队");
                } else if (currentType == CompeteFragTypeDef.RANK) {
                    // RANK shows the first season and the first overall and sort labels, and makes
                    // the vertical dividers invisible.
                    spinnerTwo.setVisibility(View.VISIBLE);
                    spinnerThree.setVisibility(View.VISIBLE);
                    lineTwo.setVisibility(View.INVISIBLE);
                    lineOne.setVisibility(View.INVISIBLE);
                    spinnerOne.setText(plLeagues.get(0).PLSeason.get(0).getDisplayString());
                    spinnerTwo.setText("" + overallType.get(0));
                    spinnerThree.setText("" + sortType.get(0));
                } else if (currentType == CompeteFragTypeDef.CLUB) {
                    // CLUB shows spinners two and three as plain primary-colored blocks without
                    // arrows and hides one divider. Only spinner one has a popup.
                    spinnerTwo.setBackgroundColor(getResources().getColor(R.color.boxing_colorPrimary));
                    spinnerThree.setBackgroundColor(getResources().getColor(R.color.boxing_colorPrimary));
                    spinnerTwo.setCompoundDrawables(null, null, null, null);
                    spinnerThree.setCompoundDrawables(null, null, null, null);
                    spinnerTwo.setVisibility(View.VISIBLE);
                    spinnerThree.setVisibility(View.VISIBLE);
                    lineTwo.setVisibility(View.GONE);
                    spinnerOne.setText(plLeagues.get(0).PLSeason.get(0).getDisplayString());
                } else if (currentType == CompeteFragTypeDef.PLAYER) {
                    // PLAYER filters by season and team, and spinner three is a plain block.
                    spinnerOne.setVisibility(View.VISIBLE);
                    spinnerTwo.setVisibility(View.VISIBLE);
                    spinnerThree.setBackgroundColor(getResources().getColor(R.color.boxing_colorPrimary));
                    spinnerThree.setCompoundDrawables(null, null, null, null);
                    spinnerThree.setVisibility(View.VISIBLE);
                    lineTwo.setVisibility(View.VISIBLE);
                    lineOne.setVisibility(View.VISIBLE);
                    spinnerOne.setText(plLeagues.get(0).PLSeason.get(0).getDisplayString());
                    spinnerTwo.setText("所有球队");
                } else {
                    // Any other type, such as NEWS or PL2, hides the whole header.
                    spinnerHeaderLl.setVisibility(View.GONE);
                }
            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {

            }
        }
    }



    /**
     * Opens the live stream list for a match as a fragment on the child fragment manager, tagged
     * liveStream. A null or empty list does nothing.
     */
    private CompeteScheduleModel.OnLiveStreamMediaClickListener liveStreamMediaClickListener = new CompeteScheduleModel.OnLiveStreamMediaClickListener() {
        @Override
        public void onLiveStreamChannelShow(ArrayList<MatchDetail.LiveStreamBean> liveStreamBeanList) {
            if (liveStreamBeanList == null || liveStreamBeanList.size() == 0) {
                return;
            }
            LiveStreamInfoFragment liveStreamInfoFragment = LiveStreamInfoFragment.newInstance(liveStreamBeanList);
            if (!liveStreamInfoFragment.isAdded()) {
                liveStreamInfoFragment.show(getChildFragmentManager(), "liveStream");
            }
        }
    };
    /**
     * Load-more. NEWS and VIDEO continue from currentNewsTimeStamp and PICTURE from
     * currentImagesTimeStamp, using the history callers with true as the append flag. RANK and
     * CLUB do nothing.
     */
    private RecyclerViewPaginator.LoadMoreListener competeLoadMoreListener = new RecyclerViewPaginator.LoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Load-more for SCHDULE always asks for the game week below, getLowerGameWeek, with
            // team -1.
            if (currentType == CompeteFragTypeDef.SCHDULE) {
                presenter.getMatchesByGameWeek(currentSelectedSeason != null ? Integer.parseInt(currentSelectedSeason.id) : 79,
                        controller.getLowerGameWeek(),
                        -1,
                        false);
            } else if (currentType == CompeteFragTypeDef.RANK) {

            } else if (currentType == CompeteFragTypeDef.NEWS) {
                presenter.getHomeNews(presenter.buildNewsRequestParams(requestBaseUrl, "historyNewsList", 0, currentNewsTimeStamp),
                        true, "historyNewsList", false);
            } else if (currentType == CompeteFragTypeDef.PICTURE) {
                presenter.getImages(presenter.buildImageRequestParams(requestBaseUrl, "historyAtlasList", currentImagesTimeStamp),
                        true,
                        false);
            } else if (currentType == CompeteFragTypeDef.VIDEO) {
                presenter.getHomeNews(presenter.buildVideoRequestParams(requestBaseUrl, "historyNewsList", 13, currentNewsTimeStamp),
                        true, "historyNewsList", false);
            } else if (currentType == CompeteFragTypeDef.CLUB) {

            } else if (currentType == CompeteFragTypeDef.PLAYER) {
                // PLAYER pages only the all-players list, using the next page index that the last
                // result set.
                if (teamType == 0) { //所有球员
                    presenter.getAllPlayerList(currentSelectedSeason != null ? Integer.parseInt(currentSelectedSeason.id) : -1,
                            page,
                            20,
                            true);
                }
            }
        }
    };
    RecyclerView.SmoothScroller smoothScroller;


    @Override
    public void onLoadNewsSuccess(List<News> newsList, boolean shouldAppendBelow, String caller) {
        onDismissProgressBar();
        // With the append flag false (first load or refresh), new items go to the top. With true
        // they go to the bottom.
        if (!shouldAppendBelow) {
            ptrLayout.refreshComplete();
            // Empty only when neither the controller nor the response has news. An empty refresh
            // over existing news keeps that news on screen.
            if ((controller.getNewsList() == null
                    || controller.getNewsList().size() == 0)
                    && (newsList == null || newsList.size() == 0)) {
                controller.setState(EpoxyViewState.EMPTY);
                controller.setNoMoreData(true)
                        .setLoadingMore(false)
                        .requestModelBuild();
            } else {
                controller.setState(EpoxyViewState.CONTENT);
                // An init load replaces the list, so firstNews is true afterwards and the cursor
                // is taken from this batch.
                if (!TextUtils.isEmpty(caller) && caller.equals("init")) {
                    controller.clearNewsData();
                }
                boolean firstNews = controller.getNewsList() == null || controller.getNewsList().size() == 0;
                controller.addNewsToStart(newsList);
                try {
                    // On a first batch, the last item's publishTime becomes the cursor for the next
                    // history request. The loading footer is shown only from 10 items upward, so 8
                    // items show no footer.
                    long lastNewsTime = newsList.get(newsList.size() - 1).publishTime;
                    if (firstNews) {
                        currentNewsTimeStamp = lastNewsTime;
                    }
                    controller.setNoMoreData(false)
                            .setLoadingMore(controller.getNewsList().size() >= 10)
                            .requestModelBuild();
                } catch (Exception e) {
                    // Reached when the response is empty while older news exists. For example, 5
                    // shown items and an empty refresh make get(-1) throw, which marks no more
                    // data.
                    controller.setNoMoreData(true)
                            .setLoadingMore(false)
                            .requestModelBuild();
                }
            }
        } else {
            if (newsList == null || newsList.size() == 0) {
                controller.setNoMoreData(true)
                        .setLoadingMore(false)
                        .requestModelBuild();
            } else {
                controller.addNews(newsList);
                // Each history page moves the cursor to its last item, so the next load-more sends
                // that item's time.
                currentNewsTimeStamp = newsList.get(newsList.size() - 1).publishTime;
                controller.setNoMoreData(false)
                        .setLoadingMore(true)
                        .requestModelBuild();
            }
        }
    }

    @Override
    public void toastInfo(String message) {
        // The progress bar is dismissed before the presenter's message is shown.
        onDismissProgressBar();
        toast(message);
    }

    @Override
    public void onLoadError() {
        // Also called directly by loadOrRefrshData when there is no network. The error state's
        // retry goes to the handler set in onAttach, which zeroes the cursors and reloads.
        onDismissProgressBar();
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
        if (controller != null) {
            controller.setState(EpoxyViewState.NET_ERROR);
            controller.requestModelBuild();
        }
    }

    @Override
    public void onShowProgressbar() {
        showProgressBar(false);
    }

    @Override
    public void dismissProgressbar() {
        onDismissProgressBar();
    }

    @Override
    public void shouldCleanImage() {
        // Lets the presenter empty the image list. onLoadImagesSuccess never clears old images
        // itself.
        if (controller != null) {
            controller.cleanImageList();
        }
    }

    @Override
    public void onLoadImagesSuccess(List<Images> imagesList, boolean shouldAppendBelow) {
        onDismissProgressBar();
        if (!shouldAppendBelow) {
            ptrLayout.refreshComplete();
            if ((controller.getImagesList() == null
                    || controller.getImagesList().size() == 0)
                    && (imagesList == null || imagesList.size() == 0)) {
                // The empty state here leaves the loading flag as it was, unlike the news version.
                controller.setState(EpoxyViewState.EMPTY);
                controller.setNoMoreData(true)
                        .requestModelBuild();
            } else {
                controller.setState(EpoxyViewState.CONTENT);
                // Same scheme as news without init clearing: the first batch sets
                // currentImagesTimeStamp, and the footer appears from 10 images upward.
                boolean firstImages = controller.getImagesList() == null || controller.getImagesList().size() == 0;
                controller.addImagesToStart(imagesList);
                try {
                    long lastImagesTime = imagesList.get(imagesList.size() - 1).publishTime;
                    if (firstImages) {
                        currentImagesTimeStamp = lastImagesTime;
                    }
                    controller.setNoMoreData(false)
                            .setLoadingMore(controller.getImagesList().size() >= 10)
                            .requestModelBuild();
                } catch (Exception e) {
                    controller.setNoMoreData(true)
                            .setLoadingMore(false)
                            .requestModelBuild();
                }
            }
        } else {
            if (imagesList == null || imagesList.size() == 0) {
                controller.setNoMoreData(true)
                        .setLoadingMore(false)
                        .requestModelBuild();
            } else {
                controller.addImages(imagesList);
                // Each image history page moves the cursor to its last item.
                currentImagesTimeStamp = imagesList.get(imagesList.size() - 1).publishTime;
                controller.setNoMoreData(false)
                        .setLoadingMore(true)
                        .requestModelBuild();
            }
        }
    }

    @Override
    public void onLoadRankingDataSuccess(List<CompeteRanking.RankingTable.EntriesBean> entries) {
        onDismissProgressBar();
        // When CommonUtils.shouldMaigcHappen2() returns true, the entries are discarded and the
        // error state is shown instead.
        if (CommonUtils.shouldMaigcHappen2()) {
            onLoadError();
        } else {
            controller.setState(EpoxyViewState.CONTENT);
            controller.setEntries(entries);
            // Every newly loaded table starts in over_all mode.
            controller.setRankSortType("over_all") //默认总排行
                    .setNoMoreData(false)
                    .setLoadingMore(false)
                    .requestModelBuild();
        }
    }

    @Override
    public void onLoadTeamSuccess(List<TeamList.content> content, boolean shouldAppendBelow) {

    }

    @Override
    public void onGetCurrentGameWeekSuccess(int currentGameweek) {
        // Only stored. The schedule itself arrives through onGetMatchScheduleSuccess.
        this.currentLeagueGameWeek = currentGameweek;
    }

    @Override
    public void onGetMatchScheduleSuccess(List<MatchDetail> matchDetails, boolean shouldAppendBelow, int commonGameWeek, boolean shouldScrollToLocateDay) {
        onDismissProgressBar();
        // With the append flag true, this response replaces the schedule. Old rows are cleared
        // before the new groups are added in the order the presenter's LinkedHashMap returns them.
        if (matchDetails != null && matchDetails.size() > 0) {
            controller.setState(EpoxyViewState.CONTENT);
            if (shouldAppendBelow) {
                controller.clearMatchSchdulesData();
                controller.requestModelBuild();
            }
            // When the presenter returns null, the whole list is added as one block.
            LinkedHashMap<String, List<MatchDetail>> modelScheduleList = presenter.separateScheduleByTime(matchDetails);
            if (modelScheduleList != null) {
                Iterator<Map.Entry<String, List<MatchDetail>>> entrys = modelScheduleList.entrySet().iterator();
                while (entrys.hasNext()) {
                    Map.Entry<String, List<MatchDetail>> entry = entrys.next();
                    List<MatchDetail> tempMatchSchedules = entry.getValue();
                    if (tempMatchSchedules != null && tempMatchSchedules.size() > 0) {
                        controller.addMatchSchdules(tempMatchSchedules, false);
                    }
                }
            } else {  //不用按日期分割数据
                controller.addMatchSchdules(matchDetails, false);
            }

        } else {
            // No matches shows the empty state without clearing rows already held.
            controller.setState(EpoxyViewState.EMPTY);
        }
        // A commonGameWeek of -1 keeps paging on and rebuilds the paginator if it was dropped. Any
        // other value stops and drops the paginator and shows no more data.
        if (commonGameWeek == -1) { // 可以请求更多
            controller.setNoMoreData(false)
                    .setLoadingMore(true)
                    .requestModelBuild();
            if (paginator == null) //重新新建paginator
            {
                paginator = new RecyclerViewPaginator(dataRv, competeLoadMoreListener);
            }
        } else {
            if (paginator != null) //取消paginator
            {
                paginator.stop();
                paginator = null;
            }
            controller.setNoMoreData(true)
                    .setLoadingMore(false)
                    .requestModelBuild();
        }
        final HashMap<Integer, Integer> scrollPositionList;
        if (shouldScrollToLocateDay) { // 跳到对应的天
            // With no stored calendar day, nothing scrolls. Returning here also skips the
            // shouldMaigcHappen2 check at the end.
            if (TextUtils.isEmpty(locateDayStr)) return;
            if (dataRv != null) {
                int findPosition = presenter.getScrollPositionByDate(locateDayStr, controller.getMatchSchdulesData());
                // -1 means the day is not among the loaded rows, so no scroll happens.
                if (findPosition != -1) {
                    // The delay gives the rebuilt models time to be laid out before the smooth
                    // scroll starts. Both guards matter because the grid layout used by CLUB
                    // leaves linearLayoutManager null.
                    dataRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != smoothScroller) {
                                smoothScroller.setTargetPosition(findPosition);
                            }
                            if (null != linearLayoutManager) {
                                linearLayoutManager.startSmoothScroll(smoothScroller);
                            }
                        }
                    }, 1000);

                }
            }


        } else { //按比赛状态定位
            if (dataRv != null) {
                // The first entry of the presenter's map gives an adapter position as key and an
                // item index as value. A null map skips scrolling, and an empty one leaves both at
                // 0.
                scrollPositionList = presenter.getScrollPositionByMatchState(controller.getMatchSchdulesData());


                dataRv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollPositionList == null) return;
                        Iterator<Map.Entry<Integer, Integer>> entrys
                                = scrollPositionList.entrySet().iterator();
                        int position = 0;
                        int index = 0;
                        if (entrys.hasNext()) {
                            Map.Entry<Integer, Integer> entry = entrys.next();
                            position = entry.getKey();
                            index = entry.getValue();
                        }
                        // Offset example: index 2 with 100 px item rows and a 60 px title gives
                        // 2*100+60-40 = 220 px. Position 0 with a nonzero index scrolls by that
                        // amount. A nonzero position jumps there with that offset, or with 0 when
                        // the index is 0. Position 0 with index 0 takes the last branch, with
                        // offset 60-40 = 20 px for those heights.
                        if (position == 0 && index != 0) {
                            dataRv.scrollBy(0, index * scheduleContentViewHeight + scheduleTitleViewHeight - 40);
                        } else if (position != 0 && index != 0) {
                            linearLayoutManager.scrollToPositionWithOffset(position, index * scheduleContentViewHeight + scheduleTitleViewHeight - 40);
                        } else if (position != 0 && index == 0) {
                            linearLayoutManager.scrollToPositionWithOffset(position, 0);
                        } else {
                            linearLayoutManager.scrollToPositionWithOffset(position, index * scheduleContentViewHeight + scheduleTitleViewHeight - 40);
                        }
                    }
                });
                //尝试触发loadmore判断
                dataRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (linearLayoutManager.findLastVisibleItemPosition() >=
                                    linearLayoutManager.getItemCount() - 1) {
                                competeLoadMoreListener.onLoadMore();
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 500);
            }

        }

        // When shouldMaigcHappen2() returns true, the schedule just built is shown as empty.
        if (CommonUtils.shouldMaigcHappen2()) {
            controller.setState(EpoxyViewState.EMPTY);
            controller.requestModelBuild();
        }
    }

    @Override
    public void OnLoadScheduleSuccess(List<MatchDetail> matchDetails, boolean shouldAppendBelow) {
        // Here the append flag true marks a pull-to-refresh result, whose header is ended and
        // whose groups go on top. False marks a load-more result, which is appended below.
        if (shouldAppendBelow) {
            ptrLayout.refreshComplete();
        }
        // An empty result ends paging. After a refresh, the header has already been closed above.
        if (matchDetails == null || matchDetails.size() == 0) {
            controller.setNoMoreData(true)
                    .setLoadingMore(false)
                    .requestModelBuild();
        } else {
            LinkedHashMap<String, List<MatchDetail>> modelScheduleList = presenter.separateScheduleByTime(matchDetails);
            if (modelScheduleList != null) {
                Iterator<Map.Entry<String, List<MatchDetail>>> entrys = modelScheduleList.entrySet().iterator();
                List<List<MatchDetail>> listAppend = new ArrayList<>();
                while (entrys.hasNext()) {
                    Map.Entry<String, List<MatchDetail>> entry = entrys.next();
                    List<MatchDetail> tempMatchSchedules = entry.getValue();
                    if (tempMatchSchedules != null && tempMatchSchedules.size() > 0) {
                        if (shouldAppendBelow) { //需要刷新在顶部加载
                            listAppend.add(tempMatchSchedules);
                        } else { //加载更多
                            controller.addMatchSchdules(tempMatchSchedules, shouldAppendBelow);
                        }
                    }
                }
                if (shouldAppendBelow) {
                    // Groups are added in reverse because each top insert lands above the previous
                    // one. Groups A, B, C are added as C, B, A and end up in order A, B, C.
                    for (int i = listAppend.size() - 1; i >= 0; i--) {
                        controller.addMatchSchdules(listAppend.get(i), true);
                    }
                }

            } else {  //不用按日期分割数据
                controller.addMatchSchdules(matchDetails, shouldAppendBelow);
            }
            controller.setNoMoreData(false)
                    .setLoadingMore(true)
                    .requestModelBuild();

            // After a refresh, the list smooth-scrolls back to the top a second later, once the
            // new rows are laid out.
            if (shouldAppendBelow) { //刷新滚动到顶部
                try {
                    dataRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != smoothScroller) {
                                smoothScroller.setTargetPosition(0);
                            }
                            if (null != linearLayoutManager) {
                                linearLayoutManager.startSmoothScroll(smoothScroller);
                            }
                        }
                    }, 1000);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onLoadPlayerListSuccess(StaffData staffData, boolean shouldAppendBelow, int page, int teamType) {
        onDismissProgressBar();
        // Team roster result. It is shown in one go, so paging always ends. The teamType the
        // presenter sends is kept for load-more.
        this.teamType = teamType;
        ptrLayout.refreshComplete();
        if (staffData == null || staffData.players == null || staffData.players.size() == 0) {
            controller.setState(EpoxyViewState.EMPTY);
        } else {
            controller.setState(EpoxyViewState.CONTENT);
            controller.setPlayerList(staffData.players);
        }
        controller.setNoMoreData(true)
                .setLoadingMore(false)
                .requestModelBuild();
    }

    @Override
    public void onLoadPlayerListSuccess(List<Player> settledPlayer, boolean shouldAppendBelow, int page, int teamType) {
        onDismissProgressBar();
        // All-players result. The returned page is stored plus one, so after page 0 the next
        // load-more asks for page 1.
        this.teamType = teamType;
        ptrLayout.refreshComplete();
        // A first page replaces the list, and an empty first page shows the empty state.
        if (!shouldAppendBelow) {
            if (settledPlayer == null || settledPlayer.size() == 0) {
                controller.setState(EpoxyViewState.EMPTY);
                controller.setNoMoreData(true)
                        .setLoadingMore(false)
                        .requestModelBuild();
            } else {
                this.page = page + 1;
                controller.setState(EpoxyViewState.CONTENT);
                controller.setPlayerList(settledPlayer);
                controller.setNoMoreData(false)
                        .setLoadingMore(true)
                        .requestModelBuild();
            }
        } else {
            // An empty further page keeps the content and ends paging.
            if (settledPlayer == null || settledPlayer.size() == 0) {
                controller.setState(EpoxyViewState.CONTENT);
                controller.setNoMoreData(true)
                        .setLoadingMore(false)
                        .requestModelBuild();
            } else {
                this.page = page + 1;
                controller.addPlayers(settledPlayer);
                controller.setNoMoreData(false)
                        .setLoadingMore(true)
                        .requestModelBuild();
            }
        }
    }

    @Override
    public void onLoadSwitchDateDataSuccess(List<MatchDetail> matchDetails) {
        // Replaces the schedule with the matches for a calendar jump. The loading footer stays on
        // even when the result is empty.
        if (matchDetails != null && matchDetails.size() > 0) {
            controller.setState(EpoxyViewState.CONTENT);
            controller.clearMatchSchdulesData();
            controller.requestModelBuild();
            LinkedHashMap<String, List<MatchDetail>> modelScheduleList = presenter.separateScheduleByTime(matchDetails);
            if (modelScheduleList != null) {
                Iterator<Map.Entry<String, List<MatchDetail>>> entrys = modelScheduleList.entrySet().iterator();
                while (entrys.hasNext()) {
                    Map.Entry<String, List<MatchDetail>> entry = entrys.next();
                    List<MatchDetail> tempMatchSchedules = entry.getValue();
                    if (tempMatchSchedules != null && tempMatchSchedules.size() > 0) {
                        controller.addMatchSchdules(tempMatchSchedules, false);
                    }
                }
            } else {  //不用按日期分割数据
                controller.addMatchSchdules(matchDetails, false);
            }

        } else {
            controller.setState(EpoxyViewState.EMPTY);
        }
        controller.setNoMoreData(false)
                .setLoadingMore(true)
                .requestModelBuild();
    }

    @Override
    public void onGetConfigSuccess(String key, String configData) {
        onDismissProgressBar();
        System.out.println("-----------------");
        System.out.println("key = " + key);
        System.out.println("config = " + configData);
        // Stores the config value on the controller under its key and then shows content. An
        // unknown key only shows content.
        if (key.equals("ColumnJudgmentH5")) {
            controller.setJudgeConfig(configData);
        } else if (key.equals("ColumnHistoryH5")) {
            controller.setHistoryConfig(configData);
        } else if (key.equals("ColumnTransferH5")) {
            controller.setTransConfig(configData);
        } else if (key.equals("ColumnPartnerH5")) {
            controller.setPartnerConfig(configData);
        }
        onPl2U18Ready();
    }

    /**
     * Sticky and run on the main thread. A click posted before this fragment registered is still
     * delivered, and each onStart registration delivers the latest one again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void switchDate(CalendarDateClickEvent event) {
        if (event == null || event.matchDetail == null) return;
        MatchDetail tempMatch = event.matchDetail;
        try {
            // A match without a kickoff time keeps the previous locateDayStr.
            locateDayStr = TimeHelper.getFormattedTimeForDate(tempMatch.kickoff.millis);
        } catch (NullPointerException e) {

        }

        // Observable.fromIterable with no scheduler walks the seasons synchronously. An error,
        // such as a season with a null id, goes to the empty error handler.
        Observable.fromIterable(plLeagues.get(0).PLSeason).subscribe(season -> {
            // Season ids are strings, so the match's numeric comp season id is compared as text.
            // Only SCHDULE acts on a match. For other types only currentSelectedSeason changes.
            if (season.id.equals(tempMatch.gameweek != null ? "" + tempMatch.gameweek.compSeason.idX : currentSelectedSeason.id)) {
                currentSelectedSeason = season;
                if (currentType == CompeteFragTypeDef.SCHDULE) {
                    plTeamPopWindow = null;
                    currentSelectedTeam = null;
                    spinnerThree.setText("所有球队");
                    ptrLayout.setEnabled(true);
                    if (!TextUtils.isEmpty(currentSelectedSeason.label)) {
                        spinnerTwo.setText(currentSelectedSeason.label);
                    } else {
                        spinnerTwo.setText(" ");
                    }
                    initPlTeamWindowView(spinnerThree, currentSelectedSeason.teams, 1, 3, OnTeamPopItemClickListener);


                    if (isNetWorkConnected()) {
                        showProgressBar(true);
                        // Asks for the season's matches at the match's game week, or at week 1
                        // when the match has none.
                        presenter.getMatchesBySeasonNGameweek(currentSelectedSeason.id, tempMatch.gameweek != null ? ("" + tempMatch.gameweek.gameweek) : "1");
                    } else {
                        toast("暂无网络连接", R.layout.toast);
                    }

                }
            }
        }, error -> {

        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTab(SwitchTabRefreshEvent event) {
        // Resets to the cached defaults and reloads for every type. setUserVisibleHint does this
        // only for RANK.
        getCachedLeagueData();
        initViewState(currentType);
        initListeners();
        showLeagueTypePop();
    }
}
