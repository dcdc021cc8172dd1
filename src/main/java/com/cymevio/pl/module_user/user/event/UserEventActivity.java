/*
 * Shows the current user's topics with pull-to-refresh and scroll-based pagination. onCreate wires
 * the presenter, controller and paginator, then starts the first load. The presenter answers
 * through the UserEventView callbacks. A first page replaces the controller. The timestamp of the
 * last topic shown becomes the cursor that the paginator passes to getMoreData. Each load-more
 * page is appended and advances that cursor. Pull-to-refresh and the retry action both reload the
 * first page.
 */
package com.cymevio.pl.module_user.user.event;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_user.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

@Route(path = "/user/event")
public class UserEventActivity extends BaseActivity implements UserEventView, EpoxyModelListener {

  private UserEventController controller;
  private UserEventPresenter presenter;
  RecyclerViewPaginator paginator;
  /**
   * Paging cursor: the timestamp of the last topic currently shown. It stays 0 until a non-empty
   * first page arrives.
   */
  long timeStamp = 0;
  @BindView(R.id.rlHead)
  RelativeLayout tool;

  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.ptrLayout)
  NsgPtrLayout ptrLayout;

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
    title.setText("我的动态");
    presenter = new UserEventPresenter(this);
    controller = new UserEventController();
    controller.setListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The result is delivered later on the main thread, by which point the adapter below has been
    // attached.
    presenter.getTopicsByUserId();
    // The lambda reads timeStamp when it fires, not when it is created, so every load-more request
    // uses the latest cursor.
    paginator = new RecyclerViewPaginator(recyclerView, () -> presenter.getMoreData(timeStamp));
    recyclerView.setAdapter(controller.getAdapter());
    ptrLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        presenter.getTopicsByUserId();
      }
    });
  }

  @OnClick(R.id.ivBack)
  void goBack() {
    finish();
  }

  @Override
  protected void onDestroy() {
    // The presenter is destroyed and the paginator stopped before super.onDestroy, so no further
    // load-more requests start once the screen is gone.
    presenter.destroy();
    paginator.stop();
    super.onDestroy();
  }

  @Override
  public void toastInfo(String msg) {
    // The presenter also calls this when the first page fails, so it ends the pull-to-refresh
    // spinner as well as showing the message.
    ptrLayout.refreshComplete();
    if (!TextUtils.isEmpty(msg)) {
      toast(msg, R.layout.toast);
    }
  }

  @Override
  public void onLoadError() {
    toast(getString(R.string.error_network_broke), R.layout.toast);
  }

  @Override
  public void renderViewWithData(List<Topic> topics) {
    ptrLayout.refreshComplete();
    // A fresh controller is used on each first-page load, which discards appended pages and any
    // no-more-data or loading-more flags left from earlier paging.
    controller = new UserEventController();
    controller.setListener(this);
    recyclerView.setAdapter(controller.getAdapter());
    controller.setState(EpoxyViewState.CONTENT);
    controller.setData(topics, this);
    // For example, for topics with timestamps 300, 200 and 100, the cursor becomes 100, the
    // timestamp of the last item. The size check avoids an index of -1 on an empty list.
    if (topics.size() != 0) {
      timeStamp = topics.get(topics.size() - 1).timestamp;
    }
    controller.requestModelBuild();
  }

  @Override
  public void renderLoadMoreData(List<Topic> topics) {
    // A null or empty page is treated as the end of the list: further loading is marked done and
    // the loading indicator is turned off.
    if (topics != null && topics.size() != 0) {
      timeStamp = topics.get(topics.size() - 1).timestamp;
      controller.addTopics(topics);
      controller.requestModelBuild();
    } else {
      // These setters return the controller, so the flags can be set and the rebuild requested in
      // one chain.
      controller.setNoMoreData(true).setLoadingMore(false).requestModelBuild();
    }
  }

  @Override
  public void failedLoadMoreData() {
    controller.setLoadingMore(false).requestModelBuild();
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
  public void onNetWorkError() {
    toast(getString(R.string.error_network_broke), R.layout.toast);
    ptrLayout.refreshComplete();
    // The NET_ERROR state offers a retry, which comes back through onRetryClicked and reloads the
    // first page.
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
    presenter.getTopicsByUserId();
  }
}
