/*
 * Drives the topic detail screen. Each request method builds a CircleService call through
 * BaseRestClient, usually passing UserManager's token or user id, and runs it on the io scheduler
 * bound to the view's lifecycle. It then maps the ResponseTag outcome onto TopicView callbacks:
 * progress bar, rendering, toasts and error states. Some handlers test tag.success and others
 * errCode == 0. An image reply takes two stages: replyTopic hands a non-empty attachment list to
 * uploadImages, which compresses and uploads each file and collects the results in
 * shouldUploadAttachment. On completion it calls replyTopicWithPics, which posts the reply with
 * the uploaded URLs.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Attachment;
import com.cymevio.pl.lib_core.entity.circle.AvatarEntity;
import com.cymevio.pl.lib_core.entity.circle.Image;
import com.cymevio.pl.lib_core.entity.circle.Praise;
import com.cymevio.pl.lib_core.entity.circle.ReplyImageTopic;
import com.cymevio.pl.lib_core.entity.circle.TopicDetail;
import com.cymevio.pl.lib_core.imageloader.ImageCompressor;
import com.cymevio.pl.lib_core.manager.ProgressiveFileUploader;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.lib_core.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * desc  : 详情页逻辑部分
 */

public class TopicPresenter extends MvpPresenter<TopicView> {

    /**
     * Set to false by the upload error handler. The upload completion action posts the reply only
     * while it is still true. uploadImages resets it to true at the start of each round.
     */
    private boolean noUploadError = true;

    /**
     * Receives each attachment that leaves the upload stream, in list order, including empty
     * placeholders. replyTopicWithPics reads it to build the image list. uploadImages clears it
     * before each round, so it only ever holds the latest round.
     */
    private List<Attachment> shouldUploadAttachment = new ArrayList<>();

    public TopicPresenter(@NonNull TopicView view) {
        super(view);
    }

