/*
 * Shows one team's detail screen, chosen by the team id passed in the intent. A header shows the
 * name, ground, logo and team colours, and a radio group switches between four panels: home (news,
 * club links, shop, sponsors), schedule, squad and statistics. onCreate reads the ids, wires the
 * season pickers and presenters, and onResume asks CompeteTeamPresenter for the team. The first
 * team response starts the news, schedule, squad, team-stats and player-stats loads, and each
 * callback clears and refills its own container with inflated item views. Follow and support need
 * a logged-in user and update the backgrounds, push tags and the stored support team.
 */
package com.cymevio.pl.module_data.compete_team;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.Compete;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PLStats;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.entity.user.FocusTeam;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.lib_core.widget.RoundAngleImageView;
import com.cymevio.pl.module_data.DataHomePresenter;
import com.cymevio.pl.module_data.DataHomeView;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.entity.Player;
import com.cymevio.pl.module_data.entity.PlayerDetail;
import com.cymevio.pl.module_data.entity.Staff;
import com.cymevio.pl.module_data.service.CompeteService;
import com.cymevio.pl.module_data.utils.DialogUtils;
import com.cymevio.pl.module_data.view.CompeteDetailBgView;
import com.cymevio.pl.module_data.view.SmartScrollView;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this ARouter path so other modules can open it by path, passing TEAM_ID as a
 * long extra and SEASON_ID as an int extra. The class implements five view interfaces, so every
 * presenter it creates calls back into this one activity through the overloaded onSuccess methods,
 * success and toastInfo.
 */
@Route(path = "/data/compete/competeTeamActivity")
public class CompeteTeamActivity extends BaseActivity implements CompeteTeamView, TeamScheduleView, TeamSquadView, TeamDataView, DataHomeView {

    @BindView(R.id.layout_2)
    LinearLayout layout_2;
    @BindView(R.id.titleLay)
    RelativeLayout titleLay;
    @BindView(R.id.bg_top_com_team_default)
    ImageView bgTopComTeamDefault;
    @BindView(R.id.competeDetailBgView)
    CompeteDetailBgView competeDetailBgView;

    @BindView(R.id.playerImg)
    ImageView playerImg;
    @BindView(R.id.nameTeam)
    TextView nameTeam;
    @BindView(R.id.siteTxt)
    TextView siteTxt;
    @BindView(R.id.selectTeamRel)
    LinearLayout selectTeamRel;
    @BindView(R.id.SelectDataRel)
    LinearLayout selectDataRel;

    @BindView(R.id.support_team_lay)
    LinearLayout supportTeamLay;
    @BindView(R.id.focus_team_lay)
    LinearLayout focusTeamLay;

    @BindView(R.id.rg_compete_team)
    RadioGroup radioGroup;

    @BindView(R.id.homeBtn)
    RadioButton homeBtn;
    @BindView(R.id.scheduleTeamLay)
    LinearLayout scheduleTeamLay;
    @BindView(R.id.scheduleBtn)
    RadioButton scheduleBtn;


    @BindView(R.id.spinnerSchTwo)
    TextView spinnerSchTwo;

    @BindView(R.id.spinSquadTwoTv)
    TextView spinSquadTwoTv;

    @BindView(R.id.spinDataTwoTv)
    TextView spinDataTwoTv;

