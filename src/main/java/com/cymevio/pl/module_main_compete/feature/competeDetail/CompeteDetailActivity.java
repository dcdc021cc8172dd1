/*
 * Shows the detail screen for one match: a header with the two teams, score or kickoff countdown,
 * an expandable panel of match events and officials, and a two-page pager of data and lineup
 * fragments. onCreate reads the match and season ids from the intent and asks
 * CompeteDetailPresenter for the detail and the events, and the presenter answers through the
 * CompeteDetailView callbacks. onGetMatchDetailData renders the header and records homeClubId and
 * guestClubId, then requests stats, head-to-head history, recent games and standings, whose
 * callbacks read those ids. Results reach the pager's fragments only as EventBus posts, and
 * fragments report their content views back the same way so the pager can size itself.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.TeamDetailData;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.utils.AnimUtils;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.lib_core.widget.PlLightFontTextView;
import com.cymevio.pl.lib_core.widget.PlRegularFontTextView;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.MatchDetailData;
import com.cymevio.pl.module_main_compete.entity.MatchDetailTeam;
import com.cymevio.pl.module_main_compete.entity.MatchEvent;
import com.cymevio.pl.module_main_compete.entity.MatchHistory;
import com.cymevio.pl.module_main_compete.entity.MatchTeam;
import com.cymevio.pl.module_main_compete.entity.RecentMatches;
import com.cymevio.pl.module_main_compete.event.FragmentViewCreatedEvent;
import com.cymevio.pl.module_main_compete.event.RecieveLineupDataEvent;
import com.cymevio.pl.module_main_compete.event.RenderCurrentSeasonStatusEvent;
import com.cymevio.pl.module_main_compete.event.RenderHistoryMatchEvent;
import com.cymevio.pl.module_main_compete.event.RenderMatchStatEvent;
import com.cymevio.pl.module_main_compete.event.RenderRencentGamesEvent;
import com.cymevio.pl.module_main_compete.event.RenderTwoTeamNameEvent;
import com.cymevio.pl.module_main_compete.event.ResetHeightEvent;
import com.cymevio.pl.module_main_compete.feature.competeDetail.presenter.CompeteDetailPresenter;
import com.cymevio.pl.module_main_compete.feature.competeDetail.view.CompeteDetailView;
import com.cymevio.pl.module_main_compete.util.MatchEventHelper;
import com.cymevio.pl.module_main_compete.widget.InScrollViewPager;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through this router path; callers pass competeId as a long and seasonId as an int, and
 * may pass defaultPage set to lineUp to open on the lineup tab.
 */
@Route(path = "/compete/competeDetailAct")
public class CompeteDetailActivity extends BaseActivity implements CompeteDetailView {

  @BindView(R2.id.kickTimeTv) TextView kickTimeTv;
  @BindView(R2.id.homeTv) TextView homeTv;
  @BindView(R2.id.scoreTv) TextView scoreTv;
  @BindView(R2.id.guestTv) TextView guestTv;
  @BindView(R2.id.statiumTv) TextView statiumTv;
  @BindView(R2.id.timeTv) PlRegularFontTextView timeTv;
  @BindView(R2.id.typeTabLayout) TabLayout typeTabLayout;
  /**
   * Its height is set per page with resetHeight, using the content views that fragments register
   * through setObjectForPosition.
   */
  @BindView(R2.id.typePager) InScrollViewPager typePager;
  @BindView(R2.id.titleTv) TextView titleTv;
  @BindView(R2.id.halfScoreTv) PlLightFontTextView halfScoreTv;
  @BindView(R2.id.ivLogo) ImageView ivLogo;
  @BindView(R2.id.rightImg) ImageView rightImg;
  @BindView(R2.id.rightImg2) ImageView rightImg2;
  @BindView(R2.id.backPlayerDefault) ImageView backPlayerDefault;
  @BindView(R2.id.homeIv) ImageView homeIv;
  @BindView(R2.id.guestIv) ImageView guestIv;
  @BindView(R2.id.headerIv) ImageView headerIv;
  @BindView(R2.id.stateTv) TextView stateTv;
  @BindView(R2.id.homeEventLl) LinearLayout homeEventLl;
  @BindView(R2.id.guestEventLl) LinearLayout guestEventLl;
  @BindView(R2.id.eventImg) ImageView eventImg;
  @BindView(R2.id.eventImg2) ImageView eventImg2;
  @BindView(R2.id.eventNameTv) TextView eventNameTv;
  @BindView(R2.id.rightEventImg) ImageView rightEventImg;
  @BindView(R2.id.rightEventImg2) ImageView rightEventImg2;
  @BindView(R2.id.assitTv) TextView assitTv;
  @BindView(R2.id.homeAssitLl) LinearLayout homeAssitLl;
  @BindView(R2.id.guestAssitLl) LinearLayout guestAssitLl;
  @BindView(R2.id.toolbar) View toolbar;
  @BindView(R2.id.rightEventNameTv) TextView rightEventNameTv;
  @BindView(R2.id.seeMoreTv) TextView seeMoreTv;
  /**
   * Holds the event and official rows; initLayout is called after rows are added so it can
   * re-measure, and it is collapsed before each refresh.
   */
  @BindView(R2.id.expandableLayout) ExpandableLinearLayout expandableLayout;
  @BindView(R2.id.clickBackTv) TextView clickBackTv;
  @BindView(R2.id.eventLl) LinearLayout eventLl;
  @BindView(R2.id.judgerLl) LinearLayout judgerLl;
  @BindView(R2.id.headerCl) ConstraintLayout headerCl;
  @BindView(R2.id.eventHeaderCl) ConstraintLayout eventHeaderCl;
  @BindView(R2.id.refreshFab) ImageView refreshFab;
  @BindView(R2.id.nestedScrollView) ScrollView nestedScrollView;
  @BindView(R2.id.unstartCl) LinearLayout unstartCl;
  @BindView(R2.id.dayTv) TextView dayTv;
  @BindView(R2.id.hourTv) TextView hourTv;
  @BindView(R2.id.minuteTv) TextView minuteTv;
  @BindView(R2.id.unCertainCl) LinearLayout unCertainCl;
  @BindView(R2.id.stasticCl) ConstraintLayout stasticCl;
  /**
   * Full loading cover, hidden on the first detail result, on dismiss and on error, with a null
   * check each time.
   */
  @BindView(R2.id.loading) View loading;

