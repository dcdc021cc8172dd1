/*
 * Shows one circle section: a collapsing header with the section's images and title, follow and
 * post buttons, and a paged list of pinned and regular topics. onCreate reads the Section from the
 * intent, sets up the header and clicks, then has SectionPresenter fetch the follow state and the
 * first page. Results come back through the SectionView callbacks, which feed SectionController
 * and the follow icon. The timeStamp field is the paging cursor, shared by first-page replies,
 * load-more replies, pull-to-refresh and the paginator. EventBus post and topic-refresh events
 * reload the first page.
 */
package com.cymevio.pl.module_circle.feather.section;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.circle.Section;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.eventbus.TopicRefreshEvent;
import com.cymevio.pl.lib_core.eventbus.circle.PostEvent;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.model.RelationState;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through ARouter at this path; callers must put a Section in the "section" extra, since
 * onCreate dereferences it at once.
 */
@Route(path = "/circle/section")
public class SectionActivity extends BaseActivity implements SectionView, EpoxyModelListener {

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }
    @BindView(R2.id.toolbar) Toolbar tool;//头部工具栏
    @BindView(R2.id.appBarLayout) AppBarLayout appBarLayout;  //头部布局
    @BindView(R2.id.rlTop) RelativeLayout rlTop;
    @BindView(R2.id.ivBack) ImageView back; //返回按钮
    @BindView(R2.id.ivCircleBackground) ImageView ivCircleBackground;
    @BindView(R2.id.recyclerView) RecyclerView recyclerView;
    @BindView(R2.id.ptrLayout) NsgPtrLayout ptrLayout; //下拉刷新框架布局
    @BindView(R2.id.tvSectionNameTop) TextView tvSectionNameTop;
    @BindView(R2.id.ivPostTop) ImageView ivPostTop;
    @BindView(R2.id.tvSectionName) TextView tvSectionName;//板块名字
    @BindView(R2.id.ivPost) ImageView ivPost;//发帖按钮
    @BindView(R2.id.ivFollow) ImageView ivFollow;//关注按钮
    @BindView(R2.id.ivSectionLogo) ImageView ivSectionLogo;//板块 logo

    /**
     * Current follow relation; setFollowState replaces it, and the ivFollow click handler reads it
     * to choose between follow and unfollow.
     */
    RelationState state;

    private SectionController controller;
    private SectionPresenter presenter;
    RecyclerViewPaginator paginator;

    Section section;//板块对象

    String sort = "0";
    /**
     * Paging cursor: the timestamp of the last loaded topic, or 0 before any topics arrive and
     * once a pull-to-refresh starts.
     */
    long timeStamp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before fetchData creates the presenter, which is why both event handlers
        // check presenter for null.
        EventBus.getDefault().register(this);

        // The view fields are used right after super.onCreate, so they must already be bound by
        // then.
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        enableTranslucentStatusBar(rlTop);
        section = (Section) getIntent().getSerializableExtra("section");
        // Starts as FOLLOW_NOP (not followed) until getUserFollowSectionState answers, so a click before
        // then sends a follow request.
        state = new RelationState(Global.FOLLOW_NOP, section.sectionId);
        // initListener runs before fetchData creates presenter; the click lambdas read presenter
        // only when a click is handled, after onCreate has returned.
        initUI(); //初始化 UI  初始化了滚动的效果
        initListener(); //监听 关注 和 发贴的点击
        fetchData(); //获取数据
    }

    private void initListener() {
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // opens one post screen or sends one follow request.
        RxView.clicks(ivPost).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> gotoPost());
        RxView.clicks(ivPostTop).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> gotoPost());
        // Any state other than FOLLOW_ALREADY or FOLLOW_NOP does nothing on click.
        RxView.clicks(ivFollow).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (state.state == Global.FOLLOW_ALREADY) {
                presenter.unFollowSecion(section.sectionId);
            } else if (state.state == Global.FOLLOW_NOP) {
                presenter.followSecion(section.sectionId);
            }
        });
    }

    private void gotoPost() {
        ARouter.getInstance()
                .build("/circle/post")
                .withSerializable("section", section)
                .navigation();
    }

    private void fetchData() {

        presenter = new SectionPresenter(this);

        // This controller only serves until the first renderViewWithData, which swaps in a new
        // controller and adapter.
        controller = new SectionController();
        controller.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        presenter.getUserFollowSectionState(section.sectionId); //查看关注状态


        presenter.getSectionMainData(sort, section.sectionId);//首先拉取数据获取置顶帖子

        //recyclerView 分页监听
        paginator = new RecyclerViewPaginator(recyclerView, () -> {
            // Reads timeStamp when the paginator fires, so each page continues from the last topic
            // loaded so far.
            presenter.getMoreData(timeStamp, sort, section.sectionId);
        });

        recyclerView.setAdapter(controller.getAdapter()); //设置 recyclerView 的适配器


        //设置下拉监听
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override//刷新的时候
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Cleared so the cursor no longer points into the old list; renderViewWithData
                // sets it again if the reply has topics.
                timeStamp = 0; //下拉刷新
                presenter.getSectionMainData(sort, section.sectionId);
            }
        });
    }


    //初始化 UI
    private void initUI() {
        ImageLoader.getInstance().load(section.bgImage).placeHolder(R.drawable.holder_circle_section).into(ivCircleBackground);
        ImageLoader.getInstance().load(section.logo).placeHolder(R.drawable.holder_club_circle).into(ivSectionLogo);
        tvSectionNameTop.setText(section.title);
        tvSectionName.setText(section.title);
        // Pull-to-refresh is switched on only in the EXPANDED state. The top title and top post
        // button show only in the COLLAPSED state, when the background image is hidden.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    ivPostTop.setVisibility(View.GONE);
                    tvSectionNameTop.setVisibility(View.GONE);
                    ivCircleBackground.setVisibility(View.VISIBLE);
                    ptrLayout.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ptrLayout.setEnabled(false);
                    ivPostTop.setVisibility(View.VISIBLE);
                    tvSectionNameTop.setVisibility(View.VISIBLE);
                    ivCircleBackground.setVisibility(View.GONE);
                } else {
                    //中间状态
                    ptrLayout.setEnabled(false);
                    ivPostTop.setVisibility(View.GONE);
                    tvSectionNameTop.setVisibility(View.GONE);
                    ivCircleBackground.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_circle_section;
    }

    @Override
    public void toastInfo(String info) {
        toast(info, R.layout.toast);
    }

    @Override
    public void onEmptyData() {

    }

    /**
     * Each first-page reply builds a fresh controller and adapter, so topics appended by earlier
     * load-more calls are dropped, and flags set on the old controller are left behind with it.
     */
    @Override
    public void renderViewWithData(List<Topic> topicsList, List<Topic> topTopicsList) {//先拉取数据 获取置顶的
        ptrLayout.refreshComplete();
        controller = new SectionController();
        controller.setListener(this);
        recyclerView.setAdapter(controller.getAdapter());
        controller.setState(EpoxyViewState.CONTENT); //设置控制器内容
        // The controller keeps this same topicsList, and addTopics later appends to it.
        controller.setData(topicsList, topTopicsList, this);
        // Example: topics with timestamps 300, 200, 100 leave timeStamp at 100, which the next
        // getMoreData sends as its cursor. An empty list keeps the previous timeStamp.
        if (topicsList.size() != 0)
            timeStamp = topicsList.get(topicsList.size() - 1).timestamp; //保存当前的 timestamp 为之后加载
        controller.requestModelBuild();
    }

    @Override
    public void onLoadError() {
        toast(getString(R.string.error_network_broke), R.layout.toast);
    }

    /**
     * A null or empty page sets no-more-data and clears loading-more through chained setters.
     * Otherwise the cursor moves to the page's last timestamp and the page is appended.
     */
    @Override
    public void renderLoadMoreData(List<Topic> topicListList) {
        //先判断 如果为空 noMoreData
        if (topicListList == null || topicListList.size() == 0) {
            controller.setNoMoreData(true)
                    .setLoadingMore(false)
                    .requestModelBuild();
            return;
        }
        //再保存时间戳
        timeStamp = topicListList.get(topicListList.size() - 1).timestamp;
        //加入数据
        controller.addTopics(topicListList);
        //notify
        controller.requestModelBuild();
    }

    @Override
    public void failedLoadMoreData() {
        // Only clears the loading flag; timeStamp stays, so the next paginator trigger asks for
        // the same page again.
        controller.setLoadingMore(false).requestModelBuild();
    }

    @Override
    public void showProgressbar() {
        showProgressBar("请稍后", true);
    }

    @Override
    public void dismissProgressbar() {
        dismissProgressBar();
    }

    @Override
    public void refreshFollowState(RelationState state1) {
        setFollowState(state1);
    }

    /**
     * The stored state changes for any value, but the icon changes only for FOLLOW_ALREADY and
     * FOLLOW_NOP.
     */
    private void setFollowState(RelationState state) {
        this.state = state;
        if (state.state == Global.FOLLOW_ALREADY) {
            ivFollow.setImageResource(R.drawable.icon_follow_already); //已经关注
        } else if (state.state == Global.FOLLOW_NOP) {
            ivFollow.setImageResource(R.drawable.icon_follow_nop);//点击关注
        }
    }


    /**
     * Stops both the progress bar and the pull-to-refresh animation, then shows the controller's
     * network-error view; retry comes back through onRetryClicked.
     */
    @Override
    public void onNetWorkError() {
        dismissProgressBar();
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onRetryClicked() {
        // Retrying reloads the first page with the current sort and leaves timeStamp as it is.
        presenter.getSectionMainData(sort, section.sectionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        paginator.stop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The event's contents aren't read, so any PostEvent reloads the
     * first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEvent(PostEvent event) {
        if (presenter != null)
            presenter.getSectionMainData(sort, section.sectionId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TopicRefreshEvent event) {
        if (presenter != null)
            presenter.getSectionMainData(sort, section.sectionId);
    }


    /**
     * Turns AppBarLayout's vertical offset into three states and calls onStateChanged only when
     * the state changes. The offset is 0 when fully expanded and reaches -getTotalScrollRange()
     * when fully collapsed. Example with a range of 400: offsets 0, -150, -160, -400 report
     * EXPANDED, IDLE, nothing, COLLAPSED.
     */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts as IDLE, so a first callback at an in-between offset reports nothing, while one
         * at 0 or at full collapse reports at once.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