    /**
     * 刷新
     *
     * @param topicId
     */
    public void getTopicDetail(String topicId) {
        // The progress bar is shown before the request, and both the success and the error handler
        // dismiss it as their first step.
        getView().showProgressbar();
        // Asks for mode "init" with offset 0L. getMoreData uses the same endpoint with "history"
        // and the caller's comment count.
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .getTopicDetail(UserManager.getInstance().getToken(), topicId, "init", 0L)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<ResponseTag<TopicDetail>>() {
                    @Override
                    public void accept(ResponseTag<TopicDetail> tag) throws Exception {
                        getView().dismissProgressbar();
                        // A success with data renders the page. A success without data is handled
                        // like a network error. A failure shows the server message.
                        if (tag.success) {
                            if (tag.data != null) {
                                getView().renderViewWithData(tag.data);
                            } else {
                                getView().onNetWorkError();
                            }
                        } else {
                            getView().toastInfo(tag.message);
                            // Only errCode 40000 also closes the screen through onFinish, after
                            // the toast.
                            if (tag.errCode == 40000) {
                                getView().onFinish();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e){
                        getView().dismissProgressbar();
                        // Any error raised in the stream, whether network or parsing, ends in the
                        // network error state.
                        getView().onNetWorkError();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 加载更多获取 评论
     * @param commentNum
     * @param topicId
     */
    public void getMoreData(long commentNum,String topicId){
         // No progress bar is shown here. A successful tag's data goes straight to
         // renderLoadMoreData, and both a failed tag and a thrown error end in failedLoadMoreData.
         BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .getTopicDetail(UserManager.getInstance().getToken(), topicId, "history",commentNum)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseTag<TopicDetail>>() {
                    @Override
                    public void accept(@NonNull ResponseTag<TopicDetail> tag){
                        if (tag.success){
                           getView().renderLoadMoreData(tag.data);
                        }else {
                            getView().failedLoadMoreData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) {
                        e.printStackTrace();
                        getView().failedLoadMoreData();
                    }
                });
    }

    /**
     * 获取点赞状态
     * @param topicId
     */
    public void getPraiseState(String topicId){
        // Keyed by the current user's id rather than the token. Only errCode 0 reaches the view.
        // Other codes and thrown errors produce no callback, so the screen keeps its current
        // praise display.
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .getPraiseState(topicId, UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseTag<Praise>>() {
                    @Override
                    public void accept(ResponseTag<Praise> tag) {
                        if (tag.errCode == 0) {
                            getView().getPraise(tag);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) {

                    }
                });
    }


    /**
     * 点赞
     * @param topicId
     */
    public void praise(String topicId){
        // On errCode 0 a success toast is shown before goPraise receives the tag. Other codes show
        // the server message, and thrown errors call onLoadError.
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .goPraise(topicId, UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseTag<Praise>>() {
                    @Override
                    public void accept(ResponseTag<Praise> tag) {
                        if (tag.errCode == 0) {
                            getView().toastInfo("点赞成功");
                            getView().goPraise(tag);
                        } else {
                            getView().toastInfo(tag.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) {
                        e.printStackTrace();
                        getView().onLoadError();
                    }
                });
    }

    /**
     * 取消点赞
     * @param topicId  话题id
     */
    public void cancelPraise(String topicId,String userId){

        // A null userId skips the request entirely and makes no view callback. Unlike praise, the
        // user id comes from the caller, not from UserManager.
        if (userId != null) {
            BaseRestClient.getInstance()
                    .getCommonRetrofit()
                    .create(CircleService.class)
                    .cancelPraise(topicId, userId)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<ResponseTag<Praise>>() {
                        @Override
                        public void accept(ResponseTag<Praise> tag) {
                            if (tag.errCode == 0) {
                                getView().toastInfo("取消点赞成功");
                                getView().cancelPraise(tag);
                            } else {
                                getView().toastInfo(tag.message);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable e) {
                            e.printStackTrace();
                            getView().onLoadError();
                        }
                    });
        }

    }


    /**
     * 回复话题  有图 or 无图
     */
    void replyTopic(String content, List<Attachment> list, String userAtTag, String topicId) {
        // A null or empty list posts a text-only reply at once. Any other list takes the upload
        // path, and the reply is posted only after all uploads finish.
        if (list == null || list.size() == 0) {
            ReplyImageTopic replyTopic = new ReplyImageTopic();
            replyTopic.authorId = UserManager.getInstance().getId();
            replyTopic.content = content;
            replyTopic.userAtTag = userAtTag;
            BaseRestClient.getInstance()
                    .getCommonRetrofit()
                    .create(CircleService.class)
                    .replyTopic(UserManager.getInstance().getToken(), topicId, replyTopic)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<ResponseTag>() {
                        @Override
                        public void accept(ResponseTag tag) {
                            // Every returned tag goes to replyTopicSuccess whatever its success
                            // flag or errCode, so the view must inspect it.
                            getView().replyTopicSuccess(tag);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable e) {
                            getView().onLoadError();
                            Logger.e(e.getMessage());
                        }
                    });
        } else {
            uploadImages(content, list, userAtTag, topicId);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImages(final String content, List<Attachment> attachments, final String userAtTag, final String topicId) {
        // Both fields are reset here, before the stream starts, so values left by an earlier round
        // do not leak into this one.
        noUploadError = true;
        shouldUploadAttachment.clear();
        // fromIterable emits the attachments in list order, and map runs them one after another on
        // a single io thread. Uploads therefore happen one at a time, and shouldUploadAttachment
        // keeps the original order.
        Observable.fromIterable(attachments)
                .compose(this.<Attachment>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(new Function<Attachment, Attachment>() {
                    @Override
                    public Attachment apply(Attachment attachment) {
                        // attachment.localImgUrl is read as a local file path for compression.
                        File compressedFile = ImageCompressor.compress(BaseApplication.getBaseApplicationContext(), new File(attachment.localImgUrl));
                        if (compressedFile != null) {
                            ProgressiveFileUploader uploader = new ProgressiveFileUploader(
                                    compressedFile,
                                    "image/jpeg",
                                    (currentBytes, contentLength, progress) ->
                                            Logger.e("PROGRESS", currentBytes + " " + contentLength + " " + progress));
                            // uploadSync blocks the io thread until the upload returns. A null or
                            // empty result leaves remoteImgUrl unset: the attachment is still
                            // emitted, but replyTopicWithPics later skips it.
                            String json = uploader.uploadSync();
                            if (!TextUtils.isEmpty(json)) {
                                // The upload response is parsed as an AvatarEntity, and its
                                // avatarUrl becomes the attachment's remote URL.
                                AvatarEntity uploadedAvatar = new Gson().fromJson(json, AvatarEntity.class);
                                attachment.remoteImgUrl = uploadedAvatar.avatarUrl;
                            }
                            return attachment;
                        }
                        // When compression returns null, a new empty Attachment takes its place.
                        // It carries no remoteImgUrl, so replyTopicWithPics leaves it out of
                        // the reply.
                        return new Attachment();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Attachment>() {
                    @Override
                    public void accept(Attachment attachment) {
                        shouldUploadAttachment.add(attachment);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) {
                        // An exception in any compression, upload or JSON parse ends the whole
                        // stream here. Later attachments are not processed, noUploadError becomes
                        // false, and no reply is posted.
                        e.printStackTrace();
                        getView().toastInfo("上传图片出错");
                        noUploadError = false;
                        getView().onLoadError();

                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // The completion action runs only after every attachment has been mapped
                        // and collected.
                        if (noUploadError) {
                            replyTopicWithPics(content, userAtTag, topicId);
                        }
                    }
                });
    }

    /**
     * 回复话题 有图
     */
    private void replyTopicWithPics(String content, String userAtTag, String topicId) {
        // One Image is built for each collected attachment with a non-empty remoteImgUrl. For
        // example, with three attachments where one fails compression and one gets an empty upload
        // response, the list holds a single Image. If every attachment is skipped, the reply is
        // still posted with an empty imageList.
        List<Image> list = new ArrayList<>();
        for (Attachment extra : shouldUploadAttachment) {
            if (TextUtils.isEmpty(extra.remoteImgUrl)) {
                continue;
            }
            Image img = new Image();
            img.fileUrl = extra.remoteImgUrl;
            // The uploaded URL serves as both the full file and the thumbnail.
            img.thumbUrl = extra.remoteImgUrl;
            img.type = "image";
            list.add(img);
        }
        ReplyImageTopic replyImageTopic = new ReplyImageTopic();
        replyImageTopic.authorId = UserManager.getInstance().getId();
        replyImageTopic.content = content;
        replyImageTopic.userAtTag = userAtTag;
        replyImageTopic.imageList = list;
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .replyTopic(UserManager.getInstance().getToken(), topicId, replyImageTopic)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseTag>() {
                    @Override
                    public void accept(@NonNull ResponseTag tag){
                        // As in the text-only path, the tag is passed on unchecked.
                        getView().replyTopicSuccess(tag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) {
                        getView().onLoadError();
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * 删除评论
     */
    void deleteComment(String commentId, String replyId, String topicId) {
        // The progress bar is shown before the request and dismissed first in both handlers. Both
        // commentId and replyId are sent, and only errCode 0 reaches deleteComment.
        getView().showProgressbar();
        JsonObject jsonObject = new JsonObject();
        // The body always carries the literal value "string" for deleteReason.
        jsonObject.addProperty("deleteReason", "string");
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .deleteComment(UserManager.getInstance().getToken(), topicId, commentId, replyId, jsonObject)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseTag>() {
                    @Override
                    public void accept(@NonNull ResponseTag tag) {
                        getView().dismissProgressbar();
                        if (tag.errCode == 0) {
                            getView().deleteComment(tag);
                        } else {
                            getView().toastInfo(tag.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) {
                        getView().dismissProgressbar();
                        e.printStackTrace();
                        getView().onLoadError();
                    }
                });
    }

    /**
     * 删帖子
     */
    void deleteTopic(String topicId) {
        // Follows the same pattern as deleteComment, with the same fixed deleteReason body but
        // keyed only by topicId.
        getView().showProgressbar();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deleteReason", "string");
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .deleteTopic(UserManager.getInstance().getToken(), topicId, jsonObject)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseTag>() {
                    @Override
                    public void accept(@NonNull ResponseTag tag){
                        getView().dismissProgressbar();
                        if (tag.errCode == 0) {
                            getView().deleteTopicSuccess(tag);
                        } else {
                            getView().toastInfo(tag.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e){
                        getView().dismissProgressbar();
                        Logger.e(e.getMessage());
                        getView().onLoadError();
                    }
                });
    }

    /**
     * 置顶 or 取消置顶
     */
    void setIsTop(final int isTop, String topicId) {
        // isTop is final so the anonymous success handler can capture it. setIsTopSuccess reports
        // the value that was sent, not one read from the response.
        getView().showProgressbar();
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .setIsTop(UserManager.getInstance().getToken(), topicId, isTop)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseTag>() {
                    @Override
                    public void accept(@NonNull ResponseTag tag){
                        getView().dismissProgressbar();
                        if (tag.errCode == 0) {
                            getView().setIsTopSuccess(isTop);
                        } else {
                            getView().toastInfo(tag.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e){
                        getView().dismissProgressbar();
                        Logger.e(e.getMessage());
                        getView().onLoadError();
                    }
                });
    }


    /**
     * 获取分享
     * @param topicId
     */
    public void share(String topicId) {

        getView().showProgressbar();
        JsonObject jsonObject = new JsonObject();
        // The body carries the current user's id and a fixed channel name. On errCode 0 the whole
        // tag goes to goShare, and its String data holds what is to be shared.
        jsonObject.addProperty("shareUserId", UserManager.getInstance().getId());
        jsonObject.addProperty("shareOn", "WeChat");
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .getShare(topicId, jsonObject)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseTag<String>>() {
                    @Override
                    public void accept(ResponseTag<String> tag) {
                        getView().dismissProgressbar();
                        if (tag.errCode == 0) {
                            //获取分享的内容
                            getView().goShare(tag);
                        } else {
                            getView().toastInfo(tag.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) {
                        e.printStackTrace();
                        // The progress bar is dismissed on both paths, so a failed share does not
                        // leave it showing.
                        getView().dismissProgressbar();
                        getView().onLoadError();
                    }
                });
    }
}
