/*
 * Turns a user's topics into an Epoxy list. setData stores the first page, the user and the
 * context. addTopics appends later pages to that same list, and each model build maps every stored
 * topic to one CircleItemModel. setData must run before addTopics or a build.
 */
package com.cymevio.pl.module_circle.feather.user.event;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.model.CircleItemModel;

import java.util.List;

public class OtherEventController extends NsgEpoxyController {
    private List<Topic> topicList;
    private Context context;
    private UserWrapper userWrapper;

    public void setData(@NonNull List<Topic> l, @NonNull UserWrapper userWrapper, @NonNull Context context) {
        topicList = l;
        this.context = context;
        this.userWrapper = userWrapper;
    }

    public void addTopics(List<Topic> l) {
        if (l != null && l.size() > 0) {
            topicList.addAll(l);
        }
    }

    @Override
    protected void buildModelsImpl() {
        // Ids are list indices, so appending keeps earlier ids stable: 3 topics take ids 0–2, and
        // a further page of 2 takes 3 and 4.
        for (int i = 0; i < topicList.size(); i++) {
            new CircleItemModel().setData(topicList.get(i), userWrapper.userId, true, true, context).id(i).addTo(this);
        }
    }
}
