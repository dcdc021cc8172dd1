/*
 * Home screen showing the supported team's news feed in a RecyclerView driven by an Epoxy
 * HomeController, with pull-to-refresh and paging. onAttach creates the presenter and controller
 * and reads the saved team id. onActivityCreated wires the views, takes the season id from the
 * cached leagues and sends the first "init" request when a team is set. onResume and
 * setUserVisibleHint send it again when the stored team differs from supportTeamID. Results come
 * back through the HomeView callbacks, which set the controller state and rebuild its models.
 */
package com.cymevio.pl.feature.main;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.R;
import com.cymevio.pl.entity.HomeCombineEntity;
import com.cymevio.pl.feature.main.epoxy.HomeController;
import com.cymevio.pl.feature.main.presenter.HomePresenter;
import com.cymevio.pl.feature.main.view.HomeView;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.utils.CommonUtils;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The permission processor pairs with HomeFragmentPermissionsDispatcher, which calls requestData
 * once READ_PHONE_STATE is granted.
 */
@RuntimePermissions
public class HomeFragment extends BaseFragment implements HomeView, EpoxyModelListener {
    /**
     * These view fields are set by HomeFragment_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.header)
    View toolbar;
    @BindView(R.id.homeRv)
    RecyclerView homeRv;
    @BindView(R.id.ptrLayout)
    NsgPtrLayout ptrLayout;

    @BindView(R.id.asianCupCl)
    ConstraintLayout asianCupCl;

    HomePresenter presenter;
    RecyclerViewPaginator paginator;

    HomeController controller;

    /**
     * First season of the first cached league; stays null when the cache is null or empty.
     */
    private String currentSeasonId;
    /**
     * Reset to 0 before each "init" request and set from the last news item in onLoadSuccess;
     * paging reads controller.getLoadMoreTimeMills instead.
     */
    long currentTimeStamp;
    /**
     * 0 means no team was saved, and the initial load in onActivityCreated is skipped.
     */
    int supportTeamID;

    private boolean isVisible;

    private List<PlLeague> plLeagues;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created here so that they exist before onActivityCreated wires them to the views.
        presenter = new HomePresenter(this);
        controller = new HomeController(getActivity().getApplicationContext());
        PlTeam supportTeam = PrefUtils.getSupportTeam(BaseApplication.getBaseApplicationContext());
        if (supportTeam != null) {
            supportTeamID = supportTeam.id;
        }
        // Paired with unregister in onDestroy; the sticky subscriber onDataEvent also receives the
        // last posted ModifySuccessEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableTranslucentStatusBar(toolbar);
        controller.setListener(this);
        ptrLayout.disableWhenHorizontalMove(true);
        controller.setPtrLayout(ptrLayout);

        // If the controller already holds home data, only the progress bar is hidden; otherwise
        // the LOADING state is built.
        if (controller == null || controller.getHomeEntity() != null) {
            showProgressBar(false);
        } else {
            controller.setState(EpoxyViewState.LOADING);
            controller.requestModelBuild();
        }
        if (titleTv != null) {
            titleTv.setText("首页");
        }
        // Turns off item change animations when models are rebuilt.
        homeRv.setItemAnimator(null);
        homeRv.setAdapter(controller.getAdapter());
        homeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        plLeagues = PlCacheManager.getInstance().getCachePlLeague();
        // A null cache, an empty league list or an empty season list all throw here; the error
        // state is shown only if no season id was set earlier.
        try {
            currentSeasonId = plLeagues.get(0).PLSeason.get(0).id;
        } catch (Exception e) {
            if (TextUtils.isEmpty(currentSeasonId)) {
                toastInfo("获取数据失败");
                onLoadError();
            }
        }

        currentTimeStamp = 0;
        if (supportTeamID != 0) {
            // The initial load passes true as the last argument, where refresh, resume and retry
            // pass false.
            presenter.getHomeData(presenter.buildRequestParams(requestBaseUrl, "init"
                    , supportTeamID, currentSeasonId, currentTimeStamp), supportTeamID + "", currentSeasonId, true);
        }