  private String matchState;
  /**
   * Match id from the intent; -1 and 0 count as invalid. It is sent with every presenter request
   * here and with the stats, history, recent-games and standings events.
   */
  long competeId;
  /**
   * Season id from the intent, used for the standings request and the share summary; -1 and 0
   * count as invalid.
   */
  private int seasonId;
  private final String EXTRA_COMPETE_ID = "competeId";
  private final String EXTRA_SEASON_ID = "seasonId";
  private final String EXTRA_DEFAULT_PAGE = "defaultPage";
  /**
   * Created in onCreate unless already assigned, and destroyed in onDestroy.
   */
  CompeteDetailPresenter presenter;
  /**
   * Latest detail result, read by the share handler for the title and summary; null until the
   * first detail arrives.
   */
  private MatchDetail matchDetail;
  /**
   * Club id of teams[0], set by renderTeamInfo; 0 until then or when that team object is null.
   * renderEvents, the stats ordering, the standings lookup and the history and recent-games
   * requests all read it, as they do guestClubId.
   */
  private int homeClubId;
  private int guestClubId;
  /**
   * Optional intent extra; when it equals CONST_PAGE_LINE_UP, pager page 1 is selected once the
   * detail arrives.
   */
  private String defaultPage;
  private final String CONST_PAGE_LINE_UP = "lineUp";

  @Override protected boolean setIsSimpleActivity() {
    return false;
  }

  @Override protected int setLayoutResId() {
    return R.layout.activity_compete_detail;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (presenter == null) {
      presenter = new CompeteDetailPresenter(this);
    }
    // Registered until onDestroy, so the follow result posted by the focus screen on top of this
    // one still reaches it.
    EventBus.getDefault().register(this);
    initToolbar();
    // Must run before the requests below, which read competeId. An invalid id only schedules a
    // toast and a delayed finish, so onCreate still sends the requests with the value that was
    // read.
    getCompetetionId();
    presenter.getMatchDetail(competeId);

    presenter.getCompeteEvents(competeId);
    // The pages are built at once with the id; their data arrives later through EventBus posts.
    initPagerNFragments(competeId);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register in onCreate; without it the bus would keep delivering events to, and
    // holding, this destroyed activity.
    EventBus.getDefault().unregister(this);
    if (presenter != null) {
      presenter.destroy();
    }
  }

  private void initToolbar() {
    setTranslucentStatus();
    enableTranslucentStatusBar(toolbar);
    titleTv.setText("");
    ivLogo.setVisibility(View.GONE);
    backPlayerDefault.setOnClickListener(v -> {
      finish();
    });
    rightImg.setImageResource(R.drawable.ic_modify_team);
    // Opens the focus screen; its result comes back as a ModifySuccessEvent handled at the end of
    // this class.
    rightImg.setOnClickListener(v -> {
      ARouter.getInstance().build("/user/focus").navigation();
    });
    rightImg2.setImageResource(R.drawable.selector_share);
    // throttleFirst drops taps that come within 500 ms of the last accepted one, so a quick double
    // tap opens a single share dialog.
    RxView.clicks(rightImg2)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(grantedPermission -> {
          try {
            // The share link is the configured page plus "gameid=" and the match id, after "?" or, when
            // the page has a query, "&".
            String url = Global.configs.get("CompetitionDetailsShareH5");
            // If the configured page is null, url.contains throws and the NullPointerException
            // catch below turns the tap into a no-op.
            RxDialogFragment shareFragment = (RxDialogFragment) ARouter.getInstance()
                .build("/core/share/sharefragment")
                .withString("title", presenter.makeUpShareTitle(matchDetail))
                .withString("summary", presenter.makeUpShareSummary(matchDetail, seasonId))
                .withString("action_url", url + (url.contains("?") ? "&" : "?") + "gameid=" + competeId)
                .withString("thumb_url",
                    "http://img.cdn.example/uploads/yc_logos/icon_pl.png")
                .navigation();
            shareFragment.show(getSupportFragmentManager(), "share");
          } catch (NullPointerException e) {
          } catch (PatternSyntaxException e) {

          }
        }, throwable -> {

        });

    // Refresh button, throttled to one accepted tap per second: it spins, collapses the events
    // panel and shows the progress dialog.
    RxView.clicks(refreshFab)
        .throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe(grantedPermission -> {
          AnimUtils.rotate360(refreshFab);
          expandableLayout.collapse();
          showProgressBar("", false);
          // The requests go out 500 ms after the tap; the progress shown above is hidden again by
          // onDismissProgress or onGetDataError.
          refreshFab.postDelayed(new Runnable() {
            @Override public void run() {
              presenter.getMatchDetail(competeId);
              presenter.getCompeteEvents(competeId);
            }
          }, 500);
        }, throwable -> {

        });
  }

  private void getCompetetionId() {
    // Both extras must be present. The defaults of -1 and an explicit 0 are rejected, so competeId
    // 0 with seasonId 5 still shows the error toast.
    defaultPage = getIntent().getStringExtra(EXTRA_DEFAULT_PAGE);
    if (getIntent().hasExtra(EXTRA_COMPETE_ID) && getIntent().hasExtra(EXTRA_SEASON_ID)) {
      competeId = getIntent().getLongExtra(EXTRA_COMPETE_ID, -1);
      seasonId = getIntent().getIntExtra(EXTRA_SEASON_ID, -1);
      if (competeId == -1
          || competeId == 0
          || seasonId == -1
          || seasonId == 0) {
        showErrorParamsToast();
      }
    } else {
      showErrorParamsToast();
    }
  }

