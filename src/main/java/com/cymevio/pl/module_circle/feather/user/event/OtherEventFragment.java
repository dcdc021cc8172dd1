/*
 * Shows another user's topic feed with pull-to-refresh and scroll paging. onViewCreated wires up
 * the presenter, controller and paginator, then requests the first page. The presenter answers
 * through the OtherEventView callbacks on the main thread. A first page replaces the controller
 * and records its last topic's timestamp; each paging request sends that timestamp as its cursor,
 * and each later page advances it. Errors and empty results switch the current controller to an
 * error or empty state, and a retry reloads the first page.
 */
package com.cymevio.pl.module_circle.feather.user.event;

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
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

@Route(path = "/circle/user/event")
public class OtherEventFragment extends BaseFragment implements OtherEventView, EpoxyModelListener {


    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.ptrLayout)
    NsgPtrLayout ptrLayout;
    UserWrapper user;
    private OtherEventController controller;
    private OtherEventPresenter presenter;
    RecyclerViewPaginator paginator;
    /**
     * Paging cursor: the timestamp of the last topic shown, 0 until a first page arrives.
     */
    long timeStamp = 0;

    /**
     * The user travels as a Serializable under key "user" and onViewCreated reads it back, so the
     * fragment has to be created through this method.
     */
    public static OtherEventFragment newInstance(UserWrapper user) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        OtherEventFragment fragment = new OtherEventFragment();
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
        paginator.stop();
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
        // The presenter must exist before the first request. That request may start before the
        // adapter is attached because its result is delivered later on the main thread.
        presenter = new OtherEventPresenter(this);
        controller = new OtherEventController();
        controller.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter.getTopicsByUserId(user.userId);
        // The lambda reads timeStamp when paging fires, so it always sends the latest cursor.
        paginator = new RecyclerViewPaginator(recyclerView, () -> presenter.getMoreData(timeStamp, user.userId));
        recyclerView.setAdapter(controller.getAdapter());
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads the first page; the reply replaces the controller and
                // sets a new cursor.
                presenter.getTopicsByUserId(user.userId);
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
        // The presenter also calls this when a request's reply is not a success, so the refresh
        // spinner is closed here too.
        ptrLayout.refreshComplete();
        if (!TextUtils.isEmpty(information))
            ((BaseActivity) getActivity()).toast(information, R.layout.toast);
    }


    @Override
    public void onLoadError() {
        ((BaseActivity) getActivity()).toast(getString(R.string.error_network_broke), R.layout.toast);
    }

    @Override
    public void renderViewWithData(List<Topic> topicList) {
        ptrLayout.refreshComplete();
        // Every first page gets a fresh controller and adapter, so a refresh replaces the list
        // instead of appending to it. Each new controller gets the retry listener.
        controller = new OtherEventController();
        controller.setListener(this);
        recyclerView.setAdapter(controller.getAdapter());
        controller.setState(EpoxyViewState.CONTENT);
        controller.setData(topicList, user, getContext());
        // The presenter only sends non-empty lists here, but the guard keeps an empty list from
        // reading index -1.
        if (topicList.size() != 0) {
            timeStamp = topicList.get(topicList.size() - 1).timestamp;
        }
        controller.requestModelBuild();
    }

    @Override
    public void renderLoadMoreData(List<Topic> topics) {
        // An empty or null page means the end. With more than 10 adapter items (e.g. 12), the
        // controller is flagged as having no more data. With 10 or fewer (e.g. 5), loading just
        // stops.
        if (topics == null || topics.size() == 0) {
            if (controller.getAdapter().getItemCount() > 10) {
                controller.setNoMoreData(true).setLoadingMore(false).requestModelBuild();
            } else {
                controller.setLoadingMore(false).requestModelBuild();
            }

            return;
        }
        // Advance the cursor to this page's last topic so the next paging request continues after
        // it.
        timeStamp = topics.get(topics.size() - 1).timestamp;
        controller.addTopics(topics);
        controller.requestModelBuild();
    }

    @Override
    public void failedLoadMoreData() {
        controller.setLoadingMore(false).requestModelBuild();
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
        // The current controller carries the listener, so a retry from this state reaches
        // onRetryClicked.
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onEmptyData() {
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.EMPTY_WITH_MESSAGE, "暂无动态");
        controller.requestModelBuild();
    }

    @Override
    public void onRetryClicked() {
        //重试加载点击
        presenter.getTopicsByUserId(user.userId);
    }
}