    @BindView(R.id.home_new_lay)
    LinearLayout NewsLayout;
    @BindView(R.id.homeNewsLay)
    LinearLayout homeNewsLay;
    @BindView(R.id.sponsor_lay)
    LinearLayout SponsorLayout;
    @BindView(R.id.sponsorLay)
    LinearLayout sponsorLay;
    @BindView(R.id.mallLayout)
    LinearLayout MallLayout;
    @BindView(R.id.team_home_lay)
    LinearLayout homeLay;
    @BindView(R.id.team_schedule_lay)
    LinearLayout scheduleLay;
    @BindView(R.id.teamSquadLay)
    LinearLayout squadLay;
    @BindView(R.id.team_data_lay)
    LinearLayout dataLay;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.scrollView)
    SmartScrollView scrollView;
    @BindView(R.id.noDataLay)
    LinearLayout noDataLay;
    @BindView(R.id.noDataImage)
    ImageView noDataImage;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.noSquadDataLay)
    LinearLayout noSquadDataLay;

    @BindView(R.id.clubBti)
    RoundAngleImageView clubImg;
    @BindView(R.id.webBti)
    RoundAngleImageView webImg;

    @BindView(R.id.appBti)
    RoundAngleImageView appImg;

    @BindView(R.id.ticketBti)
    RoundAngleImageView ticketImg;

    @BindView(R.id.web_lay)
    RelativeLayout webLay;
    @BindView(R.id.homeWeb)
    TextView homeWeb;
    @BindView(R.id.homeAPP)
    TextView homeAPP;
    @BindView(R.id.app_lay)
    RelativeLayout appLay;
    @BindView(R.id.ticket_lay)
    RelativeLayout ticketLay;
    @BindView(R.id.ticket_in_info)
    TextView ticketInFo;
    @BindView(R.id.club_lay)
    RelativeLayout clubLay;

    @BindView(R.id.ticket_in_club)
    TextView ticketInClub;
    @BindView(R.id.BN_LAY)
    LinearLayout bnLay;

    @BindView(R.id.icon_weibo)
    ImageView homeWEIBO;

    @BindView(R.id.icon_weixin)
    ImageView homeWEIXIN;

    @BindView(R.id.icon_tou_tiao)
    ImageView homeTOUTIAO;

    @BindView(R.id.icon_dong_qiu_di)
    ImageView homeDONGQIUDI;

    @BindView(R.id.webArrowImg)
    ImageView webNext;
    @BindView(R.id.nextImg)
    ImageView appNext;

    @BindView(R.id.ticketArrowImg)
    ImageView ticketNext;

    @BindView(R.id.clubArrowImg)
    ImageView clubNext;

    @BindView(R.id.GoalKeeperLay)
    LinearLayout goalkeeperLay;

    @BindView(R.id.GuardLay)
    LinearLayout guardLay;


    @BindView(R.id.MidfieldLay)
    LinearLayout midfieldLay;

    @BindView(R.id.ForwardLay)
    LinearLayout forwardLay;

    @BindView(R.id.coachSquadTv)
    TextView coachSquadTv;

    @BindView(R.id.homeTeamName)
    TextView homeTeamName;

    @BindView(R.id.home_new_name)
    TextView homeNewName;

    /**
     * Last team returned by CompeteTeamPresenter, assigned in onSuccess(PlTeam). It is null until
     * that first response, and the focus, support and shop-card code read it.
     */
    private PlTeam team;
    /**
     * Intent extra keys. Callers must use these names and types (int for the season, long for the
     * team), because onCreate reads them with getIntExtra and getLongExtra.
     */
    public static String SEASON_ID = "season_id";
    public static String TEAM_ID = "team_id";

    /**
     * Team id from the intent. It is 0 when the extra is absent. It is compared against the fixed
     * ids in setBtViewBg and sent with every team request.
     */
    private long teamId;
    private CompeteTeamPresenter presenter;
    /**
     * Makes only the first onSuccess(PlTeam) start the news, schedule, squad and stats loads.
     * onResume refetches the team on every resume, so later responses only repaint the header and
     * home panel.
     */
    private boolean isOnCreate = true;

    /**
     * Season-picker callbacks for the schedule, squad and data panels. setOnClick creates them,
     * and the init*WindowView lambdas read these fields when the matching pop-up is first built.
     */
    private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonPopItemClickListener;
    private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonSquadClickListener;
    private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonDataClickListener;

    private DataHomePresenter dataHomePresenter;
    private TeamSchedulePresenter presenterSchedule;
    private TeamSquadPresenter presenterSquad;
    private TeamDataPresenter playerViewPresenter;
    /**
     * Chooses between unfollow and follow in focus(). onGetFocusData sets it to true and
     * onSuccessUnFollow sets it to false.
     */
    private boolean isFocus = false;
    /**
     * Team name copied in setTeamData(PlTeam) and inserted into the support confirmation text.
     */
    private String teamStr = "";
    private PlTeam defaultSupTeam;
    /**
     * League list read from PlCacheManager. onCreate indexes its first league's PLSeason list to
     * fill the three season pickers.
     */
    private List<PlLeague> plLeagues;
    /**
     * Starts as the first season of the first cached league and is replaced by whichever picker
     * item is chosen. When the intent gives no season, this supplies the season id for the first
     * schedule and squad requests, and schedule-row clicks send it as seasonId.
     */
    private PlSeason currentSelectedSeason;
    private PopupWindow plSeasonPopWindow;          // 赛程赛季选择框
    private PopupWindow squadSeasonPopWindow;      // 球队名单赛季选择框
    private PopupWindow dataSeasonPopWindow;         // 数据赛季选择框
    /**
     * Season id from the intent, defaulting to 0 when absent. In onSuccess, 0 means "use
     * currentSelectedSeason" for schedule and squad, and "-1" (all seasons) for the stats loads.
     * The schedule picker overwrites it.
     */
    private int seasonsId = -1;
    /**
     * Static, so it is shared by every instance of this activity. onCreate sets it from the intent
     * and the data picker updates it. The statistics "更多" button sends it as compseason_id.
     */
    private static int season_id = -1;
    private int isScrolledToBottom = 0;
    private boolean isHaveData = true;

    /**
     * Index of the visible main panel: 0 home, 1 schedule, 2 squad, 3 data. Set by the radio
     * listener in onCreate.
     */
    private int selectType = 0;
    /**
     * Stat name to value for the data panel. getTeamList clears and refills it on each response
     * before addTeamData renders it. When a name repeats, the later value wins.
     */
    private Map<String, Number> stats = new HashMap<>();

    /**
     * Points at the date text of the schedule row currently being built. setView reassigns it for
     * each row.
     */
    private TextView timeTxt;
    @BindView(R.id.rgCompeteTeam)
    RadioGroup rgCompeteTeam;
    @BindView(R.id.slTeamCompete)
    ScrollView slTeamCompete;
    @BindView(R.id.slPlayerCompete)
    ScrollView slPlayerCompete;

    @BindView(R.id.playerCompeteLay)
    LinearLayout playerCompeteLay;
    @BindView(R.id.teamCompeteLay)
    LinearLayout teamCompeteLay;

    /**
     * Id last checked in rgCompeteTeam. It stays 0 until the user toggles, which matches neither
     * rbTeam nor rbPlayer. addTeamData and addPlayerData read it when stats arrive to decide
     * whether the player list stays visible.
     */
    private int dataPlayerId = 0;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_compete_team_detail;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    /**
     * The steps run in a fixed order. Ids are read first, then cached leagues
     * (getCachedLeagueData), then the picker listeners (setOnClick), then the presenters and
     * picker anchors. Everything below assumes the cache holds at least one league with at least
     * one season, because plLeagues.get(0).PLSeason is indexed directly.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(titleLay);
        // 0l is the default when TEAM_ID is missing. A missing SEASON_ID gives 0, not -1, so the
        // lookup below still runs.
        teamId = getIntent().getLongExtra(TEAM_ID, 0l);
        seasonsId = getIntent().getIntExtra(SEASON_ID, 0);
        // Copies the intent season into the static field so the statistics "更多" button has a
        // season even before the user picks one.
        season_id = seasonsId;
        getCachedLeagueData();
        // Must run before the init*WindowView calls below. Those anchors build their pop-ups with
        // the listener fields that setOnClick assigns.
        setOnClick();
        presenter = new CompeteTeamPresenter(this);
        // Each checked button makes its own panel VISIBLE and the other three GONE, then records
        // the panel index in selectType. onSuccess(PlTeam) checks scheduleBtn for non-PL teams,
        // which runs this listener as well.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d("competeteam===",checkedId+"");
                if (group.getCheckedRadioButtonId() == R.id.homeBtn) {
                    homeLay.setVisibility(View.VISIBLE);
                    scheduleLay.setVisibility(View.GONE);
                    squadLay.setVisibility(View.GONE);
                    dataLay.setVisibility(View.GONE);
                    selectType = 0;

                } else if (group.getCheckedRadioButtonId() == R.id.scheduleBtn) {
                    homeLay.setVisibility(View.GONE);
                    scheduleLay.setVisibility(View.VISIBLE);
                    squadLay.setVisibility(View.GONE);
                    dataLay.setVisibility(View.GONE);
                    selectType = 1;

                } else if (group.getCheckedRadioButtonId() == R.id.squadBtn) {
                    homeLay.setVisibility(View.GONE);
                    scheduleLay.setVisibility(View.GONE);
                    squadLay.setVisibility(View.VISIBLE);
                    dataLay.setVisibility(View.GONE);
                    selectType = 2;

                } else if (group.getCheckedRadioButtonId() == R.id.dataBtn) {
                    homeLay.setVisibility(View.GONE);
                    scheduleLay.setVisibility(View.GONE);
                    squadLay.setVisibility(View.GONE);
                    dataLay.setVisibility(View.VISIBLE);
                    selectType = 3;

                }
            }
        });

        // 按传入的赛季 id 查找赛季名称
        String str = "";
        // Picks the label of the first league's season whose parsed id equals seasonsId. If none
        // matches, str stays empty and the pickers fall back below. Integer.parseInt throws
        // NumberFormatException if a cached id is not numeric.
        if(seasonsId != -1){
            for (int i = 0; i < plLeagues.get(0).PLSeason.size(); i++) {
                if (Integer.parseInt(plLeagues.get(0).PLSeason.get(i).id) == seasonsId) {
                    str = plLeagues.get(0).PLSeason.get(i).label;
                }
            }
        }
        // Maps list position to team id for the cached first-season team list. getTeams re-reads
        // the cache each time it is called, here twice per iteration.
        Map<Integer, Integer> mapTeams = new HashMap<>();
        for (int i = 0; i < getTeams().size(); i++) {
            mapTeams.put(i, getTeams().get(i).id);
        }
        dataHomePresenter = new DataHomePresenter(this);
        presenterSchedule = new TeamSchedulePresenter(this);
        // The schedule and squad labels fall back to the first season's display string. The data
        // label instead falls back to "全部赛季" (all seasons), matching the -1 season id that
        // onSuccess passes to the stats loads when the intent gives none.
        spinnerSchTwo.setText(str != "" ? str : plLeagues.get(0).PLSeason.get(0).getDisplayString());
        initPlSeasonWindowView(spinnerSchTwo, plLeagues.get(0).PLSeason, 1, 3, OnSeasonPopItemClickListener);
        presenterSquad = new TeamSquadPresenter(this);
        spinSquadTwoTv.setText(str != "" ? str : plLeagues.get(0).PLSeason.get(0).getDisplayString());
        initSquadSeasonWindowView(spinSquadTwoTv, plLeagues.get(0).PLSeason, 1, 3, OnSeasonSquadClickListener);
        spinDataTwoTv.setText(str != "" ? str : "全部赛季");
        initDataSeasonWindowView(spinDataTwoTv, plLeagues.get(0).PLSeason, 1, 3, OnSeasonDataClickListener);
        playerViewPresenter = new TeamDataPresenter(this);
        // Fills the static PLStats key maps. This must happen before a stats response reaches
        // setGoalView, setTeamView, setGuardView or setOtherView, which read those maps.
        setTeamData();
        onClick();
        // Teams outside the setBtViewBg set get the alternative empty-state image.
        if (!setBtViewBg((int) teamId)) {
            noDataImage.setImageResource(R.drawable.common_no_data2);
        }
    }

    /**
     * Refetches the team on every resume, so colours and links refresh after returning from
     * another screen. isOnCreate keeps the list loads from repeating.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getTeamDetail(teamId);
    }

    @OnClick(R.id.icon_back)
    public void goBack() {
        finish();
    }

    /**
     * Team response. It may arrive several times, once per resume. It applies the team colours,
     * starts the panel loads on the first call only, and then fills the header and home panel.
     */
    @Override
    public void onSuccess(PlTeam data) {
        // The measured height is 0 if this runs before the header's first layout pass.
        competeDetailBgView.getYPoint(relativeLayout.getMeasuredHeight());
        this.team = data;
        // Either the intent id or the returned id being 159 forces black header text.
        if (teamId==159 || this.team.id == 159) {
            this.team.color_text = "000000";
        }
        // On the first response, the is_pl flag decides whether the support, focus and home panels
        // exist. Without it, the home radio button is hidden and schedule is checked, so the radio
        // listener swaps in the schedule panel.
        if (isOnCreate) {
            if (data.is_pl) {
                supportTeamLay.setVisibility(View.VISIBLE);
                focusTeamLay.setVisibility(View.VISIBLE);
                homeLay.setVisibility(View.VISIBLE);
            } else {
                supportTeamLay.setVisibility(View.GONE);
                focusTeamLay.setVisibility(View.GONE);
                homeLay.setVisibility(View.GONE);
                homeBtn.setVisibility(View.GONE);
                scheduleBtn.setChecked(true);
            }
            dataHomePresenter.getHomeNewsTeam("" + teamId);
            // Example with seasonsId 0: schedule and squad use currentSelectedSeason.id. The
            // team-stats call gets -1, so getTeamList takes the no-season getTeamDetail(teamId,
            // type) overload, and the player call also gets -1.
            presenterSchedule.getSchedule(1, (seasonsId != 0 ? seasonsId : Integer.parseInt(currentSelectedSeason.id)), teamId, 0, 100, false);

            presenterSquad.getStaff(teamId, (seasonsId != 0 ? seasonsId : Integer.parseInt(currentSelectedSeason.id)));
            getTeamList((int) teamId, 1, (seasonsId != 0 ? seasonsId : -1), false);
            playerViewPresenter.getTeamPlayer((seasonsId != 0 ? seasonsId : -1), teamId, 1, 3);
        }
        isOnCreate = false;

        // Team colours arrive as hex without '#', so "c8102e" becomes "#c8102e". Color.parseColor
        // throws IllegalArgumentException on anything it cannot parse. With no colour, the
        // patterned background view is hidden and the panels keep their layout colours.
        if (!TextUtils.isEmpty(this.team.color)) {
            competeDetailBgView.setVisibility(View.VISIBLE);
            scheduleLay.setBackgroundColor(Color.parseColor("#" + this.team.color));
            competeDetailBgView.setBgColor("#" + this.team.color);
            selectTeamRel.setBackgroundColor(Color.parseColor("#" + this.team.color));
            selectDataRel.setBackgroundColor(Color.parseColor("#" + this.team.color));
            scheduleTeamLay.setBackgroundColor(Color.parseColor("#" + this.team.color));
            layout_2.setBackgroundColor(Color.parseColor("#" + this.team.color));
            if (!TextUtils.isEmpty(this.team.color_text)) {
                nameTeam.setTextColor(Color.parseColor("#" + this.team.color_text));
                siteTxt.setTextColor(Color.parseColor("#" + this.team.color_text));
            }
        } else {
            competeDetailBgView.setVisibility(View.GONE);
        }

        // Only logged-in users fetch their followed teams. onGetFocusData then sets isFocus and
        // the focused background.
        if (!TextUtils.isEmpty(UserManager.getInstance().getId())) {
            presenter.getFocusData();
        }

        // setTeamData resets the focus button to its unfollowed look. The asynchronous focus list
        // requested above then switches it back to followed when it matches.
        setTeamData(data);
        setHomeData(data);
    }


    /**
     * 获取关注球队数据回调
     *
     * @param data
     */
    @Override
    public void onGetFocusData(List<FocusTeam> data) {
        // A null or empty list leaves isFocus and the button unchanged. Each entry's teamId string
        // is parsed and compared with team.id, and a non-numeric id throws NumberFormatException.
        // Every match sets isFocus and chooses the red background or red text drawable by
        // setBtViewBg.
        if (data == null || data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (Integer.parseInt(data.get(i).teamId) == team.id) {
                isFocus = true;

                if (setBtViewBg(team.id)) {
                    setFocusImg(R.drawable.team_focus_red_bg);
                } else {
                    setFocusImg(R.drawable.team_focus_red_tv);
                }
            }
        }
    }

    @Override
    public void onLoadError() {
    }

    /**
     * 关注球队成功
     *
     * @param data
     */
    @Override
    public void onSuccessFollow(FocusTeam data) {
        // isFocus is not set here. Reloading the focus list lets onGetFocusData set it and swap in
        // the followed drawable. The push tag "user-attention-team-<id>" is then added, the same
        // string onSuccessUnFollow deletes, and the tag callback only logs its result.
        dismissProgressBar();
        presenter.getFocusData();
        Toast.makeText(this, "关注成功", Toast.LENGTH_LONG).show();

        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
//         添加tag
        mPushAgent.getTagManager().add(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                Log.e("addTag", "" + isSuccess);
            }
        }, "user-attention-team-" + data.teamId);
    }

    /**
     * 取消关注球队
     *
     * @param data
     */
    @Override
    public void onSuccessUnFollow(FocusTeam data) {
        // Clears isFocus directly and picks the unfollowed drawable (red text for setBtViewBg
        // teams, white text for others). It then removes the team's push tag added on follow.
        dismissProgressBar();
        isFocus = false;
        if (setBtViewBg(team.id)) {
            setFocusImg( R.drawable.team_unfocus_red_tv );
        } else {
            setFocusImg( R.drawable.team_unfocus_white_tv );
        }
        Toast.makeText(this, "取消关注成功", Toast.LENGTH_LONG).show();

        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
//       删除tag
        mPushAgent.getTagManager().delete(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                Log.e("deleteTag", isSuccess + "user-attention-team-" + data.teamId);
            }
        }, "user-attention-team-" + data.teamId);
    }

    /**
     * Logged-out users are sent to login and nothing else happens. Otherwise a non-cancellable
     * progress bar is shown and dismissed by the follow or unfollow success callback. isFocus
     * decides the call: unfollow sends a FocusTeam with id and logo, follow sends id, Chinese name
     * and logo.
     */
    @OnClick(R.id.focus_team_lay)
    public void focus() {
        if (TextUtils.isEmpty(UserManager.getInstance().getId())) {
            UserLogin();
            return;
        }
        if (isFocus) {
            showProgressBar("", false);
            FocusTeam data = new FocusTeam();
            data.teamId = String.valueOf(team.id);
            data.teamLogo = team.team_logo;
            presenter.unFollowTeam(data);
        } else {
            showProgressBar("", false);
            presenter.followTeam(String.valueOf(team.id), team.name_cn, team.team_logo);
        }
    }

    /**
     * Needs a logged-in user, and does nothing when the team has not loaded yet or is already the
     * stored support team. On confirmation it saves the team and posts a sticky
     * ModifySuccessEvent, which EventBus also delivers to subscribers that register later. The
     * button then turns to the supported drawable and is disabled.
     */
    @OnClick(R.id.support_team_lay)
    public void support() {
        if (TextUtils.isEmpty(UserManager.getInstance().getId())) {
            UserLogin();
            return;
        }
        PlTeam favoriteTeam = PrefUtils.getSupportTeam(this);
        if (team == null || team.id == favoriteTeam.id) {
            return;
        }

        DialogUtils.getInstance().SupportDialog(this, "您将修改支持球队为" + teamStr + "，是否确认操作？", new DialogUtils.SupportListener() {
            @Override
            public void ConfirmClick() {
                PrefUtils.saveSupportTeam(CompeteTeamActivity.this, team);
                Toast.makeText(CompeteTeamActivity.this, "支持成功", Toast.LENGTH_LONG).show();
                EventBus.getDefault().postSticky(new ModifySuccessEvent(getResources().getString(R.string.core_support_success)));

                if (setBtViewBg(team.id)) {
                    supportTeamLay.setBackgroundResource(R.drawable.team_support_red_bg);
                } else {
                    supportTeamLay.setBackgroundResource(R.drawable.team_support_red_tv);
                }
                supportTeamLay.setEnabled(false);
            }
        });
    }

    /**
     * Chooses the support background from two tests: whether setBtViewBg holds for the team, and
     * whether it is the stored support team. A supported team also disables the button. For
     * example, a team in the set that is the stored team gets team_support_red_bg.
     */
    private void setTeamData(PlTeam data) {
        defaultSupTeam = PrefUtils.getSupportTeam(this);
        if (setBtViewBg(data.id)) {
            if (data.id == defaultSupTeam.id) {
                supportTeamLay.setEnabled(false);
                setSupportImg(R.drawable.team_support_red_bg);
            } else {
                setSupportImg(R.drawable.team_unsupport_red_tv);
            }
        } else {
            if (data.id == defaultSupTeam.id) {
                supportTeamLay.setEnabled(false);
                setSupportImg(R.drawable.team_support_red_tv);
            } else {
                setSupportImg(R.drawable.team_unsupport_white_tv);
            }
        }

        // 处理关注球队UI
        if (setBtViewBg(team.id)) {
            setFocusImg(R.drawable.team_unfocus_red_tv);
        } else {
            setFocusImg(R.drawable.team_unfocus_white_tv);
        }


        if (data != null) {
            titleTxt.setText(data.name_cn);
            nameTeam.setText(data.name_cn);
            teamStr=data.name_cn;
            // Shows the first listed ground's Chinese name, or "--" when the list is null or
            // empty.
            if (data.grounds != null && !data.grounds.isEmpty()) {

                siteTxt.setText(data.grounds.get(0).name_cn);
            } else {
                siteTxt.setText("--");
            }

            // RGB_565 uses two bytes per pixel instead of four and has no alpha channel. Empty
            // URLs fall back to bundled drawables.
            if (!TextUtils.isEmpty(data.bg_img)) {
                ImageLoader.getInstance().load(data.bg_img).config(Bitmap.Config.RGB_565).into(bgTopComTeamDefault);
            } else {
                bgTopComTeamDefault.setImageResource(R.drawable.data_team_detail_bg );
            }
            if (!TextUtils.isEmpty(data.team_logo)) {
                ImageLoader.getInstance().load(data.team_logo).config(Bitmap.Config.RGB_565).into(playerImg);
            } else {
                playerImg.setImageResource(R.drawable.data_player_icon_default );
            }
        }




    }

    @Override
    public void toastInfo(String info) {
        Toast.makeText(this, info, Toast.LENGTH_LONG).show();
    }


    /**
     * plLeagues is set non-null first. If the cache then returns null, the assignment makes it
     * null again and the NullPointerException from get(0) is swallowed, leaving
     * currentSelectedSeason unset.
     */
    private void getCachedLeagueData() {
        if (plLeagues == null)
            plLeagues = new ArrayList<>();
        try {
            plLeagues = PlCacheManager.getInstance().getCachePlLeague();
            currentSelectedSeason = plLeagues.get(0).PLSeason.get(0);
        } catch (NullPointerException e) {
        }
    }

    /**
     * The argument is a drawable resource id, despite its name.
     */
    private void setSupportImg(int position) {
        supportTeamLay.setBackgroundResource(position);
    }


    private void setFocusImg(int position) {
        focusTeamLay.setBackgroundResource(position);
    }

    /**
     * ARouter's greenChannel skips route interceptors for this navigation.
     */
    private void UserLogin() {
        ARouter.getInstance().build("/user/login").greenChannel().navigation();

    }

    /**
     * Returns the teams of the first season of the first cached league, or an empty list when
     * there is no cache. A missing league or season shows a toast and also returns the empty list.
     */
    public List<PlTeam> getTeams() {
        List<PlTeam> teams = new ArrayList<>();
        if (PlCacheManager.getInstance().getCachePlLeague() != null) {
            try {
                teams = PlCacheManager.getInstance().getCachePlLeague().get(0).PLSeason.get(0).teams;
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                Toast.makeText(CompeteTeamActivity.this, "获取球队列表失败", Toast.LENGTH_LONG).show();
            }
        }
        return teams;
    }

    /**
     * Fills the home panel from the team: titles, link-tile colours, arrow and text colours, link
     * visibility and click targets, then rebuilds the shop and sponsor cards. It runs on every
     * team response, so containers are cleared before cards are re-added.
     */
    private void setHomeData(final PlTeam data) {
        homeTeamName.setText("访问" + data.name_cn + "俱乐部");
        homeNewName.setText(data.name_cn + "最新");
        // Tiles take the team colour when one exists and the team is outside the setBtViewBg set.
        // Ids 33 and 38 are in that set but still take the colour. The other set members get the
        // team_next_bg drawable.
        if (!TextUtils.isEmpty(data.color) && !setBtViewBg(data.id)) {
            webImg.setBackgroundColor(Color.parseColor("#" + data.color));
            appImg.setBackgroundColor(Color.parseColor("#" + data.color));
            ticketImg.setBackgroundColor(Color.parseColor("#" + data.color));
            clubImg.setBackgroundColor(Color.parseColor("#" + data.color));
        } else {

            if (teamId == 33 || teamId == 38) {
                webImg.setBackgroundColor(Color.parseColor("#" + data.color));
                appImg.setBackgroundColor(Color.parseColor("#" + data.color));
                ticketImg.setBackgroundColor(Color.parseColor("#" + data.color));
                clubImg.setBackgroundColor(Color.parseColor("#" + data.color));

            } else {
                webImg.setBackgroundResource(R.drawable.team_next_bg);
                appImg.setBackgroundResource(R.drawable.team_next_bg);
                ticketImg.setBackgroundResource(R.drawable.team_next_bg);
                clubImg.setBackgroundResource(R.drawable.team_next_bg);

            }
        }

        // White arrows need color_text to equal "ffffff" exactly, and the team id must not be 159
        // or 21. equals is case-sensitive, so "FFFFFF" gives black arrows.
        if ("ffffff".equals(data.color_text)
        &&data.id!=159 && data.id!=21) {
            webNext.setImageResource(R.drawable.team_next_white);
            appNext.setImageResource(R.drawable.team_next_white);
            ticketNext.setImageResource(R.drawable.team_next_white);
            clubNext.setImageResource(R.drawable.team_next_white);
        } else {
            webNext.setImageResource(R.drawable.team_next_black);
            appNext.setImageResource(R.drawable.team_next_black);
            ticketNext.setImageResource(R.drawable.team_next_black);
            clubNext.setImageResource(R.drawable.team_next_black);
        }
        // Forcing black text runs after the arrows were chosen, so the arrow choice used the
        // original color_text value.
        if (teamId == 159 || data.id ==21) {
            data.color_text = "000000";
        }
        if (!TextUtils.isEmpty(data.color_text)) {
            homeWeb.setTextColor(Color.parseColor("#" + data.color_text));
            homeAPP.setTextColor(Color.parseColor("#" + data.color_text));
            ticketInFo.setTextColor(Color.parseColor("#" + data.color_text));
            ticketInClub.setTextColor(Color.parseColor("#" + data.color_text));
        }


        // Each link tile is hidden when its URL field is empty. TextUtils.isEmpty is already true
        // for null. The web tile needs both the Chinese and the English site to be empty before it
        // hides.
        if ((TextUtils.isEmpty(data.website_cn) || data.website_cn == null) &&
                (TextUtils.isEmpty(data.website_en) || data.website_en == null)) {
            webImg.setVisibility(View.GONE);
            webLay.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.app_android) || data.app_android == null) {
            appImg.setVisibility(View.GONE);
            appLay.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.ticket_info) || data.ticket_info == null) {
            ticketImg.setVisibility(View.GONE);
            ticketLay.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.club_member) || data.club_member == null) {
            clubImg.setVisibility(View.GONE);
            clubLay.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.twitter) || data.twitter == null) {
            homeWEIBO.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.public_accounts) || data.public_accounts == null) {
            homeWEIXIN.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.head_line) || data.head_line == null) {
            homeTOUTIAO.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.know_ball) || data.know_ball == null) {
            homeDONGQIUDI.setVisibility(View.GONE);
        }
        // The social bar is hidden only when all four social fields are empty. Otherwise it is
        // shown, with the individual icons hidden above.
        if (TextUtils.isEmpty(data.twitter) && TextUtils.isEmpty(data.public_accounts)
                && TextUtils.isEmpty(data.head_line) && TextUtils.isEmpty(data.know_ball)) {
            bnLay.setVisibility(View.GONE);
        } else {
            bnLay.setVisibility(View.VISIBLE);
        }

        // The listeners capture this response's data object. The web tile prefers the Chinese site
        // and uses the English one only when the Chinese site is empty.
        webLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.website_cn)) {
                    intentWeb(data.website_cn);
                } else if (!TextUtils.isEmpty(data.website_en)) {
                    intentWeb(data.website_en);
                }
            }
        });
        appLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.app_android)) {
                    intentWeb(data.app_android);
                }

            }
        });

        ticketLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.ticket_info)) {
                    intentWeb(data.ticket_info);
                }

            }
        });

        clubLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.club_member)) {
                    intentWeb(data.club_member);
                }

            }
        });

        homeWEIBO.setOnClickListener(new View.OnClickListener() {///新浪微博
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.twitter)) {
                    intentWeb(data.twitter);
                }

            }
        });

        // Unlike the other icons, this one opens the share screen instead of a URL. It passes the
        // team name and public_accounts as "imageStr", and the icon is already hidden when that
        // field is empty.
        homeWEIXIN.setOnClickListener(new View.OnClickListener() {///微信
            @Override
            public void onClick(View view) {

                ARouter.getInstance().build("/data/compete/competeShareActivity").withString("title", data.name_cn).withString("imageStr", data.public_accounts).navigation();
            }
        });

        homeTOUTIAO.setOnClickListener(new View.OnClickListener() {///头条
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.head_line)) {
                    intentWeb(data.head_line);
                }

            }
        });

        homeDONGQIUDI.setOnClickListener(new View.OnClickListener() {///懂球帝
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.know_ball)) {
                    intentWeb(data.know_ball);
                }

            }
        });
        // Cleared before re-adding, because setHomeData runs on every resume. Without this, shop
        // cards would pile up. All three kits (home, away, third) get a card.
        MallLayout.removeAllViews();
