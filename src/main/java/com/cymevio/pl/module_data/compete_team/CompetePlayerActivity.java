/*
 * Shows a player's detail page: a header with photo, team and flag images, shirt number, names and
 * position, a list of labelled info rows, and two tabbed pages below. onCreate reads the player id
 * from the intent, shows a progress bar and asks CompetePlayerPresenter for the detail, setting up
 * the pager meanwhile. The presenter answers through the CompetePlayerView callbacks. onSuccess
 * hides the progress bar and passes the data to setData, which fills the header and rebuilds the
 * row list. Images missing from the data fall back to bundled drawables.
 */
package com.cymevio.pl.module_data.compete_team;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;
import com.cymevio.pl.module_data.entity.Player;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 球员信息界面
 */
@Route(path = "/data/compete/competePlayerActivity")
public class CompetePlayerActivity extends BaseActivity implements CompetePlayerView {

    @BindView(R2.id.tabComPlayer)
    TabLayout tabComPlayer;
    @BindView(R2.id.conComPlayerVp)
    ViewPager conComPlayerVp;
    @BindView(R2.id.playerImg)
    ImageView playerImg;
    @BindView(R2.id.cityImg)
    ImageView cityImg;
    @BindView(R2.id.iconTeam)
    ImageView iconTeam;
    @BindView(R2.id.numberPlayer)
    TextView numberPlayer;
    @BindView(R2.id.namePlayer)
    TextView namePlayer;
    @BindView(R2.id.nameEnglishPlayer)
    TextView nameEnglishPlayer;
    @BindView(R2.id.locationPlayer)
    TextView locationPlayer;
    @BindView(R2.id.infoLay)
    LinearLayout infoLay;
    @BindView(R2.id.noDataLay)
    LinearLayout noDataLay;
    @BindView(R2.id.tabBgImg)
    ImageView tabBgImg;
    @BindView(R2.id.backComPlayerDefault)
    ImageView backComPlayerDefault;
    @BindView(R2.id.teamNameTxt)
    TextView teamNameTxt;

    /**
     * Intent extra key for the player id. Without it the id is 0, and that 0 is still sent to the
     * presenter.
     */
    public final static String PLAYER_ID = "player_id";
    private int playerId = 0;
    @BindView(R2.id.relativeLayout)
    RelativeLayout relativeLayout;
    /**
     * Row labels in display order: national team, birthplace, previous team, age, birthday, debut,
     * height, weight, appearances, goals, substitute appearances. setData matches rows to data
     * fields by index, so reordering this array needs the same change to the index checks there.
     */
    private String[] item = {"国家队", "出生地", "上一支球队", "年龄", "生日", "英超首秀", "身高", "体重", "出场", "进球", "替补出场"};

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_compete_player_detail;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(relativeLayout);

        playerId = getIntent().getIntExtra(PLAYER_ID, 0);

        // The presenter is held only in this local. Its request is tied to the lifecycle through
        // bindToLifecycle inside the presenter.
        CompetePlayerPresenter competePlayerPresenter = new CompetePlayerPresenter(this);
        // Each of onSuccess, toastInfo and onLoadError dismisses this progress bar.
        showProgressBar("", true);
        competePlayerPresenter.getPlayerDetail(playerId);

