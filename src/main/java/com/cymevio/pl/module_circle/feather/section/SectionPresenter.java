/*
 * Runs the section page's network calls through CircleService and reports results to SectionView.
 * It loads the first page (mode "init", cursor 0), further pages (mode "history" with a timestamp
 * cursor), the user's follow state, and follow or unfollow. Every call sends the current user's id
 * from UserManager. getSectionMainData, followSecion and unFollowSecion show the progress bar
 * first and dismiss it at the start of both their success and error callbacks, so each outcome
 * closes it.
 */
package com.cymevio.pl.module_circle.feather.section;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.entity.circle.Section;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.model.RelationState;
import com.cymevio.pl.lib_core.net.CircleService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SectionPresenter extends MvpPresenter<SectionView> {
    public SectionPresenter(@NonNull SectionView view) {
        super(view);
    }

    /**
     * 获取板块的主页数据
     * 首先调用接口 过程中 Loading
     */
    public void getSectionMainData(String sort, String sectionId) {
        getView().showProgressbar();
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .getTopicList(UserManager.getInstance().getId(), sectionId, sort, "init", 0)
                .subscribe(topicListTag -> {
                    getView().dismissProgressbar();
                    if (topicListTag.success) {
                        // A successful reply missing either list is shown as a network error, so
                        // renderViewWithData only ever gets two non-null lists.
                        if (topicListTag.data.topics == null || topicListTag.data.topTopics == null)
                            getView().onNetWorkError();
                        else
                            getView().renderViewWithData(topicListTag.data.topics,
                                    topicListTag.data.topTopics);
                    } else {
                        getView().onNetWorkError();
                    }
                }, err -> {
                    getView().dismissProgressbar();
                    getView().onNetWorkError();
                    err.printStackTrace();
                });
    }

    /**
     * The timestamp of the last loaded topic is the cursor. The page's topics go to
     * renderLoadMoreData even when null, and that method treats null or empty as the end of the
     * list.
     */
    public void getMoreData(long timeStamp, String sort, String sectionId) {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .getTopicList(UserManager.getInstance().getId(), sectionId, sort, "history", timeStamp)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicListTag -> {
                    if (topicListTag.success) {
                        getView().renderLoadMoreData(topicListTag.data.topics);
                    } else {
                        // A server-side failure both clears the loading state and shows the
                        // server's message; a thrown error only clears the loading state.
                        getView().failedLoadMoreData();
                        getView().toastInfo(topicListTag.message);
                    }
                }, err -> {
                    err.printStackTrace();
                    getView().failedLoadMoreData();
                });
    }

    /**
     * Reports FOLLOW_ALREADY only when errCode is 0 and the section is in the user's followed list. Otherwise
     * it reports FOLLOW_NOP. On an exception nothing is reported and the button keeps its state.
     */
    public void getUserFollowSectionState(String sectionId) {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .getAttentionList(UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tag -> {
                    RelationState state = new RelationState(Global.FOLLOW_NOP, sectionId);
                    // Example: for sectionId "12" and a followed list with ids "5" and "12", the
                    // scan stops at "12" and reports FOLLOW_ALREADY. An empty list skips the scan
                    // and reports FOLLOW_NOP.
                    if (tag.errCode == 0 && tag.data.size() != 0)
                        for (Section s : tag.data
                                ) {
                            if (sectionId.equals(s.sectionId)) {
                                state.state = Global.FOLLOW_ALREADY;
                                break;
                            }
                        }
                    getView().refreshFollowState(state);
                }, e -> {
                    e.printStackTrace();
                });

    }

    /**
     * On success the state is set to FOLLOW_ALREADY locally without fetching the list again. On a server error
     * only the message is shown and the state stays.
     */
    public void followSecion(String sectionId) {
        getView().showProgressbar();
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .attentionSection(UserManager.getInstance().getId(), sectionId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tag -> {
                    getView().dismissProgressbar();
                    if (tag.errCode == 0) {
                        getView().toastInfo("关注成功");
                        // Replacing the view's state here makes the next ivFollow click send an
                        // unfollow.
                        getView().refreshFollowState(new RelationState(Global.FOLLOW_ALREADY, sectionId));
                    } else {
                        getView().toastInfo(tag.message);
                    }
                }, e -> {
                    getView().dismissProgressbar();
                    // A thrown error shows the generic network toast through onLoadError, not a
                    // server message.
                    getView().onLoadError();
                    e.printStackTrace();
                });
    }

    /**
     * Mirrors followSecion and sets the state to FOLLOW_NOP on success.
     */
    public void unFollowSecion(String sectionId) {
        getView().showProgressbar();
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .unAttentionSection(UserManager.getInstance().getId(), sectionId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tag -> {
                    getView().dismissProgressbar();
                    if (tag.errCode == 0) {
                        getView().toastInfo("取消关注成功");
                        // After this, the next ivFollow click sends a follow again.
                        getView().refreshFollowState(new RelationState(Global.FOLLOW_NOP, sectionId));
                    } else {
                        getView().toastInfo(tag.message);
                    }
                }, e -> {
                    getView().dismissProgressbar();
                    getView().onLoadError();
                    e.printStackTrace();
                });
    }

}