  private void showErrorParamsToast() {
    toast(R.string.compete_error_no_compete_id);
    // Closes the screen two seconds after the toast; the timer runs on the io scheduler and finish
    // is observed on the main thread.
    Observable.timer(2, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(grantedPermission -> {
          finish();
        }, throwable -> {

        });
  }

  private void initPagerNFragments(long competeId) {
    HashMap<Integer, Fragment> fragments = new HashMap();
    // Positions matter: 0 is the data fragment and 1 the lineup fragment, which
    // onGetMatchDetailData selects when defaultPage is lineUp.
    fragments.put(0, CompeteDataFragment.newInstance(competeId));
    fragments.put(1, CompeteLineupFragment.newInstance(competeId));
    CompeteDetailAdapter adapter = new CompeteDetailAdapter(getSupportFragmentManager(), fragments,
        this);
    typePager.setAdapter(adapter);
    // The tabs are built from the pager's adapter pages.
    typeTabLayout.setupWithViewPager(typePager);
  }

  /**
   * Wires the events panel and the pager once the presenter reports events. See-more expands and
   * click-back collapses, and the listener hides see-more while the panel opens and shows it again
   * while it closes.
   */
  @Override public void onGetCompeteEvents() {
    seeMoreTv.setOnClickListener(v -> {
      expandableLayout.expand();
    });
    clickBackTv.setOnClickListener(v -> {
      expandableLayout.collapse();
    });
    expandableLayout.setInterpolator(new LinearInterpolator());
    // Forces the panel into its closed state before the listener is attached.
    expandableLayout.setExpanded(false);
    expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
      @Override public void onPreOpen() {
        seeMoreTv.setVisibility(View.GONE);
      }

      @Override public void onPreClose() {
        seeMoreTv.setVisibility(View.VISIBLE);
      }
    });

    typePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Posted to the pager's queue so the height is reset after the selection callback returns,
        // not during it.
        typePager.post(new Runnable() {
          @Override public void run() {
            typePager.resetHeight(position);
          }
        });
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override public void onGetMatchDetailData(MatchDetail matchDetail) {
    if (loading != null) {
      loading.setVisibility(View.GONE);
    }
    this.matchDetail = matchDetail;
    // renderTeamInfo must run before renderEvents and before the requests below, because it fills
    // homeClubId and guestClubId; renderHeaderData does not read them.
    renderHeaderData(matchDetail);
    renderTeamInfo(matchDetail);
    renderEvents(matchDetail);
    renderJudger(matchDetail);
    renderLineup(matchDetail);

    if (presenter != null) {
      // Stats are requested only when status is non-empty and not U; status U is the case where
      // the header shows the kickoff countdown.
      if (!TextUtils.isEmpty(matchDetail.status) && !matchDetail.status.equals("U")) {
        presenter.getMatchDatas((int) competeId);
      }
      // History takes both club ids joined by a comma, so 1 and 2 give the string 1,2.
      presenter.getTwoTeamGameHistory(1, homeClubId + "," + guestClubId);
      // The date passed is kickoff minus 172800000 ms, which is 48 hours earlier: a kickoff at
      // 1,000,000,000,000 ms gives 999,827,200,000 ms before TimeHelper formats it.
      presenter.getTwoTeamRecentGameDatas(1, matchDetail.gameweek.compSeason.idX, homeClubId,
          guestClubId, TimeHelper.getFormattedTimeForDate(
              matchDetail.kickoff.millis - 172800000l));
      presenter.getTeamCurrentSeasonStatus(seasonId);
    }

    // Runs after the render calls, so page 1 is selected only once renderLineup has posted its
    // lineup events.
    if (!TextUtils.isEmpty(defaultPage) && defaultPage.equals(CONST_PAGE_LINE_UP)) {
      typePager.setCurrentItem(1);
    }
  }

  @Override public void onGetMatchState(String die) {
    this.matchState = die;
  }

  @Override public void onGetMatchDetailStats(MatchDetailData matchDetailData) {
    try {
      // Orders the first two stat entries home first: if content[0].id is not homeClubId as text,
      // the pair is swapped. With homeClubId 14 and ids 3 and 14, dataB is posted first. Fewer
      // than two entries post nothing, and any exception is swallowed.
      if (matchDetailData != null && matchDetailData.content != null
          && matchDetailData.content.size() >= 2) {
        TeamDetailData dataA = matchDetailData.content.get(0);
        TeamDetailData dataB = matchDetailData.content.get(1);

        if (dataA.id.equals(homeClubId + "")) {
          EventBus.getDefault().post(new RenderMatchStatEvent(dataA, dataB, competeId));
        } else {
          EventBus.getDefault().post(new RenderMatchStatEvent(dataB, dataA, competeId));
        }
      }
    } catch (Exception e) {

    }
  }

  @Override public void onGetHistoryMatches(MatchHistory matchHistory) {
    // Forwarded to the pager's fragments unchanged, together with both club ids and competeId.
    EventBus.getDefault().post(new RenderHistoryMatchEvent(matchHistory, homeClubId, guestClubId,
        competeId));
  }

  @Override public void onGetLatestGames(RecentMatches matches) {
    // Same forwarding as the history result, with both club ids and competeId added.
    EventBus.getDefault().post(
        new RenderRencentGamesEvent(matches, homeClubId, guestClubId, competeId));
  }

