/*
 * Shows a team's squad for one season: on creation it reads cached leagues to pick a starting
 * season, asks TeamSquadPresenter for staff, and the presenter calls back onSuccess or onLoadError
 * on the main thread. onSuccess names the manager and sorts players by position code into four
 * LinearLayouts, each filled by setDataView with one tappable row per player that opens the player
 * screen. A season popup on spinnerTwo lets the user pick another season, which refetches staff
 * for the same team. Colour events from EventBus recolour the team selector bar from
 * onActivityCreated until onDestroy.
 */
package com.cymevio.pl.module_data.compete_team;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.widget.RoundAngleImageView;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;
import com.cymevio.pl.module_data.entity.Player;
import com.cymevio.pl.module_data.entity.Staff;
import com.cymevio.pl.module_data.event.ColorEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamSquadFragment extends BaseFragment implements TeamSquadView {
    @BindView(R2.id.noDataLay)
    LinearLayout noDataLay;  //暂无数据
    @BindView(R2.id.coachSquadTv)
    TextView coachSquadTv;
    @BindView(R2.id.spinTwoTv)
    TextView spinnerTwo;
    @BindView(R2.id.goalkeeperLay)
    LinearLayout goalkeeperLay;  //守门员
    @BindView(R2.id.guardLay)
    LinearLayout guardLay;  //后卫
    @BindView(R2.id.midfieldLay)
    LinearLayout midfieldLay;  //中场
    @BindView(R2.id.forwardLay)
    LinearLayout forwardLay;  //前锋
    @BindView(R2.id.selectTeamRel)
    LinearLayout selectTeamRel;

    /**
     * Static, so it holds the last id given to newInstance; each instance reads its own id from
     * the arguments.
     */
    public static long team_id;
    /**
     * Team id used for every request, read once in onActivityCreated; it falls back to the static
     * team_id when the arguments lack it.
     */
    private long mTeamId;
    /**
     * Stays null unless the cache yields a season; while it is null the first request uses season
     * 79 and the season label and popup are not set up.
     */
    private PlSeason currentSelectedSeason;
    private TeamSquadPresenter presenter;
    private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonPopItemClickListener;
    /**
     * Built on the first tap of spinnerTwo and reused afterwards, so later taps only show or
     * dismiss it.
     */
    private PopupWindow plSeasonPopWindow;                         //赛季
    /**
     * Leagues read from PlCacheManager; only the first league's seasons feed the popup. Cleared
     * and dropped in onDestroy.
     */
    private List<PlLeague> plLeagues;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_compete_team_squad;
    }

    /**
     * Sets the shared team_id before the fragment is shown; the Bundle also carries the id.
     */
    public static TeamSquadFragment newInstance(long team_id) {
        Bundle args = new Bundle();
        args.putLong("team_id", team_id);
        TeamSquadFragment fragment = new TeamSquadFragment();
        fragment.setArguments(args);
        TeamSquadFragment.team_id = team_id;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new TeamSquadPresenter(this);
        // If the arguments hold 12, then 12 is used; with no arguments the static field's last
        // value is used instead.
        mTeamId = getArguments() != null ? getArguments().getLong("team_id", team_id) : team_id;

        getCachedLeagueData();
        // Assigns OnSeasonPopItemClickListener, which the popup built in initPlSeasonWindowView
        // hands its item clicks to.
        setOnClick();

        // Shows the first season of the first cached league; skipped when no cached season was
        // found.
        if (currentSelectedSeason != null) {
            spinnerTwo.setText(plLeagues.get(0).PLSeason.get(0).getDisplayString());
            initPlSeasonWindowView(spinnerTwo, plLeagues.get(0).PLSeason, 1,
                    3, OnSeasonPopItemClickListener);
        }

        // This progress bar is dismissed by onSuccess or onLoadError.
        onShowProgressBar();
        // Season ids are strings in PlSeason and are parsed to int: a cached season with id "80"
        // requests season 80, and with no cached season 79 is requested.
        presenter.getStaff(mTeamId, currentSelectedSeason != null ? Integer.parseInt(currentSelectedSeason.id) : 79);
        // The isRegistered check keeps a repeated onActivityCreated from registering twice, which
        // EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (plLeagues != null) {
            plLeagues.clear();
            plLeagues = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取缓存的联赛数据
     */
    private void getCachedLeagueData() {
        if (plLeagues == null) {
            plLeagues = new ArrayList<>();
        }

        try {
            // Replaces the list created above. If the cache yields null or no season, the
            // exception is swallowed and currentSelectedSeason stays null, so the fallback season
            // is requested.
            plLeagues = PlCacheManager.getInstance().getCachePlLeague();
            currentSelectedSeason = plLeagues.get(0).PLSeason.get(0);
        } catch (NullPointerException | IndexOutOfBoundsException e) {
        }
    }

    @Override
    public void toastInfo(String message) {
    }

    @Override
    public void onSuccess(final Staff staff) {
        // A null player list shows the no-data view, hides the coach line and empties all four
        // groups so no earlier squad stays visible.
        onDismissProgressBar();
        if (staff.players == null) {
            noDataLay.setVisibility(View.VISIBLE);
            coachSquadTv.setVisibility(View.GONE);
            RemoveLay();
            return;
        }
        noDataLay.setVisibility(View.GONE);
        coachSquadTv.setVisibility(View.VISIBLE);

        List<Player.Owner> goalkeeper = new ArrayList<>();  //守门员
        List<Player.Owner> guard = new ArrayList<>();    //后卫
        List<Player.Owner> midfield = new ArrayList<>();   //中场
        List<Player.Owner> forward = new ArrayList<>(); //前锋

        // If several officials have the role Manager, each later name overwrites the earlier one,
        // so the last wins.
        for (int i = 0; i < staff.officials.size(); i++) {
            if (staff.officials.get(i).role.equals("Manager")) {
                coachSquadTv.setText("主教练：" + staff.officials.get(i).name_cn);
            }
        }

        // Position codes G, D, M and F pick the group; a player with any other code appears in
        // none of them.
        for (int i = 0; i < staff.players.size(); i++) {  //分别求出守门员、中场、后卫和前锋的数据
            if (staff.players.get(i).info.position.equals("G")) {
                goalkeeper.add(staff.players.get(i));
            } else if (staff.players.get(i).info.position.equals("D")) {
                guard.add(staff.players.get(i));
            } else if (staff.players.get(i).info.position.equals("M")) {
                midfield.add(staff.players.get(i));
            } else if (staff.players.get(i).info.position.equals("F")) {
                forward.add(staff.players.get(i));
            }
        }
        // Each call clears its layout first, so a season change replaces the rows rather than
        // appending to them.
        setDataView(goalkeeper, goalkeeperLay);
        setDataView(guard, guardLay);
        setDataView(midfield, midfieldLay);
        setDataView(forward, forwardLay);
        Log.d("tag+G==", goalkeeper.size() + "");
        Log.d("tag+D==", guard.size() + "");
        Log.d("tag+M==", midfield.size() + "");
        Log.d("tag+F==", forward.size() + "");

    }

    /**
     * Empties all four position groups; onSuccess calls it when the response has no players.
     */
    public void RemoveLay() {
        goalkeeperLay.removeAllViews();
        guardLay.removeAllViews();
        midfieldLay.removeAllViews();
        forwardLay.removeAllViews();
    }

    /**
     * Inflates one item_team_squad row per player in list order and adds it to layout; an empty
     * list leaves layout empty.
     */
    public void setDataView(final List<Player.Owner> data, LinearLayout layout) {
        layout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.item_team_squad, null);
            ConstraintLayout itemLay = view.findViewById(R.id.itemLay);
            TextView typeTv = view.findViewById(R.id.typeTv);
            RoundAngleImageView playerIv = view.findViewById(R.id.playerIv);
            ImageView countryIv = view.findViewById(R.id.countryIv);
            TextView serialTv = view.findViewById(R.id.serialTv);
            TextView nameTv = view.findViewById(R.id.nameTv);
            TextView countryTv = view.findViewById(R.id.countryTv);

            serialTv.setText(data.get(i).info.shirtNum + "");
            nameTv.setText(data.get(i).name_cn);

            // Players without a logo URL get the bundled default icon and no image load.
            if (!TextUtils.isEmpty(data.get(i).person_logo)) {
                ImageLoader.getInstance().load(data.get(i).person_logo).config(Bitmap.Config.RGB_565).into(playerIv);
            } else {
                playerIv.setImageResource(R.drawable.data_player_default_player_icon);
            }

            // A player lacking birth or country data throws here; the catch skips the flag and
            // country name so the row is still added.
            try {
                if (!TextUtils.isEmpty(data.get(i).birth.country.logo)) {
                    ImageLoader.getInstance().load(data.get(i).birth.country.logo).config(Bitmap.Config.RGB_565).into(countryIv);
                } else {
                    countryIv.setImageResource(R.drawable.player_detail_icon);
                }
                countryTv.setText(data.get(i).birth.country.name_cn);
            } catch (Exception e){}
            // Every row gets the position heading text, but only the first row shows it, which
            // gives one heading per group.
            if (data.get(i).info.position.equals("G")) {
                typeTv.setText("守门员");
            } else if (data.get(i).info.position.equals("D")) {
                typeTv.setText("后卫");
            } else if (data.get(i).info.position.equals("M")) {
                typeTv.setText("中场");
            } else if (data.get(i).info.position.equals("F")) {
                typeTv.setText("前锋");
            }

            if (i == 0) {
                typeTv.setVisibility(View.VISIBLE);
            } else {
                typeTv.setVisibility(View.GONE);
            }

            // The tag stores the row index so the click handler can find the player in data; for
            // the third row the tag is 2 and data.get(2).id is sent as player_id.
            itemLay.setTag(i);
            itemLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // greenChannel makes ARouter skip its interceptors for this navigation.
                    ARouter.getInstance().build("/data/compete/competePlayerActivity")
                            .withInt("player_id", data.get((int) itemLay.getTag()).id.intValue()).greenChannel().navigation();
                }
            });

            layout.addView(view);
        }
    }

    @Override
    public void onLoadError() {
        // Only hides the progress bar; rows from an earlier load stay on screen.
        onDismissProgressBar();
    }

    /**
     * 初始化联赛赛季的popwindow
     */
    private void initPlSeasonWindowView(final View view, final List<PlSeason> data, final int popType,
                                        final int popSize, final CompetePopWindowUtil
                                                .OnPopItemClickListener<PlSeason> listener) {
        // Each tap first checks the network and shows a toast when offline, so no popup opens.
        view.setOnClickListener(view1 -> {
            if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                Toast.makeText(BaseApplication.getBaseApplicationContext(), "提示网络未连接", Toast.LENGTH_LONG).show();
                return;
            }
            // The popup is built once, from the data given here and OnSeasonPopItemClickListener.
            if (plSeasonPopWindow == null) {

                plSeasonPopWindow = CompetePopWindowUtil.getInstance()
                        .showSeasonCompetePopWindow(getActivity(), popType, popSize, data, OnSeasonPopItemClickListener);
            }

            // A tap while the popup is open dismisses it.
            if (!plSeasonPopWindow.isShowing()) {
                plSeasonPopWindow.showAsDropDown(view);
            } else {
                plSeasonPopWindow.dismiss();
            }
        });
    }

    /**
     * 联赛赛季  PopItemClick
     */
    private void setOnClick() {
        // A picked season only triggers a new request when the popup is still open;
        // currentSelectedSeason is updated either way.
        OnSeasonPopItemClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {
            @Override
            public void OnPopItemClicked(int popType, PlSeason plSeason) {
                if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                    Toast.makeText(BaseApplication.getBaseApplicationContext(), "提示网络未连接", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    if (plSeasonPopWindow != null && plSeasonPopWindow.isShowing()) {
                        plSeasonPopWindow.dismiss();
                        // A blank label shows a single space rather than empty text.
                        spinnerTwo.setText(!TextUtils.isEmpty(plSeason.label) ? plSeason.label : " ");
                        Log.d("Season==", plSeason.id);

                        onShowProgressBar();
                        // Refetches for the same team; the result arrives through onSuccess or
                        // onLoadError.
                        presenter.getStaff(mTeamId, Integer.parseInt(plSeason.id));
                    }
                    currentSelectedSeason = plSeason;
                } catch (IndexOutOfBoundsException | NullPointerException e) {

                }
            }
        };
    }

    /*
    更新颜色
     */
    @Subscribe
    public void onEvent(ColorEvent colorEvent) {
        // The event carries a colour string that Color.parseColor must accept, such as "#1A2B3C".
        selectTeamRel.setBackgroundColor(Color.parseColor(colorEvent.getColor()));
    }
}
