/*
 * Declares the Retrofit endpoints for the circle feature: sections, topic lists and details,
 * replies, comments, praises, user follows, reports and message counts. Retrofit generates the
 * implementation. Each method returns an RxJava Observable that makes the HTTP call when
 * subscribed and emits the server's ResponseTag envelope around the typed entity. Paths here have
 * no leading slash, so they resolve relative to the Retrofit base URL. Calls that create, delete
 * or pin content, and topic detail, send the user's token in a "token" header. Other calls pass
 * user ids only as path or query values.
 */
package com.cymevio.pl.lib_core.net;

import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Comment;
import com.cymevio.pl.lib_core.entity.circle.Follow;
import com.cymevio.pl.lib_core.entity.circle.MsgCount;
import com.cymevio.pl.lib_core.entity.circle.Praise;
import com.cymevio.pl.lib_core.entity.circle.Reply;
import com.cymevio.pl.lib_core.entity.circle.ReplyImageTopic;
import com.cymevio.pl.lib_core.entity.circle.ReplyMsg;
import com.cymevio.pl.lib_core.entity.circle.Section;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.entity.circle.TopicDetail;
import com.cymevio.pl.lib_core.entity.circle.TopicList;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Several list and detail calls (getTopicList, getTopicDetail, getTopicListByUserId,
 * getReplyDetail) send a method string and a long timestamp as query parameters alongside the ids,
 * and the caller supplies both values. Methods typed with a raw ResponseTag declare no payload
 * class, so callers can only inspect the envelope. Follow, praise and attention pairs share one
 * path and differ only in POST versus DELETE, so the HTTP verb alone decides whether the relation
 * is added or removed.
 */
public interface CircleService {

    /**
     * 获取圈子版面列表(圈子)
     */
    @GET("group/v1/sections")
    Observable<ResponseTag<List<Section>>> getAllSection();

    /**
     * 获取帖子列表页
     * @param sort_type 版内帖子排序方式
     */
    @GET("group/v1/sections/topics")
    Observable<ResponseTag<TopicList>>  getTopicList(@Query("user_id") String user_id, @Query("section_id") String section_id,
                            @Query("sort_type") String sort_type, @Query("method") String method, @Query("timestamp") long time);

    /**
     * 我关注的版面
     */
    @GET("group/v1/sections/attentions")
    Observable<ResponseTag<List<Section>>> getAttentionList(@Query("user_id") String userId);

    /**
     * 帖子详情页
     */
    @GET("group/v1/topics/{topic_id}")
    Observable<ResponseTag<TopicDetail>> getTopicDetail(@Header("token") String token, @Path("topic_id") String topicId, @Query("method") String method, @Query("timestamp") long com_time);

    /**
     * 获取用户的关注(关注)
     */
    @GET("group/v1/user-follows/{user_id}")
    Observable<ResponseTag<List<Follow>>> getUserFollows(@Path("user_id") String userId);

    /**
     * 获取用户的粉丝(粉丝)
     */
    @GET("group/v1/user-follow-bys/{user_id}")
    Observable<ResponseTag<List<Follow>>> getUserFans(@Path("user_id") String userId);

    /**
     * 获取用户 的帖子列表
     */
    @GET("group/v1/topics")
    Observable<ResponseTag<List<Topic>>> getTopicListByUserId(@Query("user_id") String userId, @Query("method") String method, @Query("timestamp") long timeStamp);

    /**
     * 独立分享
     */
    @POST("group/v1/topics/{topic_id}/shares")
    Observable<ResponseTag<String>> getShare(@Path("topic_id") String topicId, @Body JsonObject topic_id);

    /**
     * 关注用户
     */
    @POST("group/v1/user-follows/{fans_id}/{user_id}")
    Observable<ResponseTag<Follow>> follow(@Path("fans_id") String fansId, @Path("user_id") String userId);
    /**
     * 取消关注
     */
    @DELETE("group/v1/user-follows/{fans_id}/{user_id}")
    Observable<ResponseTag<Follow>> unfollow(@Path("fans_id") String fansId, @Path("user_id") String userId);

    /**
     * 删除帖子
     */
    @POST("group/v1/topics/{topic_id}/delete")
    Observable<ResponseTag> deleteTopic(@Header("token") String token, @Path("topic_id") String topicId, @Body JsonObject time);

    /**
     * 设置帖子置顶
     */
    @PUT("group/v1/topics/{topic_id}")
    Observable<ResponseTag<Topic>> setIsTop(@Header("token") String token, @Path("topic_id") String topicId, @Query("is_top") int isTop);

    /**
     * 获取未读消息的条数
     */
    @GET("group/v1/message/unread-count/{user_id}")
    Observable<ResponseTag<MsgCount>> getUnreadCount(@Path("user_id") String userId);


    /**
     * Unlike most methods here, this one wraps the envelope in retrofit2.Response, so the caller
     * can read the HTTP status and response headers as well as the body. The fixed X-Page-Row
     * header asks for ten rows per page, and the pageNumber argument goes out as the X-Page-Num
     * header to pick the page.
     */
    @GET("group/v1/message/comment-me/{user_id}")
    /**
     * 获取所有的回复消息
     */
    @Headers({"X-Page-Row:10"})
    Observable<Response<ResponseTag<List<ReplyMsg>>>> allReplyMsg(@Header("X-Page-Num") int pageNumber, @Path("user_id") String userId );


