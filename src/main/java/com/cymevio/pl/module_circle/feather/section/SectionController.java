/*
 * Epoxy controller for the section list. setData stores the topic lists and context, and addTopics
 * appends load-more pages to the stored regular list. buildModelsImpl emits pinned topics, then a
 * divider, then the regular topics. The owner sets data, then calls requestModelBuild.
 */
package com.cymevio.pl.module_circle.feather.section;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.model.CircleItemModel;
import com.cymevio.pl.lib_core.model.CommonDividerAModel;

import java.util.List;

/**
 * Section的 Controller, 加载更多时由外部调用 addTopics 追加数据
 */
public class SectionController extends NsgEpoxyController {

    private List<Topic> topicList;
    private Context context;
    private List<Topic> topTopicList;

    public SectionController() {

    }

    public void setData(@NonNull List<Topic> topicList, @NonNull List<Topic> topTopicList, @NonNull Context context) {
        this.topicList = topicList;
        this.topTopicList = topTopicList;
        this.context = context;
    }

    public void addTopics(List<Topic> topicList) {
        if (topicList != null && topicList.size() > 0)
            this.topicList.addAll(topicList);
    }

    @Override
    protected void buildModelsImpl() {
        if (topTopicList != null && topTopicList.size() != 0) {
            for (Topic t : topTopicList
                    ) {
                // Model ids come from Topic.hashCode. The divider's fixed id is added only when
                // there are pinned topics.
                new TopTopicModel().setData(t, context).id(t.hashCode()).addTo(this);
            }
            new CommonDividerAModel().id("divider").addTo(this);
        }
        // topicList must have been set through setData before a build, because it is read here
        // without a check.
        for (int i = 0; i < topicList.size(); i++) {
            new CircleItemModel().setData(topicList.get(i), "", false, true, context).id(topicList.get(i).hashCode()).addTo(this);
        }
    }
}