  @Override public void onGetCurrentSeasonStatus(CompeteRanking competeRanking) {
    try {
      // Narrows the first standings table to the two clubs with filterCompeteTeam, then picks each
      // side by team id. An empty tables list ends in the catch, and the event is posted only when
      // both sides are found.
      List<CompeteRanking.RankingTable.EntriesBean> teams =
          presenter.filterCompeteTeam(homeClubId + "", guestClubId + "",
              competeRanking.tables.get(0).entries);
      CompeteRanking.RankingTable.EntriesBean homeData = null;
      CompeteRanking.RankingTable.EntriesBean guestData = null;
      for (CompeteRanking.RankingTable.EntriesBean teamData : teams) {
        if (teamData.team.id == homeClubId) {
          homeData = teamData;
        }
        if (teamData.team.id == guestClubId) {
          guestData = teamData;
        }
      }
      if (homeData == null || guestData == null) {
        return;
      }
      EventBus.getDefault()
          .post(new RenderCurrentSeasonStatusEvent(homeData, guestData, competeId));
    } catch (Exception e) {

    }
  }

  @Override public void onLoadError() {
  }

  @Override public void onDismissProgress() {
    // Hides both the progress dialog and the loading cover.
    dismissProgressBar();
    if (loading != null) {
      loading.setVisibility(View.GONE);
    }
  }

  @Override public void onGetDataError() {
    dismissProgressBar();
    if (loading != null) {
      loading.setVisibility(View.GONE);
    }
    // On failure the screen shows a toast and closes one second later; the delay is posted on the
    // toolbar, so with a null toolbar the screen stays open.
    toast("获取赛事数据失败", R.layout.toast);
    if (toolbar != null) {
      toolbar.postDelayed(new Runnable() {
        @Override public void run() {
          finish();
        }
      }, 1000);
    }
  }

  @Override public void toastInfo(String message) {
  }

  /**
   * 渲染顶部组件
   */
  private void renderHeaderData(@NonNull MatchDetail matchDetail) {
    // Only status C shows stateTv, with the full-time label; L, H and every other status hide it.
    if (matchDetail.status.equals("C") || matchDetail.status.equals("L") || matchDetail.status.equals(
        "H")) {
      stateTv.setVisibility(View.VISIBLE);
      if (matchDetail.status.equals("C")) {
        stateTv.setText("| " + "全场");
      } else if (matchDetail.status.equals("L") || matchDetail.status.equals("H")) {
        stateTv.setVisibility(View.GONE);
      }
    } else {
      stateTv.setVisibility(View.GONE);
    }

    // A kickoff of 0 means no time is known, so the uncertain-time panel replaces the kickoff
    // time, the score and the event header.
    if (matchDetail.kickoff.millis == 0) {
      kickTimeTv.setVisibility(View.INVISIBLE);
      scoreTv.setVisibility(View.INVISIBLE);
      eventHeaderCl.setVisibility(View.GONE);
      unCertainCl.setVisibility(View.VISIBLE);
    } else {
      // Status U shows the countdown panel and the kickoff time. Any other status with a known
      // kickoff shows the score and the event header instead.
      if (matchDetail.status.equals("U")) {
        unstartCl.setVisibility(View.VISIBLE);
        eventHeaderCl.setVisibility(View.GONE);
        kickTimeTv.setVisibility(View.VISIBLE);
        scoreTv.setVisibility(View.INVISIBLE);
        Typeface typeface = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(),
            R.font.pl_bold);
        kickTimeTv.setTypeface(typeface);
        dayTv.setTypeface(typeface);
        hourTv.setTypeface(typeface);
        minuteTv.setTypeface(typeface);
        try {
          kickTimeTv.setText(
              "开球时间: " + TimeHelper.getFormattedTimeForHour(matchDetail.kickoff.millis));
          // Time left until kickoff; zero or less means kickoff has passed, so the countdown shows
          // zeros.
          long localTime = matchDetail.kickoff.millis - System.currentTimeMillis();
          if (localTime <= 0) {
            dayTv.setText("0");
            hourTv.setText("0");
            minuteTv.setText("0");
          } else {
            long currentTime = System.currentTimeMillis();
            long m = matchDetail.kickoff.millis;
            long reversed = Long.parseLong(m + "") - Long.parseLong(currentTime + "");
            // The remaining milliseconds are split into whole days, leftover hours and leftover
            // minutes. For 93,780,000 ms: days 1, hours 26 minus 24 gives 2, minutes 1563 minus
            // 1440 minus 120 gives 3.
            long days = reversed / (1000 * 60 * 60 * 24);
            long hours = (reversed / (1000 * 60 * 60) - days * 24);
            long minutes =
                (reversed / (1000 * 60) - days * 24 * 60 - hours * 60);
            dayTv.setText(days + "");
            hourTv.setText(hours + "");
            minuteTv.setText(minutes + "");
          }
        } catch (Exception e) {
          // Any failure while formatting falls back to a zero countdown.
          dayTv.setText("0");
          hourTv.setText("0");
          minuteTv.setText("0");
        }
      } else {
        unstartCl.setVisibility(View.INVISIBLE);
        eventHeaderCl.setVisibility(View.VISIBLE);
        kickTimeTv.setVisibility(View.INVISIBLE);
        scoreTv.setVisibility(View.VISIBLE);
      }
    }

    try {
      // Date and weekday line; a NullPointerException leaves the previous text in place.
      String time = TimeHelper.getFormattedChinesTimeForDate(matchDetail.kickoff.millis);
      String week = TimeHelper.formatStringToWeek(matchDetail.kickoff.millis);
      timeTv.setText(time + " " + week);
    } catch (NullPointerException e) {

    }

    String statium = "";
    // The stadium name is left empty when there is no ground or no name_cn.
    if (matchDetail.ground != null && !TextUtils.isEmpty(matchDetail.ground.name_cn)) {
      statium = matchDetail.ground.name_cn;
    }
    statiumTv.setText(statium);

