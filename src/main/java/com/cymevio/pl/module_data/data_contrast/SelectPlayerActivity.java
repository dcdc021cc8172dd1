/*
 * Shows a paged list of players filtered by season, team and position, and returns the id of the
 * tapped player to the caller through setResult. The three filter TextViews open popup lists. Each
 * choice resets the page to 0 and asks SelectPlayerPresenter for a fresh first page. The presenter
 * answers through onSuccess or onLoadError. onSuccess either replaces the rows in itemSelectPlayer
 * or appends to them. Reaching the bottom of scrollView asks for the next page. A counter, a
 * has-more flag and a query key stop duplicate requests and drop responses that no longer match
 * the current filters.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlLocation;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.entity.PlayerList;
import com.cymevio.pl.module_data.view.SmartScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 选择球员页面
 * */
@Route(path = "/data/data_contrast/selectplayeractivity")
public class SelectPlayerActivity extends BaseActivity implements SelectPlayerView {
    @BindView(R.id.titleLay)
    RelativeLayout titleLay;
    @BindView(R.id.backPlayerDefault)
    ImageView backPlayerDefault;
    @BindView(R.id.spinnerSch)
    TextView spinnerSch;
    @BindView(R.id.spinnerTeam)
    TextView spinnerTeam;
    @BindView(R.id.spinnerLocation)
    TextView spinnerLocation;
    @BindView(R.id.itemSelectPlayer)
    LinearLayout itemSelectPlayer;
    @BindView(R.id.progressBarLay)
    LinearLayout progressBarLay;
    @BindView(R.id.scrollView)
    SmartScrollView scrollView;

    /**
     * Each popup is built the first time its spinner is tapped and is then reused. plTeamPopWindow
     * is set back to null when the season changes, so the next tap rebuilds it from the new
     * season's teams.
     */
    private PopupWindow plSeasonPopWindow;
    private PopupWindow plTeamPopWindow;
    private PopupWindow plLocationPopWindow;


    /**
     * These are assigned in setOnClick. The init*WindowView methods capture the listener value
     * passed at call time, so setOnClick must run before those calls in onCreate or the popups
     * would get null listeners.
     */
    private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonPopItemClickListener;
    private CompetePopWindowUtil.OnPopItemClickListener<PlTeam> OnTeamPopItemClickListener;
    private CompetePopWindowUtil.OnPopItemClickListener<PlLocation> OnLocationPopItemClickListener;


    /**
     * Filled from PlCacheManager. The first season of the first league is the default selection.
     */
    private List<PlLeague> plLeagues;
    private PlSeason currentSelectedSeason;
    private PlTeam currentSelectedTeam;
    private PlLocation currentSelectedLocation;

    /**
     * Index of the next page to request. It starts at 0 and rises by one only when a full page of
     * 20 arrives. That 20 matches pageSize, which is kept as a String because it is sent as a
     * request parameter.
     */
    private int page = 0;
    private String pageSize = "20";
    /**
     * teamId -1 and location "-1" mean no team or position filter. The presenter picks its
     * endpoint from these two values.
     */
    private int teamId = -1;
    private String location = "-1";
    /**
     * Counts bottom-reached events since the last re-arm, and a load-more is sent only when it
     * becomes exactly 1. It is reset to 0 after rows arrive or on scrolling to the top. It is set
     * to 1 after an empty load-more, so the next bottom event makes it 2 and sends nothing.
     */
    private int isScrolledToBottom = 0;
    /**
     * False once a page shorter than 20 or an empty page arrives, which blocks load-more. A fresh
     * load sets it back to true only when it returns a full page.
     */
    private boolean isHaveData = true;
    /**
     * Snapshot of currentQueryKey taken when a load-more is sent. onSuccess compares it with the
     * current key to discard a page whose season, team, position or page has changed since.
     */
    private String loadMoreKey;

