/*
 * Hosts an eleven-tab screen: a ViewPager of CompeteBaseDataFragment pages, a TabLayout mirroring
 * it, and a toolbar whose right icon changes with the page. That icon opens a calendar dialog on
 * page 0 and a ranking share dialog on page 1, built from season and sort values kept from the
 * last PlRankTypeEvent. Page jumps arrive as sticky EventBus events, and a CalendarDateChangeEvent
 * makes the presenter fetch rounds, whose sorted result comes back through onGetCalendarMonthData
 * and is reposted as a CalendarGetDataEvent. The presenter is made in onCreate and released in
 * onDestroy.
 */
package com.cymevio.pl.module_main_compete.feature;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.eventbus.GotoImageEvent;
import com.cymevio.pl.lib_core.eventbus.GotoRankEvent;
import com.cymevio.pl.lib_core.eventbus.GotoScheduleEvent;
import com.cymevio.pl.lib_core.eventbus.GotoVideoEvent;
import com.cymevio.pl.lib_core.eventbus.PlRankTypeEvent;
import com.cymevio.pl.lib_core.eventbus.SwitchTabRefreshEvent;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.event.CalendarDateChangeEvent;
import com.cymevio.pl.module_main_compete.event.CalendarGetDataEvent;
import com.cymevio.pl.module_main_compete.feature.calendar.CalendarDialogFragment;
import com.cymevio.pl.module_main_compete.feature.competeHome.base.CompeteBaseDataFragment;
import com.cymevio.pl.module_main_compete.util.CompeteFragTypeDef;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this ARouter path so other modules can obtain the fragment by path rather than
 * by class.
 */
