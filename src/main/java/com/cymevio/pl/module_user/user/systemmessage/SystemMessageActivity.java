/*
 * Shows the signed-in user's system messages as a paged, pull-to-refresh list. The presenter
 * fetches pages and calls back through the view methods, and the controller holds the received
 * Message and builds one list model per item. Page 1 is requested on create, on pull-to-refresh
 * and on retry, and it replaces the list. Later pages are requested by the paginator as the list
 * scrolls, and they are appended. The controller's paging fields are updated from each response;
 * they decide which page the paginator asks for next and stop further requests once no next page
 * is reported.
 */
package com.cymevio.pl.module_user.user.systemmessage;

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
import com.cymevio.pl.lib_core.entity.user.Message;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_user.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

@Route(path = "/user/systemmessage")
public class SystemMessageActivity extends BaseActivity implements SystemMessageView, EpoxyModelListener {

  /* =================================< ArchitectureComp start > ================================= */
  private SystemMessagePresenter presenter;
  private SystemMessageController controller;
  /* ================================< ArchitectureComp/ end > ================================== */

  @OnClick(R.id.ivBack) void goBack() {
    finish();
  }
  @BindView(R.id.rlHead) RelativeLayout tool;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.ptrLayout) NsgPtrLayout ptrLayout;

  RecyclerViewPaginator paginator;

  @Override protected int setLayoutResId() {
    return R.layout.activity_base_list;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTranslucentStatus();
    enableTranslucentStatusBar(tool);
    title.setText("系统消息");

    // The presenter receives this activity as its view, so every response comes back through the
    // SystemMessageView methods below. The controller reports retry clicks back here through the
    // listener.
    presenter = new SystemMessagePresenter(this);
    controller = new SystemMessageController();
    controller.setListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    /* =================================< SystemMessagePresenter > ================================= */
    presenter.getSystemMessage(UserManager.getInstance().getId(), 1);
    /* ===========================================< end > =========================================== */
    paginator = new RecyclerViewPaginator(recyclerView, () -> {
      // getNextPageNumber returns 0 when the held page reports no next page, so scrolling past the
      // last page sends no request. For example, after a response with hasNext true and next 3,
      // this asks for page 3.
      if (controller.getNextPageNumber() != 0) {
        /* =================================< SystemMessagePresenter > ===============================*/
        presenter.getSystemMessage(UserManager.getInstance().getId(), controller.getNextPageNumber()) ;
        /* ===========================================< end > =========================================== */
      }
    });

    recyclerView.setAdapter(controller.getAdapter());
    // A pull-to-refresh reloads page 1, which the presenter routes to renderViewWithData, so the
    // list is replaced rather than appended to.
    ptrLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        /* =================================< SystemMessagePresenter > ===============================*/
        presenter.getSystemMessage(UserManager.getInstance().getId(), 1) ;
        /* ===========================================< end > =========================================== */
      }
    });
  }

  @Override protected boolean setIsSimpleActivity() {
    return true;
  }

  /**
   * The presenter and paginator are released before super.onDestroy, so no further page loads are
   * started for a finishing activity.
   */
  @Override protected void onDestroy() {
    /* =================================< ArchitectureComp start > ================================== */
    presenter.destroy();
    paginator.stop();
    /* ================================< ArchitectureComp/ end > =================================== */
    super.onDestroy();
  }

  /* =================================< SystemMessageView start > ================================= */
  @Override public void toastInfo(String message) {
    if (!TextUtils.isEmpty(message)) {
      toast(message, R.layout.toast);
    }
  }
  /**
   * Called for page 1 results: it stops the refresh indicator, swaps in the new Message and
   * rebuilds. The paging flags then follow hasNext, so a last page shows the no-more-data state
   * instead of a loading footer.
   */
  @Override public void renderViewWithData(Message data) {
    ptrLayout.refreshComplete();
    controller.setState(EpoxyViewState.CONTENT);
    controller.setData(data, this);
    controller.requestModelBuild();
    controller.setNoMoreData(!data.hasNext);
    controller.setLoadingMore(data.hasNext);
  }
  /**
   * Called for later pages: addMessage appends the items and copies the new paging fields onto the
   * held Message, which moves getNextPageNumber forward for the next scroll.
   */
  @Override public void renderLoadMoreData(Message data) {
    controller.addMessage(data);
    controller.requestModelBuild();
    controller.setNoMoreData(!data.hasNext);
    controller.setLoadingMore(data.hasNext);
  }
  @Override public void dismissProgressbar() {
    dismissProgressBar();
  }
  @Override public void showProgressbar() {
    showProgressBar("请稍后", true);
  }

  /**
   * The failure and empty states each end the refresh indicator first; otherwise a pull-to-refresh
   * would keep spinning.
   */
  @Override public void onNetWorkError() {
    ptrLayout.refreshComplete();
    controller.setState(EpoxyViewState.NET_ERROR);
    controller.requestModelBuild();
  }

  @Override public void onEmptyData() {
    ptrLayout.refreshComplete();
    controller.setState(EpoxyViewState.EMPTY_WITH_MESSAGE, "暂无系统消息");
    controller.requestModelBuild();
  }
  /*===========================================< end > =========================================== */

  /*================================< Listener implements start > ================================= */
  @Override
  public void onRetryClicked() {
    /* =================================< SystemMessagePresenter > ===============================*/
    presenter.getSystemMessage(UserManager.getInstance().getId(), 1) ;
    /* ===========================================< end > =========================================== */
  }

  @Override public void onLoadError() {

  }

  /*=================================< Listener implements end > ================================ */
}