    private SelectPlayerPresenter playerPresenter;

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_select_player;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(titleLay);
        // Must come first, because currentSelectedSeason and plLeagues are dereferenced a few
        // lines below.
        getCachedLeagueData();
        getPlLocation();
        setOnClick();
        spinnerSch.setText(currentSelectedSeason.getDisplayString());
        // The season popup lists the seasons of the first league. The team popup below lists the
        // teams of the default season.
        initPlSeasonWindowView(spinnerSch, plLeagues.get(0).PLSeason, 1, 3, OnSeasonPopItemClickListener);
        spinnerTeam.setText("所有球队");
        initPlTeamWindowView(spinnerTeam, currentSelectedSeason.teams, 1, 3, OnTeamPopItemClickListener);
        spinnerLocation.setText("所有位置");
        // getPlLocation builds a new five-entry list on each call. Its first entry, id "-1",
        // matches the initial location value.
        initPlLocationWindowView(spinnerLocation, getPlLocation(), 1, 3, OnLocationPopItemClickListener);
        // Created before the first getPlayerInfo, which calls through this field.
        playerPresenter = new SelectPlayerPresenter(this);
        showProgressBar("", false);
        // First request: default season, all teams, all positions, page 0.
        getPlayerInfo(false, currentSelectedSeason.id, teamId, location, page + "", pageSize);
        scrollView.setSmartScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // Example: the first bottom event raises the counter from 0 to 1 and sends a
                // request. Further bottom events while that request is pending raise it to 2, 3
                // and so on, and are ignored until onSuccess resets it.
                isScrolledToBottom = isScrolledToBottom + 1;
                if (isScrolledToBottom == 1) {
                    // The scroll position is checked again so that a layout that both touches the
                    // bottom and sits at the top does not page.
                    if (scrollView.isScrolledToBottom() && !scrollView.isScrolledToTop() && isHaveData) {
                        System.out.println("onScrollChanged isScrolledToBottom:" + isScrolledToBottom);
                        // The key includes the page about to be requested. Example: season "s",
                        // teamId 5, location "D", page 2 gives "s|5|D|2".
                        loadMoreKey = currentQueryKey();
                        getPlayerInfo(true, currentSelectedSeason.id, teamId, location, page + "", pageSize);
                    }
                }
            }

            @Override
            public void onScrolledToTop() {
                // Scrolling back to the top re-arms load-more.
                isScrolledToBottom = 0;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops the cached league list held by this screen.
        if (plLeagues != null) {
            plLeagues.clear();
            plLeagues = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.backPlayerDefault)
    protected void back() {
        finish();
    }

    /**
     * Joins the four request parameters with "|". onSuccess uses it to tell whether a load-more
     * response still matches the screen's filters.
     */
    private String currentQueryKey() {
        return currentSelectedSeason.id + "|" + teamId + "|" + location + "|" + page;
    }

    /**
     * Passes straight to the presenter. Results come back asynchronously on the main thread
     * through onSuccess or onLoadError.
     */
    private void getPlayerInfo(boolean isLoadMore, String season_id, int team_id, String location, String current_page, String page_size) {
        playerPresenter.getPlayerInfoTeam(isLoadMore, season_id, team_id, location, current_page, page_size);
    }

    @Override
    public void onSuccess(List<PlayerList.Data> playerList, boolean isLoadMore) {
        dismissProgressBar();
        if (isLoadMore) {
            // A filter change resets page, team or position before the response arrives. The key
            // then differs, and the page is dropped without touching any state.
            if (!currentQueryKey().equals(loadMoreKey)) {
                return;
            }
            if (playerList != null && playerList.size() > 0) {
                isScrolledToBottom = 0;
                // Exactly 20 rows means more may exist, so page advances and the footer stays
                // visible. Example: page 1 returns 20, so page becomes 2; page 2 returns 7, so
                // isHaveData turns false and the footer hides.
                if (playerList.size() == 20) {
                    page = page + 1;
                    progressBarLay.setVisibility(View.VISIBLE);
                } else {
                    isHaveData = false;
                    progressBarLay.setVisibility(View.GONE);
                }
                setData(playerList);
            } else {
                isHaveData = false;
                // Holding the counter at 1 means the next bottom event takes it to 2 and sends
                // nothing.
                isScrolledToBottom = 1;
                progressBarLay.setVisibility(View.GONE);
            }
        } else {
            // A fresh load replaces the list, so old rows are removed before the new page is
            // added.
            itemSelectPlayer.removeAllViews();
            isScrolledToBottom = 0;
            if (playerList != null && playerList.size() > 0) {
                if (playerList.size() == 20) {
                    page = page + 1;
                    isHaveData = true;
                    progressBarLay.setVisibility(View.VISIBLE);
                } else {
                    isHaveData = false;
                    progressBarLay.setVisibility(View.GONE);
                }
                setData(playerList);
            } else {
                isHaveData = false;
                progressBarLay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one row per player and appends it to itemSelectPlayer. Each row's tag is its index
     * within this call's list. The click handler resolves the index against that same list, so
     * rows from earlier pages still map to their own players.
     */
    private void setData(final List<PlayerList.Data> playerList) {
        for (int i = 0; i < playerList.size(); i++) {
            View itemView = View.inflate(this, R.layout.item_select_player, null);
            ImageView selectPlayerIcon = (ImageView) itemView.findViewById(R.id.selectPlayerIcon);
            TextView namePlayer = (TextView) itemView.findViewById(R.id.namePlayer);
            TextView locationPlayer = (TextView) itemView.findViewById(R.id.locationPlayer);
            RelativeLayout itemRel = (RelativeLayout) itemView.findViewById(R.id.itemRel);
            // An empty logo URL falls back to the bundled default icon. Remote logos load as
            // RGB_565.
            if (!TextUtils.isEmpty(playerList.get(i).person_logo)) {
                ImageLoader.getInstance().load(playerList.get(i).person_logo)
                        .config(Bitmap.Config.RGB_565)
                        .into(selectPlayerIcon);
            } else {
                selectPlayerIcon.setImageResource(R.drawable.select_player_icon);
            }
            if (!TextUtils.isEmpty(playerList.get(i).name_cn)) {
                namePlayer.setText(playerList.get(i).name_cn);
            }
            // Maps the position codes F, G, D and M to display labels. Any other code leaves the
            // row layout's own text.
            if (playerList.get(i).info != null) {
                if (playerList.get(i).info.position.equals("F")) {
                    locationPlayer.setText("前锋");
                }
                if (playerList.get(i).info.position.equals("G")) {
                    locationPlayer.setText("守门员");
                }
                if (playerList.get(i).info.position.equals("D")) {
                    locationPlayer.setText("后卫");
                }
                if (playerList.get(i).info.position.equals("M")) {
                    locationPlayer.setText("中场");
                }
            }
            itemRel.setTag(i);
            itemRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The tag is read back as the index and the player id is sent as a String
                    // extra under "player_id". The screen then closes with RESULT_OK.
                    intent.putExtra("player_id", "" + playerList.get(Integer.parseInt(view.getTag() + "")).id);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            itemSelectPlayer.addView(itemView);
        }
    }

    @Override
    public void onLoadError() {
        // Only hides the progress bar. page, isHaveData and the counter keep their values, so
        // after a failed load-more the counter stays at 1 or more, and paging resumes only after
        // scrolling to the top.
        dismissProgressBar();
    }

    @Override
    public void toastInfo(String msg) {

    }

    /**
     * Builds the fixed position filter: "-1" for all positions, then G, D, M and F. The chosen id
     * becomes the location request parameter.
     */
    private List<PlLocation> getPlLocation() {
        List<PlLocation> playerLists = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                PlLocation location = new PlLocation();
                location.id = "-1";
                location.nameString = "所有位置";
                playerLists.add(location);
            } else if (i == 1) {
                PlLocation location = new PlLocation();
                location.id = "G";
                location.nameString = "门将 ";
                playerLists.add(location);
            } else if (i == 2) {
                PlLocation location = new PlLocation();
                location.id = "D";
                location.nameString = "后卫";
                playerLists.add(location);
            }else if (i == 3) {
                PlLocation location = new PlLocation();
                location.id = "M";
                location.nameString = "中场";
                playerLists.add(location);
            }else if (i == 4) {
                PlLocation location = new PlLocation();
                location.id = "F";
                location.nameString = "前锋";
                playerLists.add(location);
            }
        }
        return playerLists;
    }
    /**
     * Replaces plLeagues with the cached list and picks its first league's first season as the
     * default. A NullPointerException here is caught, which leaves currentSelectedSeason unset.
     */
    private void getCachedLeagueData() {
        if (plLeagues == null) {
            plLeagues = new ArrayList<>();
        }
        try {
            plLeagues = PlCacheManager.getInstance().getCachePlLeague();
            currentSelectedSeason = plLeagues.get(0).PLSeason.get(0);
        } catch (NullPointerException e) {

        }
    }

    private void setOnClick() {
        OnSeasonPopItemClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {
            @Override
            public void OnPopItemClicked(int position, PlSeason data) {
                try {
                    // Clearing the team popup forces it to be rebuilt from the new season's teams
                    // on the next tap.
                    plTeamPopWindow = null;
                    currentSelectedTeam = null;
                    if (plSeasonPopWindow != null && plSeasonPopWindow.isShowing()) {
                        plSeasonPopWindow.dismiss();
                        // The spinner text is updated only while the popup is showing. A blank
                        // label becomes a single space.
                        spinnerSch.setText(!TextUtils.isEmpty(data.label) ? data.label : " ");
                    }
                    currentSelectedSeason = data;
                    page = 0;
                    spinnerTeam.setText("所有球队");
                    // Re-registers the team spinner click with the new season's team list.
                    initPlTeamWindowView(spinnerTeam, data.teams, 1, 3, OnTeamPopItemClickListener);
                    // Only the text is reset here. The position popup is kept because its list is
                    // the same for every season.
                    spinnerLocation.setText("所有位置");
                    teamId = -1;
                    location = "-1";
                    showProgressBar("", false);
                    // A season change clears both the team and position filters and reloads from
                    // page 0.
                    getPlayerInfo(false, currentSelectedSeason.id, teamId, location, page + "", pageSize);
                } catch (IndexOutOfBoundsException | NullPointerException e) {

                }
            }
        };
        OnTeamPopItemClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlTeam>() {
            @Override
            public void OnPopItemClicked(int position, PlTeam data) {
                try {
                    if (plTeamPopWindow != null && plTeamPopWindow.isShowing()) {
                        plTeamPopWindow.dismiss();
                        spinnerTeam.setText(!TextUtils.isEmpty(data.name_cn) ? data.name_cn : " ");
                    }
                    currentSelectedTeam = data;
                    // Choosing a team keeps the season, clears the position filter and reloads
                    // from page 0.
                    teamId = currentSelectedTeam.id;
                    page = 0;
                    spinnerLocation.setText("所有位置");
                    location = "-1";
                    showProgressBar("", false);
                    getPlayerInfo(false, currentSelectedSeason.id, teamId, location, page + "", pageSize);
                } catch (IndexOutOfBoundsException | NullPointerException e) {

                }
            }
        };

        OnLocationPopItemClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlLocation>() {
            @Override
            public void OnPopItemClicked(int position, PlLocation data) {
                try {
                    if (plLocationPopWindow != null && plLocationPopWindow.isShowing()) {
                        plLocationPopWindow.dismiss();
                        spinnerLocation.setText(!TextUtils.isEmpty(data.nameString) ? data.nameString : " ");
                    }
                    currentSelectedLocation = data;
                    // Choosing a position keeps the season and team and reloads from page 0.
                    location = currentSelectedLocation.id;
                    page = 0;
                    showProgressBar("", false);
                    getPlayerInfo(false, currentSelectedSeason.id, teamId, location, page + "", pageSize);
                } catch (IndexOutOfBoundsException | NullPointerException e) {

                }
            }
        };

    }

    /**
     * Registers a click on headPop that toggles the season popup. The popup is built on the first
     * tap from the list and listener captured here, and icon and id are passed through unchanged
     * to CompetePopWindowUtil.
     */
    private void initPlSeasonWindowView(final View headPop, final List<PlSeason> list, final int icon, final int id,
                                        final CompetePopWindowUtil.OnPopItemClickListener<PlSeason> listener) {
        headPop.setOnClickListener(view -> {
            if (plSeasonPopWindow == null) {
                plSeasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonCompetePopWindow(this, icon, id, list, listener);
            }
            if (!plSeasonPopWindow.isShowing()) {
                plSeasonPopWindow.showAsDropDown(headPop);
            } else {
                plSeasonPopWindow.dismiss();
            }
        });
    }

    private void initPlTeamWindowView(final View headPop, final List<PlTeam> list, final int icon, final int id,
                                      final CompetePopWindowUtil.OnPopItemClickListener<PlTeam> listener) {
        headPop.setOnClickListener(view -> {
            // Null after a season change, so this tap builds the popup from the list passed at the
            // latest registration.
            if (plTeamPopWindow == null) {
                plTeamPopWindow = CompetePopWindowUtil.getInstance().showTeamCompetePopWindow(this, icon, id, list, listener);
            }
            if (!plTeamPopWindow.isShowing()) {
                plTeamPopWindow.showAsDropDown(headPop);
            } else {
                plTeamPopWindow.dismiss();
            }
        });
    }

    private void initPlLocationWindowView(final View headPop, final List<PlLocation> list, final int icon, final int id,
                                          final CompetePopWindowUtil.OnPopItemClickListener<PlLocation> listener) {
        headPop.setOnClickListener(view -> {
            if (plLocationPopWindow == null) {
                plLocationPopWindow = CompetePopWindowUtil.getInstance().showLocationPopWindow(this, icon, id, list, listener);
            }
            if (!plLocationPopWindow.isShowing()) {
                plLocationPopWindow.showAsDropDown(headPop);
            } else {
                plLocationPopWindow.dismiss();
            }
        });
    }
}
