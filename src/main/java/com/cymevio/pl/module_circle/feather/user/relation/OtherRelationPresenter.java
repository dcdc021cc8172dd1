/*
 * Loads a user's follow or fan list together with the current user's own follows, and performs
 * follow and unfollow on the current user's behalf. For a load, Observable.zip pairs both
 * responses into a FollowsData, and the subscriber picks the error, empty or render callback.
 * Follow and unfollow post the change, then flatMap into a fresh fetch of the current user's
 * follows. That list goes to refreshViewWithData, and a RelationChangeEvent is posted on the
 * EventBus. Each entry point calls showProgressbar first, and every success and error branch calls
 * dismissProgressbar.
 */
package com.cymevio.pl.module_circle.feather.user.relation;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Follow;
import com.cymevio.pl.lib_core.eventbus.RelationChangeEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherRelationPresenter extends MvpPresenter<OtherRelationView> {

    public OtherRelationPresenter(@NonNull OtherRelationView view) {
        super(view);
    }

    public void getFollowsByUserId(String id) {
        getView().showProgressbar();
        // zip emits only when both requests have answered. If either fails, the error branch runs
        // and nothing is rendered.
        Observable.zip(BaseRestClient
                        .getInstance()
                        .getCommonRetrofit()
                        .create(CircleService.class)
                        .getUserFollows(id)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                BaseRestClient
                        .getInstance()
                        .getCommonRetrofit()
                        .create(CircleService.class)
                        .getUserFollows(UserManager.getInstance().getId())
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                ((followsResponse, myFollowsResponse) -> createData(followsResponse, myFollowsResponse)))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getView().dismissProgressbar();
                    // A response whose data is null counts as a network error, not as an empty
                    // list. Only an empty list for the viewed user reaches onEmptyData.
                    if (data.follows == null || data.myFollows == null) {
                        getView().onNetWorkError();
                    } else if (data.follows.size() == 0) {
                        getView().onEmptyData();
                    } else {
                        getView().renderViewWithData(data.follows, data.myFollows);
                    }
                }, throwable -> {
                    getView().dismissProgressbar();
                    getView().onNetWorkError();
                    throwable.printStackTrace();
                });
    }

    public void getFansByUserId(String id) {
        getView().showProgressbar();
        // Same flow as getFollowsByUserId, except the first request fetches the viewed user's
        // fans. The second still fetches the current user's follows, which OtherRelationController
        // compares against each fan's fansId when its fan flag is set.
        Observable.zip(BaseRestClient
                        .getInstance()
                        .getCommonRetrofit()
                        .create(CircleService.class)
                        .getUserFans(id)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                BaseRestClient
                        .getInstance()
                        .getCommonRetrofit()
                        .create(CircleService.class)
                        .getUserFollows(UserManager.getInstance().getId())
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                ((followsResponse, myFollowsResponse) -> createData(followsResponse, myFollowsResponse)))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getView().dismissProgressbar();
                    if (data.follows == null || data.myFollows == null) {
                        getView().onNetWorkError();
                    } else if (data.follows.size() == 0) {
                        getView().onEmptyData();
                    } else {
                        getView().renderViewWithData(data.follows, data.myFollows);
                    }
                }, throwable -> {
                    getView().dismissProgressbar();
                    getView().onNetWorkError();
                    throwable.printStackTrace();
                });
    }

    /**
     * Keeps only the data field of each response and ignores the rest of the wrapper. Either list
     * may therefore be null, and the subscribers check for that.
     */
    private FollowsData createData(ResponseTag<List<Follow>> followsResponse, ResponseTag<List<Follow>> myFollowsResponse) {
        return new FollowsData(followsResponse.data, myFollowsResponse.data);
    }

    /**
     * Carries the two lists through zip to the subscriber: the viewed user's list and the current
     * user's follows.
     */
    public class FollowsData {
        public List<Follow> follows;
        public List<Follow> myFollows;

        public FollowsData(List<Follow> follows, List<Follow> myFollows) {
            this.follows = follows;
            this.myFollows = myFollows;
        }
    }

    /**
     * Asks the server for the current user to follow the given id. On success it reloads the
     * current user's follows so the view can recompute every row's state.
     */
    public void follow(String id) {
        getView().showProgressbar();
        BaseRestClient
                .getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .follow(UserManager.getInstance().getId(), id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(commonResponse -> {
                    // A nonzero errCode is shown to the user here, and the chain ends with an
                    // error carrying a fixed message. The error handler recognises that message
                    // and skips onLoadError, so the user gets one notice, not two.
                    if (commonResponse.errCode != 0) {
                        getView().toastInfo(commonResponse.message);
                        return Observable.error(new Throwable("关注失败"));
                    }
                    return BaseRestClient
                            .getInstance()
                            .getCommonRetrofit()
                            .create(CircleService.class)
                            .getUserFollows(UserManager.getInstance().getId());
                })
                .subscribe(commonResponse -> {
                    getView().dismissProgressbar();
                    // The refetched list is judged by operCode, not errCode. A nonzero value only
                    // shows the server message, without refreshing or posting the event.
                    if (commonResponse.operCode == 0) {
                        getView().refreshViewWithData(commonResponse.data);
                        getView().toastInfo("关注用户成功");
                        EventBus.getDefault().post(new RelationChangeEvent());
                    } else {
                        getView().toastInfo(commonResponse.message);
                    }
                }, throwable -> {
                    // Any error other than the fixed message from flatMap, such as a network
                    // failure in either request, is reported through onLoadError.
                    if (!"关注失败".equals(throwable.getMessage())) {
                        getView().onLoadError();
                    }
                    getView().dismissProgressbar();
                    throwable.printStackTrace();
                });
    }

    /**
     * Mirrors follow but calls unfollow. On success it posts RelationChangeEvent before
     * refreshViewWithData, the reverse of the order in follow.
     */
    public void unFollow(String id) {
        getView().showProgressbar();
        BaseRestClient
                .getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .unfollow(UserManager.getInstance().getId(), id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(commonResponse -> {
                    if (commonResponse.errCode != 0) {
                        getView().toastInfo(commonResponse.message);
                        return Observable.error(new Throwable("取消关注失败"));
                    }
                    return BaseRestClient
                            .getInstance()
                            .getCommonRetrofit()
                            .create(CircleService.class)
                            .getUserFollows(UserManager.getInstance().getId());
                })
                .subscribe(commonResponse -> {
                    getView().dismissProgressbar();
                    if (commonResponse.operCode == 0) {
                        getView().toastInfo("取消关注成功");
                        EventBus.getDefault().post(new RelationChangeEvent());
                        getView().refreshViewWithData(commonResponse.data);
                    } else {
                        getView().toastInfo(commonResponse.message);
                    }
                }, throwable -> {
                    // Only errors other than the fixed unfollow-failure message from flatMap
                    // trigger onLoadError. The server message has already been shown as a toast.
                    if (!"取消关注失败".equals(throwable.getMessage())) {
                        getView().onLoadError();
                    }
                    getView().dismissProgressbar();
                    throwable.printStackTrace();
                });
    }
}
