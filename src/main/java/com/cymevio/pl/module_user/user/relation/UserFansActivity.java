/*
 * Shows the current user's follows as a pull-to-refresh list at the route /user/follow, with a
 * follow or unfollow action on each row. onCreate asks UserRelationPresenter for the follows, and
 * the presenter answers through the UserRelationView callbacks. Those callbacks fill
 * UserRelationController in follow mode or switch it to its empty or network-error state. Row taps
 * return through onItemClick and go back to the presenter with isFan false, so the list refetched
 * after a change comes from the follows endpoint.
 */
package com.cymevio.pl.module_user.user.relation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.circle.Follow;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.model.RelationState;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_user.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

@Route(path = "/user/fans")
public class UserFansActivity extends BaseActivity implements UserRelationView, EpoxyModelListener,
        OnItemClickListener<RelationState> {
    @BindView(R.id.rlHead)
    RelativeLayout tool;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrLayout)
    NsgPtrLayout ptrLayout;

    /**
     * Swapped for a new instance on each renderViewWithData; the state-only refresh and the error
     * and empty handlers act on whichever instance is current at that moment.
     */
    private UserRelationController controller;

    private UserRelationPresenter presenter;

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        title.setText("我的粉丝");

        // This first controller has no data. It only gives the empty and error states an adapter
        // to draw into before any list arrives.
        presenter = new UserRelationPresenter(this);
        controller = new UserRelationController();
        controller.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The request is asynchronous and its result is delivered on the main thread after
        // onCreate returns, so the adapter attached below is in place before any state is drawn.
        presenter.getFansByUserId();

        recyclerView.setAdapter(controller.getAdapter());

        // Pulling down reruns the fans request; renderViewWithData, onEmptyData and onNetWorkError
        // each call refreshComplete to close the header again.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getFansByUserId();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class runs its own teardown.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void toastInfo(String info) {
        // Null or empty messages are dropped, so a server reply without a message shows no toast.
        if (!TextUtils.isEmpty(info)) {
            toast(info, R.layout.toast);
        }
    }

    /**
     * Reached from follow and unFollow for failures other than their own rejection; it only toasts
     * and leaves the list and its states untouched.
     */
    @Override
    public void onLoadError() {
        toast(getString(R.string.error_network_broke), R.layout.toast);
    }

    @Override
    public void renderViewWithData(List<Follow> origins, List<Follow> myfollows) {
        ptrLayout.refreshComplete();
        controller = new UserRelationController();
        controller.setListener(this);
        recyclerView.setAdapter(controller.getAdapter());
        controller.setState(EpoxyViewState.CONTENT);
        controller.setData(origins, myfollows, this, this, true);
        controller.requestModelBuild();
    }

    @Override
    public void refreshViewWithData(List<Follow> myfollows) {
        controller.refreshMyFollowState(myfollows);
        controller.requestModelBuild();
    }

    @OnClick(R.id.ivBack)
    void goBack() {
        finish();
    }

    @Override
    public void onNetWorkError() {
        toast(getString(R.string.error_network_broke), R.layout.toast);
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onEmptyData() {
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.EMPTY_WITH_MESSAGE, "暂无粉丝");
        controller.requestModelBuild();
    }

    @Override
    public void dismissProgressbar() {
        dismissProgressBar();
    }

    @Override
    public void showProgressbar() {
        showProgressBar("请稍后", true);
    }

    @Override
    public void onRetryClicked() {
        presenter.getFansByUserId();
    }

    @Override
    public void onItemClick(RelationState relationState, View view, int position) {
        switch (relationState.state) {
            case Global.FOLLOW_ALREADY:
            case Global.FOLLOW_EACH:
                presenter.unFollow(relationState.relationUserId, true);
                break;
            case Global.FOLLOW_NOP:
                presenter.follow(relationState.relationUserId, true);
                break;
            default:
                break;
        }
    }
}