        // Pull-to-refresh resets the timestamp and sends the same "init" request for the current
        // team and season.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentTimeStamp = 0;
                presenter.getHomeData(presenter.buildRequestParams(requestBaseUrl, "init"
                        , supportTeamID, currentSeasonId, currentTimeStamp), supportTeamID + "", currentSeasonId, false);
            }
        });

        // Scrolling near the end asks for "historyNewsList" items older than the controller's
        // load-more time.
        paginator = new RecyclerViewPaginator(homeRv,
                () -> presenter.loadMore(presenter.buildLoadMoreRequestParams(requestBaseUrl, "historyNewsList"
                        , supportTeamID, currentSeasonId, controller.getLoadMoreTimeMills())));

        //防抖动
        RxView.clicks(asianCupCl).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o ->
                        ARouter.getInstance().build("/news/detail")
                                .withString("url", "https://h5.example/index.html")
                                .withString("title", "2019英超亚洲杯")
                                .withBoolean("transform", false)
                                .greenChannel().navigation(),
                                Throwable::printStackTrace);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment that was never attached, since presenter is created
        // only in onAttach.
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_home;
    }


    public HomeFragment() {
    }

    /**
     * The arguments bundle is empty; it exists so that setArguments is called before the fragment
     * is used.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when online, a team is saved and that team differs from the one last loaded.
        if (NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
            PlTeam supportTeam = PrefUtils.getSupportTeam(BaseApplication.getBaseApplicationContext());
            if (supportTeam == null) {
                return;
            }
            if (supportTeamID != supportTeam.id) {
                if (controller == null || controller.getHomeEntity() != null) {
                    showProgressBar(false);
                } else {
                    controller.setState(EpoxyViewState.LOADING);
                    controller.requestModelBuild();
                }
                // supportTeamID is updated only after these checks, so a change that returns
                // here is retried by a later resume.
                if (presenter == null
                        || TextUtils.isEmpty(requestBaseUrl)
                        || plLeagues == null) {
                    return;
                }
                // Set before the params are built, so the request and later paging use the new
                // team.
                supportTeamID = supportTeam.id;
                currentTimeStamp = 0;
                presenter.getHomeData(presenter.buildRequestParams(requestBaseUrl, "init"
                        , supportTeamID, currentSeasonId, currentTimeStamp), supportTeamID + "", currentSeasonId, false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Same team-change check as onResume, run when the page becomes visible to the user.
        if (isVisibleToUser && NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
            PlTeam supportTeam = PrefUtils.getSupportTeam(BaseApplication.getBaseApplicationContext());
            if (supportTeam == null) {
                return;
            }
            if (supportTeamID != supportTeam.id) {
                if (controller == null || controller.getHomeEntity() != null) {
                    showProgressBar(false);
                } else {
                    controller.setState(EpoxyViewState.LOADING);
                    controller.requestModelBuild();
                }
                if (presenter == null
                        || TextUtils.isEmpty(requestBaseUrl)
                        || plLeagues == null) {
                    return;
                }
                supportTeamID = supportTeam.id;
                currentTimeStamp = 0;
                presenter.getHomeData(presenter.buildRequestParams(requestBaseUrl, "init"
                        , supportTeamID, currentSeasonId, currentTimeStamp), supportTeamID + "", currentSeasonId, false);
            }
        }
    }


    @Override
    public void toastInfo(String info) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(info)) {
            toast(info);
        }
    }

    @Override
    public void onLoadError() {
        // Hides the progress bar and rebuilds the models in the NET_ERROR state.
        onDismissProgressBar();
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onLoadSuccess(HomeCombineEntity homeData) {

        onDismissProgressBar();
        System.out.println("load success");
        System.out.println(homeData);
        // A missing entity or news list is treated as a network error, and no content is shown.
        if (homeData == null
                || homeData.entity == null
                || homeData.entity.newsList == null
                ) {

            controller.setState(EpoxyViewState.NET_ERROR);
            controller.requestModelBuild();
            return;
        }




        try {
            System.out.println("magic here ");
            // When CommonUtils.shouldMaigcHappen returns true, the loaded data is discarded and
            // the error state is built.
            if(CommonUtils.shouldMaigcHappen()) {
                controller.setState(EpoxyViewState.NET_ERROR);
                controller.requestModelBuild();
            } else {
                controller.setState(EpoxyViewState.CONTENT);
                controller.setData(homeData);

                // Only the exact value "1" shows the Asian Cup banner and sets the controller
                // flag; a missing config, "" or "0" hides both.
                String asianCupConfig = Global.configs.get("AsianCup");
                boolean showAsianCup;
                if (!TextUtils.isEmpty(asianCupConfig) && asianCupConfig.equals("1")) {
                    showAsianCup = true;
                } else {
                    showAsianCup = false;
                }
                controller.setShowAsianCup(showAsianCup);
                asianCupCl.setVisibility(showAsianCup ? View.VISIBLE : View.GONE);
                // An empty news list makes this get(-1), which throws and is caught below after
                // the CONTENT state and data are already set.
                currentTimeStamp = homeData.entity.newsList.get(homeData.entity.newsList.size() - 1).publishTime;
                if (homeData.entity.newsList == null) {
                    controller.setNoMoreData(true).requestModelBuild();
                } else {
                    controller.setNoMoreData(false).setLoadingMore(true).requestModelBuild();
                }
            }
        } catch (Exception e) {
            // Any failure while applying the data leaves paging marked as finished.
            controller.setNoMoreData(true).requestModelBuild();
        }

        if (homeRv != null) {
            // Scrolls back to the top 800 ms later, skipped if the list is still animating at that
            // moment.
            homeRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!homeRv.isAnimating()) {
                        homeRv.scrollToPosition(0);
                    }
                }
            }, 800);
        }

    }

    @Override
    public void onRetryClicked() {
        // Retries only when online. The season id is read again because the first read may have
        // failed, and a failed read keeps the previous id.
        if (NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
            currentTimeStamp = 0;
            try {
                currentSeasonId = plLeagues.get(0).PLSeason.get(0).id;
            } catch (Exception e) {
            }

            if (presenter != null && controller != null) {
                controller.setState(EpoxyViewState.LOADING);
                controller.requestModelBuild();
            }
            presenter.getHomeData(presenter.buildRequestParams(requestBaseUrl, "init"
                    , supportTeamID, currentSeasonId, currentTimeStamp), supportTeamID + "", currentSeasonId, false);
        }


    }

    @Override
    public void onRefreshComplete() {
        // The null check covers a call that arrives after the views have been unbound.
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadMoreNewsSuccess(List<News> newsList) {
        try {
            // An empty or null page is still passed to addNews, then paging stops and the loading
            // footer is removed. A non-empty page keeps paging on. Exceptions from the controller
            // are swallowed.
            if (newsList == null || newsList.size() == 0) {
                controller.addNews(newsList);
                controller.setNoMoreData(true).setLoadingMore(false).requestModelBuild();
            } else {
                controller.addNews(newsList);
                controller.setNoMoreData(false).setLoadingMore(true).requestModelBuild();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Asks the user before the system dialog; "允许" continues the request and "拒绝" cancels it.
     */
    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void showRationaleForStorage(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("需要读取手机状态")
                .setPositiveButton("允许", (dialogInterface, i) -> request.proceed())
                .setNegativeButton("拒绝", (dialogInterface, i) -> request.cancel())
                .show();
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void showDeniedForStorage() {
        Toast.makeText(getActivity(), "需要读取手机状态", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void showNeverAskForStorage() {
        Toast.makeText(getActivity(), "需要读取手机状态", Toast.LENGTH_SHORT).show();
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void requestData() {

    }

    //接收event
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(ModifySuccessEvent event) {

    }

    /**
     * Hands the result to the dispatcher so that requestData runs when the grant succeeds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
