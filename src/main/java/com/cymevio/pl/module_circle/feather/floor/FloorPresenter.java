/*
 * Presenter for a floor screen, meaning one reply and its comments. Each method builds a
 * CircleService call from the shared Retrofit client and binds it to the view's lifecycle. It then
 * routes the response to FloorView callbacks. Loading uses getReplyDetail for the first page and
 * getMoreData for older pages, and the send and delete methods post or remove comments and floors.
 * Methods that show the progress bar hide it again in both the success and error callbacks.
 */
package com.cymevio.pl.module_circle.feather.floor;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.entity.circle.Comment;
import com.cymevio.pl.lib_core.entity.circle.Reply;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.lib_core.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FloorPresenter extends MvpPresenter<FloorView> {
    public FloorPresenter(@NonNull FloorView view) {
        super(view);
    }

    /**
     * 获取回复详情（楼层详情）
     */
    public void getReplyDetail(String replyId) {
        // The progress bar shown here is dismissed in both callbacks below.
        getView().showProgressbar();
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .getReplyDetail(replyId, "init", 0L).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseTag -> {
                    getView().dismissProgressbar();
                    // A successful response with null data is handled as a network error, the same
                    // as a failure.
                    if (responseTag.success && responseTag.data != null) {
                        getView().renderViewWithData(responseTag.data);
                    } else {
                        getView().onNetWorkError();
                    }
                }, throwable -> {
                    getView().dismissProgressbar();
                    getView().onNetWorkError();
                    throwable.printStackTrace();
                });
    }

    /**
     * Only failures reach the view, as a toast with the server message; the data of a successful
     * response is not passed on.
     */
    public void getCommentDetail(String commentId) {
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .getCommentDetail(commentId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseTag -> {
                    getView().dismissProgressbar();
                    if (!responseTag.success) {
                        getView().toastInfo(responseTag.message);
                    }
                }, throwable -> {
                    getView().onNetWorkError();
                    throwable.printStackTrace();
                });
    }

    public void getMoreData(long lastId, String replyId) {
        // Uses mode "history" with lastId as the cursor, whereas getReplyDetail uses "init" with
        // 0.
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .getReplyDetail(replyId, "history", lastId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseTag -> {
                    // Unlike getReplyDetail, there is no null check, so renderLoadMoreData can
                    // receive null data.
                    if (responseTag.success) {
                        getView().renderLoadMoreData(responseTag.data);
                    } else {
                        getView().failedLoadMoreData();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().failedLoadMoreData();
                });
    }

    /**
     * Posts a comment directly under a reply, addressed to the reply's author. Both reply and
     * reply.user must be non-null.
     */
    void sendCommentTwo(Reply reply, String content, String userAtTag) {
        getView().showProgressbar();
        String authorId = UserManager.getInstance().getId();
        String authorNick = UserManager.getInstance().getUserName();
        Comment comment = new Comment();
        comment.topicId = reply.topicId;
        comment.replyId = reply.replyId;
        // String.valueOf on a null String gives the text "null", not null. A null content is
        // therefore sent as "null".
        comment.authorId = String.valueOf(authorId);
        comment.comment = String.valueOf(content);
        comment.authorNick = authorNick;
        comment.userAtTag = userAtTag;
        Comment.UserAnswerTag answerTag = new Comment.UserAnswerTag();
        answerTag.authorId = reply.user.userId;
        answerTag.authorNick = reply.user.nickName;
        comment.userAnswerTag = answerTag;
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .sendComment(UserManager.getInstance().getToken(), reply.topicId, reply.replyId, comment).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseTag -> {
                    getView().dismissProgressbar();
                    // errCode 0 means success and 40004 goes to deleteFloorAlready. Any other code
                    // shows the server message.
                    if (responseTag.errCode == 0) {
                        getView().send(responseTag);
                    } else if (responseTag.errCode == 40004) {
                        getView().deleteFloorAlready(responseTag);
                    } else {
                        getView().toastInfo(responseTag.message);
                    }
                }, throwable -> {
                    getView().dismissProgressbar();
                    throwable.printStackTrace();
                    getView().onLoadError();
                });
    }


    /**
     * Replies to an existing comment rather than to the floor. It copies the comment's id and sets
     * it as targetId, so the comment's author is the addressee.
     */
    void sendCommentThree(Comment comment, String content, String userAtTag) {
        getView().showProgressbar();
        String authorId = UserManager.getInstance().getId();
        String authorNick = UserManager.getInstance().getUserName();
        Comment replyComment = new Comment();
        replyComment.commentId = comment.commentId;
        replyComment.topicId = comment.topicId;
        replyComment.replyId = comment.replyId;
        replyComment.authorId = String.valueOf(authorId);
        replyComment.comment = String.valueOf(content);
        replyComment.authorNick = authorNick;
        replyComment.userAtTag = userAtTag;
        Comment.UserAnswerTag answerTag = new Comment.UserAnswerTag();
        answerTag.authorId = comment.authorId;
        answerTag.authorNick = comment.authorNick;
        answerTag.targetId = comment.commentId;
        replyComment.userAnswerTag = answerTag;
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .sendComment(UserManager.getInstance().getToken(), comment.topicId, comment.replyId, replyComment).compose(bindToLifecycle())
                .subscribe(responseTag -> {
                    getView().dismissProgressbar();
                    // There is no 40004 branch here: every nonzero errCode ends in a toast.
                    if (responseTag.errCode == 0) {
                        getView().send(responseTag);
                    } else {
                        getView().toastInfo(responseTag.message);
                    }
                }, throwable -> {
                    getView().dismissProgressbar();
                    throwable.printStackTrace();
                    getView().onLoadError();
                });
    }

    void deleteComment(String replyId, String commentId, String topicId) {
        getView().showProgressbar();
        // Both delete calls send a body whose deleteReason is the fixed text "string".
        JsonObject params = new JsonObject();
        params.addProperty("deleteReason", "string");
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .deleteComment(UserManager.getInstance().getToken(), topicId, replyId, commentId, params).compose(bindToLifecycle())
                .subscribe(responseTag -> {
                    getView().dismissProgressbar();
                    if (responseTag.errCode == 0) {
                        getView().deleteComment(responseTag);
                    } else {
                        getView().toastInfo(responseTag.message);
                    }
                }, throwable -> {
                    getView().dismissProgressbar();
                    throwable.printStackTrace();
                    getView().onLoadError();
                });
    }

    /**
     * Deletes the whole floor by topic and reply id. Unlike the other methods, errors are logged
     * through Logger rather than printed as a stack trace.
     */
    void deleteFloor(Reply reply) {
        getView().showProgressbar();
        JsonObject params = new JsonObject();
        params.addProperty("deleteReason", "string");
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .deleteFloor(UserManager.getInstance().getToken(), reply.topicId, reply.replyId, params).compose(bindToLifecycle())
                .subscribe(responseTag -> {
                    getView().dismissProgressbar();
                    if (responseTag.errCode == 0) {
                        getView().deleteFloor(responseTag);
                    } else {
                        getView().toastInfo(responseTag.message);
                    }
                }, throwable -> {
                    getView().dismissProgressbar();
                    Logger.e(throwable.getMessage());
                    getView().onLoadError();
                });
    }
}
