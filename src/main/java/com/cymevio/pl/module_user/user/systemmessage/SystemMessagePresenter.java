/*
 * Requests one page of system messages for a user on a background thread and reports the outcome
 * to the view on the main thread. A successful response with a non-empty list is shown as a fresh
 * list for page 1 and appended for later pages. A response with an empty list goes to the empty
 * state, a non-zero error code goes to a toast, and a request failure goes to the network error
 * state.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SystemMessagePresenter extends MvpPresenter<SystemMessageView> {

  public SystemMessagePresenter(@NonNull SystemMessageView view) {
    super(view);
  }

  /**
   * 获取系统消息列表
   *
   * @param userId 用户id
   * @param page 页码，为1时显示进度条并刷新列表
   */
  public void getSystemMessage(@NonNull String userId, int page){
    if (page == 1) {
      getView().showProgressbar();
    }
    BaseRestClient.getInstance()
        .getCommonRetrofit()
        .create(LoginUserService.class)
        .getSystemMessageList(userId, page)
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io()) // 耗时方法 子线程
        .observeOn(AndroidSchedulers.mainThread()) // 结果在主线程中处理
        .subscribe(messageData -> {
          // The progress bar is dismissed in every outcome, including for later pages where it was
          // never shown.
          getView().dismissProgressbar();
          if (messageData != null && messageData.errCode == 0) {
            if (messageData.data != null && messageData.data.list != null && messageData.data.list.size() != 0) {
              if (page > 1) {
                getView().renderLoadMoreData(messageData.data);
              } else {
                getView().renderViewWithData(messageData.data);
              }
            } else {
              getView().onEmptyData();
            }
          } else {
            getView().toastInfo(messageData.message);
          }
        }, throwable -> {
          getView().dismissProgressbar();
          getView().onNetWorkError();
        });
  }
}