    try {
      // teams[0] is home and teams[1] is guest, the same order renderTeamInfo uses. A missing team
      // or team object skips the header image, the title and RenderTwoTeamNameEvent.
      MatchTeam homeTeam = matchDetail.teams.get(0);
      MatchTeam guestTeam = matchDetail.teams.get(1);
      // When bg_img is set, the header loads bg_img_textstream and shows ic_ground_default if that
      // load fails; otherwise it shows ic_ground_default directly.
      if (!TextUtils.isEmpty(homeTeam.team.bg_img)) {
        ImageLoader.getInstance()
            .load(homeTeam.team.bg_img_textstream)
            .placeHolder(R.drawable.ic_img_default)
            .error(R.drawable.ic_ground_default)
            .into(headerIv);
      } else {
        headerIv.setImageResource(R.drawable.ic_ground_default);
      }

      titleTv.setText(homeTeam.team.name_cn + " VS " + guestTeam.team.name_cn);
      // Tells the fragments both team names, tagged with the match id.
      EventBus.getDefault()
          .post(
              new RenderTwoTeamNameEvent(homeTeam.team.name_cn, guestTeam.team.name_cn,
                  matchDetail.id));
    } catch (IndexOutOfBoundsException | NullPointerException e) {

    }
  }

  /**
   * 渲染队伍信息
   */
  private void renderTeamInfo(@NonNull MatchDetail matchDetail) {
    // Needs both teams. With fewer, the club ids keep their earlier values, so on a first result
    // they stay 0 and renderEvents stops with its missing-id toast when there are events.
    if (matchDetail == null
        || matchDetail.teams == null
        || matchDetail.teams.size() < 2) {
      return;
    }
    MatchTeam homeTeam = matchDetail.teams.get(0);
    // A null team object gives id 0, which renderEvents treats as missing.
    homeClubId = (homeTeam.team != null) ? homeTeam.team.id : 0;
    String homeName = "";
    MatchTeam guestTeam = matchDetail.teams.get(1);
    guestClubId = (guestTeam.team != null) ? guestTeam.team.id : 0;
    String guestName = "";
    if (guestTeam.team != null && !TextUtils.isEmpty(guestTeam.team.name_cn)) {
      guestName = guestTeam.team.name_cn;
    }
    if (homeTeam.team != null && !TextUtils.isEmpty(homeTeam.team.name_cn)) {
      homeName = homeTeam.team.name_cn;
    }
    homeTv.setText(homeName);
    guestTv.setText(guestName);
    // The scores are printed as stored, so 2 and 1 give 2 - 1.
    scoreTv.setText(homeTeam.score + " - " + guestTeam.score);
    // Without a half-time score, the earlier half-time text stays.
    if (matchDetail.halfTimeScore != null) {
      MatchDetail.HalfTimeScoreBean half = matchDetail.halfTimeScore;
      halfScoreTv.setText(
          half.homeScore + " - " + half.awayScore);
    }

    if (homeTeam.team != null && !TextUtils.isEmpty(homeTeam.team.team_logo)) {
      ImageLoader.getInstance()
          .load(homeTeam.team.team_logo)
          .placeHolder(R.drawable.ic_team_default)
          .into(homeIv);
    } else {
      homeIv.setImageResource(R.drawable.ic_team_default);
    }

    if (guestTeam.team != null && !TextUtils.isEmpty(guestTeam.team.team_logo)) {
      ImageLoader.getInstance()
          .load(guestTeam.team.team_logo)
          .placeHolder(R.drawable.ic_team_default)
          .into(guestIv);
    } else {
      guestIv.setImageResource(R.drawable.ic_team_default);
    }

    // The logo and the name of each side open the team screen with that side's club id and the
    // season id from gameweek.compSeason, or 0 when either is null. homeClubId and guestClubId are
    // read at tap time, so a later refresh changes the id these listeners send.
    homeIv.setOnClickListener(v -> {
      ARouter.getInstance().build("/data/compete/competeTeamActivity")
          .withLong("team_id", homeClubId)
          .withInt("season_id", matchDetail.gameweek != null
              && matchDetail.gameweek.compSeason != null ? matchDetail.gameweek.compSeason.idX : 0)
          .greenChannel()
          .navigation();
    });

    homeTv.setOnClickListener(v -> {
      ARouter.getInstance().build("/data/compete/competeTeamActivity")
          .withLong("team_id", homeClubId)
          .withInt("season_id", matchDetail.gameweek != null
              && matchDetail.gameweek.compSeason != null ? matchDetail.gameweek.compSeason.idX : 0)
          .greenChannel()
          .navigation();
    });

    guestIv.setOnClickListener(v -> {
      ARouter.getInstance().build("/data/compete/competeTeamActivity")
          .withLong("team_id", guestClubId)
          .withInt("season_id", matchDetail.gameweek != null
              && matchDetail.gameweek.compSeason != null ? matchDetail.gameweek.compSeason.idX : 0)
          .greenChannel()
          .navigation();
    });

    guestTv.setOnClickListener(v -> {
      ARouter.getInstance().build("/data/compete/competeTeamActivity")
          .withLong("team_id", guestClubId)
          .withInt("season_id", matchDetail.gameweek != null
              && matchDetail.gameweek.compSeason != null ? matchDetail.gameweek.compSeason.idX : 0)
          .greenChannel()
          .navigation();
    });
  }

  private void renderEvents(MatchDetail matchDetail) {
    // Returns before the containers are cleared, so an empty events list keeps any rows already
    // shown.
    if (matchDetail == null || matchDetail.events == null || matchDetail.events.size() < 1) {
      return;
    }

    // Events are split by team id, so both ids from renderTeamInfo are needed; 0 for either stops
    // here with a toast.
    if (homeClubId == 0 || guestClubId == 0) {
      toast("未获取到主队客队id");
      return;
    }

    // The containers are emptied before rebuilding, so a refresh replaces the rows instead of
    // adding to them.
    homeEventLl.removeAllViews();
    guestEventLl.removeAllViews();
    homeAssitLl.removeAllViews();
    guestAssitLl.removeAllViews();

    Typeface typeface =
        ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_regular);

    // Home and guest maps for normal events and for assists. The key is personId, name and label
    // joined by commas; the value is that person's clock labels for the label, joined by commas in
    // event order. LinkedHashMap keeps first-seen order, which decides the entry that fills the
    // header row.
    LinkedHashMap<String, String> homeNormalEventMap = new LinkedHashMap<>();
    LinkedHashMap<String, String> homeAssistEventMap = new LinkedHashMap<>();
    LinkedHashMap<String, String> guestAssistEventMap = new LinkedHashMap<>();
    LinkedHashMap<String, String> guestNormalEventMap = new LinkedHashMap<>();
    // Only types G, B, O and P are kept here; type S events are read by renderLineup.
    Observable.fromIterable(matchDetail.events)
        .filter(matchEvent -> matchEvent.type.equals("G")
            || matchEvent.type.equals("B")
            || matchEvent.type.equals("O")
            || matchEvent.type.equals("P"))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(new Action() {
          @Override public void run() throws Exception {
            try {
              // first entry fills the header row, the remaining ones are listed below it
              Iterator<Map.Entry<String, String>> homeEventIt =
                  homeNormalEventMap.entrySet().iterator();
              if (homeEventIt.hasNext()) {
                Map.Entry<String, String> entry = homeEventIt.next();
                String value = entry.getValue();
                String keyStr = entry.getKey();
                String[] splits = keyStr.split(",");
                // splits[2] is the label produced by getEventChineseByEng; getEventImgRes returns
                // -1 when it has no icon, and the previous image is then kept.
                int id = MatchEventHelper.getInstance().getEventImgRes(splits[2]);
                if (id != -1) {
                  eventImg.setImageResource(id);
                }
                // A 黄牌 entry whose value holds a comma has two or more times for one player, so it
                // also gets the red-card icon as its second image.
                if (value.contains(",") && splits[2].equals("黄牌")) {
                  eventImg2.setImageResource(R.drawable.ic_event_red_card);
                }
                String showName;
                if (TextUtils.isEmpty(splits[1])) {
                  showName = "";
                } else {
                  showName = splits[1];
                }
                // Clock labels ending in '00 are shortened: 45'00 shows as 45'. replace acts on
                // every time in a joined value, so 45'00,67'00 shows as 45',67'.
                if (value.contains("'")) {
                  eventNameTv.setText(showName + " " + value.replace("'00", "'"));
                } else {
                  eventNameTv.setText(showName + " " + value);
                }

                eventNameTv.setTypeface(typeface);
              }

              // Each remaining home entry inflates an item_compete_event row into homeEventLl; the
              // row's local views shadow the header fields of the same names.
              while (homeEventIt.hasNext()) {
                Map.Entry<String, String> entry = homeEventIt.next();
                String value = entry.getValue();
                String keyStr = entry.getKey();
                String[] splits = keyStr.split(",");
                LayoutInflater inflater =
                    LayoutInflater.from(BaseApplication.getBaseApplicationContext());
                View eventView = inflater.inflate(R.layout.item_compete_event, null, false);
                TextView eventNameTv = eventView.findViewById(R.id.eventNameTv);
                ImageView eventImg2 = eventView.findViewById(R.id.eventImg2);
                ImageView eventImg = eventView.findViewById(R.id.eventImg);
                int id = MatchEventHelper.getInstance().getEventImgRes(splits[2]);
                if (id != -1) {
                  eventImg.setImageResource(id);
                }
                if (value.contains(",") && splits[2].equals("黄牌")) {
                  eventImg2.setImageResource(R.drawable.ic_event_red_card);
                }
                String showName;
                if (TextUtils.isEmpty(splits[1])) {
                  showName = "";
                } else {
                  showName = splits[1];
                }
                if (value.contains("'")) {
                  eventNameTv.setText(showName + " " + value.replace("'00", "'"));
                } else {
                  eventNameTv.setText(showName + " " + value);
                }
                eventNameTv.setTypeface(typeface);
                homeEventLl.addView(eventView);
              }

              Iterator<Map.Entry<String, String>> guestEventIt =
                  guestNormalEventMap.entrySet().iterator();
              // The first guest entry fills the right-hand header views, the same way the home
              // header row is filled.
              if (guestEventIt.hasNext()) {
                Map.Entry<String, String> entry = guestEventIt.next();
                String value = entry.getValue();
                String keyStr = entry.getKey();
                String[] splits = keyStr.split(",");
                int id = MatchEventHelper.getInstance().getEventImgRes(splits[2]);
                if (id != -1) {
                  rightEventImg.setImageResource(id);
                }
                if (value.contains(",") && splits[2].equals("黄牌")) {
                  rightEventImg2.setImageResource(R.drawable.ic_event_red_card);
                }
                String showName;
                if (TextUtils.isEmpty(splits[1])) {
                  showName = splits[1];
                } else {
                  showName = splits[1];
                }
                if (value.contains("'")) {
                  rightEventNameTv.setText(showName + " " + value.replace("'00", "'"));
                } else {
                  rightEventNameTv.setText(showName + " " + value);
                }

                rightEventNameTv.setTypeface(typeface);
              }

              // The remaining guest entries become rows in guestEventLl, built like the home rows.
              while (guestEventIt.hasNext()) {
                Map.Entry<String, String> entry = guestEventIt.next();
                String value = entry.getValue();
                String keyStr = entry.getKey();
                String[] splits = keyStr.split(",");
                LayoutInflater inflater =
                    LayoutInflater.from(BaseApplication.getBaseApplicationContext());
                View eventView = inflater.inflate(R.layout.item_compete_event, null, false);
                TextView eventNameTv = eventView.findViewById(R.id.eventNameTv);
                ImageView eventImg2 = eventView.findViewById(R.id.eventImg2);
                ImageView eventImg = eventView.findViewById(R.id.eventImg);
                int id = MatchEventHelper.getInstance().getEventImgRes(splits[2]);
                if (id != -1) {
                  eventImg.setImageResource(id);
                }
                if (value.contains(",") && splits[2].equals("黄牌")) {
                  eventImg2.setImageResource(R.drawable.ic_event_red_card);
                }
                String showName;
                if (TextUtils.isEmpty(splits[1])) {
                  showName = "";
                } else {
                  showName = splits[1];
                }
                if (value.contains("'")) {
                  eventNameTv.setText(showName + " " + value.replace("'00", "'"));
                } else {
                  eventNameTv.setText(showName + " " + value);
                }
                eventNameTv.setTypeface(typeface);
                guestEventLl.addView(eventView);
              }

              Iterator<Map.Entry<String, String>> guestIt =
                  guestAssistEventMap.entrySet().iterator();
              Iterator<Map.Entry<String, String>> homeIt = homeAssistEventMap.entrySet().iterator();
              // The assist heading shows when either side has at least one assist.
              if (guestIt.hasNext() || homeIt.hasNext()) {
                assitTv.setVisibility(View.VISIBLE);
              } else {
                assitTv.setVisibility(View.GONE);
              }
              //渲染助攻数据
              while (guestIt.hasNext()) {
                Map.Entry<String, String> entry = guestIt.next();
                String value = entry.getValue();
                String keyStr = entry.getKey();
                String[] splits = keyStr.split(",");
                LayoutInflater inflater =
                    LayoutInflater.from(BaseApplication.getBaseApplicationContext());
                View eventView = inflater.inflate(R.layout.item_compete_event, null, false);
                TextView eventNameTv = eventView.findViewById(R.id.eventNameTv);
                String showName;
                if (TextUtils.isEmpty(splits[1])) {
                  showName = "";
                } else {
                  showName = splits[1];
                }
                if (value.contains("'")) {
                  eventNameTv.setText(showName + " " + value.replace("'00", "'"));
                } else {
                  eventNameTv.setText(showName + " " + value);
                }
                eventNameTv.setTypeface(typeface);
                guestAssitLl.addView(eventView);
              }

              while (homeIt.hasNext()) {
                Map.Entry<String, String> entry = homeIt.next();
                String value = entry.getValue();
                String keyStr = entry.getKey();
                String[] splits = keyStr.split(",");
                LayoutInflater inflater =
                    LayoutInflater.from(BaseApplication.getBaseApplicationContext());
                View eventView = inflater.inflate(R.layout.item_compete_event, null, false);
                TextView eventNameTv = eventView.findViewById(R.id.eventNameTv);
                String showName;
                if (TextUtils.isEmpty(splits[1])) {
                  showName = "";
                } else {
                  showName = splits[1];
                }
                if (value.contains("'")) {
                  eventNameTv.setText(showName + " " + value.replace("'00", "'"));
                } else {
                  eventNameTv.setText(showName + " " + value);
                }
                eventNameTv.setTypeface(typeface);
                homeAssitLl.addView(eventView);
              }
              // initLayout re-measures the panel after its rows change. The catch calls it too, so
              // a key with too few parts, which stops the loops, still leaves the panel sized to
              // the rows added so far.
              expandableLayout.initLayout();
            } catch (ClassCastException | IndexOutOfBoundsException e) {
              expandableLayout.initLayout();
            }
          }
        })
        .subscribe(matchEvent -> {
          String key;
          // Type B is keyed with its description appended before translation, so B events with
          // different descriptions are looked up separately; other types use the type alone.
          if (matchEvent.type.equals("B")) {
            key = matchEvent.type + matchEvent.description;
          } else {
            key = matchEvent.type;
          }
          key = MatchEventHelper.getInstance().getEventChineseByEng(key);
          //主队赛事数据
          if (matchEvent.teamId == homeClubId) {
            //助攻以及人员
            if (matchEvent.assistId != 0) {
              String homeAssitKey =
                  matchEvent.player_id_assist + "," + matchEvent.name_cn_assist + "," + "助攻";
              String homeAssistValue = homeAssistEventMap.get(homeAssitKey);
              if (!TextUtils.isEmpty(homeAssistValue)) {
                homeAssistValue += "," + matchEvent.clock.label;
              } else {
                homeAssistValue = matchEvent.clock.label;
              }
              homeAssistEventMap.put(homeAssitKey, homeAssistValue);
            }
            // Repeat events for the same person and label are merged: 10'00 followed by 55'00
            // gives the value 10'00,55'00.
            String homeKey = matchEvent.personId + "," + matchEvent.person_name + "," + key;
            String homeValue = homeNormalEventMap.get(homeKey);
            if (!TextUtils.isEmpty(homeValue)) {
              homeValue += "," + matchEvent.clock.label;
            } else {
              homeValue = matchEvent.clock.label;
            }
            homeNormalEventMap.put(homeKey, homeValue);
          } else if (matchEvent.teamId == guestClubId) {
            //助攻以及人员
            if (matchEvent.assistId != 0) {
              String guestAssitKey =
                  matchEvent.player_id_assist + "," + matchEvent.name_cn_assist + "," + "助攻";
              String guestAssistValue = guestAssistEventMap.get(guestAssitKey);
              if (!TextUtils.isEmpty(guestAssistValue)) {
                guestAssistValue += "," + matchEvent.clock.label;
              } else {
                guestAssistValue = matchEvent.clock.label;
              }
              guestAssistEventMap.put(guestAssitKey, guestAssistValue);
            }

            // The guest side uses the same key rules; events whose teamId matches neither club are
            // dropped.
            String guestKey = matchEvent.personId + "," + matchEvent.person_name + "," + key;
            String guestValue = guestNormalEventMap.get(guestKey);
            if (!TextUtils.isEmpty(guestValue)) {
              guestValue += "," + matchEvent.clock.label;
            } else {
              guestValue = matchEvent.clock.label;
            }
            guestNormalEventMap.put(guestKey, guestValue);
          }
        }, throwable -> {

        });
  }

  private void renderJudger(MatchDetail matchDetail) {
    // Returns before clearing, so an empty officials list keeps any rows already shown.
    if (matchDetail == null || matchDetail.matchOfficials == null
        || matchDetail.matchOfficials.size() < 1) {
      return;
    }

    judgerLl.removeAllViews();

    // Officials are emitted on the io scheduler, and each one becomes a row on the main thread in
    // list order; the attendance row is added in doOnTerminate, after all officials.
    Observable.fromIterable(matchDetail.matchOfficials)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(new Action() {
          @Override public void run() throws Exception {
            // An attendance of 0 adds no row and skips this initLayout call.
            if (matchDetail.attendance != 0) {
              LayoutInflater inflater =
                  LayoutInflater.from(BaseApplication.getBaseApplicationContext());
              View judgerView = inflater.inflate(R.layout.item_compete_judger, null, false);
              judgerLl.addView(judgerView);

              TextView judgerTypeTv = judgerView.findViewById(R.id.judgerType);
              TextView judgerNameTv = judgerView.findViewById(R.id.judgerName);

              Typeface typeface = ResourcesCompat.getFont(
                  BaseApplication.getBaseApplicationContext(), R.font.pl_regular);
              judgerTypeTv.setText("观众人数");
              judgerNameTv.setText(matchDetail.attendance + "");
              judgerTypeTv.setTypeface(typeface);
              judgerNameTv.setTypeface(typeface);
              expandableLayout.initLayout();
            }
          }
        })
        .subscribe(matchOfficial -> {
          LayoutInflater inflater =
              LayoutInflater.from(BaseApplication.getBaseApplicationContext());
          View judgerView = inflater.inflate(R.layout.item_compete_judger, null, false);
          judgerLl.addView(judgerView);

          TextView judgerTypeTv = judgerView.findViewById(R.id.judgerType);
          TextView judgerNameTv = judgerView.findViewById(R.id.judgerName);

          String role = matchOfficial.role;
          String chinese = MatchEventHelper.getInstance().getJudgerChineseByEng(role);
          // Returning here skips the texts and initLayout for this official; the row was already
          // added above.
          if (TextUtils.isEmpty(chinese)) {
            return;
          }
          judgerTypeTv.setText(chinese);
          String officialName = "";
          if (matchOfficial.name != null && !TextUtils.isEmpty(matchOfficial.name.display)) {
            officialName = matchOfficial.name.display;
          }
          judgerNameTv.setText(officialName);

          // Re-measures the panel after each official row is added.
          expandableLayout.initLayout();
        }, throwable -> {

        });
  }

  private void renderLineup(MatchDetail matchDetail) {
    if (matchDetail == null
        || matchDetail.teamLists == null
        || matchDetail.teamLists.size() < 2) return;
    // teamLists[0] is home and teamLists[1] is guest.
    MatchDetailTeam homeLineupData = matchDetail.teamLists.get(0);
    MatchDetailTeam guestLineupData = matchDetail.teamLists.get(1);
    if (homeLineupData != null && guestLineupData != null) {
      List<MatchEvent> homeEvents = new ArrayList<>();
      List<MatchEvent> guestEvents = new ArrayList<>();
      // Type S events, compared case-insensitively through toUpperCase, go to home when teamId
      // equals the home lineup's teamId and to guest otherwise.
      for (MatchEvent matchEvent : matchDetail.events) {
        if (matchEvent.type.toUpperCase().equals("S")) {
          if (matchEvent.teamId == homeLineupData.teamId) {
            homeEvents.add(matchEvent);
          } else {
            guestEvents.add(matchEvent);
          }
        }
      }
      // Two posts, home first with the flag true and guest with false; each carries the lineup,
      // the substitutes, that side's S events, the team name and the match id.
      EventBus.getDefault()
          .post(new RecieveLineupDataEvent(
              homeLineupData.lineup,
              homeLineupData.substitutes,
              homeEvents,
              true,
              homeLineupData.name_cn,
              matchDetail.id));
      EventBus.getDefault()
          .post(new RecieveLineupDataEvent(
              guestLineupData.lineup,
              guestLineupData.substitutes,
              guestEvents, false,
              guestLineupData.name_cn,
              matchDetail.id));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(
      FragmentViewCreatedEvent event) {
    // Fragments report their content view and page position here, and the pager keeps it to size
    // that page; the event is dropped while typePager is null.
    if (typePager == null) {
      return;
    }
    if (event == null) return;
    if (event.contentView != null) {
      typePager.setObjectForPosition(event.contentView, event.position);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(
      ModifySuccessEvent modifySuccessEvent) {
    try {
      // Only a tip equal to core_focus_success is shown as a toast; other tips are ignored, and
      // any exception is swallowed.
      if (!TextUtils.isEmpty(modifySuccessEvent.getTip())
          && modifySuccessEvent.getTip().equals(getResources().getString(R.string.core_focus_success))) {
        toast(modifySuccessEvent.getTip(), R.layout.toast);
      }
    } catch (Exception e) {

    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(ResetHeightEvent event) {
    if (typePager == null) {
      return;
    }
    // Resets the pager height to the content registered for position 0.
    typePager.resetHeight(0);
  }
}
