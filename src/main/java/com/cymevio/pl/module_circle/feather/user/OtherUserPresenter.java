/*
 * Runs the server calls for the other-user screen and reports the results to OtherUserView. Each
 * method builds a Retrofit call from BaseRestClient, composes it with bindToLifecycle, runs it on
 * the io scheduler and delivers the result on the main thread. follow and unFollow wrap their
 * request in showProgress and dismissProgress and, on success, push a locally built RelationState.
 * getFollowState derives the state from the follow list, and getUserInfoById passes the profile to
 * showInfo. Relation calls count operCode 0 as success; the profile call needs errCode 0 and
 * success both true.
 */
package com.cymevio.pl.module_circle.feather.user;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.entity.circle.Follow;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.model.RelationState;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.lib_core.net.CoreService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OtherUserPresenter extends MvpPresenter<OtherUserView> {

    public OtherUserPresenter(@NonNull OtherUserView view) {
        super(view);
    }

    /**
     * The signed-in user becomes the follower of userId. On success the state is set locally to
     * FOLLOW_ALREADY without asking the server again.
     */
    public void follow(final String userId) {
        // The progress indicator is dismissed in both callbacks, so it never outlives the request.
        getView().showProgress();

        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .follow(UserManager.getInstance().getId(), userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    getView().dismissProgress();
                    // Any nonzero operCode shows the server's message and leaves the follow state
                    // unchanged.
                    if (commonResponse.operCode == 0) {
                        getView().toastInfo("关注用户成功");
                        getView().refreshFollowState(new RelationState(Global.FOLLOW_ALREADY, userId));
                    } else {
                        getView().toastInfo(commonResponse.message);
                    }
                }, throwable -> {
                    // A network error shows the generic message; the view keeps its previous
                    // state.
                    getView().dismissProgress();
                    getView().onLoadError();
                    throwable.printStackTrace();
                });
    }

    /**
     * The mirror of follow. On success the state is set locally to FOLLOW_NOP.
     */
    public void unFollow(final String userId) {
        getView().showProgress();

        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .unfollow(UserManager.getInstance().getId(), userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    getView().dismissProgress();
                    if (commonResponse.operCode == 0) {
                        getView().toastInfo("取消关注成功");
                        getView().refreshFollowState(new RelationState(Global.FOLLOW_NOP, userId));
                    } else {
                        getView().toastInfo(commonResponse.message);
                    }
                }, throwable -> {
                    getView().dismissProgress();
                    getView().onLoadError();
                    throwable.printStackTrace();
                });
    }

    /**
     * Fetches the signed-in user's whole follow list and scans it for userId. The state is FOLLOW_ALREADY
     * if found and FOLLOW_NOP otherwise, including for an empty list.
     */
    public void getFollowState(final String userId) {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .getUserFollows(UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    if (commonResponse.operCode == 0) {
                        // Starts as not followed, and the loop flips it on the first match:
                        // follows with ids a, b, c and userId b give FOLLOW_ALREADY after two
                        // checks.
                        RelationState state=new RelationState(Global.FOLLOW_NOP,userId);
                        List<Follow> follows = commonResponse.data;
                        // Both branches end in refreshFollowState, and an empty list gives the
                        // same FOLLOW_NOP result as a list with no match.
                        if (follows.size() != 0) {
                            for (Follow follow : follows) {
                                if(follow.userId.equals(userId)){
                                    state.state=Global.FOLLOW_ALREADY;
                                    break;
                                }
                            }
                            getView().refreshFollowState(state);
                        } else {
                            getView().refreshFollowState(new RelationState(Global.FOLLOW_NOP,userId));
                        }

                    } else {
                        // On a server error no state is pushed, so the screen keeps whatever state
                        // it already holds.
                        getView().toastInfo(commonResponse.message);
                    }
                }, throwable -> {
                    // Failure here only toasts; onLoadError is not called and the current state
                    // stays.
                    getView().toastInfo("获取关注状态失败");
                    throwable.printStackTrace();
                });
    }

    /**
     * Loads the profile of userId with no progress indicator. Both errCode 0 and success true are
     * needed; if either fails, the server's message is shown instead.
     */
    public void getUserInfoById(final String userId) {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CoreService.class)
                .getuserInfoById(userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoTagResponse -> {
                    if (userInfoTagResponse.errCode == 0 && userInfoTagResponse.success) {
                        getView().showInfo(userInfoTagResponse.data);
                    } else {
                        getView().toastInfo(userInfoTagResponse.message);
                    }
                }, throwable -> {
                    getView().onLoadError();
                    throwable.printStackTrace();
                });
    }
}
