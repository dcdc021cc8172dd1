/*
 * Runs the network calls behind the fans and follows screens and reports back through
 * UserRelationView. Each call shows the progress bar, runs on the io scheduler, delivers on the
 * main thread and is tied to the view's lifecycle through bindToLifecycle. The two list loaders
 * send a non-empty list to renderViewWithData. follow and unFollow chain a second request that
 * refetches fans or follows, chosen by isFan, and pass its list to refreshViewWithData. A
 * successful change also posts a RelationChangeEvent on the default EventBus.
 */
package com.cymevio.pl.module_user.user.relation;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.eventbus.RelationChangeEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class UserRelationPresenter extends MvpPresenter<UserRelationView> {

    public UserRelationPresenter(@NonNull UserRelationView view) {
        super(view);
    }

    /**
     * Loads the follows of the id held by UserManager. errCode 0 with a list goes to onEmptyData
     * or renderViewWithData; any other reply or a thrown error goes to onNetWorkError, always
     * after the progress bar is dismissed.
     */
    public void getFollowsByUserId() {
        getView().showProgressbar();
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .getUserFollows(UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tag -> {
                    getView().dismissProgressbar();
                    if (tag.errCode == 0 && tag.data != null) {
                        if (tag.data.size() == 0) {
                            getView().onEmptyData();
                        } else {
                            // The same list is given as both row source and follow list, so each
                            // row's state is matched against the list it came from.
                            getView().renderViewWithData(tag.data, tag.data);
                        }
                    } else {
                        getView().onNetWorkError();
                    }
                }, ex -> {
                    getView().dismissProgressbar();
                    getView().onNetWorkError();
                    ex.printStackTrace();
                });
    }

    /**
     * Same flow as getFollowsByUserId, against the fans endpoint, with the same empty and error
     * handling.
     */
    public void getFansByUserId() {
        getView().showProgressbar();
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .getUserFans(UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tag -> {
                    getView().dismissProgressbar();
                    if (tag.errCode == 0 && tag.data != null) {
                        if (tag.data.size() == 0) {
                            getView().onEmptyData();
                        } else {
                            getView().renderViewWithData(tag.data, tag.data);
                        }
                    } else {
                        getView().onNetWorkError();
                    }
                }, ex -> {
                    getView().dismissProgressbar();
                    getView().onNetWorkError();
                    ex.printStackTrace();
                });
    }

    /**
     * Two requests in sequence: the follow call, then on errCode 0 a reload of fans when isFan is
     * true or of follows otherwise. A non-zero errCode toasts the server message and ends the
     * chain with an error carrying a fixed marker message, so the error handler can skip its
     * second, generic toast.
     */
    public void follow(String userId, boolean isFan) {
        getView().showProgressbar();
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .follow(UserManager.getInstance().getId(), userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    if (response.errCode == 0) {
                        if (isFan) {
                            return BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                                    .getUserFans(UserManager.getInstance().getId());
                        } else {
                            return BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                                    .getUserFollows(UserManager.getInstance().getId());
                        }
                    } else {
                        getView().toastInfo(response.message);
                        // This marker text must equal the one compared in the error handler below,
                        // or a rejection would be toasted twice.
                        return Observable.error(new Throwable("关注失败"));
                    }
                })
                .subscribe(response -> {
                    getView().dismissProgressbar();
                    // The reload is judged by operCode, not errCode; a non-zero operCode only
                    // toasts the message and leaves the row states as they were.
                    if (response.operCode == 0) {
                        getView().refreshViewWithData(response.data);
                        getView().toastInfo("关注用户成功");
                        EventBus.getDefault().post(new RelationChangeEvent());
                    } else {
                        getView().toastInfo(response.message);
                    }
                }, ex -> {
                    // Any error other than the marker, such as a failed request, shows the generic
                    // network toast; the progress bar is dismissed in both cases.
                    if (!"关注失败".equals(ex.getMessage())) {
                        getView().onLoadError();
                    }
                    getView().dismissProgressbar();
                    ex.printStackTrace();
                });
    }

    /**
     * Mirrors follow with the unfollow endpoint and its own marker; on success the toast and event
     * come before the row states are refreshed.
     */
    public void unFollow(String userId, boolean isFan) {
        getView().showProgressbar();
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .unfollow(UserManager.getInstance().getId(), userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    if (response.errCode == 0) {
                        if (isFan) {
                            return BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                                    .getUserFans(UserManager.getInstance().getId());
                        } else {
                            return BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                                    .getUserFollows(UserManager.getInstance().getId());
                        }
                    } else {
                        getView().toastInfo(response.message);
                        // Must match the marker checked in this chain's error handler.
                        return Observable.error(new Throwable("取消关注失败"));
                    }
                })
                .subscribe(response -> {
                    getView().dismissProgressbar();
                    if (response.operCode == 0) {
                        getView().toastInfo("取消关注成功");
                        EventBus.getDefault().post(new RelationChangeEvent());
                        getView().refreshViewWithData(response.data);
                    } else {
                        getView().toastInfo(response.message);
                    }
                }, ex -> {
                    // Only unmarked errors reach onLoadError, since a rejection was already
                    // toasted in flatMap.
                    if (!"取消关注失败".equals(ex.getMessage())) {
                        getView().onLoadError();
                    }
                    getView().dismissProgressbar();
                    ex.printStackTrace();
                });
    }
}
