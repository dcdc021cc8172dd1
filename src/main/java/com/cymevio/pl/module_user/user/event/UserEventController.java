/*
 * Epoxy controller that turns a list of topics into one CircleItemModel per topic. setData must be
 * called before a build, because buildModelsImpl iterates topicList. addTopics appends to that
 * same list in place, which mutates the list the caller passed in.
 */
package com.cymevio.pl.module_user.user.event;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.model.CircleItemModel;

import java.util.List;

public class UserEventController extends NsgEpoxyController {

  private List<Topic> topicList;

  private Context context;

  public void setData(@NonNull List<Topic> topicList, @NonNull Context context) {
    this.topicList = topicList;
    this.context = context;
  }

  public void addTopics(List<Topic> topics) {
    // Null or empty input leaves the list unchanged. topicList must already be set by setData.
    if (topics != null && topics.size() > 0) {
      topicList.addAll(topics);
    }
  }

  @Override
  protected void buildModelsImpl() {
    for (int i = 0; i < topicList.size(); i++) {
      new CircleItemModel()
          .setData(topicList.get(i), UserManager.getInstance().getId(), true, true, context)
          .id(i)
          .addTo(this);
    }
  }

}
