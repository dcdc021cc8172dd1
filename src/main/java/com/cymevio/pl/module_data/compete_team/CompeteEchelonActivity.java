/*
 * Shows a two-page tabbed screen whose title and pages depend on an integer class type read from
 * the launching intent. onCreate reads that type, sets the title, then builds a player fragment
 * and a team fragment keyed 0 and 1. It hands them to the pager adapter and links the tab strip to
 * the pager. Each tab gets a custom view whose text colour and selected state are switched by the
 * tab listener, and selecting a tab moves the pager to the same position.
 */
package com.cymevio.pl.module_data.compete_team;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;

import java.util.HashMap;

/**
 * 二线队
 */
@Route(path = "/data/compete/competeEchelonActivity")
public class CompeteEchelonActivity extends BaseActivity {

    /**
     * Intent extra key for the class type. A missing extra yields 0, which matches neither title
     * case and is still passed unchanged to both fragments.
     */
    private final String CLASS_TYPE = "CLASS_TYPE";
    private int classType = 0;

    @BindView(R2.id.titleText)
    TextView titleText;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.contentVp)
    ViewPager contentVp;
    private EchelonViewPagerAdapter adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_compete_echelon;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before addTitleFragment, because both fragments are created with this value.
        classType = getIntent().getIntExtra(CLASS_TYPE , 0);

        addTitleText(classType);
        addTitleFragment();

        // Registered after addTitleFragment, so every tab already carries the custom view in which
        // the listener looks up itemTabData.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                contentVp.setCurrentItem(tab.getPosition());
                TextView textView = tab.getCustomView().findViewById(R.id.itemTabData);
                // The selected tab gets the darker colour and the deselected one the light grey,
                // so only one label looks active at a time.
                textView.setTextColor(Color.parseColor("#37003c"));
                textView.setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.itemTabData);
                textView.setTextColor(Color.parseColor("#dfdfdf"));
                textView.setSelected(false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // This page listener does nothing; keeping tab and page in step comes from
        // setupWithViewPager.
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Only 10 and 11 set a title; any other value leaves the layout's own text as it is.
     */
    private void addTitleText(int classType){
        if (classType == 10){
            titleText.setText("PL2数据");
        }else if (classType == 11){
            titleText.setText("U18数据");
        }

    }

    private void addTitleFragment(){
        // Tab labels are taken from this array by index, so it needs at least as many entries as
        // the adapter has pages (two here).
        String [] titles = getResources().getStringArray(R.array.data_tab_history_titles);

        HashMap<Integer , Fragment> map = new HashMap<>();
        map.put(0, EchelonPlayerFragment.newInstance(classType));
        map.put(1 , EchelonTeamFragment.newInstance(classType));

        adapter = new EchelonViewPagerAdapter(this , getSupportFragmentManager() , map);
        contentVp.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below have to
        // be set after this call.
        tabLayout.setupWithViewPager(contentVp);

        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.fragment_data_tab);
            TextView textView = tab.getCustomView().findViewById(R.id.itemTabData);
            // The first tab is styled as selected by hand, because the tab listener only restyles
            // tabs on later selection changes.
            if (i == 0){
                tab.getCustomView().findViewById(R.id.itemTabData).setSelected(true);
                textView.setTextColor(Color.parseColor("#37003c"));
            }
            textView.setText(titles[i]);
        }
    }
}
