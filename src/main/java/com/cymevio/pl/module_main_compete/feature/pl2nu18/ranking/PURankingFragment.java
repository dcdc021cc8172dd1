/*
 * Shows ranking pages under a segmented tab bar that stays in step with a ViewPager. onAttach
 * loads the two tab title arrays and reads the fragType argument into leagueType.
 * onActivityCreated then sets up the tab bar and the pager for that type. Type 1 hides the tab
 * bar. Types 4 and 5 show it, using titles without or with the semi entry, and attach a
 * PURankingFragmentAdapter. The two-way selection listeners are attached for every type.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_main_compete.R;

/**
 * 比赛排名
 *
 */

public class PURankingFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.container)
    ViewPager vp;

    /**
     * These tab labels are used when the type is 5.
     */
    String[] tabTitleWithSemi;
    /**
     * These tab labels are used when the type is 4.
     */
    String[] tabTitleNoSemi;
    /**
     * Holds the fragType argument, which defaults to 1 when it is absent, and a type of 1 hides
     * the tab bar.
     */
    int leagueType;
    int currentFragmenttype;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_puranking;
    }

    public static PURankingFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragType", type);
        PURankingFragment fragment = new PURankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both arrays must be loaded before onActivityCreated, because renderDefaultFragment
        // passes one of them to the tab bar.
        tabTitleWithSemi = getResources().getStringArray(R.array.compete_rank_with_semi);
        tabTitleNoSemi = getResources().getStringArray(R.array.compete_rank_no_semi);
        getArgumentData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onAttach, so leagueType and the title arrays are already set.
        renderDefaultFragment(leagueType);
    }

    private void getArgumentData() {
        leagueType = getArguments().getInt("fragType", 1);
    }

    private void renderDefaultFragment(int type) {
        if (type == 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (type == 4) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabData(tabTitleNoSemi);
            // The pager takes its page count from the adapter, not from the title array. Tab n
            // selects page n.
            PURankingFragmentAdapter adapter = new PURankingFragmentAdapter(getChildFragmentManager());
            vp.setAdapter(adapter);
            vp.setCurrentItem(0);
        } else if (type == 5) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabData(tabTitleWithSemi);
            PURankingFragmentAdapter adapter = new PURankingFragmentAdapter(getChildFragmentManager());
            vp.setAdapter(adapter);
            vp.setCurrentItem(0);
        }
        // Selecting a tab moves the pager, and the page listener below moves the tab when the page
        // changes, so the two controls stay in step.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void renderFragmentByType(int type){

    }
}