//各级主客场球衣

        setCommonShopView(MallLayout, data.home_shirt, data.home_shop, data.home_title);//主场

        setCommonShopView(MallLayout, data.away_shirt, data.away_shop, data.away_title);//客场

        setCommonShopView(MallLayout, data.away_shirt_third, data.away_shop_third, data.away_third_title);//第三场

        // The sponsor section is hidden when all three partner images are empty. A card is still
        // added whenever a partner has an image or a link.
        SponsorLayout.removeAllViews();

        if (TextUtils.isEmpty(data.partner_shirt) &&
                TextUtils.isEmpty(data.partner_main) &&
                TextUtils.isEmpty(data.partner_arm)) {
            sponsorLay.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.partner_shirt) ||
                !TextUtils.isEmpty(data.partner_shirt_link)) {
            setCommonSponserView(SponsorLayout, data.partner_shirt_link, data.partner_shirt, "球衣合作伙伴");
        }
        if (!TextUtils.isEmpty(data.partner_main) ||
                !TextUtils.isEmpty(data.partner_main_link)) {
            setCommonSponserView(SponsorLayout, data.partner_main_link, data.partner_main, "主合作伙伴");
        }
        if (!TextUtils.isEmpty(data.partner_arm) ||
                !TextUtils.isEmpty(data.partner_arm_link)) {
            setCommonSponserView(SponsorLayout, data.partner_arm_link, data.partner_arm, "衣袖合作伙伴");
        }

    }

    /**
     * Appends one kit card to the given layout, then fills it. It shows the kit image or mall_bg,
     * and the "去商城购买" button opens webStr. Without a shop URL, the button row and round image are
     * hidden and only the image and title remain.
     */
    private void setCommonShopView(LinearLayout MallLayout, String imgStr, String webStr, String str) {
        View mallView = View.inflate(this, R.layout.item_team_mall, null);
        MallLayout.addView(mallView);
        ImageView playerImg = (ImageView) mallView.findViewById(R.id.playerImg);
        RoundAngleImageView itemFrameBg = (RoundAngleImageView) mallView.findViewById(R.id.itemFrameBg);
        TextView sponsorText = (TextView) mallView.findViewById(R.id.sponsorText);
        RoundAngleImageView round_image = (RoundAngleImageView) mallView.findViewById(R.id.roundImage);
        RelativeLayout relativeLayout = (RelativeLayout) mallView.findViewById(R.id.relativeLayout);
        TextView textView=(TextView)mallView.findViewById(R.id.textView);
        ImageView nextImg=(ImageView)mallView.findViewById(R.id.nextImg);
        textView.setText("去商城购买");
        sponsorText.setText(str);

        // Follows the same colour rule as the home tiles, using the team field and teamId. Ids 33
        // and 38 keep the team colour, and other setBtViewBg teams hide the frame and use
        // team_next_bg.
        if (!TextUtils.isEmpty(team.color) && !setBtViewBg((int) teamId)) {
            itemFrameBg.setBackgroundColor(Color.parseColor("#" + team.color));
            round_image.setBackgroundColor(Color.parseColor("#" + team.color));
        } else {
            if (teamId == 33 || teamId == 38) {
                itemFrameBg.setBackgroundColor(Color.parseColor("#" + team.color));
                round_image.setBackgroundColor(Color.parseColor("#" + team.color));
            } else {
                itemFrameBg.setVisibility(View.GONE);
                round_image.setBackgroundResource(R.drawable.team_next_bg);
            }
        }

        // The arrow turns white for an exact "ffffff" text colour. This check has no exception for
        // ids 159 and 21, but onSuccess and setHomeData have already rewritten their color_text to
        // "000000".
        if ("ffffff".equals(team.color_text)) {

            nextImg.setImageResource(R.drawable.team_next_white);
        } else {

            nextImg.setImageResource(R.drawable.team_next_black);
        }

        if (!TextUtils.isEmpty(team.color_text)) {
            textView.setTextColor(Color.parseColor("#" + team.color_text));
        }

        if (!TextUtils.isEmpty(imgStr)) {
            ImageLoader.getInstance().load(imgStr).config(Bitmap.Config.RGB_565).into(playerImg);
        } else {
            playerImg.setImageResource(R.drawable.mall_bg);
        }

        if (!TextUtils.isEmpty(webStr)) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentWeb(webStr);
                }
            });
        } else {
            round_image.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a sponsor card. Note the argument order: link first, then image. Taps with an empty
     * link do nothing. The round image uses the team colour under the same rule as the kit cards,
     * and otherwise a fixed grey. A missing image shows sponsor_defualt.
     */
    public void setCommonSponserView(LinearLayout SponsorLayout, final String WebStr, String imgStr, String str) {
        View SponsorView = View.inflate(this, R.layout.activity_compete_team_sponsor, null);
        SponsorLayout.addView(SponsorView);
        RoundAngleImageView round_image = (RoundAngleImageView) SponsorView.findViewById(R.id.roundImage);
        RelativeLayout relativeLayout = (RelativeLayout) SponsorView.findViewById(R.id.relativeLayout);
        ImageView playerImg = (ImageView) SponsorView.findViewById(R.id.playerImg);
        TextView sponsorText = (TextView) SponsorView.findViewById(R.id.sponsorText);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(WebStr)) {
                    intentWeb(WebStr);
                }
            }
        });

        if (!TextUtils.isEmpty(team.color) && !setBtViewBg((int) teamId)) {
            round_image.setBackgroundColor(Color.parseColor("#" + team.color));
        } else {
            if (teamId == 33 || teamId == 38) {
                round_image.setBackgroundColor(Color.parseColor("#" + team.color));
            } else {
                round_image.setBackgroundColor(Color.parseColor("#d7d7d7"));
            }
        }

        if (!TextUtils.isEmpty(imgStr)) {
            ImageLoader.getInstance().load(imgStr).config(Bitmap.Config.RGB_565).into(playerImg);
        } else {
            playerImg.setImageResource(R.drawable.sponsor_defualt);
        }

        sponsorText.setText(str);
    }


    /**
     * Opens the URL with an ACTION_VIEW intent. Any exception is swallowed, for example
     * ActivityNotFoundException when nothing handles the scheme, so the tap just does nothing.
     */
    public void intentWeb(String webStr) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(webStr);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception ex) {
        }
    }


    /**
     * Schedule callback. It dismisses the progress bar shown by the season picker. A non-null
     * list, even an empty one, hides the no-data view and rebuilds the rows. A null list clears
     * the rows and shows the no-data view.
     */
    @Override
    public void onSuccess(List<Compete> competes, int size, boolean isUnfooted) {
        dismissProgressBar();
        if (!setBtViewBg((int) teamId)) {
            noDataImage.setImageResource(R.drawable.common_no_data2);
        }

        if (competes != null && competes.size() >= 0) {
            scheduleTeamLay.removeAllViews();
            noDataLay.setVisibility(View.GONE);
            setView(competes);
        } else {
            scheduleTeamLay.removeAllViews();
            noDataLay.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Adds one row per match in list order. Each row's tag is its index, so the shared click
     * handler finds its match. The click checks the network, then routes to the match detail with
     * the match id and the selected season id, or a fixed fallback when none is selected. Routing
     * exceptions are swallowed.
     */
    private void setView(final List<Compete> competes) {
        for (int j = 0; j < competes.size(); j++) {//业务逻辑设置
            View v = View.inflate(this, R.layout.item_team_schedule, null);
            LinearLayout scheduleLay = (LinearLayout) v.findViewById(R.id.scheduleLay);
            scheduleLay.setTag(j);
            scheduleLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetworkUtil.isConnected(CompeteTeamActivity.this)) {
                        Toast.makeText(CompeteTeamActivity.this, "提示网络未连接", Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        ARouter.getInstance().build("/compete/competeDetailAct")
                                .withLong("competeId", competes.get(Integer.parseInt(view.getTag().toString())).id.longValue())
                                .withInt("seasonId", currentSelectedSeason != null ? Integer.parseInt(currentSelectedSeason.id) : 79)
                                .greenChannel().navigation();
                    } catch (Exception e) {
                    }
                }
            });
            TextView roundTv = (TextView) v.findViewById(R.id.roundTv);
            TextView homeClubTv = (TextView) v.findViewById(R.id.homeClubTv);
            ImageView homeClubIv = (ImageView) v.findViewById(R.id.homeClubIv);
            TextView scoreTv = (TextView) v.findViewById(R.id.scoreTv);
            ImageView guestClubIv = (ImageView) v.findViewById(R.id.guestClubIv);
            TextView guestClubTv = (TextView) v.findViewById(R.id.guestClubTv);
            TextView competeStateTv = (TextView) v.findViewById(R.id.competeStateTv);
            timeTxt = (TextView) v.findViewById(R.id.timeTxt);
            TextView competeTvInfo = (TextView) v.findViewById(R.id.competeTvInfo);
            View view1 = v.findViewById(R.id.view1);
            View view2 = v.findViewById(R.id.view2);
            roundTv.setText("英超");

            timeTxt.setTextAppearance(this, R.style.PlFontRegular);
            if (team != null && !TextUtils.isEmpty(team.color_text)) {
                timeTxt.setTextColor(Color.parseColor("#" +team.color_text));
            }

            //主客队信息
            homeClubTv.setText(competes.get(j).teams.get(0).team.name_cn);
            if (!TextUtils.isEmpty(competes.get(j).teams.get(0).team.team_logo)) {
                ImageLoader.getInstance().load(competes.get(j).teams.get(0).team.team_logo).config(Bitmap.Config.RGB_565).into(homeClubIv);
            } else {
                homeClubIv.setImageResource(R.drawable.data_player_icon_default);
            }

            scoreTv.setText(competes.get(j).teams.get(0).score + "-" +competes.get(j).teams.get(1).score);
            if (!TextUtils.isEmpty(competes.get(j).teams.get(1).team.team_logo)) {
                ImageLoader.getInstance().load(competes.get(j).teams.get(1).team.team_logo).config(Bitmap.Config.RGB_565).into(guestClubIv);
            } else {
                guestClubIv.setImageResource(R.drawable.data_player_icon_default);
            }


            guestClubTv.setText(competes.get(j).teams.get(1).team.name_cn);
            // Status codes map to labels: "C" 已结束 (ended, bold score), "L" 进行中 (live, pink label),
            // "U" 未开始 (not started). For "U", the score text is replaced by the kickoff time as
            // HH:mm. Any other code keeps the layout's default label.
            if (competes.get(j).status.equals("C")) {
                competeStateTv.setText("已结束");
                scoreTv.setTextAppearance(this, R.style.PlFontBold);
                scoreTv.setBackgroundResource(R.drawable.item_schedule_score_end_bg);
                competeStateTv.setTextColor(Color.parseColor("#060505"));
            } else if (competes.get(j).status.equals("L")) {
                competeStateTv.setText("进行中");

                scoreTv.setTextAppearance(this, R.style.PlFontBold);
                scoreTv.setBackgroundResource(R.drawable.item_schedule_score_starting_bg);
                competeStateTv.setTextColor(Color.parseColor("#eb2464"));

            } else if (competes.get(j).status.equals("U")) {
                competeStateTv.setText("未开始");

                scoreTv.setTextAppearance(this, R.style.PlFontLight);

                if (competes.get(j).kickoff != null) {
                    scoreTv.setText(getDateToString(competes.get(j).kickoff.millis.longValue(), "HH:mm"));
                }
                scoreTv.setBackgroundResource(R.drawable.item_schedule_score_start_bg);
                competeStateTv.setTextColor(Color.parseColor("#060505"));
            }
            timeTxt.setTag(j);
            // When a row's kickoff equals the previous row's, the date is set INVISIBLE on even
            // indexes and GONE on odd ones. For example, j=2 gives INVISIBLE and j=3 gives GONE.
            // Row 0 and rows with a new kickoff are set VISIBLE.
            if (j > 0) {
                if (competes.get(j).kickoff != null && competes.get(j - 1).kickoff != null
                        && competes.get(j).kickoff.millis.equals(competes.get(j - 1).kickoff.millis)) {
                    if (j % 2 == 0) {
                        timeTxt.setVisibility(View.INVISIBLE);
                    } else {
                        timeTxt.setVisibility(View.GONE);
                    }

                } else {
                    timeTxt.setVisibility(View.VISIBLE);
                }
            } else {
                timeTxt.setVisibility(View.VISIBLE);
            }
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            if (competes.get(j).kickoff != null) {
                // EEEE prints the weekday name in the device's default locale.
                timeTxt.setText(getDateToString(competes.get(j).kickoff.millis.longValue(), "yyyy年MM月dd日 EEEE"));
            }

            // Visibility is set again from the kickoff value. A kickoff of 0 ms marks the match as
            // 未开始 with score "待定" and hides the date. Any other kickoff makes the date VISIBLE. A
            // null kickoff hides it.
            if (competes.get(j).kickoff != null) {
                if (Long.valueOf(competes.get(j).kickoff.millis + "") == 0l
                        || TextUtils.isEmpty(competes.get(j).kickoff.millis.toString())) {
                    competeStateTv.setText("未开始");
                    scoreTv.setTextAppearance(this, R.style.PlFontLight);
                    scoreTv.setText("待定");
                    scoreTv.setBackgroundResource(R.drawable.item_schedule_score_start_bg);
                    competeStateTv.setTextColor(Color.parseColor("#060505"));
                    timeTxt.setVisibility(View.GONE);
                }else{
                    timeTxt.setVisibility(View.VISIBLE);
                }
            } else {
                timeTxt.setVisibility(View.GONE);
            }
            scheduleTeamLay.addView(v);

        }
    }

    /**
     * A new formatter is built on each call and uses the default time zone and locale. For
     * example, 0 ms with "HH:mm" gives "00:00" in UTC and "08:00" in UTC+8.
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Builds the schedule pop-up on the first online click and reuses it, so later clicks toggle
     * it open and shut. Inside the lambda, this is the activity. Offline clicks only toast, so no
     * pop-up is created.
     */
    private void initPlSeasonWindowView(View anchor, List<PlSeason> menu, int position, int max, CompetePopWindowUtil.OnPopItemClickListener<PlSeason> listener) {
        anchor.setOnClickListener((v) -> {
            if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                Toast.makeText(BaseApplication.getBaseApplicationContext(), "提示网络未连接", Toast.LENGTH_LONG).show();
                return;
            }
            if (plSeasonPopWindow == null) {
                plSeasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonCompetePopWindow(
                        this, 1, 3, menu, OnSeasonPopItemClickListener);
            }

            if (!plSeasonPopWindow.isShowing()) {
                plSeasonPopWindow.showAsDropDown(anchor);
            } else {
                plSeasonPopWindow.dismiss();
            }
        });
    }

    /**
     * Same lazy build-and-toggle pattern for the squad pop-up, built with
     * OnSeasonSquadClickListener.
     */
    private void initSquadSeasonWindowView(View anchor, List<PlSeason> menu, int position, int max, CompetePopWindowUtil.OnPopItemClickListener<PlSeason> listener) {
        anchor.setOnClickListener((v) -> {
            if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                Toast.makeText(BaseApplication.getBaseApplicationContext(), "提示网络未连接", Toast.LENGTH_LONG).show();
                return;
            }
            if (squadSeasonPopWindow == null) {
                squadSeasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonCompetePopWindow(
                        this, 1, 3, menu, OnSeasonSquadClickListener);
            }

            if (!squadSeasonPopWindow.isShowing()) {
                squadSeasonPopWindow.showAsDropDown(anchor);
            } else {
                squadSeasonPopWindow.dismiss();
            }
        });
    }

    /**
     * Same pattern for the data pop-up. It uses showSeasonDataPopWindow instead of
     * showSeasonCompetePopWindow and OnSeasonDataClickListener.
     */
    private void initDataSeasonWindowView(View anchor, List<PlSeason> menu, int position, int max, CompetePopWindowUtil.OnPopItemClickListener<PlSeason> listener) {
        anchor.setOnClickListener((v) -> {
            if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                Toast.makeText(BaseApplication.getBaseApplicationContext(), "提示网络未连接", Toast.LENGTH_LONG).show();
                return;
            }
            if (dataSeasonPopWindow == null) {
                dataSeasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonDataPopWindow(
                        this, 1, 3, menu, OnSeasonDataClickListener);
            }

            if (!dataSeasonPopWindow.isShowing()) {
                dataSeasonPopWindow.showAsDropDown(anchor);
            } else {
                dataSeasonPopWindow.dismiss();
            }
        });
    }

    private void setOnClick() {

        // The schedule pick updates currentSelectedSeason and seasonsId first. The request runs
        // only while the pop-up is showing: it is dismissed, the label is set (a single space for
        // an empty label), a progress bar is shown, and the schedule reloads for that season.
        OnSeasonPopItemClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {
            // 赛季
            @Override
            public void OnPopItemClicked(int pos, PlSeason data) {
                if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                    Toast.makeText(BaseApplication.getBaseApplicationContext(), "提示网络未连接", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    currentSelectedSeason = data;
                    seasonsId = Integer.parseInt(currentSelectedSeason.id);
                    if (plSeasonPopWindow != null && plSeasonPopWindow.isShowing()) {
                        plSeasonPopWindow.dismiss();
                        spinnerSchTwo.setText(TextUtils.isEmpty(data.label) ? " " : data.label);
                        Log.d("Season==", data.id);
                        showProgressBar("", false);
                        presenterSchedule.getSchedule(1, Integer.parseInt(currentSelectedSeason.id), teamId, 0, 100, false);
                    }
                } catch (IndexOutOfBoundsException e) {
                } catch (NullPointerException e) {
                }
            }
        };

        // The squad pick reloads staff for the chosen season while the pop-up is showing.
        // currentSelectedSeason changes only after the request is sent, and seasonsId is left as
        // it was.
        OnSeasonSquadClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {
            // 赛季
            @Override
            public void OnPopItemClicked(int pos, PlSeason data) {
                if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                    Toast.makeText(BaseApplication.getBaseApplicationContext(), "提示网络未连接", Toast.LENGTH_LONG).show();
                    return;
                }
                try {

                    if (squadSeasonPopWindow != null && squadSeasonPopWindow.isShowing()) {
                        squadSeasonPopWindow.dismiss();
                        showProgressBar("", false);
                        spinSquadTwoTv.setText(TextUtils.isEmpty(data.label) ? " " : data.label);
                        Log.d("Season==", data.id);
                        presenterSquad.getStaff(teamId, Integer.parseInt(data.id));
                    }
                    currentSelectedSeason = data;

                } catch (IndexOutOfBoundsException e) {
                } catch (NullPointerException e) {
                }
            }
        };

        // The data pick also updates the static season_id, which the "更多" button sends. It then
        // reloads both team stats and player stats for the season. The progress bar is dismissed
        // by the player-stats callback.
        OnSeasonDataClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {
            // 赛季
            @Override
            public void OnPopItemClicked(int pos, PlSeason data) {
                if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                    Toast.makeText(BaseApplication.getBaseApplicationContext(), "提示网络未连接", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    currentSelectedSeason=data;
                    season_id= Integer.parseInt(currentSelectedSeason.id);
                    if (dataSeasonPopWindow != null && dataSeasonPopWindow.isShowing()) {
                        dataSeasonPopWindow.dismiss();
                        spinDataTwoTv.setText(TextUtils.isEmpty(data.label) ? " " : data.label);
                        Log.d("Season==", data.id);
                        showProgressBar("", false);
                        getTeamList((int) teamId, 1, Integer.parseInt(currentSelectedSeason.id), false);

                        playerViewPresenter.getTeamPlayer(Integer.parseInt(currentSelectedSeason.id), teamId, 1, 3);
                    }

                } catch (IndexOutOfBoundsException e) {
                } catch (NullPointerException e) {
                }
            }
        };
    }

    /**
     * Squad callback. The coach line starts hidden and appears for each official whose role is
     * "Manager", so the last one listed wins. Players are grouped by position code G, D, M or F
     * into four lanes. Players with no info or an empty position are skipped, and other codes are
     * dropped.
     */
    @Override
    public void onSuccess(Staff data) {
        dismissProgressBar();
        if (data != null && data.players != null) {
            noSquadDataLay.setVisibility(View.GONE);
            coachSquadTv.setVisibility(View.VISIBLE);
            List<Player.Owner> playerZeros = new ArrayList<>();//守门员Goalkeeper
            List<Player.Owner> playerOnes = new ArrayList<>();//后卫Guard
            List<Player.Owner> playerTwos = new ArrayList<>();//中场Midfield
            List<Player.Owner> playerThrees = new ArrayList<>();//前锋Forward
            coachSquadTv.setVisibility(View.GONE);
            for (int i = 0; i < data.officials.size(); i++) {
                if (data.officials.get(i).role.equals("Manager")) {
                    coachSquadTv.setVisibility(View.VISIBLE);
                    coachSquadTv.setText("主教练：" + data.officials.get(i).name_cn);
                }
            }

            for (int i = 0; i < data.players.size(); i++) {
                if (data.players.get(i).info == null || TextUtils.isEmpty(data.players.get(i).info.position)) {
                    continue;
                } else if (data.players.get(i).info.position.equals("G")) {
                    playerZeros.add(data.players.get(i));
                } else if (data.players.get(i).info.position.equals("D")) {
                    playerOnes.add(data.players.get(i));
                } else if (data.players.get(i).info.position.equals("M")) {
                    playerTwos.add(data.players.get(i));
                } else if (data.players.get(i).info.position.equals("F")) {
                    playerThrees.add(data.players.get(i));
                }
            }
            setDataView(playerZeros, goalkeeperLay);
            setDataView(playerOnes, guardLay);
            setDataView(playerTwos, midfieldLay);
            setDataView(playerThrees, forwardLay);
            Log.d("tag+G==", playerZeros.size() + "");
            Log.d("tag+D==", playerOnes.size() + "");
            Log.d("tag+M==", playerTwos.size() + "");
            Log.d("tag+F==", playerThrees.size() + "");
        } else {
            // Null staff or a null player list shows the no-squad view, hides the coach line and
            // empties all four lanes.
            noSquadDataLay.setVisibility(View.VISIBLE);
            coachSquadTv.setVisibility(View.GONE);
            RemoveLay();
        }
    }

    public void RemoveLay() {
        goalkeeperLay.removeAllViews();
        guardLay.removeAllViews();
        midfieldLay.removeAllViews();
        forwardLay.removeAllViews();
    }


    /**
     * Clears the lane and adds one row per player. The position heading is visible only on the
     * first row, so each lane shows its label once. A missing national team inside the try leaves
     * the country views unset. A row click reads the row's index tag and opens that player's page.
     */
    public void setDataView(List<Player.Owner> palyerList, LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        for (int j = 0; j < palyerList.size(); j++) {
            View v = View.inflate(this, R.layout.item_team_squad, null);
            ConstraintLayout itemLay = (ConstraintLayout) v.findViewById(R.id.itemLay);
            TextView typeTv = (TextView) v.findViewById(R.id.typeTv);
            RoundAngleImageView playerIv = (RoundAngleImageView) v.findViewById(R.id.playerIv);
            ImageView countryIv = (ImageView) v.findViewById(R.id.countryIv);
            TextView serialTv = (TextView) v.findViewById(R.id.serialTv);
            TextView nameTv = (TextView) v.findViewById(R.id.nameTv);
            TextView countryTv = (TextView) v.findViewById(R.id.countryTv);

            serialTv.setText(palyerList.get(j).info.shirtNum + "");
            nameTv.setText(palyerList.get(j).name_cn);

            if (!TextUtils.isEmpty(palyerList.get(j).person_logo)) {
                ImageLoader.getInstance().load(palyerList.get(j).person_logo).config(Bitmap.Config.RGB_565).into(playerIv);
            } else {
                playerIv.setImageResource(R.drawable.data_player_default_player_icon);
            }


            try {

                if (!TextUtils.isEmpty(palyerList.get(j).nationalTeam.logo)) {
                    ImageLoader.getInstance().load(palyerList.get(j).nationalTeam.logo).config(Bitmap.Config.RGB_565).into(countryIv);
                } else {
                    countryIv.setImageResource(R.drawable.player_detail_icon);
                }
                countryTv.setText(palyerList.get(j).nationalTeam.name_cn);
            } catch (Exception e) {

            }

            if (palyerList.get(j).info.position.equals("G")) {
                typeTv.setText("守门员");
            } else if (palyerList.get(j).info.position.equals("D")) {
                typeTv.setText("后卫");
            } else if (palyerList.get(j).info.position.equals("M")) {
                typeTv.setText("中场");
            } else if (palyerList.get(j).info.position.equals("F")) {
                typeTv.setText("前锋");
            }

            if (j == 0) {
                typeTv.setVisibility(View.VISIBLE);
            } else {
                typeTv.setVisibility(View.GONE);
            }
            itemLay.setTag(j);
            itemLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ARouter.getInstance().build("/data/compete/competePlayerActivity").withInt("player_id", palyerList.get((int) itemLay.getTag()).id.intValue()).greenChannel().navigation();
                }
            });

            linearLayout.addView(v);

        }

    }

    /**
     * Player-stats callback. It clears the list, then shows a no-data view when getNullData
     * reports every category empty, and otherwise builds the sections.
     */
    @Override
    public void onSuccess(List<PlayerDetail.Data> data) {
        dismissProgressBar();
        playerCompeteLay.removeAllViews();
        if (getNullData(data)) {
            View v = View.inflate(this, R.layout.data_no_data, null);
            playerCompeteLay.addView(v);

        } else {
            addPlayerData(data);
        }

    }


    private void setTeamData() {
        PLStats.setOffensiveMap();
        PLStats.setTeamMap();
        PLStats.setGuardMap();
        PLStats.setOtherMap();

    }

    /**
     * Switches between the team and player stats lists. The checked id is kept in dataPlayerId, so
     * stats that arrive after a toggle respect the choice.
     */
    private void onClick() {
        rgCompeteTeam.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                dataPlayerId = checkedId;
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
     * Shows the player list if its option is checked. Each category's entity key is mapped to a
     * Chinese heading, for example "goals" to 进球 and "total_tackle" to 抢断, and then one section is
     * built per category.
     */
    private void addPlayerData(List<PlayerDetail.Data> data) {
        if(dataPlayerId == R.id.rbPlayer){
            slTeamCompete.setVisibility(View.GONE);
            slPlayerCompete.setVisibility(View.VISIBLE);
        }
        String playerName = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).entity.equals("goals")) {
                playerName = "进球";
            }
            if (data.get(i).entity.equals("goal_assist")) {
                playerName = "助攻";
            }
            if (data.get(i).entity.equals("total_pass")) {
                playerName = "传球";
            }
            if (data.get(i).entity.equals("total_scoring_att")) {
                playerName = "射门";
            }
            if (data.get(i).entity.equals("total_tackle")) {
                playerName = "抢断";
            }
            if (data.get(i).entity.equals("aerial_won")) {
                playerName = "争抢头球成功";
            }
            if (data.get(i).entity.equals("total_clearance")) {
                playerName = "解围";
            }
            if (data.get(i).entity.equals("interception")) {
                playerName = "拦截";
            }

            setGoals(data.get(i), playerCompeteLay, playerName);

        }
    }


    /**
     * Skips categories with no entries. Otherwise it adds the heading and then the ranked entries:
     * the first entry uses the highlighted layout with a fixed rank "1", and the rest use their
     * own rank values. It ends with a "更多" footer that opens the full list with this category, the
     * season, the data label and the team id.
     */
    private void setGoals(PlayerDetail.Data data, LinearLayout playerCompeteLay, String entity) {
        if (data == null || data.content == null || data.content.size() <= 0) {
            return;
        }

        View v = View.inflate(this, R.layout.item_player_detail_stats, null);
        TextView statsFragmentPlayerTv = (TextView) v.findViewById(R.id.statsFragmentPlayer);
        statsFragmentPlayerTv.setText(entity);

        playerCompeteLay.addView(v);

        for (int idStats = 0; idStats < data.content.size(); idStats++) {
            if (idStats == 0) {
                View vItem = View.inflate(this, R.layout.item_player_detail_first, null);
                RelativeLayout detailFirstLay = (RelativeLayout) vItem.findViewById(R.id.detailFirstLay);
                TextView rankPlayerDefaultText = (TextView) vItem.findViewById(R.id.rankPlayerDefaultText);
                TextView namePlayerDefaultText = (TextView) vItem.findViewById(R.id.namePlayerDefaultText);
                TextView teamPlayerDefaultText = (TextView) vItem.findViewById(R.id.teamPlayerDefaultText);
                TextView numPlayerDefaultText = (TextView) vItem.findViewById(R.id.numPlayerDefaultText);
                ImageView iconPlayerImg = (ImageView) vItem.findViewById(R.id.iconPlayerImg);
                ImageView cityPlayerImg = (ImageView) vItem.findViewById(R.id.cityPlayerImg);

                rankPlayerDefaultText.setText("1");

                detailFirstLay.setTag(idStats);
                detailFirstLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/data/compete/competePlayerActivity").withInt("player_id",
                                data.content.get((int) view.getTag()).owner.id.intValue()).greenChannel().navigation();

                    }
                });

                // An inactive player hides both team name and crest. An active player with a
                // current team shows the name when present and the crest or a default icon.
                if (!data.content.get(idStats).owner.active) {
                    teamPlayerDefaultText.setVisibility(View.GONE);
                    cityPlayerImg.setVisibility(View.GONE);
                } else {
                    if (data.content.get(idStats).owner.currentTeam != null) {
                        if (TextUtils.isEmpty(data.content.get(idStats).owner.currentTeam.name_cn)) {
                            teamPlayerDefaultText.setVisibility(View.GONE);

                        } else {
                            teamPlayerDefaultText.setVisibility(View.VISIBLE);
                            teamPlayerDefaultText.setText(data.content.get(idStats).owner.currentTeam.name_cn);
                        }

                        if (!TextUtils.isEmpty(data.content.get(idStats).owner.currentTeam.team_logo)) {
                            ImageLoader.getInstance().load(data.content.get(idStats).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(cityPlayerImg);
                        } else {
                            cityPlayerImg.setImageResource(R.drawable.data_player_icon_default);
                        }
                    }

                }

                namePlayerDefaultText.setText(data.content.get(idStats).owner.name_cn);
                numPlayerDefaultText.setText(data.content.get(idStats).value.toString());


                if (!TextUtils.isEmpty(data.content.get(idStats).owner.person_logo)) {
                    ImageLoader.getInstance().load(data.content.get(idStats).owner.person_logo).config(Bitmap.Config.RGB_565).into(iconPlayerImg);
                } else {
                    iconPlayerImg.setImageResource(R.drawable.data_player_icon_default);
                }

                playerCompeteLay.addView(vItem);


            } else if (idStats < data.content.size()) {
                View vItem = View.inflate(this, R.layout.item_team_detail, null);
                ConstraintLayout detailLay = (ConstraintLayout) vItem.findViewById(R.id.detailLay);
                TextView rankItemPlayer = (TextView) vItem.findViewById(R.id.rankItemPlayer);
                TextView nameItemPlayer = (TextView) vItem.findViewById(R.id.nameItemPlayer);
                TextView teamPlayerDefaultText = (TextView) vItem.findViewById(R.id.teamPlayerDefaultText);
                ImageView cityItemPlayer = (ImageView) vItem.findViewById(R.id.cityItemPlayer);
                TextView numItemPlayerText = (TextView) vItem.findViewById(R.id.numItemPlayerText);
                TextView teamItemPlayer = (TextView) vItem.findViewById(R.id.teamItemPlayer);

                detailLay.setTag(idStats);
                detailLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/data/compete/competePlayerActivity").withInt("player_id", data.content.get((int) view.getTag()).owner.id.intValue()).greenChannel().navigation();

                    }
                });

                // Later rows always hide teamItemPlayer. With an active player whose team has no
                // logo, the crest is hidden, whereas the first row shows a default icon instead.
                rankItemPlayer.setText(data.content.get(idStats).rank.toString());
                nameItemPlayer.setText(data.content.get(idStats).owner.name_cn);
                teamItemPlayer.setVisibility(View.GONE);
                if (!data.content.get(idStats).owner.active) {
                    teamPlayerDefaultText.setVisibility(View.GONE);
                    cityItemPlayer.setVisibility(View.GONE);
                } else {
                    if (!(data.content.get(idStats).owner.currentTeam == null)) {
                        if (TextUtils.isEmpty(data.content.get(idStats).owner.currentTeam.name_cn)) {
                            teamPlayerDefaultText.setVisibility(View.GONE);
                        } else {
                            teamPlayerDefaultText.setVisibility(View.VISIBLE);
                            teamPlayerDefaultText.setText(data.content.get(idStats).owner.currentTeam.name_cn);
                        }

                        if (!TextUtils.isEmpty(data.content.get(idStats).owner.currentTeam.team_logo)) {
                            ImageLoader.getInstance().load(data.content.get(idStats).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(cityItemPlayer);
                        } else {
                            cityItemPlayer.setVisibility(View.GONE);
                            cityItemPlayer.setImageResource(R.drawable.data_player_icon_default);
                        }
                    }

                }
                numItemPlayerText.setText(data.content.get(idStats).value.toString());
                playerCompeteLay.addView(vItem);
            }


        }
        View vFooter = View.inflate(this, R.layout.fragment_player_more, null);
        Button goalsFullPlayerBt = (Button) vFooter.findViewById(R.id.goalsFullPlayerBt);
        goalsFullPlayerBt.setText("更多");
        playerCompeteLay.addView(vFooter);


        goalsFullPlayerBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/data/dataPlayerDefaultActivity")
                        .withString("stats", data.entity).withInt("class_type", 652)
                        .withInt("compseason_id", season_id).withString("time", spinDataTwoTv.getText().toString())
                        .withInt("team_id", Integer.parseInt(teamId + "")).greenChannel().navigation();
            }
        });
    }


    private void addTeamData(Map<String, Number> stats) {
        // The player list is hidden unless the player option is checked; addPlayerData shows it
        // again when the player option is checked.
        if (dataPlayerId != R.id.rbPlayer) {
            slPlayerCompete.setVisibility(View.GONE);
        }
        // Rebuilds the team list from the four PLStats groups in a fixed order. If no key matches,
        // for example when the stats map is empty, only the no-data view is added.
        teamCompeteLay.removeAllViews();

        setGoalView(stats);
        setTeamView(stats);
        setGuardView(stats);
        setOtherView(stats);
        if (teamCompeteLay.getChildCount() == 0) {
            View v = View.inflate(this, R.layout.data_no_data, null);
            teamCompeteLay.addView(v);

        }

    }

    /**
     * The parameters shadow the teamId field and the static season_id, so the lambdas use the
     * arguments. -1 calls the getTeamDetail overload without a season. Both branches copy the
     * response into stats and render it, and a null stats list renders as empty. Errors are only
     * logged, so the previous rows stay. bindToLifecycle disposes the request with the activity's
     * lifecycle.
     */
    public void getTeamList(int teamId, int type, int season_id, boolean isAll) {
        if (season_id == -1) {
            BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getTeamDetail(teamId, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindToLifecycle())
                    .subscribe(result -> {
                        if (result.data.stats != null) {
                            stats.clear();
                            for (int i = 0; i < result.data.stats.size(); i++) {
                                stats.put(result.data.stats.get(i).name, result.data.stats.get(i).value);
                            }
                            addTeamData(stats);
                        } else {
                            stats.clear();
                            addTeamData(stats);
                        }
                    }, e -> Log.i("getTeamDetailData", "getTeamDetailData: " + e.getMessage() + e.getLocalizedMessage()));
        } else {
            BaseRestClient.getInstance().getNormalRetrofit().create(CompeteService.class).getTeamDetail(teamId, type, season_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindToLifecycle())
                    .subscribe(result -> {
                        if (result.data.stats != null) {
                            stats.clear();
                            for (int i = 0; i < result.data.stats.size(); i++) {
                                stats.put(result.data.stats.get(i).name, result.data.stats.get(i).value);
                            }
                            addTeamData(stats);
                        } else {
                            stats.clear();
                            addTeamData(stats);
                        }

                    }, e -> Log.i("getTeamDetailData", "getTeamDetailData: " + e.getMessage() + e.getLocalizedMessage()));
        }
    }

    /**
     * Appends the map's keys to the given list in iteration order and returns that same list. For
     * a LinkedHashMap this is insertion order. A null or empty map leaves the list untouched.
     */
    public List<String> getKeyList(List<String> keyList, LinkedHashMap<String, String> map) {
        if (map == null || map.size() == 0) {
            return keyList;
        } else {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Object key = entry.getKey();
                Object val = entry.getValue();
                Log.d("key====", key.toString());
                Log.d("val====", val.toString());
                keyList.add(key.toString());
            }
        }
        return keyList;
    }

    /**
     * Keeps the text before the first '.', with no rounding. For example, "12.0" becomes "12" and
     * "0.75" becomes "0". Text without a dot is returned unchanged.
     */
    public String splitString(String str) {
        if (str.contains(".")) {
            String s[] = str.split("\\.");
            return s[0];
        }
        return str;

    }

    /**
     * Builds one row per offensive key present in the stats, in PLStats order. The "进攻" heading is
     * drawn on the first row added.
     */
    public void setGoalView(Map<String, Number> map) {
        List<String> offensiveKeyList = new ArrayList<>();
        // Keys come in PLStats insertion order. Only keys present in the response produce rows.
        offensiveKeyList = getKeyList(offensiveKeyList, PLStats.offensiveMap);
        boolean titled = false;
        for (int i = 0; i < offensiveKeyList.size(); i++) {//业务逻辑设置
            if (map.containsKey(offensiveKeyList.get(i))) {
                View v = View.inflate(this, R.layout.item_team_data_team, null);
                TextView stateComTeam = (TextView) v.findViewById(R.id.stateComTeam);
                TextView statsText = (TextView) v.findViewById(R.id.statsText);
                TextView numText = (TextView) v.findViewById(R.id.numText);
                if (titled) {
                    stateComTeam.setVisibility(View.GONE);
                } else {
                    titled = true;
                    stateComTeam.setVisibility(View.VISIBLE);
                    stateComTeam.setText("进攻");
                }
                // The label comes from PLStats.offensiveMap and the value from the response, both
                // read under the same key. The value is shown as text with its decimal part
                // dropped by splitString.
                statsText.setText(PLStats.offensiveMap.get(offensiveKeyList.get(i)));
                numText.setText(splitString(map.get(offensiveKeyList.get(i)).toString()));
                teamCompeteLay.addView(v);
            }
        }
    }

    /**
     * Same pattern as setGoalView for the team-play keys. The "团队配合" heading is drawn on the
     * first row added.
     */
    public void setTeamView(Map<String, Number> map) {
        List<String> teamKeyList = new ArrayList<>();
        teamKeyList = getKeyList(teamKeyList, PLStats.teamMap);
        boolean titled = false;
        for (int i = 0; i < teamKeyList.size(); i++) {//业务逻辑设置
            if (map.containsKey(teamKeyList.get(i))) {
                View v = View.inflate(this, R.layout.item_team_data_team, null);
                TextView stateComTeam = (TextView) v.findViewById(R.id.stateComTeam);
                TextView statsText = (TextView) v.findViewById(R.id.statsText);
                TextView numText = (TextView) v.findViewById(R.id.numText);
                if (titled) {
                    stateComTeam.setVisibility(View.GONE);
                } else {
                    titled = true;
                    stateComTeam.setVisibility(View.VISIBLE);
                    stateComTeam.setText("团队配合");
                }
                // The label comes from PLStats.teamMap and the number from the response map, under
                // the same key.
                statsText.setText(PLStats.teamMap.get(teamKeyList.get(i)));
                numText.setText(splitString(map.get(teamKeyList.get(i)).toString()));
                teamCompeteLay.addView(v);
            }
        }
    }

    /**
     * Same pattern for the defensive keys. The "防守" heading is drawn on the first row
     * added.
     */
    public void setGuardView(Map<String, Number> map) {
        List<String> guardKeyList = new ArrayList<>();
        guardKeyList = getKeyList(guardKeyList, PLStats.guardMap);
        boolean titled = false;
        for (int i = 0; i < guardKeyList.size(); i++) {//业务逻辑设置
            if (map.containsKey(guardKeyList.get(i))) {
                View v = View.inflate(this, R.layout.item_team_data_team, null);
                TextView stateComTeam = (TextView) v.findViewById(R.id.stateComTeam);
                TextView statsText = (TextView) v.findViewById(R.id.statsText);
                TextView numText = (TextView) v.findViewById(R.id.numText);
                if (titled) {
                    stateComTeam.setVisibility(View.GONE);
                } else {
                    titled = true;
                    stateComTeam.setVisibility(View.VISIBLE);
                    stateComTeam.setText("防守");
                }
                // The label comes from PLStats.guardMap. A key missing from the response adds no
                // row, so the heading lands on the first key that is present.
                statsText.setText(PLStats.guardMap.get(guardKeyList.get(i)));
                numText.setText(splitString(map.get(guardKeyList.get(i)).toString()));
                teamCompeteLay.addView(v);
            }
        }
    }

    /**
     * Same pattern for the remaining keys. The "其他" heading is drawn on the first row
     * added.
     */
    public void setOtherView(Map<String, Number> map) {
        List<String> otherKeyList = new ArrayList<>();
        otherKeyList = getKeyList(otherKeyList, PLStats.otherMap);
        boolean titled = false;
        for (int i = 0; i < otherKeyList.size(); i++) {//业务逻辑设置
            if (map.containsKey(otherKeyList.get(i))) {
                View v = View.inflate(this, R.layout.item_team_data_team, null);
                TextView stateComTeam = (TextView) v.findViewById(R.id.stateComTeam);
                TextView statsText = (TextView) v.findViewById(R.id.statsText);
                TextView numText = (TextView) v.findViewById(R.id.numText);
                if (titled) {
                    stateComTeam.setVisibility(View.GONE);
                } else {
                    titled = true;
                    stateComTeam.setVisibility(View.VISIBLE);
                    stateComTeam.setText("其他");
                }
                // The label comes from PLStats.otherMap. These rows are appended last, after the
                // offensive, team and defensive groups.
                statsText.setText(PLStats.otherMap.get(otherKeyList.get(i)));
                numText.setText(splitString(map.get(otherKeyList.get(i)).toString()));
                teamCompeteLay.addView(v);
            }
        }
    }


    /**
     * Returns true only when every category has null or empty content. It stops at the first
     * non-empty one. An empty list returns false, so addPlayerData runs and adds nothing to the
     * cleared list.
     */
    private Boolean getNullData(List<PlayerDetail.Data> data) {
        boolean isNull = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).content == null || data.get(i).content.size() == 0) {
                isNull = true;
            } else {
                isNull = false;
                break;
            }
        }
        return isNull;
    }

    /**
     * News callback. Null or empty data hides the whole news section. Otherwise it shows at most
     * the first three items (indexes 0 to 2) with the bold font and the logo or a default image.
     * Tapping an item opens its link through intentWeb when the link is not empty.
     */
    @Override
    public void success(final List<News> data) {
        NewsLayout.removeAllViews();
        if (data == null || data.size() == 0) {
            homeNewsLay.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (i > 2) {
                break;
            }
            View v = View.inflate(this, R.layout.item_compete_new, null);
            LinearLayout newsLay = (LinearLayout) v.findViewById(R.id.newLayout);
            ImageView newImg = (ImageView) v.findViewById(R.id.newImg);
            TextView newTitle = (TextView) v.findViewById(R.id.newTitle);
            newTitle.setText(data.get(i).title);

            Typeface typeface = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_bold);
            newTitle.setTypeface(typeface);

            if (!TextUtils.isEmpty(data.get(i).logo)) {
                ImageLoader.getInstance().load(data.get(i).logo).config(Bitmap.Config.RGB_565).into(newImg);
            } else {
                newImg.setImageResource(R.drawable.compete_new_default);
            }

            newsLay.setTag(i);
            newsLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(data.get(Integer.parseInt(view.getTag() + "")).links)) {
                        intentWeb(data.get(Integer.parseInt(view.getTag() + "")).links);
                    }
                }
            });

            NewsLayout.addView(v);
        }
    }


    /**
     * True for a fixed set of ten team ids. Callers use it to choose red or default drawables
     * instead of the team colour, and to choose the empty-state image.
     */
    private boolean setBtViewBg(int id) {
        if (id == 34 || id == 159 || id == 21 || id == 33 || id == 38 || id == 9
                || id == 27 || id == 28 || id == 36 || id == 45) {
            return true;
        } else {
            return false;
        }
    }
}
