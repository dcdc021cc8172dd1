/*
 * Sends a report for a topic, or for a reply within a topic, to CircleService and passes the
 * outcome to a ReportView. Both methods post a JSON body holding the reason text and the current
 * user's id. Each shows progress before the request and dismisses it on either outcome. An errCode
 * of 0 goes to onSuccess, any other code shows the server's message, and a failed request is
 * logged and shown as a network error.
 */
package com.cymevio.pl.module_circle.feather.report;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.lib_core.utils.Logger;

public class ReportPresenter extends MvpPresenter<ReportView> {
    /**
     * Ids are fixed at construction. replyId is sent only by reportFloor and is empty for topic
     * reports built by ReportActivity.
     */
    private String topicId;
    private String replyId;

    ReportPresenter(@NonNull ReportView view,String topicId,String replyId) {
        super(view);
        this.topicId=topicId;
        this.replyId=replyId;
    }

    /**
     * msg is either a preset reason label or the user's own text. The request stream is composed
     * with this presenter's lifecycle binding before subscribing.
     */
    void reportTopic(String msg){
        getView().showProgress();
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("reason",msg);
        jsonObject.addProperty("reportUserId", UserManager.getInstance().getId());
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .reportTopic(topicId,jsonObject)
                .compose(this.bindToLifecycle())
                .subscribe(responseTag -> {
                    getView().dismissProgress();
                    if (responseTag.errCode==0){
                        getView().onSuccess(responseTag);
                    }
                    else getView().toastInfo(responseTag.message);
                },throwable -> {
                    getView().dismissProgress();
                    Logger.e(throwable.getMessage());
                    getView().onLoadError();
                });
    }

    /**
     * Same flow as reportTopic, but the request is addressed by both the topic id and the reply
     * id.
     */
    void reportFloor(String msg){
        getView().showProgress();
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("reason",msg);
        jsonObject.addProperty("reportUserId", UserManager.getInstance().getId());
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .reportFloor(topicId,replyId,jsonObject)
                .compose(this.bindToLifecycle())
                .subscribe(responseTag -> {
                    getView().dismissProgress();
                    if (responseTag.errCode==0){
                        getView().onSuccess(responseTag);
                    }
                    else getView().toastInfo(responseTag.message);
                },throwable -> {
                    getView().dismissProgress();
                    Logger.e(throwable.getMessage());
                    getView().onLoadError();
                });
    }

}