        // Pages are keyed 0 and 1. The adapter takes its page count from the map size and its
        // titles from compete_player_titles.
        HashMap<Integer, Fragment> map = new HashMap<>();
        map.put(0, PlayerInformationFragment.newInstance());
        map.put(1, PlayerDataFragment.newInstance());
        conComPlayerVp.setAdapter(new CompetePlayerViewAdapter(this, getSupportFragmentManager(), map));
        tabComPlayer.setupWithViewPager(conComPlayerVp);
    }

    @OnClick(R2.id.backComPlayerDefault)
    public void goBack() {
        finish();
    }

    /**
     * Fills the header and rebuilds infoLay from scratch with one inflated row per label. A row
     * whose source data is missing is still added but set to GONE, so infoLay always receives
     * eleven children.
     */
    private void setData(Player.Owner myData) {
        // The empty-state layout is hidden as soon as any data arrives.
        noDataLay.setVisibility(View.GONE);
        // The team icon falls back to player_detail_icon both when there is no current team and
        // when its logo is empty. The team name is left unchanged when name_cn is empty.
        if (myData.currentTeam != null) {
            if (!TextUtils.isEmpty(myData.currentTeam.name_cn)) {
                teamNameTxt.setText(myData.currentTeam.name_cn);
            }

            if(!TextUtils.isEmpty(myData.currentTeam.team_logo))
            {
                ImageLoader.getInstance().load(myData.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(iconTeam);
            }else
            {
                iconTeam.setImageResource(R.drawable.player_detail_icon);
            }
        }else
        {
            iconTeam.setImageResource(R.drawable.player_detail_icon);
        }

        // Like the other images, the portrait is loaded in RGB_565. An empty URL shows
        // compete_player_back instead.
        if (!TextUtils.isEmpty(myData.person_logo_big)) {
            System.out.println("================");
            System.out.println(myData.person_logo_big);
            ImageLoader.getInstance().load(myData.person_logo_big).config(Bitmap.Config.RGB_565).into(playerImg);
        } else
        {
            playerImg.setImageResource(R.drawable.compete_player_back);
        }

        // The flag image uses the national team logo. No national team, or an empty logo, falls
        // back to player_detail_icon.
        if (myData.nationalTeam != null && !TextUtils.isEmpty(myData.nationalTeam.logo)) {
            ImageLoader.getInstance().load(myData.nationalTeam.logo).config(Bitmap.Config.RGB_565).into(cityImg);
        }else
        {
            cityImg.setImageResource(R.drawable.player_detail_icon);
        }


        // The shirt number is turned into text by string concatenation; with no info object the
        // field is set empty.
        numberPlayer.setText(myData.info != null ? myData.info.shirtNum + "" : "");
        namePlayer.setText(myData.name_cn);
        nameEnglishPlayer.setText(myData.name.display);

        // Clearing first keeps a repeated onSuccess call from stacking a second set of rows.
        infoLay.removeAllViews();
        for (int i = 0; i < item.length; i++) {
            View childView = View.inflate(this, R.layout.item_team_data_team, null);
            TextView stateComTeam = childView.findViewById(R.id.stateComTeam);
            TextView statsText = childView.findViewById(R.id.statsText);
            TextView numText = childView.findViewById(R.id.numText);
            // Only the first row keeps its stateComTeam header view.
            if (i != 0) {
                stateComTeam.setVisibility(View.GONE);
            }

            statsText.setText(item[i]);

            // Rows 0 to 2 each show a Chinese name from a nested object and hide themselves when
            // that object is null.
            if (i == 0) {
                /**
                 * 国家队
                 */
              if(myData.nationalTeam != null){
                  numText.setText(myData.nationalTeam != null ? myData.nationalTeam.name_cn : "");
              }else{
                  childView.setVisibility(View.GONE);
              }
            }

            if (i == 1) {
                /**
                 * 出生地
                 */
                if(myData.birth != null && myData.birth.country != null){
                    numText.setText(myData.birth != null  && myData.birth.country != null? myData.birth.country.name_cn : "");
                }else{
                    childView.setVisibility(View.GONE);
                }

            }

            if (i == 2) {
                /**
                 * 上一支球队
                 */
                if(myData.previousTeam != null){
                    numText.setText(myData.previousTeam != null ? myData.previousTeam.name_cn : "");
                }else{
                    childView.setVisibility(View.GONE);
                }
            }

            if(i == 3)
            {
                /**
                 * 年龄
                 */
                if(myData != null && !TextUtils.isEmpty(myData.age))
                {
                    // The age text is split around "years" and "days". For example, "27 years 45
                    // days" splits into "27 " and " 45 days", and the second part then splits into
                    // " 45 ". The row shows "27 岁 45 天".
                    numText.setText(myData.age.split("years")[0] + "岁" + myData.age.split("years")[1].split("days")[0] + "天");
                }else
                {
                    childView.setVisibility(View.GONE);
                }

            }

            if (i == 4) {
                /**
                 * 生日
                 */
                if(myData.birth != null && myData.birth.date != null){
                    // Birth date milliseconds are formatted through getDateToString as
                    // year-month-day.
                    numText.setText(getDateToString(myData.birth != null && myData.birth.date != null ? myData.birth.date.millis.longValue() : 0));
                }else
                {
                    childView.setVisibility(View.GONE);
                }
            }

            if (i == 5) {
                /**
                 * 英超首秀
                 */
               if(myData.debut != null)
               {
                   // The debut row uses the same date format as the birthday row.
                   numText.setText(getDateToString((myData.debut != null ? myData.debut.millis : 0)));
               }else{
                   childView.setVisibility(View.GONE);
               }
            }

            if (i == 6) {
                /**
                 * 身高
                 */
                if(!TextUtils.isEmpty((myData.height)+"")){
                    // Height is shown with a cm suffix, e.g. 180 gives "180cm".
                    numText.setText(myData.height + "cm");
                }else
                {
                    childView.setVisibility(View.GONE);
                }
            }

            if (i == 7) {
                /**
                 * 体重
                 */
                if(!TextUtils.isEmpty(myData.height+"")){
                    // Weight is shown with a kg suffix, e.g. 75 gives "75kg".
                    numText.setText(myData.weight + "kg");
                }else
                {
                    childView.setVisibility(View.GONE);
                }

            }

            // Rows 8 to 10 all read counts from teamHistory, and all three hide together when
            // teamHistory is null.
            if (i == 8) {
                /**
                 * 出场
                 */
              if(myData.teamHistory != null)
              {
                  numText.setText(myData.teamHistory != null ? "" + myData.teamHistory.appearances : "");
              }else{
                  childView.setVisibility(View.GONE);
              }
            }

            if (i == 9) {
                /**
                 * 进球
                 */
              if(myData.teamHistory != null)
              {
                  numText.setText(myData.teamHistory != null ? "" + myData.teamHistory.goals : "");
              }else{
                  childView.setVisibility(View.GONE);
              }
            }

            if (i == 10) {
                /**
                 * 替补出场
                 */
               if(myData.teamHistory!=null)
               {
                   numText.setText(myData.teamHistory != null ? "" + myData.teamHistory.appearancesAsSub : "");
               }else
               {
                   childView.setVisibility(View.GONE);
               }
            }

            // Runs once per row, so locationPlayer gets the same value each time. A null info
            // leaves the position text unchanged, as does a code other than G, D, M or F.
            if(myData.info != null)
            {
                if (myData.info.position.equals("G")) {
                    locationPlayer.setText("守门员");
                }else if(myData.info.position.equals("D"))
                {
                    locationPlayer.setText("后卫");
                }
                else if(myData.info.position.equals("M"))
                {
                    locationPlayer.setText("中场");
                }else if(myData.info.position.equals("F"))
                {
                    locationPlayer.setText("前锋");
                }
            }

            infoLay.addView(childView);
        }
    }

    /**
     * Called by the presenter on the main thread, since the request observes on
     * AndroidSchedulers.mainThread().
     */
    @Override
    public void onSuccess(Player.Owner myData) {
        dismissProgressBar();
        setData(myData);
    }

    /**
     * toastInfo and onLoadError only dismiss the progress bar: nothing is shown to the user, and
     * noDataLay is left as it is.
     */
    @Override
    public void toastInfo(String message) {
        dismissProgressBar();
    }

    @Override
    public void onLoadError() {
        dismissProgressBar();
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone. For example,
     * 86400000 gives 1970-01-02 when that zone is UTC. A new SimpleDateFormat is created on every
     * call.
     */
    public static String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    /**
     * Returns true for exactly the ten position values listed in the two checks, and false for
     * every other value.
     */
    private boolean setBtViewBg(int position) {
        if (position == 34 || position == 159 || position == 21 || position == 33 || position == 38) {
            return true;
        }
        if (position == 9 || position == 27 || position == 28 || position == 36 || position == 45) {
            return true;
        }
        return false;
    }

}
