/*
 * Callbacks SectionPresenter uses to drive the section page: first-page and load-more results,
 * their failures, the progress bar, toast messages and the follow state. SectionActivity
 * implements it.
 */
package com.cymevio.pl.module_circle.feather.section;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.model.RelationState;

import java.util.List;

/**
 * Section 主页 View 层接口
 */
public interface SectionView extends MvpView {
    void onEmptyData();

    void renderViewWithData(List<Topic> topicList, List<Topic> topTopicList);

    @Override
    void toastInfo(String info);

    void onNetWorkError();

    void renderLoadMoreData(List<Topic> topicListList);

    void failedLoadMoreData();

    void showProgressbar();

    void dismissProgressbar();

    void refreshFollowState(RelationState state);
}
