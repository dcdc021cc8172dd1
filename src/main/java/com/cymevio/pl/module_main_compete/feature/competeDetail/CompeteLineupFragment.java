/*
 * Renders both teams' match lineups into two stacked containers, and the radio group keeps only
 * one of them visible at a time. The fragment registers on EventBus when attached and unregisters
 * in onDestroy. In between, a lineup event for its match id switches the multi-state view to
 * content, relabels that team's radio button and calls renderPlayerView. That method groups
 * starters by position code into a per-team map and emits goalkeepers, defenders, midfielders and
 * forwards in that fixed order through createPlayerView, then appends substitute rows. Each row
 * opens a player screen on tap and shows a substitution marker when the player's id appears in the
 * event list.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kennyc.view.MultiStateView;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.widget.PlRegularFontTextView;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.module_main_compete.entity.MatchEvent;
import com.cymevio.pl.module_main_compete.entity.Player;
import com.cymevio.pl.module_main_compete.event.FragmentViewCreatedEvent;
import com.cymevio.pl.module_main_compete.event.RecieveLineupDataEvent;
import com.cymevio.pl.module_main_compete.event.RenderTwoTeamNameEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the starting lineups and substitutes of both teams for one match, with the radio group
 * switching between them. Data arrives only through EventBus events whose competeId equals this fragment's competeId.
 */
public class CompeteLineupFragment extends BaseFragment {

    @BindView(R2.id.contentFl)
    FrameLayout contentFl;

    @BindView(R2.id.homeLl)
    LinearLayout homeLl;
    @BindView(R2.id.guestLl)
    LinearLayout guestLl;
    @BindView(R2.id.rg)
    RadioGroup rg;

    @BindView(R2.id.clubOneRb)
    RadioButton homeRb;
    @BindView(R2.id.clubTwoRb)
    RadioButton guestRb;

    @BindView(R2.id.multiState)
    MultiStateView multiState;


    /**
     * Position code to starters for each team. Both are LinkedHashMaps created in onAttach,
     * cleared at every render and set to null in onDestroy.
     */
    Map<String ,List<Player>> homeTypes;
    Map<String ,List<Player>> guestTypes;

    /**
     * Latest starter list received for each side, taken from the lineup event.
     */
    List<Player> homePlayerDatas;
    List<Player> guestPlayerDatas;

