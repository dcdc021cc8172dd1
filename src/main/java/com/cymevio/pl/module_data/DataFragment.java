/*
 * Hosts three pages in a ViewPager under a TabLayout, with a season picker above them.
 * onActivityCreated reads the cached default season and creates the pages with its id. It then
 * wires the tabs to the pages with custom tab views and hides the season picker on the third tab.
 * The picker popup is built lazily from the first cached league's seasons. A pick updates the
 * label and posts a DataEvent on EventBus, which is how the pages learn of it.
 */
package com.cymevio.pl.module_data;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_data.event.DataEvent;
import com.cymevio.pl.module_data.history.RecordViewFragment;
import com.cymevio.pl.module_data.rank.PlayerViewFragment;
import com.cymevio.pl.module_data.rank.TeamViewFragment;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据: tab 2 of the main screen. Pages: player rankings and team rankings of the season picked in
 * the header (a pick posts DataEvent to both), and all-time records; the header also opens the
 * player comparison.
 */
@Route(path = "/data/dataFragment")
public class DataFragment extends BaseFragment {

    @BindView(R2.id.titleLay)
    RelativeLayout titleLay;
    @BindView(R2.id.tabDataLayout)
    TabLayout tabDataLayout;
    @BindView(R2.id.contentDataVp)
    ViewPager contentDataVp;
    @BindView(R2.id.seasonLay)
    LinearLayout seasonLay;
    @BindView(R2.id.spinnerSeason)
    TextView spinnerSeason;

    private DataViewPagerAdapter adapter;
    /**
     * Created on the first tap that finds cached leagues, then reused and only toggled.
     */
    private PopupWindow seasonPopWindow;

    public static DataFragment newInstance() {
        return new DataFragment();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_data;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableTranslucentStatusBar(titleLay);

        // The rankings open on the default season; 0 (none cached) asks for all seasons.
        PlSeason season = PlCacheManager.getInstance().getDefaultSeason();
        // Integer.parseInt throws NumberFormatException if the cached id is not a decimal number.
        int seasonId = season != null ? Integer.parseInt(season.id) : 0;
        if (season != null) {
            spinnerSeason.setText(season.getDisplayString());
        }

        // Must hold a title for each of the three pages, since the tab loop indexes it by page
        // position.
        String[] titles = getResources().getStringArray(R.array.data_tab_titles);
        // Keys are page positions 0 to 2.
        HashMap<Integer, Fragment> map = new HashMap<>();
        map.put(0, PlayerViewFragment.newInstance(seasonId));
        map.put(1, TeamViewFragment.newInstance(seasonId));
        map.put(2, RecordViewFragment.newInstance());
        adapter = new DataViewPagerAdapter(getActivity(), getChildFragmentManager(), map);
        contentDataVp.setAdapter(adapter);
        // A limit equal to the page count keeps all three pages alive, so the ViewPager never
        // destroys one that is far from the current page.
        contentDataVp.setOffscreenPageLimit(map.size());
        // Creates one tab per adapter page, so getTabAt below returns a tab for every index under
        // getCount.
        tabDataLayout.setupWithViewPager(contentDataVp);
        if (season != null) {
            // Once the pages have registered, they get the opening season as they get a pick.
            contentDataVp.post(() -> EventBus.getDefault().post(new DataEvent(seasonId, season.label)));
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabDataLayout.getTabAt(i);
            tab.setCustomView(R.layout.fragment_data_tab);
            TextView textView = tab.getCustomView().findViewById(R.id.itemTabData);
            // The first tab is styled as selected by hand, since the listener is added afterwards
            // and no selection event arrives for the opening tab.
            if (i == 0) {
                textView.setSelected(true);
                textView.setTextColor(Color.parseColor("#37003c"));
            }
            textView.setText(titles[i]);
        }

        tabDataLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                contentDataVp.setCurrentItem(tab.getPosition());
                TextView textView = tab.getCustomView().findViewById(R.id.itemTabData);
                textView.setTextColor(Color.parseColor("#37003c"));
                textView.setSelected(true);
                // Records are all-time: no season to pick.
                seasonLay.setVisibility(tab.getPosition() == 2 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the grey colour so only the current tab looks selected.
                TextView textView = tab.getCustomView().findViewById(R.id.itemTabData);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        spinnerSeason.setOnClickListener(v -> showSeasonPopWindow());
    }

    private void showSeasonPopWindow() {
        // Without a network connection only a toast is shown and no popup is built.
        if (!isNetWorkConnected()) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        if (seasonPopWindow == null) {
            List<PlLeague> leagues = PlCacheManager.getInstance().getCachePlLeague();
            // With no cached leagues nothing happens and seasonPopWindow stays null, so the next
            // tap tries again.
            if (leagues == null || leagues.isEmpty()) {
                return;
            }
            seasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonCompetePopWindow(
                    getActivity(), 1, 3, leagues.get(0).PLSeason, (position, data) -> {
                        // The picked id is parsed like the opening one and posted with its label,
                        // the same event the pages get at start.
                        seasonPopWindow.dismiss();
                        spinnerSeason.setText(data.getDisplayString());
                        EventBus.getDefault().post(new DataEvent(Integer.parseInt(data.id), data.label));
                    });
        }
        // Later taps on the label toggle the popup: they show it when hidden and dismiss it when
        // open.
        if (!seasonPopWindow.isShowing()) {
            seasonPopWindow.showAsDropDown(spinnerSeason);
        } else {
            seasonPopWindow.dismiss();
        }
    }

    @OnClick(R2.id.contrastTv)
    protected void contrast() {
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build("/data/data_contrast/playerdatacontrast").greenChannel().navigation();
    }
}
