/*
 * Holds the current Message for the system message list, merges later pages into it and builds one
 * list model per item. setData must run before addMessage, because appending and copying the
 * paging fields write into the held Message.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.user.Message;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;

public class SystemMessageController extends NsgEpoxyController {
  private Message data;
  private Context context;

  public void setData(@NonNull Message data, @NonNull Context context) {
    this.data = data;
    this.context = context;
  }

  /**
   * A null page is ignored. A page with an empty list only updates the paging fields.
   */
  public void addMessage(Message data) {
    if (data != null) copyValue(data);
    if (data != null && data.list != null && data.list.size() > 0) {
      this.data.list.addAll(data.list);
    }
  }

  public void copyValue(@NonNull Message data) {
    if (this.data == null) return;
    this.data.hasNext = data.hasNext;
    this.data.hasPrev = data.hasPrev;
    this.data.needPage = data.needPage;
    this.data.next = data.next;
    this.data.totalItemNumber = data.totalItemNumber;
    this.data.totalPageNumber = data.totalPageNumber;
  }

  /**
   * 0 serves as the marker for no next page.
   */
  int getNextPageNumber() {
    if (data != null && data.hasNext) {
      return data.next;
    }
    return 0;
  }

  @Override
  protected void buildModelsImpl() {
    // Each model's id is the item's hashCode, so the list can match items between rebuilds.
    for (int i = 0; i < data.list.size(); i++) {
      new SystemMessageModel()
          .setData(data.list.get(i))
          .id(data.list.get(i).hashCode())
          .addTo(this);
    }
  }
}