    /**
     * Match id read from the arguments in onAttach, or -1 when absent; both event handlers compare
     * incoming events against it.
     */
    private long competeId;


    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_compete_lineup;
    }

    /**
     * Stores the match id under "competeId" in the arguments; onAttach reads it back from there.
     */
    public static CompeteLineupFragment newInstance(long competeId){
        Bundle bundle=new Bundle();
        bundle.putLong("competeId",competeId);

        CompeteLineupFragment ff=new CompeteLineupFragment();
        ff.setArguments(bundle);
        return ff;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Maps are built only when absent, so a later attach keeps the existing instances.
        if(homeTypes == null) {
            homeTypes = new LinkedHashMap<>();
        }
        if(guestTypes == null){
            guestTypes = new LinkedHashMap<>();
        }
        // The subscription starts here and is removed in onDestroy; events posted before this
        // point never reach this instance.
        competeId = getArguments().getLong("competeId", -1);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // Announces the inflated view to other subscribers, tagged 1; the text-live fragment posts
        // the same event tagged 0.
        EventBus.getDefault().post(new FragmentViewCreatedEvent(contentView, 1));
        initEventListeners();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty-state view must contain a tvNoData TextView; its text is replaced with the
        // message shown until lineups are announced.
        if(multiState != null) {
            if(multiState.getView(MultiStateView.VIEW_STATE_EMPTY)!=null) {
                TextView textView = (TextView) multiState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tvNoData);
                textView.setText("首发阵容将在比赛前公布");
            }
        }
    }

    private void initEventListeners() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The first button shows the home container and the second shows the guest one;
                // any other id changes nothing.
                if (i == R.id.clubOneRb){
                    homeLl.setVisibility(View.VISIBLE);
                    guestLl.setVisibility(View.GONE);
                }else if (i == R.id.clubTwoRb){
                    homeLl.setVisibility(View.GONE);
                    guestLl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Rebuilds one team's container from scratch. It returns early on null or empty players, which
     * leaves the previous rows in place. Both position maps are cleared on every call but only the
     * chosen side's map is refilled, so the maps hold the grouping of the last rendered team only.
     */
    private void renderPlayerView(boolean isHome,List<Player> players, List<Player> subs, List<MatchEvent> subsEvents){


        if(players == null || players.size() <=0){
            return;
        }

        if(homeTypes != null){
            homeTypes.clear();
        }

        if(guestTypes != null){
            guestTypes.clear();
        }

        Map<String ,List<Player>> typeMapTemp;
        ViewGroup viewGroupTemp;

        if(isHome){
            typeMapTemp = homeTypes;
            viewGroupTemp = homeLl;
        }else{
            typeMapTemp = guestTypes;
            viewGroupTemp = guestLl;
        }

        if(viewGroupTemp != null){
            viewGroupTemp.removeAllViews();
        }

        // Groups starters by matchPosition and keeps their order within each group; null players
        // and players with an empty position are skipped. Example: players with codes D, G, D give
        // G=[p2] and D=[p1, p3].
        for(Player p : players){
            if(typeMapTemp== null){
                break;
            }

            if(p == null || TextUtils.isEmpty(p.matchPosition)){
                continue;
            }
            String matchPositon=p.matchPosition;
            if(typeMapTemp.containsKey(matchPositon)){
                typeMapTemp.get(matchPositon).add(p);
            }else{
                List<Player> list=new ArrayList<>();
                list.add(p);
                typeMapTemp.put(matchPositon,list);
            }
        }
        List<Player> dList;

        Context context = BaseApplication.getBaseApplicationContext();

        // Groups are emitted in the fixed order G, D, M, F whatever the map order; a player with
        // any other position code is grouped but never displayed.
        if(typeMapTemp.containsKey("G")){
            dList=typeMapTemp.get("G");
            //守门员
            createPlayerView(viewGroupTemp, context, dList,subsEvents);
        }
        if(typeMapTemp.containsKey("D")){
            dList=typeMapTemp.get("D");
            //后卫
            createPlayerView(viewGroupTemp, context, dList,subsEvents);
        }
        if(typeMapTemp.containsKey("M")){
            dList=typeMapTemp.get("M");
            //中场
            createPlayerView(viewGroupTemp, context, dList,subsEvents);
        }
        if(typeMapTemp.containsKey("F")){
            dList=typeMapTemp.get("F");
            //前锋
            createPlayerView(viewGroupTemp, context, dList,subsEvents);
        }

        // Substitutes come after all starters; with none, the method ends once the starters are
        // drawn.
        if(subs == null || subs.size() == 0)
            return;
        for(int i = 0; i < subs.size(); i++) {
            Player p = subs.get(i);
            //替补
            if (context != null) {
                // Inflated with no parent; the row is attached at the end of the loop through
                // addView.
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_lineup_player, null, false);
                // A tap routes to the player screen with this player's id; greenChannel skips
                // ARouter interceptors.
                itemView.setOnClickListener((v) -> {
                    ARouter.getInstance().build("/data/compete/competePlayerActivity")
                            .withInt("player_id",p.id)
                            .greenChannel()
                            .navigation();
                });
                TextView sortTv = (TextView) itemView.findViewById(R.id.typeTv);
                PlRegularFontTextView serialTv = (PlRegularFontTextView) itemView.findViewById(R.id.serialTv);

                ImageView playerIv = (ImageView) itemView.findViewById(R.id.playerIv);
                TextView nameTv = (TextView) itemView.findViewById(R.id.nameTv);
                TextView countryTv = (TextView) itemView.findViewById(R.id.countryTv);
                PlRegularFontTextView subsTimeTv = (PlRegularFontTextView) itemView.findViewById(R.id.subsTimeTv);
                ImageView contryIv = (ImageView) itemView.findViewById(R.id.countryIv);
                ImageView subsIv = (ImageView)itemView.findViewById(R.id.subsIv);

                // Only the first substitute shows the section label, so the heading appears once
                // above the group.
                if(i == 0) {
                    sortTv.setVisibility(View.VISIBLE);
                }else{
                    sortTv.setVisibility(View.GONE);
                }

                MatchEvent event = null;
                boolean isContain = false;
                // Linear search for the first event whose personId equals this player's id; a
                // match marks the row as substituted.
                for(MatchEvent e : subsEvents){
                    if(e.personId == p.id){
                        isContain = true;
                        event = e;
                        break;
                    }
                }

                if(isContain) {
                    subsTimeTv.setVisibility(View.VISIBLE);
                    subsIv.setVisibility(View.VISIBLE);
                    // Keeps the text before the first apostrophe and adds one back, so a label
                    // "90'+2'" shows as "90'". A missing clock or an empty label shows empty text.
                    subsTimeTv.setText(event != null && event.clock != null && !TextUtils.isEmpty(event.clock.label) ? event.clock.label.split("'")[0] + "'" : "");
                }else{
                    subsTimeTv.setVisibility(View.GONE);
                    subsIv.setVisibility(View.GONE);
                }

                sortTv.setText("替补");
                serialTv.setText(p.matchShirtNumber + "");

                // The name_cn value is shown only when name is non-null and name_cn is non-empty;
                // otherwise the field is blank.
                nameTv.setText(p.name != null && !TextUtils.isEmpty(p.name_cn) ? p.name_cn : "");
                countryTv.setText(p.nationalTeam != null && !TextUtils.isEmpty(p.nationalTeam.name_cn) ? p.nationalTeam.name_cn : "");

                // Missing portrait or flag URLs fall back to the default team drawable, which is
                // also the placeholder while loading.
                if(!TextUtils.isEmpty(p.person_logo)){
                    ImageLoader.getInstance().load(p.person_logo).placeHolder(R.drawable.ic_team_default).into(playerIv);
                }else{
                    playerIv.setImageResource(R.drawable.ic_team_default);
                }

                if(p.nationalTeam != null && !TextUtils.isEmpty(p.nationalTeam.logo)){
                    ImageLoader.getInstance().load(p.nationalTeam.logo).placeHolder(R.drawable.ic_team_default).into(contryIv);
                }else{
                    contryIv.setImageResource(R.drawable.ic_team_default);
                }

                viewGroupTemp.addView(itemView);
            }
        }
    }


    /**
     * Appends one row per player in dList to the container, in list order. The row layout, click
     * routing, substitution marker and image fallbacks are the same as for the substitute rows
     * built in renderPlayerView.
     */
    private void createPlayerView(ViewGroup viewGroupTemp,Context context,List<Player> dList, List<MatchEvent> subsEvents){
        for(int i = 0; i<dList.size(); i++){
            Player p = dList.get(i);
            if (context != null) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_lineup_player, null, false);
                itemView.setOnClickListener((v) -> {
                    ARouter.getInstance().build("/data/compete/competePlayerActivity")
                            .withInt("player_id",p.id)
                            .greenChannel()
                            .navigation();
                });
                TextView sortTv = (TextView) itemView.findViewById(R.id.typeTv);
                PlRegularFontTextView serialTv = (PlRegularFontTextView) itemView.findViewById(R.id.serialTv);
                ImageView playerIv = (ImageView) itemView.findViewById(R.id.playerIv);
                TextView nameTv = (TextView) itemView.findViewById(R.id.nameTv);
                TextView countryTv = (TextView) itemView.findViewById(R.id.countryTv);
                PlRegularFontTextView subsTimeTv = (PlRegularFontTextView) itemView.findViewById(R.id.subsTimeTv);
                ImageView contryIv = (ImageView) itemView.findViewById(R.id.countryIv);
                ImageView subsIv = (ImageView)itemView.findViewById(R.id.subsIv);

                // Only the first row of a position group shows the label, so each group gets a
                // single heading.
                if(i == 0) {
                    sortTv.setVisibility(View.VISIBLE);
                }else{
                    sortTv.setVisibility(View.GONE);
                }

                MatchEvent event = null;
                boolean isContain = false;
                for(MatchEvent e : subsEvents){
                    if(e.personId == p.id){
                        isContain = true;
                        event = e;
                        break;
                    }
                }

                if(isContain) {
                    subsTimeTv.setVisibility(View.VISIBLE);
                    subsIv.setVisibility(View.VISIBLE);
                    subsTimeTv.setText(event != null && event.clock != null && !TextUtils.isEmpty(event.clock.label) ? event.clock.label.split("'")[0] + "'" : "");
                }else{
                    subsTimeTv.setVisibility(View.GONE);
                    subsIv.setVisibility(View.GONE);
                }

                // matchPosition here is always one of the four keys renderPlayerView looked up, so
                // the label is never null.
                sortTv.setText(getMatchPositionStr(p.matchPosition));
                serialTv.setText(p.matchShirtNumber + "");

                nameTv.setText(p.name != null && !TextUtils.isEmpty(p.name_cn) ? p.name_cn : "");
                countryTv.setText(p.nationalTeam != null && !TextUtils.isEmpty(p.nationalTeam.name_cn) ? p.nationalTeam.name_cn : "");

                if(!TextUtils.isEmpty(p.person_logo)){
                    ImageLoader.getInstance().load(p.person_logo).placeHolder(R.drawable.ic_team_default).into(playerIv);
                }else {
                    playerIv.setImageResource(R.drawable.ic_team_default);
                }
                if(p.nationalTeam != null && !TextUtils.isEmpty(p.nationalTeam.logo)){
                    ImageLoader.getInstance().load(p.nationalTeam.logo).placeHolder(R.drawable.ic_team_default).into(contryIv);
                }else{
                    contryIv.setImageResource(R.drawable.ic_team_default);
                }

                viewGroupTemp.addView(itemView);

            }
        }
    }

    //G--守门员，F--前锋，D--后卫，M--中场
    private String getMatchPositionStr(String s) {
        // Returns null for any code other than G, D, M or F; s must be non-null because equals is
        // called on it.
        return s.equals("G")?"守门员":
                s.equals("D")?"后卫":
                        s.equals("M")?"中场":
                                s.equals("F")?"前锋":
                                        null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in onAttach, then drops the maps; renderPlayerView checks
        // them for null.
        EventBus.getDefault().unregister(this);
        if(homeTypes != null) {
            homeTypes.clear();
            homeTypes = null;
        }

        if(guestTypes != null){
            guestTypes.clear();
            guestTypes = null;
        }
    }

    private void changeToContentView() {
        // Changes state only when the view is not already showing content.
        if(multiState != null && multiState.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
            multiState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /******************EventBus methods***********************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecieveLineupDataEvent event) {
        // Runs on the main thread. Events for another match id or with no starters are ignored,
        // and the view keeps its current state.
        if(competeId == event.competeId && event.players != null && event.players.size()>0){
            changeToContentView();
            if(event.isHome){
                homePlayerDatas = event.players;
                // An empty team name keeps the radio button's current text.
                if(!TextUtils.isEmpty(event.teamName)){
                    homeRb.setText(event.teamName);
                }

                renderPlayerView(true,event.players, event.subs, event.subsEvent);
            }else{
                guestPlayerDatas = event.players;
                if(!TextUtils.isEmpty(event.teamName)){
                    guestRb.setText(event.teamName);
                }

                renderPlayerView(false,event.players, event.subs, event.subsEvent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RenderTwoTeamNameEvent event) {
        // Each name is updated on its own; an empty name leaves the current label.
        if(competeId == event.competeId){
            if(!TextUtils.isEmpty(event.homeTeamName)) {
                homeRb.setText(event.homeTeamName);
            }
            if(!TextUtils.isEmpty(event.guestTeamName)) {
                guestRb.setText(event.guestTeamName);
            }
        }
    }
}
