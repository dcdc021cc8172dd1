/*
 * Shows two history pages, a player view and a team view, in a ViewPager driven by a TabLayout
 * whose tabs carry custom views styled as a left and a right segment. onActivityCreated builds the
 * page map, the adapter and the tabs, and styles the first tab as selected. It also installs a
 * listener that moves the pager and restyles the titles on each selection. Between
 * onActivityCreated and onDestroy the fragment listens on the default EventBus, and a
 * DataTabRefreshEvent sends the pager back to its first page.
 */
package com.cymevio.pl.module_data.history;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_data.DataViewPagerAdapter;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.event.DataTabRefreshEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecordViewFragment extends BaseFragment {
    public static final String TAG = "RecordViewFragment";

    @BindView(R.id.tabHistoryLayout)
    TabLayout tabHistoryLayout;

    @BindView(R.id.contentHistoryVp)
    ViewPager contentHistoryVp;

    private DataViewPagerAdapter adapter;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment;
     * newInstance goes through it as well.
     */
    public RecordViewFragment() {
    }

    /**
     * Returns a new instance of this fragment.
     */
    public static RecordViewFragment newInstance() {
        RecordViewFragment fragment = new RecordViewFragment();
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_data_history;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String[] historyItemTitles = getActivity().getResources().getStringArray(R.array.data_tab_history_titles);

        // Keys are page positions: 0 is the player history and 1 the team history. The adapter
        // gets the child fragment manager, so these pages belong to this fragment rather than to
        // the activity.
        HashMap<Integer, Fragment> fragmentMap = new HashMap<>();
        fragmentMap.put(0, HistoryPlayerViewFragment.newInstance("RecordViewFragment"));
        fragmentMap.put(1, HistoryTeamViewFragment.newInstance("RankViewFragment"));
        adapter = new DataViewPagerAdapter(getActivity(), getChildFragmentManager(), fragmentMap);
        contentHistoryVp.setAdapter(adapter);
        tabHistoryLayout.setupWithViewPager(contentHistoryVp);

        // setupWithViewPager created one tab per adapter page, so getTabAt(i) is non-null here.
        // Titles come from the string array by the same index, so the array needs at least as many
        // entries as the adapter has pages.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabHistoryLayout.getTabAt(i); //获得每一个tab
            tab.setCustomView(R.layout.fragment_data_history_tab); //给每一个tab设置view
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.itemTabData);
            // The pager starts on page 0, so only the first tab is drawn selected, with white
            // text. Position 0 always uses the left-segment background and every later tab uses
            // the right one.
            if (i == 0){
                tab.getCustomView().findViewById(R.id.itemTabData).setSelected(true);
                title.setTextColor(Color.parseColor("#ffffff"));
                title.setBackgroundResource(R.drawable.item_tab_data_second_left_bg_selector);
            }else {
                tab.getCustomView().findViewById(R.id.itemTabData).setSelected(false);
                title.setTextColor(Color.parseColor("#333333"));
                title.setBackgroundResource(R.drawable.item_tab_data_second_right_bg_selector);
            }
            title.setText(historyItemTitles[i]);
        }
        tabHistoryLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //TabLayout的监听
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager itself so that a tab tap and the shown page stay in step.
                contentHistoryVp.setCurrentItem(tab.getPosition());
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.itemTabData);
                title.setTextColor(Color.parseColor("#ffffff"));
                // The background still depends only on position; what changes with selection is
                // the text colour and the selected state set below.
                if (tab.getPosition() == 0){
                    title.setBackgroundResource(R.drawable.item_tab_data_second_left_bg_selector);
                }else {
                    title.setBackgroundResource(R.drawable.item_tab_data_second_right_bg_selector);
                }
                title.setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.itemTabData);
                title.setTextColor(Color.parseColor("#333333"));
                if (tab.getPosition() == 0){
                    title.setBackgroundResource(R.drawable.item_tab_data_second_left_bg_selector);
                }else {
                    title.setBackgroundResource(R.drawable.item_tab_data_second_right_bg_selector);
                }
                title.setSelected(false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        contentHistoryVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // onActivityCreated can run again for the same fragment instance when its view is rebuilt,
        // and EventBus throws when an already registered subscriber registers again, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the default posting thread mode, so it runs on whatever thread posted the event; the
     * pager call below expects that to be the main thread.
     */
    @Subscribe
    public void onEvent(DataTabRefreshEvent event) {
        contentHistoryVp.setCurrentItem(0);
    }

}
