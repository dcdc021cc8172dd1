/*
 * Callbacks the system message presenter uses to give the screen each fetch outcome: a fresh or
 * appended page, an empty list, a network failure or a message to toast.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.user.Message;

public interface SystemMessageView extends MvpView {

  @Override
  void toastInfo(String message);
  void renderViewWithData(Message data);
  void renderLoadMoreData(Message data);

  /**
   * 关闭进度条
   */
  void dismissProgressbar();

  /**
   * 打开进度条
   */
  void showProgressbar();

  /**
   * 网络错误
   */
  void onNetWorkError();

  /**
   * 数据为空
   */
  void onEmptyData();
}
