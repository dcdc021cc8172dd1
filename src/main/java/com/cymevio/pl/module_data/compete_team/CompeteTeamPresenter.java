/*
 * Runs the network requests of the team screen and reports the results to a CompeteTeamView. Each
 * method builds a Retrofit service from the BaseRestClient singleton, runs the call on the io
 * scheduler and delivers results on the Android main thread. Only getTeamDetail composes
 * bindToLifecycle(). The three follow-related calls read the current user id from UserManager and
 * reach the view only when errCode is 0. Otherwise they toast the server message, or a fixed text
 * on failure.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.entity.user.FocusTeam;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.service.NewsService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompeteTeamPresenter extends MvpPresenter<CompeteTeamView> {

    /**
     * The view is handed to MvpPresenter, and every callback here reaches it again through
     * getView().
     */
    public CompeteTeamPresenter(@NonNull CompeteTeamView view) {
        super(view);
    }

    /**
     * Fetches one team and passes response.data to onSuccess. Errors are only logged, so the view
     * gets no callback when the request fails.
     */
    public void getTeamDetail(long teamId) {
        // The id is sent as text built by concatenation, so teamId 42 becomes "42".
        BaseRestClient.getInstance().getNormalRetrofit().create(NewsService.class)
                .getTeamDetail("" + teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> getView().onSuccess(response.data),
                        e -> Log.i("getCompetePlayerDetail", "getCompetePlayerDetail: " + e.getMessage() + e.getLocalizedMessage()));
    }

    /**
     * Loads the teams the current user follows and delivers the list through onGetFocusData.
     */
    public void getFocusData() {

        // observeOn is placed before subscribeOn here. In RxJava, subscribeOn still moves the
        // request to the io scheduler wherever it sits in the chain, and observeOn moves the
        // callbacks to the main thread.
        BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class)
                .getUserFocusTeam(UserManager.getInstance().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // errCode 0 means success. For any other code, a non-empty server message is
                    // toasted, and an empty one produces no feedback at all.
                    if (response.errCode == 0) {
                        getView().onGetFocusData(response.data);
                    } else if (!TextUtils.isEmpty(response.message)) {
                        getView().toastInfo(response.message);
                    }
                }, e -> {
                    // A transport or parsing failure prints the stack trace and shows a fixed
                    // toast message.
                    e.printStackTrace();
                    getView().toastInfo("获取关注列表失败");
                });
    }

    /**
     * Posts a JSON body with the team's id, name and logo plus the current user id. On success it
     * hands the server's returned FocusTeam to onSuccessFollow.
     */
    public void followTeam(String teamId, String teamName, String teamLogo) {

        JsonObject params = new JsonObject();
        params.addProperty("teamId", teamId);
        params.addProperty("teamName", teamName);
        params.addProperty("teamLogo", teamLogo);
        params.addProperty("userId", UserManager.getInstance().getId());

        BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class)
                .followTeam(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.errCode == 0) {
                        getView().onSuccessFollow(response.data);
                    } else if (!TextUtils.isEmpty(response.message)) {
                        getView().toastInfo(response.message);
                    }
                }, e -> getView().toastInfo("关注失败"));
    }


    /**
     * Reads focusTeam.teamId while building the request, so a null focusTeam throws before any
     * request is made.
     */
    public void unFollowTeam(FocusTeam focusTeam) {

        BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class)
                .unfollowTeam(UserManager.getInstance().getId(), focusTeam.teamId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.errCode == 0) {
                        // On success it returns the same object the caller passed in, not server
                        // data, so the caller can find and remove it locally.
                        getView().onSuccessUnFollow(focusTeam);
                    } else if (!TextUtils.isEmpty(response.message)) {
                        getView().toastInfo(response.message);
                    }
                }, e -> getView().toastInfo("取消关注失败"));
    }
}