    /**
     * Uses the same paging as allReplyMsg, ten rows per page chosen by the X-Page-Num header, and
     * also returns the full retrofit2.Response, here for @-mention messages.
     */
    @GET("group/v1/message/at-me/{user_id}")
    /**
     * 获取所有的@消息
     */
    @Headers({"X-Page-Row:10"})
    Observable<Response<ResponseTag<List<ReplyMsg>>>> allAtMsg(@Header("X-Page-Num") int pageNumber, @Path("user_id") String userId );

    /**
     * 直接置为已读
     */
    @POST("group/v1/message/set-comment-me-all-read/{user_id}")
    Observable<ResponseTag> setAllReplyRead(@Path("user_id") String userId);

    /**
     * Counterpart of setAllReplyRead for @-mention messages. Like it, it sends no token, only the
     * user id in the path, and gets back an envelope with no payload type.
     */
    @POST("group/v1/message/set-at-me-all-read/{user_id}")
    Observable<ResponseTag> setAllAtRead(@Path("user_id") String userId);

    // 举报帖子/楼层
    @POST("group/v1/topics/{topic_id}/reports")
    Observable<ResponseTag>  reportTopic(@Path("topic_id") String topicId, @Body JsonObject desc);

    /**
     * Reports one reply floor inside a topic. Both ids go in the path and the description goes in
     * a JSON body, in the same shape reportTopic uses for a whole topic.
     */
    @POST("group/v1/topics/{topic_id}/replys/{reply_id}/reports")
    Observable<ResponseTag> reportFloor(@Path("topic_id") String topicId, @Path("reply_id") String floorId, @Body JsonObject desc);

//    【POST】关注版面
    @POST("group/v1/sections/attentions")
    Observable<ResponseTag<Section>> attentionSection(@Query("user_id") String userId, @Query("section_id") String sectionId);

//    【DELETE】取消关注
    @DELETE("group/v1/sections/attentions")
    Observable<ResponseTag<Section>> unAttentionSection(@Query("user_id") String userId, @Query("section_id") String sectionId);


    /**
     * 发布帖子
     */
    @POST("group/v1/sections/{section_id}/topics")
    Observable<ResponseTag<Topic>> postTopic(@Header("token") String token, @Path("section_id") String  sectionId,  @Body Topic topic);

    // 回复帖子
    @POST("group/v1/topics/{topic_id}/replys")
    Observable<ResponseTag> replyTopic(@Header("token") String token, @Path("topic_id") String topicId, @Body ReplyImageTopic topic);

    // 点赞帖子接口(post无末尾/)
    @POST("group/v1/topics/{topic_id}/praises/{praise_id}")
    Observable<ResponseTag<Praise>> goPraise(@Path("topic_id") String topicId, @Path("praise_id") String
            praiseId);

    // 取消点赞
    @DELETE("group/v1/topics/{topic_id}/praises/{praise_id}")
    Observable<ResponseTag<Praise>> cancelPraise(@Path("topic_id") String topicId, @Path("praise_id") String
            praiseId);

// 获取某个楼层的信息
    @GET("group/v1/topics/replys/{reply_id}")
    Observable<ResponseTag<Reply>> getReplyDetail(@Path("reply_id") String replyId, @Query("method") String method, @Query("timestamp") long com_time);

    /**
     * Fetches one comment by its id alone, with no topic id, reply id or token. The delete calls
     * below use POST to a path ending in /delete with a JSON body rather than HTTP DELETE, and
     * each sends the token header.
     */
    @GET("group/v1/topics/replys/comments/{comment_id}")
    Observable<ResponseTag<Comment>> getCommentDetail(@Path("comment_id") String commentId);


    //    发送单独的评论接口
    @POST("group/v1/topics/{topic_id}/replys/{reply_id}/comments")
    Observable<ResponseTag<Comment>> sendComment(@Header("token") String token, @Path("topic_id") String topicId, @Path("reply_id") String replyFloorId, @Body Comment comment);

    // 获取帖子的点赞状态
    @GET("group/v1/topics/{topic_id}/praises")
    Observable<ResponseTag<Praise>> getPraiseState(@Path("topic_id") String topicId, @Query("authorId") String authorId);

    // 删除某层楼
    @POST("group/v1/topics/{topic_id}/replys/{reply_id}/delete")
    Observable<ResponseTag> deleteFloor(@Header("token") String token, @Path("topic_id") String topicId, @Path("reply_id") String floorId, @Body JsonObject floorIds);

    // 删除回复楼层中的评论
    @POST("group/v1/topics/{topic_id}/replys/{reply_id}/comment/{comment_id}/delete")
    Observable<ResponseTag> deleteComment(@Header("token") String token, @Path("topic_id") String topicId, @Path("reply_id") String floorId, @Path("comment_id") String commentId, @Body JsonObject commentIds);
}
