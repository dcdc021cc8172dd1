/*
 * Shows one team's statistics in two tabs: team totals grouped into four titled sections, and
 * player rankings for each stat category. On activity creation it reads the cached leagues, builds
 * the season-popup listener, fills the PLStats label maps, then asks for team stats directly
 * through Retrofit and for player rankings through the presenter, both for season -1. Team
 * responses are copied into the reused stats map and rendered by addTeamData, while player
 * rankings are rendered by onSuccess, a TeamDataView callback. Picking a season in the popup
 * updates the static season_id and repeats both requests. A ColorEvent posted on EventBus recolors
 * the selector bar.
 */
package com.cymevio.pl.module_data.compete_team;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.PLStats;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.entity.PlayerDetail;
import com.cymevio.pl.module_data.event.ColorEvent;
import com.cymevio.pl.module_data.service.CompeteService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamDataFragment extends BaseFragment implements TeamDataView {

  /**
   * Only one of the two scroll views is visible at a time; rgCompeteTeam switches between them.
   */
  @BindView(R.id.slTeamCompete)
  ScrollView slTeamCompete;
  @BindView(R.id.slPlayerCompete)
  ScrollView slPlayerCompete;
  /**
   * Rebuilt from scratch by addTeamData on each team-stats response.
   */
  @BindView(R.id.teamCompeteLay)
  LinearLayout teamCompeteLay;
  /**
   * Rebuilt from scratch by onSuccess on each player-ranking result.
   */
  @BindView(R.id.playerCompeteLay)
  LinearLayout playerCompeteLay;
  @BindView(R.id.rgCompeteTeam)
  RadioGroup rgCompeteTeam;
  /**
   * Its background color is replaced by each ColorEvent.
   */
  @BindView(R.id.selectTeamRel)
  LinearLayout selectTeamRel;

  /**
   * Created on the first click of the season label and then reused, so it keeps the season list
   * and listener it was built with.
   */
  private PopupWindow plSeasonPopWindow;
  /**
   * Static, so every instance shares one season. The value -1 means all seasons and
   * selects the request without a season parameter.
   */
  private static int season_id;
  /**
   * Read from the arguments set by newInstance. It is narrowed to int for the team request and for
   * the "more" button.
   */
  private long team_id;
  /**
   * Maps stat name to value for the latest team response. It is cleared before each fill, so
   * values from an earlier season do not carry over.
   */
  private Map<String, Number> stats = new HashMap<>();
  /**
   * Comes from the cache. It is null or empty when the cache has nothing, and the season popup is
   * then never wired.
   */
  private List<PlLeague> plLeagues;
  /**
   * Starts as the first season of the first cached league and becomes the season picked in the
   * popup. While it is null, onActivityCreated skips wiring the popup.
   */
  private PlSeason currentSelectedSeason;
  private TeamDataPresenter playerViewPresenter;
  /**
   * Built by setOnClick. It must exist before initPlSeasonWindowView runs, because that method
   * captures the reference it is given.
   */
  private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonPopItemClickListener;
  @BindView(R.id.spinTwoTv)
  TextView spinTwoTv;

  /**
   * Stores the team id in the arguments and the season in a shared static field. Creating another
   * instance changes the season this one uses for later requests and for the "more" button.
   */
  public static TeamDataFragment newInstance(long compete_id) {
    Bundle args = new Bundle();
    args.putLong("team_id", compete_id);
    TeamDataFragment fragment = new TeamDataFragment();
    fragment.setArguments(args);
    // Each new instance resets the shared season to "all seasons".
    season_id = -1;
    return fragment;
  }

  @Override
  public void onSuccess(List<PlayerDetail.Data> data) {
    onDismissProgressBar();
    // Old rows are removed first, so a season change replaces the rankings instead of appending to
    // them.
    playerCompeteLay.removeAllViews();
    // A list whose entries all lack content shows the placeholder. An empty list shows it too.
    if (getNullData(data)) {
      View view3 = View.inflate(getActivity(), R.layout.data_no_data, null);
      playerCompeteLay.addView(view3);
      return;
    }
    addPlayerData(data);
  }

  @Override
  public void onLoadError() {
    // Only the spinner is hidden, and rows from the previous result stay on screen.
    onDismissProgressBar();
  }

  @Override
  public void toastInfo(String info) {
  }

  @Override
  protected int setLayoutResId() {
    return R.layout.fragment_compete_team_data;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The argument is written by newInstance under this key.
    team_id = getArguments().getLong("team_id");
    // These two calls must come before the popup wiring below: the first sets plLeagues and
    // currentSelectedSeason, and the second creates the listener that is passed in.
    getCachedLeagueData();
    setOnClick();
    // The label starts at "all seasons" to match the -1 requests below, even though
    // currentSelectedSeason already holds the first cached season.
    spinTwoTv.setText("全部赛季");
    if (currentSelectedSeason != null) {
      // A non-null currentSelectedSeason means plLeagues has at least one league with at least one
      // season, so get(0) cannot fail here.
      initPlSeasonWindowView(spinTwoTv, plLeagues.get(0).PLSeason, 1, 3, OnSeasonPopItemClickListener);
    }
    // The presenter is created before any season can be picked, because the popup listener calls
    // it.
    playerViewPresenter = new TeamDataPresenter(this);
    // One spinner covers both requests. Every success and error path below dismisses it, so the
    // first request to finish hides it.
    onShowProgressBar();
    // The label maps must be filled before addTeamData reads them. The response is delivered later
    // on the main thread, after this method returns.
    setTeamData();
    onClick();
    // Season -1 chooses the request that sends no season parameter.
    getTeamList((int) team_id, 1, -1, false);
    playerViewPresenter.getTeamPlayer(-1, team_id, 1, 3);
    // The check keeps the fragment from registering twice with the default bus.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Registration happens in onActivityCreated, but this is the only place that unregisters.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Fills the static PLStats maps that set*View use for key order and display labels.
   */
  private void setTeamData() {
    PLStats.setOffensiveMap();
    PLStats.setTeamMap();
    PLStats.setGuardMap();
    PLStats.setOtherMap();
  }

  /**
   * Toggles the two scroll views when a tab is chosen. Any other checked id leaves them as they
   * are.
   */
  private void onClick() {
    rgCompeteTeam.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbTeam) {
          slTeamCompete.setVisibility(View.VISIBLE);
          slPlayerCompete.setVisibility(View.GONE);
        } else if (checkedId == R.id.rbPlayer) {
          slTeamCompete.setVisibility(View.GONE);
          slPlayerCompete.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Turns each entry into one section through setGoals, in list order, titled with the label for
   * its entity code.
   */
  private void addPlayerData(List<PlayerDetail.Data> data) {
    String item = "";
    for (int j = 0; j < data.size(); j++) {
      if (data.get(j).entity.equals("goals")) {
        item = "进球";
      }
      if (data.get(j).entity.equals("goal_assist")) {
        item = "助攻";
      }
      if (data.get(j).entity.equals("total_pass")) {
        item = "传球";
      }
      if (data.get(j).entity.equals("total_scoring_att")) {
        item = "射门";
      }
      if (data.get(j).entity.equals("total_tackle")) {
        item = "抢断";
      }
      if (data.get(j).entity.equals("aerial_won")) {
        item = "争抢头球成功";
      }
      if (data.get(j).entity.equals("total_clearance")) {
        item = "解围";
      }
      if (data.get(j).entity.equals("interception")) {
        item = "拦截";
      }
      setGoals(data.get(j), playerCompeteLay, item);
    }
  }

  /**
   * Appends the sections in a fixed order: offensive, team play, defence, other. When no key from
   * any map is present in stats2, for example an empty response, only the no-data placeholder is
   * shown.
   */
  private void addTeamData(Map<String, Number> stats2) {
    teamCompeteLay.removeAllViews();
    setGoalView(stats2);
    setTeamView(stats2);
    setGuardView(stats2);
    setOtherView(stats2);
    if (teamCompeteLay.getChildCount() == 0) {
      View view2 = View.inflate(getActivity(), R.layout.data_no_data, null);
      teamCompeteLay.addView(view2);
    }
  }

  /**
   * Both branches render the response the same way. They differ only in whether the season is
   * sent: -1 uses getTeamDetail(key, page), and any other value uses getTeamDetail(key, page,
   * nowSeason).
   */
  public void getTeamList(int key, int page, int nowSeason, boolean isRefresh) {
    if(nowSeason == -1){
      BaseRestClient.getInstance().getNormalRetrofit().
              create(CompeteService.class).getTeamDetail(key, page)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(bindToLifecycle())
              .subscribe(response -> {
                onDismissProgressBar();
                // When the response has null stats, both the map and the shown rows stay as they
                // were.
                if (response.data.stats != null) {
                  stats.clear();
                  for (int i = 0; i < response.data.stats.size(); i++) {
                    // If a name appears twice in the response, the later value overwrites the
                    // earlier one.
                    stats.put(response.data.stats.get(i).name,response.data.stats.get(i).value);
                  }
                  addTeamData(stats);
                }
              }, e -> {
                // Errors are only logged, and the previous rows stay on screen.
                onDismissProgressBar();
                Log.i("getTeamDetailData", "getTeamDetailData: " + e.getMessage() + e.getLocalizedMessage());
              });
    }else {
      BaseRestClient.getInstance().getNormalRetrofit().
              create(CompeteService.class).getTeamDetail(key, page, nowSeason)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(bindToLifecycle())
              .subscribe(response -> {
                onDismissProgressBar();
                if (response.data.stats != null) {
                  stats.clear();
                  for (int i = 0; i < response.data.stats.size(); i++) {
                    stats.put(response.data.stats.get(i).name,response.data.stats.get(i).value);
                  }
                  addTeamData(stats);
                }
              }, e -> {
                onDismissProgressBar();
                Log.i("getTeamDetailData", "getTeamDetailData: " + e.getMessage() + e.getLocalizedMessage());
              });
    }
  }

  /**
   * Appends the map's keys to keyList in insertion order and returns that same list. A null or
   * empty map leaves the list unchanged.
   */
  public List<String> getKeyList(List<String> keyList, LinkedHashMap<String, String> map) {
    if (map == null || map.size() == 0) {
      return keyList;
    }
    for (Map.Entry<String, String> entry : map.entrySet()) {
      Object key = entry.getKey();
      Object val = entry.getValue();
      Log.d("key====", key.toString());
      Log.d("val====", val.toString());
      keyList.add(key.toString());
    }
    return keyList;

  }

  /**
   * Adds one row for each offensive key found in stats3, in map order. Only the first row added
   * carries the section title.
   */
  public void setGoalView(Map<String, Number> stats3) {
    View view;
    List<String> keyList = new ArrayList<>();
    // The returned list is ignored because getKeyList fills keyList in place.
    getKeyList(keyList,PLStats.offensiveMap);
    boolean titled = false;
    for (int i = 0; i < keyList.size(); i++) {
      if (stats3.containsKey(keyList.get(i))) {
        view = View.inflate(getActivity(), R.layout.item_team_data_team, null);
        TextView stateComTeam = view.findViewById(R.id.stateComTeam);
        TextView statsText = view.findViewById(R.id.statsText);
        TextView numText = view.findViewById(R.id.numText);
        if (titled) {
          stateComTeam.setVisibility(View.GONE);
        } else {
          titled = true;
          stateComTeam.setVisibility(View.VISIBLE);
          stateComTeam.setText("进攻");
        }
        statsText.setText(PLStats.offensiveMap.get(keyList.get(i)));
        // The key was checked with containsKey, so get returns the stored Number and its toString
        // gives the displayed text, for example 42 or 1.5.
        numText.setText(stats3.get(keyList.get(i)).toString());
        teamCompeteLay.addView(view);
      }

    }
  }

  /**
   * Same row-building as setGoalView, but it uses teamMap and the title "团队配合".
   */
  public void setTeamView(Map<String, Number> stats3) {
    List<String> keyList = new ArrayList<>();
    getKeyList(keyList,PLStats.teamMap);
    boolean titled = false;
    for (int i = 0; i < keyList.size(); i++) {
      if (stats3.containsKey(keyList.get(i))) {
        View view = View.inflate(getActivity(), R.layout.item_team_data_team, null);
        TextView stateComTeam = view.findViewById(R.id.stateComTeam);
        TextView statsText = view.findViewById(R.id.statsText);
        TextView numText = view.findViewById(R.id.numText);
        if (titled) {
          stateComTeam.setVisibility(View.GONE);
        } else {
          titled = true;
          stateComTeam.setVisibility(View.VISIBLE);
          stateComTeam.setText("团队配合");
        }
        statsText.setText(PLStats.teamMap.get(keyList.get(i)));
        numText.setText(stats3.get(keyList.get(i)).toString());
        teamCompeteLay.addView(view);
      }

    }
  }

  /**
   * Same row-building as setGoalView, but it uses guardMap and the title "防守".
   */
  public void setGuardView(Map<String, Number> stats3) {
    List<String> keyList = new ArrayList<>();
    getKeyList(keyList,PLStats.guardMap);
    boolean titled = false;
    for (int i = 0; i < keyList.size(); i++) {
      if (stats3.containsKey(keyList.get(i))) {
        View view = View.inflate(getActivity(), R.layout.item_team_data_team, null);
        TextView stateComTeam = view.findViewById(R.id.stateComTeam);
        TextView statsText = view.findViewById(R.id.statsText);
        TextView numText = view.findViewById(R.id.numText);
        if (titled) {
          stateComTeam.setVisibility(View.GONE);
        } else {
          titled = true;
          stateComTeam.setVisibility(View.VISIBLE);
          stateComTeam.setText("防守");
        }
        statsText.setText(PLStats.guardMap.get(keyList.get(i)));
        numText.setText(stats3.get(keyList.get(i)).toString());
        teamCompeteLay.addView(view);
      }

    }
  }

  /**
   * Same row-building as setGoalView, but it uses otherMap and the title "其他".
   */
  public void setOtherView(Map<String, Number> stats3) {
    List<String> keyList = new ArrayList<>();
    getKeyList(keyList,PLStats.otherMap);
    boolean titled = false;
    for (int i = 0; i < keyList.size(); i++) {
      if (stats3.containsKey(keyList.get(i))) {
        View view = View.inflate(getActivity(), R.layout.item_team_data_team, null);
        TextView stateComTeam = view.findViewById(R.id.stateComTeam);
        TextView statsText = view.findViewById(R.id.statsText);
        TextView numText = view.findViewById(R.id.numText);
        if (titled) {
          stateComTeam.setVisibility(View.GONE);
        } else {
          titled = true;
          stateComTeam.setVisibility(View.VISIBLE);
          stateComTeam.setText("其他");
        }
        statsText.setText(PLStats.otherMap.get(keyList.get(i)));
        numText.setText(stats3.get(keyList.get(i)).toString());
        teamCompeteLay.addView(view);
      }

    }
  }

  /**
   * Adds one ranking section: a header with the label, a larger first row showing the player
   * photo, then compact rows showing rank, then a "more" button. Null data or null or empty
   * content adds nothing, not even the header.
   */
  private void setGoals(final PlayerDetail.Data data, LinearLayout layout, String nameplayer) {
    if (data != null && data.content != null && data.content.size() > 0) {
      View view = View.inflate(getActivity(), R.layout.item_player_detail_stats, null);
      TextView plStatsTextView = view.findViewById(R.id.statsFragmentPlayer);
      plStatsTextView.setText(nameplayer);
      layout.addView(view);
      for (int i = 0; i < data.content.size(); i++) {
        if (i == 0) {

          view = View.inflate(getActivity(), R.layout.item_player_detail_first, null);
          RelativeLayout detailFirstLay = view.findViewById(R.id.detailFirstLay);
          TextView namePlayerDefaultText = view.findViewById(R.id.namePlayerDefaultText);
          TextView teamPlayerDefaultText = view.findViewById(R.id.teamPlayerDefaultText);
          TextView numPlayerDefaultText = view.findViewById(R.id.numPlayerDefaultText);
          ImageView iconPlayerImg = view.findViewById(R.id.iconPlayerImg);
          ImageView cityPlayerImg = view.findViewById(R.id.cityPlayerImg);
          // The click handler reads the position from the tag and uses it to look up the player
          // id. The id is passed on as an int.
          detailFirstLay.setTag(i);
          detailFirstLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              ARouter.getInstance().build("/data/compete/competePlayerActivity")
                      .withInt("player_id", data.content.get((int) view.getTag()).owner.id.intValue())
                      .greenChannel()
                      .navigation();
            }
          });
          namePlayerDefaultText.setText(data.content.get(i).owner.name_cn);
          // Without a current team, the team name and logo keep their layout defaults.
          if (data.content.get(i).owner.currentTeam != null) {
            teamPlayerDefaultText.setText(data.content.get(i).owner.currentTeam.name_cn);
            if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.team_logo)) {
              ImageLoader.getInstance().load(data.content.get(i)
                              .owner.currentTeam.team_logo)
                      .config(Bitmap.Config.RGB_565)
                      .into(cityPlayerImg);
            } else {
              cityPlayerImg.setImageResource(R.drawable.data_player_icon_default);
            }
          }
          numPlayerDefaultText.setText(data.content.get(i).value.toString());
          if (!TextUtils.isEmpty(data.content.get(i).owner.person_logo)) {
            ImageLoader.getInstance().load(data.content.get(i).owner.person_logo)
                    .config(Bitmap.Config.RGB_565)
                    .into(iconPlayerImg);
          } else {
            iconPlayerImg.setImageResource(R.drawable.data_player_icon_default);
          }
          layout.addView(view);
        } else {
          // Every row after the first uses the compact layout. Only these rows show a rank.
          view = View.inflate(getActivity(), R.layout.item_player_detail, null);
          RelativeLayout detailLay = view.findViewById(R.id.detailLay);
          TextView rankItemPlayer = view.findViewById(R.id.rankItemPlayer);
          TextView nameItemPlayer = view.findViewById(R.id.nameItemPlayer);
          TextView teamPlayerDefaultText = view.findViewById(R.id.teamPlayerDefaultText);
          ImageView cityItemPlayer = view.findViewById(R.id.cityItemPlayer);
          TextView numItemPlayerText = view.findViewById(R.id.numItemPlayerText);
          TextView teamItemPlayer = view.findViewById(R.id.teamItemPlayer);
          detailLay.setTag(i);
          detailLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              ARouter.getInstance().build("/data/compete/competePlayerActivity")
                      .withInt("player_id", data.content.get((int) view.getTag()).owner.id.intValue())
                      .greenChannel()
                      .navigation();
            }
          });
          rankItemPlayer.setText(data.content.get(i).rank.toString());
          nameItemPlayer.setText(data.content.get(i).owner.name_cn);
          // In compact rows the team name is shown in teamPlayerDefaultText, and teamItemPlayer is
          // hidden.
          teamItemPlayer.setVisibility(View.GONE);
          numItemPlayerText.setText(data.content.get(i).value.toString());
          // Without a current team, the team text and logo keep their layout defaults here as
          // well.
          if (data.content.get(i).owner.currentTeam != null) {
            if (TextUtils.isEmpty(data.content.get(i).owner.currentTeam.name_cn)) {
              teamPlayerDefaultText.setVisibility(View.GONE);
            } else {
              teamPlayerDefaultText.setVisibility(View.VISIBLE);
              teamPlayerDefaultText.setText(data.content.get(i).owner.currentTeam.name_cn);
            }
            if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.team_logo)) {
              ImageLoader.getInstance()
                      .load(data.content.get(i).owner.currentTeam.team_logo)
                      .config(Bitmap.Config.RGB_565)
                      .into(cityItemPlayer);
            } else {
              cityItemPlayer.setImageResource(R.drawable.data_player_icon_default);
            }
          }
          layout.addView(view);
        }
      }
      // The button reads the ids at click time, so it uses the season chosen last, or -1.
      view = View.inflate(getActivity(), R.layout.fragment_player_more, null);
      Button goalsFullPlayer = view.findViewById(R.id.goalsFullPlayerBt);
      goalsFullPlayer.setText("更多");
      layout.addView(view);
      goalsFullPlayer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ARouter.getInstance().build("/data/dataPlayerDefaultActivity")
                  .withString("stats", data.entity)
                  .withInt("class_type", 652)
                  .withInt("compseason_id", season_id)
                  .withInt("team_id", Integer.parseInt(team_id + ""))
                  .greenChannel()
                  .navigation();
        }
      });
    }

  }
  //获取最新的赛季数据
  private void getCachedLeagueData() {
    if (plLeagues == null) {
      plLeagues = new ArrayList<>();
    }
    // A null cache result or empty lists raise an exception that is swallowed here, so
    // currentSelectedSeason stays null and the popup is not wired.
    try {
      plLeagues = PlCacheManager.getInstance().getCachePlLeague();
      currentSelectedSeason = plLeagues.get(0).PLSeason.get(0);
    } catch (NullPointerException | IndexOutOfBoundsException e) {
    }
  }

  // 初始化赛季弹窗
  private void initPlSeasonWindowView(View dropdownView, List<PlSeason> mPlSeasonList, int id, int titles, CompetePopWindowUtil.OnPopItemClickListener<PlSeason> onPlSeasonPopItemClickListener) {
    dropdownView.setOnClickListener(view -> {
      if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
        Toast.makeText(BaseApplication.getBaseApplicationContext(), "提示网络未连接", Toast.LENGTH_LONG).show();
        return;
      }
      if (plSeasonPopWindow == null) {
        plSeasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonDataPopWindow(getActivity(), id, titles, mPlSeasonList, onPlSeasonPopItemClickListener);
      }
      if (!plSeasonPopWindow.isShowing()) {
        plSeasonPopWindow.showAsDropDown(dropdownView);
      } else {
        plSeasonPopWindow.dismiss();
      }
    });
  }

    //赛季表的点击事件
  private void setOnClick() {

    OnSeasonPopItemClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {
      @Override
      public void OnPopItemClicked(int position, PlSeason object) {
        if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
          Toast.makeText(BaseApplication.getBaseApplicationContext(), "提示网络未连接", Toast.LENGTH_LONG).show();
          return ;
        }
        // The season is stored before the popup check. season_id therefore changes even when no
        // reload follows, and the "more" buttons will use it.
        try {
          currentSelectedSeason = object;
          season_id = Integer.parseInt(currentSelectedSeason.id);
          if (plSeasonPopWindow != null ) {
            // The reload runs only while the popup is open, which is the case when an item inside
            // it is clicked. The popup is dismissed first.
            if(plSeasonPopWindow.isShowing()) {
              plSeasonPopWindow.dismiss();
              spinTwoTv.setText(TextUtils.isEmpty(object.label) ? " " : object.label);
              Log.d("Season==",object.id);
              onShowProgressBar();
              // A real season id is passed here, so the team request takes the branch that sends
              // the season.
              getTeamList((int) team_id, 1, Integer.parseInt(currentSelectedSeason.id), false);
              playerViewPresenter.getTeamPlayer(Integer.parseInt(currentSelectedSeason.id),team_id,1,3);
            }
          }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
        }
      }

    };
  }

  /**
   * Returns true only when every entry has null or empty content, and stops at the first entry
   * with content. For example, [empty, 5 items] gives false, and [] gives true.
   */
  private Boolean getNullData(List<PlayerDetail.Data> data) {
    Boolean isNull = true;
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i).content != null && data.get(i).content.size() != 0) {
        isNull = false;
        break;
      } else {
        isNull = true;
      }

    }
    return isNull;
  }
  /**事件总线：修改颜色*/
  @Subscribe
  public void onEvent(ColorEvent message) {
    // The color string goes to Color.parseColor, which accepts forms such as "#RRGGBB" and throws
    // IllegalArgumentException on text it cannot parse.
    selectTeamRel.setBackgroundColor(Color.parseColor(message.getColor()));
  }
}