@Route(path = "/compete/competeFragment")
public class CompeteFragment extends BaseFragment implements CompeteView {
    /**
     * These fields are filled from the layout by CompeteFragment_ViewBinding and set back to null
     * by its unbind, so they are only usable between those two points.
     */
    @BindView(R2.id.header)
    View toolbar;
    @BindView(R2.id.ivLogo)
    ImageView ivLogo;
    @BindView(R2.id.contentVp)
    ViewPager viewPager;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.backPlayerDefault)
    ImageView backImg;
    @BindView(R2.id.titleTv)
    TextView titleTv;
    @BindView(R2.id.rightImg)
    ImageView rightImg;

    /**
     * Created in onCreate, where the null check keeps an existing instance, and destroyed in
     * onDestroy.
     */
    private CompetePresenter presenter;

    /**
     * Stays false until onCreate runs, which gates the page reset in setUserVisibleHint.
     */
    boolean isCreate;

    /**
     * Attaches an empty argument Bundle so getArguments() returns a Bundle rather than null.
     */
    public static CompeteFragment newInstance() {
        Bundle args = new Bundle();
        CompeteFragment fragment = new CompeteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
        if (presenter == null)
            presenter = new CompetePresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_compete;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableTranslucentStatusBar(toolbar);
        initToolbarView();
        // Keys are page positions; the adapter returns map.get(position) and counts map.size(), so
        // keys must run contiguously from 0 or getItem would return null for the gap.
        HashMap<Integer, Fragment> maps = new HashMap<>();
        maps.put(0, CompeteBaseDataFragment.newInstance(CompeteFragTypeDef.SCHDULE));
        maps.put(1, CompeteBaseDataFragment.newInstance(CompeteFragTypeDef.RANK));
        maps.put(2, CompeteBaseDataFragment.newInstance(CompeteFragTypeDef.NEWS));
        maps.put(3, CompeteBaseDataFragment.newInstance(CompeteFragTypeDef.PICTURE));
        maps.put(4, CompeteBaseDataFragment.newInstance(CompeteFragTypeDef.VIDEO));
        maps.put(5, CompeteBaseDataFragment.newInstance(CompeteFragTypeDef.CLUB));
        maps.put(6, CompeteBaseDataFragment.newInstance(CompeteFragTypeDef.PLAYER));
        maps.put(7, CompeteBaseDataFragment.newInstance(CompeteFragTypeDef.JUDGER));
        maps.put(8, CompeteBaseDataFragment.newInstance(CompeteFragTypeDef.TRANS));
        maps.put(9, CompeteBaseDataFragment.newInstance(CompeteFragTypeDef.HISTORY));
        maps.put(10, CompeteBaseDataFragment.newInstance(CompeteFragTypeDef.PARTNER));


        CompeteViewPagerAdapter pagerAdapter =
                new CompeteViewPagerAdapter(getActivity(), getChildFragmentManager(), maps);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // With a limit equal to the page count (11), every page stays alive; none is destroyed
        // when the user swipes away.
        viewPager.setOffscreenPageLimit(maps.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rightImg.setVisibility(View.VISIBLE);
                    rightImg.setImageResource(R.drawable.ic_calendar);
                } else if (position == 1) {
                    rightImg.setVisibility(View.VISIBLE);
                    rightImg.setImageResource(R.drawable.selector_share);
                } else {
                    rightImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Sticky events are delivered during register, so it happens once the views and the
        // adapter are ready. Paired with unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    /**
     * The calendar icon is set here because page 0 is the starting page and onPageSelected does
     * not fire for the initial item.
     */
    private void initToolbarView() {
        titleTv.setText("英超");
        backImg.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.ic_calendar);
        // throttleFirst passes the first click and drops further ones within 500 ms, so a quick
        // double tap cannot open two dialogs.
        RxView.clicks(rightImg)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The page is read at click time, so the action follows whichever tab is
                    // showing.
                    int index = viewPager.getCurrentItem();
                    if (index == 0) {
                        // The dialog is created once and reused; the isAdded check stops a second
                        // show while it is still attached.
                        if (calendarDialogFragment == null)
                            calendarDialogFragment = CalendarDialogFragment.newInstance();
                        if (!calendarDialogFragment.isAdded()) {
                            calendarDialogFragment.show(getChildFragmentManager(), "PlCalendarDialog");
                        }
                    } else if (index == 1) {
                        // The season falls back to the cached default while no PlRankTypeEvent has
                        // supplied one; a NullPointerException or PatternSyntaxException while
                        // building the share is caught and the dialog is then not shown.
                        try {
                            PlSeason season = PlCacheManager.getInstance().getDefaultSeason();
                            String title = (plSeason != null ? plSeason.label : season.label) + "赛季";
                            String seasonId = "?seasonid=" + (plSeason != null ? plSeason.id : season.id);
                            // For a season id of 5 with the default overall and position values,
                            // the action URL is the ScoreBoardShareH5 base followed by
                            // ?seasonid=5&homeaway=overall&rank=position.
                            String homeAway = "";
                            if (!TextUtils.isEmpty(overall)) {
                                homeAway = "&homeaway=" + overall;
                            }
                            String rank = "";
                            if (!TextUtils.isEmpty(sort)) {
                                rank = "&rank=" + sort;
                            }
                            String baseUrl = Global.configs.get("ScoreBoardShareH5");
                            // The share screen is looked up by ARouter path and cast to
                            // RxDialogFragment, so whatever is registered at that path must be of
                            // that type.
                            RxDialogFragment dialogFragment = (RxDialogFragment) ARouter
                                    .getInstance()
                                    .build("/core/share/sharefragment")
                                    .withString("title", "英超联赛积分榜")
                                    .withString("summary", title + "英超积分榜")
                                    .withString("action_url", baseUrl + seasonId + homeAway + rank)
                                    .withString("thumb_url", "http://img.app.example/uploads/yc_logos/icon_pl.png")
                                    .navigation();
                            dialogFragment.show(getChildFragmentManager(), "share");
                        } catch (NullPointerException e) {
                        } catch (PatternSyntaxException e) {
                        }
                    }
                }, throwable -> {

                });
    }

    private CalendarDialogFragment calendarDialogFragment;
    /**
     * Last season from PlRankTypeEvent; null until one arrives, in which case the share uses the
     * cached default season.
     */
    PlSeason plSeason;
    /**
     * overall and sort supply the share URL's homeaway and rank values; they start at the same
     * defaults that getRankTypeEvent restores when an event leaves them empty.
     */
    String overall = "overall";
    String sort = "position";

    @Override
    public void onGetCalendarMonthData(String startDate, List<MatchDetail> data) {
        if (!TextUtils.isEmpty(startDate))
            EventBus.getDefault().post(new CalendarGetDataEvent(data, startDate));
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public void toastInfo(String content) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.destroy();
    }

    /**
     * Sticky, so a jump posted before this fragment registers is delivered on register; passing
     * false switches without animation. These handlers do not remove the sticky event, so it is
     * delivered again on any later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void gotoRank(GotoRankEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(1, false);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void gotoSchedule(GotoScheduleEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    /**
     * Index 4 is the VIDEO page and index 3 (below) the PICTURE page in the map built in
     * onActivityCreated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void gotoVideo(GotoVideoEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(4, false);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void gotoImage(GotoImageEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(3, false);
        }
    }

    /**
     * Not sticky: only date changes posted while registered trigger a fetch, whose result returns
     * through onGetCalendarMonthData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void calenDarDateChange(CalendarDateChangeEvent event) {
        if (presenter != null)
            presenter.getRoundDataByDate(event.startDate, event.endDate);
    }

    /**
     * Resets to page 0, the same target as gotoSchedule.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void switchTab(SwitchTabRefreshEvent switchTabRefreshEvent){
        if(viewPager != null){
            viewPager.setCurrentItem(0,false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRankTypeEvent(PlRankTypeEvent rankTypeEvent) {
        try {
            plSeason = rankTypeEvent.season;
            overall = !TextUtils.isEmpty(rankTypeEvent.homeAway) ? rankTypeEvent.homeAway
                    : "overall";
            sort = !TextUtils.isEmpty(rankTypeEvent.Sort) ? rankTypeEvent.Sort
                    : "position";
        } catch (NullPointerException e) {
        }
    }
}
