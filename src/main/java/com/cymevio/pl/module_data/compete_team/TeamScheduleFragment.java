/*
 * Shows a team's match schedule as a list of inflated rows, with a season picker and page-by-page
 * loading when the scroll view reaches the bottom. On creation it reads the team id from its
 * arguments. It takes the first season of the first cached league as the current season, or sends
 * 79 when none is cached, and asks TeamSchedulePresenter for the first page. Results return
 * through onSuccess, which either replaces the rows or appends to them. Picking a season resets
 * the paging state and reloads from page 0. A ColorEvent from EventBus sets the date color for
 * rows built after it arrives.
 */
package com.cymevio.pl.module_data.compete_team;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.Compete;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;
import com.cymevio.pl.module_data.event.ColorEvent;
import com.cymevio.pl.module_data.view.SmartScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamScheduleFragment extends BaseFragment implements TeamScheduleView {

    @BindView(R2.id.scheduleTeamLay)
    LinearLayout scheduleTeamLay;

    @BindView(R2.id.progressBarLay)
    LinearLayout progressBarLay;

    @BindView(R2.id.noDataLay)
    LinearLayout noDataLay;

    @BindView(R2.id.spinTwoTv)
    TextView spinnerTwo;
    @BindView(R2.id.scrollView)
    SmartScrollView scrollView;

    private TeamSchedulePresenter presenter;
    /**
     * Holds the next page number to request. It starts at 0 and becomes pageNo + 1 after each
     * non-empty result; for example, a non-empty page 2 sets it to 3. A season change puts it back
     * to 0.
     */
    private int page = 0;

    /**
     * newInstance stores the value in the arguments Bundle, and onActivityCreated reads it back.
     */
    private long teamId;
    /**
     * The popup is built on the first click of the season label and reused for every later click.
     */
    private PopupWindow plSeasonPopWindow;

    /**
     * This list is replaced wholesale by the cache result. Because the cache can return null or an
     * empty list, later code checks currentSelectedSeason rather than this list.
     */
    private List<PlLeague> plLeagues;

    /**
     * setOnClick creates this listener. The popup reads the field when it is first built on click.
     */
    private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonPopItemClickListener;
    /**
     * Stays null when the cache holds no season. Its id string is parsed with Integer.parseInt for
     * every request and for detail navigation.
     */
    private PlSeason currentSelectedSeason;
    /**
     * Counts bottom hits. A page is requested only when the count goes from 0 to 1. It resets to 0
     * after a non-empty page, a scroll to the top or a season change, and is held at 1 after an
     * empty page.
     */
    private int isScrolledToBottom=0;
    /**
     * Set false only after an empty scrolled page. Once it is false, reaching the bottom requests
     * nothing more until another season is loaded.
     */
    private boolean isHaveData =true;
    /**
     * A color string taken from the last ColorEvent. It is parsed with Color.parseColor only when
     * rows are built, so rows already on screen keep their earlier color.
     */
    private String TextColor;

    /**
     * championID is stored under the key "teamId". A fragment created without that argument would
     * get null from getArguments() in onActivityCreated.
     */
    public static TeamScheduleFragment newInstance(long championID){
        Bundle bundle = new Bundle();
        TeamScheduleFragment f = new TeamScheduleFragment();
        bundle.putLong("teamId", championID);
        f.setArguments(bundle);
        return f;
    }
    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_compete_team_schedule;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before the first getSchedule call below.
        presenter = new TeamSchedulePresenter(this);
        teamId = getArguments().getLong("teamId");
        // This must run before the null check below, because it is what sets currentSelectedSeason
        // and plLeagues.
        getCachedLeagueData();
        // The season listener is built before the season label's click handler is attached.
        setOnClick();

        // Skipped when no cached season was found.
        if (currentSelectedSeason != null) {
            // This reads the same first season that getCachedLeagueData chose, so the label
            // matches the season requested below.
            spinnerTwo.setText(plLeagues.get(0).PLSeason.get(0).getDisplayString());
            initPlSeasonWindowView(spinnerTwo, plLeagues.get(0).PLSeason, 1, 3, OnSeasonPopItemClickListener);
        }
        onShowProgressBar();
        // The first load asks for area 1, page 0 (the field's starting value) and 20 items.
        // isScroll is false, so onSuccess replaces the rows instead of appending.
        presenter.getSchedule(1,currentSelectedSeason!=null?Integer.parseInt(currentSelectedSeason.id):79,teamId,page,20,false);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        scrollView.setSmartScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // The counter grows on every bottom callback, and only the step from 0 to 1 can
                // send a request. For example, hits 2 and 3 that come while a page loads do
                // nothing until onSuccess or a scroll to the top sets the counter back to 0.
                isScrolledToBottom++;
                if (isScrolledToBottom == 1) {
                    // If this recheck fails, the counter still stays at 1 or above. Later bottom
                    // hits then send nothing until the counter is reset.
                    if (scrollView.isScrolledToBottom() && !scrollView.isScrolledToTop() && isHaveData) {
                        System.out.println("onScrollChanged isScrolledToBottom:" + isScrolledToBottom);
                        onShowProgressBar();
                        // isScroll is true, so the result is appended. page already holds the page
                        // after the last non-empty result.
                        presenter.getSchedule(1,currentSelectedSeason!=null?Integer.parseInt(currentSelectedSeason.id):79,teamId,page,20,true);
                    }
                }
            }

            @Override
            public void onScrolledToTop() {
                // Resetting here lets the next bottom hit request a page again, unless isHaveData
                // is false.
                isScrolledToBottom =0;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (plLeagues != null) {
            plLeagues.clear();
            plLeagues = null;
        }
        // This matches the register call in onActivityCreated, so no ColorEvent reaches the
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The empty list created first is overwritten by whatever the cache returns. If that result is
     * null or has no league or season, the exception is swallowed and currentSelectedSeason keeps
     * its earlier value, which is null on first use.
     */
    private void getCachedLeagueData(){
        if(plLeagues == null){
            plLeagues = new ArrayList<PlLeague>();
        }
        try{
            plLeagues = PlCacheManager.getInstance().getCachePlLeague();
            currentSelectedSeason = plLeagues.get(0).PLSeason.get(0);
        }catch (NullPointerException | IndexOutOfBoundsException npe){

        }
    }


    @Override
    public void toastInfo(String msg) {

    }

    @Override
    public void onSuccess(List<Compete> data, int pageNo, boolean isScroll) {
        onDismissProgressBar();
        if(isScroll){
            // An empty scrolled page stops any further paging for this season.
            if( data==null||data.isEmpty()){
                progressBarLay.setVisibility(View.GONE);
                isHaveData =false;
                isScrolledToBottom =1;
                return;
            }else{
                // Advances from the echoed page number rather than from the field. For example, a
                // non-empty page 1 sets page to 2.
                page =pageNo+1;
                isScrolledToBottom =0;
                progressBarLay.setVisibility(View.VISIBLE);
            }
        }else{
            if( data==null||data.isEmpty()){
                // On a non-scroll load with no data, the previous season's rows are removed and
                // the no-data layout is shown.
                scheduleTeamLay.removeAllViews();
                noDataLay.setVisibility(View.VISIBLE);
                progressBarLay.setVisibility(View.GONE);
                return;
            }else {
                page = pageNo + 1;
                // Old rows are cleared before setView adds the new ones. Without this, a season
                // change would stack both seasons.
                scheduleTeamLay.removeAllViews();
                noDataLay.setVisibility(View.GONE);
                progressBarLay.setVisibility(View.VISIBLE);
            }
        }
        // setView only appends rows, so the replace case depends on the removeAllViews call above.
        setView(data);
    }


    /**
     * Inflates one row per match and appends it to scheduleTeamLay. Entry 0 of each match's teams
     * list fills the home views and entry 1 fills the guest views.
     */
    private void setView(final List<Compete> data) {
        for (int i = 0; i < data.size(); i++) {

            View inflate = View.inflate(getActivity(), R.layout.item_team_schedule, null);

            LinearLayout scheduleLay =(LinearLayout) inflate.findViewById(R.id.scheduleLay);
            // The tag is the index within this page's data list, which the listener captures. A
            // click therefore finds its match in the page the row came from, not in the whole
            // schedule.
            scheduleLay.setTag(i);
            scheduleLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network, the user gets a toast and no navigation happens.
                    if (!NetworkUtil.isConnected(getActivity())) {
                        Toast.makeText(getActivity(),"提示网络未连接",Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        // Opens the detail route with the match id and the season id as read at
                        // click time. Any exception here is swallowed, so a failed click does
                        // nothing.
                        ARouter.getInstance()
                                .build("/compete/competeDetailAct")
                                .withLong("competeId", data.get(Integer.parseInt(v.getTag().toString())).id.longValue())
                                .withInt("seasonId", currentSelectedSeason!=null?Integer.parseInt(currentSelectedSeason.id):79)
                                .greenChannel().navigation();

                    }catch (Exception e){

                    }
                }
            });

            TextView roundTv =(TextView)inflate.findViewById(R.id.roundTv);
            TextView homeClubTv =(TextView)inflate.findViewById(R.id.homeClubTv);
            ImageView homeClubIv =(ImageView)inflate.findViewById(R.id.homeClubIv);
            TextView scoreTv =(TextView)inflate.findViewById(R.id.scoreTv);
            ImageView guestClubIv=(ImageView)inflate.findViewById(R.id.guestClubIv);
            TextView guestClubTv=(TextView)inflate.findViewById(R.id.guestClubTv);
            TextView competeStateTv=(TextView)inflate.findViewById(R.id.competeStateTv);
            TextView timeTxt=(TextView)inflate.findViewById(R.id.timeTxt);
            TextView competeTvInfo=(TextView)inflate.findViewById(R.id.competeTvInfo);
            View view1=inflate.findViewById(R.id.view1);
            View view2=inflate.findViewById(R.id.view2);

            roundTv.setText("英超");
            // The date color is applied only if a ColorEvent arrived before this row was built;
            // otherwise the layout's default color stays.
            if (!TextUtils.isEmpty(TextColor)){
                timeTxt.setTextColor(Color.parseColor(TextColor));
            }
            homeClubTv.setText(data.get(i).teams.get(0).team.name_cn);
            if (!TextUtils.isEmpty(data.get(i).teams.get(0).team.team_logo)) {
                ImageLoader.getInstance().load(data.get(i).teams.get(0).team.team_logo)
                        .config(Bitmap.Config.RGB_565).into(homeClubIv);
            }else{
                homeClubIv.setImageResource(R.drawable.data_player_icon_default);
            }

            // The score is shown as home-guest; for example, scores 2 and 1 give "2-1". For status
            // U this text is replaced below by the kickoff time.
            scoreTv.setText(data.get(i).teams.get(0).score +"-"+data.get(i).teams.get(1).score);
            if (!TextUtils.isEmpty(data.get(i).teams.get(1).team.team_logo)) {
                ImageLoader.getInstance().load(data.get(i).teams.get(1).team.team_logo)
                        .config(Bitmap.Config.RGB_565).into(guestClubIv);
            }else{
                guestClubIv.setImageResource(R.drawable.data_player_icon_default);
            }
            guestClubTv.setText(data.get(i).teams.get(1).team.name_cn);

            // The status codes C, L and U each set a label, a score background and a label color.
            // Any other status leaves the layout defaults and the score text as set above.
            if(data.get(i).status.equals("C")){
                competeStateTv.setText("已结束");
                scoreTv.setBackgroundResource(R.drawable.item_schedule_score_end_bg);
                competeStateTv.setTextColor(Color.parseColor("#060505"));
            }else if(data.get(i).status.equals("L")){
                competeStateTv.setText("进行中");
                scoreTv.setBackgroundResource(R.drawable.item_schedule_score_end_bg);
                competeStateTv.setTextColor(Color.parseColor("#eb2464"));
            }else if(data.get(i).status.equals("U")){
                competeStateTv.setText("未开始");
                // For status U, the score area shows the kickoff time formatted as HH:mm instead
                // of a score.
                scoreTv.setText(getDateToString(data.get(i).kickoff.millis.longValue(),"HH:mm"));
                scoreTv.setBackgroundResource(R.drawable.item_schedule_score_start_bg);
                competeStateTv.setTextColor(Color.parseColor("#060505"));
            }
            timeTxt.setTag(i);
            // The date header shows on the first row and wherever the kickoff differs from the
            // previous row. A repeated kickoff hides it, keeping its space on even rows
            // (INVISIBLE) and collapsing it on odd rows (GONE). For example, three rows with equal
            // millis show, collapse, then hide the header. Only exactly equal millisecond values
            // count as repeats, so two matches on one day at different times both show it.
            if(i>0){
                if (data.get(i).kickoff.millis.equals(data.get(i-1).kickoff.millis)){
                    if (i%2==0){
                        timeTxt.setVisibility(View.INVISIBLE);
                    }else{
                        timeTxt.setVisibility(View.GONE);
                    }
                }else{
                    timeTxt.setVisibility(View.VISIBLE);
                }
            }else{
                timeTxt.setVisibility(View.VISIBLE);
            }
            // Backgrounds and divider views alternate by index within this page. Because i
            // restarts at 0 for each appended page, the alternation also restarts with every page.
            if(i%2==0){
                scheduleLay.setBackgroundResource(R.drawable.schedule_first_bg);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
            }else{
                scheduleLay.setBackgroundResource(R.drawable.schedule_second_bg);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
            }
            // The full date with the weekday name uses the device's default locale and time zone.
            timeTxt.setText(getDateToString(data.get(i).kickoff.millis.longValue(),"yyyy年MM月dd日 EEEE"));
            scheduleTeamLay.addView(inflate);
        }

    }

    /**
     * Formats epoch milliseconds with the given pattern in the default time zone and locale. A new
     * SimpleDateFormat is made on every call.
     */
    public static String getDateToString(long time,String dateFormat) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(dateFormat);
        return sf.format(d);
    }

    @Override
    public void onLoadError() {
        onDismissProgressBar();
    }

    /**
     * Each click of the given view toggles the season popup. The popup is built on the first click
     * from plsession and the listener field, and later clicks only show or dismiss it.
     */
    private void initPlSeasonWindowView(final View inflate, final List<PlSeason> plsession, final int type,
                                        final int window_layout_type, final CompetePopWindowUtil.OnPopItemClickListener<PlSeason> onPopItemClickListener){

        inflate.setOnClickListener(v -> {
            // With no network, the user gets a toast and the popup is neither built nor toggled.
            if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                Toast.makeText(BaseApplication.getBaseApplicationContext(),"提示网络未连接",Toast.LENGTH_LONG).show();
                return;
            }
            if(plSeasonPopWindow == null){
                plSeasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonCompetePopWindow(getActivity(), 1,
                        3, plsession,
                        TeamScheduleFragment.this.OnSeasonPopItemClickListener);
            }
            // A click while the popup is showing dismisses it instead of showing it again.
            if(!plSeasonPopWindow.isShowing()){
                plSeasonPopWindow.showAsDropDown(inflate);
            }else{
                plSeasonPopWindow.dismiss();
            }
        });
    }

    private void setOnClick(){
        // The listener is stored in a field so the popup can read it when it is built lazily.
        OnSeasonPopItemClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {

            @Override
            public void OnPopItemClicked(int position, PlSeason concreteClass) {
                if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                    Toast.makeText(BaseApplication.getBaseApplicationContext(),"提示网络未连接",Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // The season is stored before the showing check, so it changes even when the
                    // popup is not showing. Only a showing popup triggers the reset and reload.
                    currentSelectedSeason = concreteClass;
                    if (plSeasonPopWindow != null && plSeasonPopWindow.isShowing()) {
                        plSeasonPopWindow.dismiss();
                        // Resetting page, isHaveData and the bottom counter lets bottom hits page
                        // through the new season from page 0.
                        page =0;
                        isHaveData =true;
                        isScrolledToBottom =0;
                        // An empty label falls back to a single space.
                        spinnerTwo.setText(!TextUtils.isEmpty(concreteClass.label)?concreteClass.label:" ");
                        Log.d("Season==", concreteClass.id);
                        onShowProgressBar();
                        // isScroll is false, so onSuccess replaces the previous season's rows or
                        // shows the no-data layout.
                        presenter.getSchedule(1,Integer.parseInt(currentSelectedSeason.id),teamId,page,20,false);
                    }
                }catch (IndexOutOfBoundsException ibe){

                }catch (NullPointerException npe){

                }
            }
        };
    }
    /**
     * EventBus calls this while the fragment is registered. Only the stored string changes, so
     * rows already built keep their date color.
     */
    @Subscribe
    public void onEvent(ColorEvent event) {
        this.TextColor=event.getTextColor();
    }
}
