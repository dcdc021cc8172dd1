/*
 * Shows the users another user follows, with pull-to-refresh and follow toggles. onViewCreated
 * wires up the presenter and controller, then requests the follow list; replies arrive through
 * OtherRelationView. A full result replaces the controller with one holding myFollowList and the
 * follow list. refreshViewWithData only updates follow state on the existing controller. Tapping a
 * row's relation state follows or unfollows that user.
 */
package com.cymevio.pl.module_circle.feather.user.relation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.circle.Follow;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.model.RelationState;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * Implements OtherRelationView for presenter replies, EpoxyModelListener for retry, and
 * OnItemClickListener for the relation taps the controller forwards.
 */
@Route(path = "/circle/user/follow")
public class OtherFollowFragment extends BaseFragment implements OtherRelationView, EpoxyModelListener, OnItemClickListener<RelationState> {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.ptrLayout)
    NsgPtrLayout ptrLayout;
    UserWrapper user;
    private OtherRelationController controller;
    private OtherRelationPresenter presenter;

    /**
     * The user travels as a Serializable under key "user" and onViewCreated reads it back, so this
     * fragment needs to be created here.
     */
    public static OtherFollowFragment newInstance(UserWrapper user) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        OtherFollowFragment fragment = new OtherFollowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_base;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        user = (UserWrapper) getArguments().getSerializable("user");
        // The presenter must exist before the first request. The first controller and its adapter
        // are in place by the time the reply arrives.
        presenter = new OtherRelationPresenter(this);
        controller = new OtherRelationController();
        controller.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter.getFollowsByUserId(user.userId);
        recyclerView.setAdapter(controller.getAdapter());
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh repeats the full follow-list request, and its reply replaces the
                // controller.
                presenter.getFollowsByUserId(user.userId);
            }
        });

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void toastInfo(String information) {
        // Blank messages are dropped without a toast.
        if (!TextUtils.isEmpty(information))
            ((BaseActivity) getActivity()).toast(information, R.layout.toast);
    }


    @Override
    public void renderViewWithData(List<Follow> myFollowList, List<Follow> followList) {
        ptrLayout.refreshComplete();
        // A fresh controller and adapter each time make a refresh replace the list. The listener
        // is set again so retry keeps working.
        controller = new OtherRelationController();
        controller.setListener(this);
        recyclerView.setAdapter(controller.getAdapter());
        controller.setState(EpoxyViewState.CONTENT);
        // The fragment goes in as the item click listener; the final flag is false here and true
        // in OtherFansFragment.
        controller.setData(myFollowList, followList, getContext(), this, false);
        controller.requestModelBuild();
    }

    @Override
    public void refreshViewWithData(List<Follow> myFollowList) {
        // Updates follow state on the existing controller without swapping the adapter, so the
        // shown list stays in place.
        controller.refreshMyFollowState(myFollowList);
        controller.requestModelBuild();
    }

    @Override
    public void onLoadError() {
        ((BaseActivity) getActivity()).toast(getString(R.string.error_network_broke), R.layout.toast);
    }


    @Override
    public void showProgressbar() {
        ((BaseActivity) getActivity()).showProgressBar("请稍后", true);
    }

    @Override
    public void dismissProgressbar() {
        ((BaseActivity) getActivity()).dismissProgressBar();
    }


    @Override
    public void onNetWorkError() {
        ((BaseActivity) getActivity()).toast(getString(R.string.error_network_broke), R.layout.toast);
        ptrLayout.refreshComplete();
        // If no data has loaded yet, this is still the controller from onViewCreated, which also
        // has the listener set.
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onEmptyData() {
        ptrLayout.refreshComplete();
        // Shows the empty-state message in place of the list.
        controller.setState(EpoxyViewState.EMPTY_WITH_MESSAGE, "暂无关注");
        controller.requestModelBuild();
    }

    @Override
    public void onRetryClicked() {
        //重试加载点击
        presenter.getFollowsByUserId(user.userId);
    }

    @Override
    public void onItemClick(RelationState relationState, View itemView, int position) {

        // Any other state is ignored.
        switch (relationState.state) {
            // FOLLOW_ALREADY and FOLLOW_EACH both lead to unFollow, and FOLLOW_NOP leads to
            // follow, each for the row's relationUserId.
            case Global.FOLLOW_ALREADY:
            case Global.FOLLOW_EACH:
                presenter.unFollow(relationState.relationUserId);
                break;
            case Global.FOLLOW_NOP:
                presenter.follow(relationState.relationUserId);
                break;
            default:
                break;

        }
    }
}
