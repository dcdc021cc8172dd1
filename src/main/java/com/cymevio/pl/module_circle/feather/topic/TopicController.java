/*
 * Builds the topic detail list from a TopicDetail in this order: a head model, one image model per
 * topic image, a praise row when there are praises, and a divider. Then, for each reply, it adds a
 * floor model, up to five comments plus a "more" row, and a closing divider. setData must be
 * called before any build, because buildModelsImpl and addCommentModel read topicDetail and its
 * topic directly. addTopics appends further replies to that same list, so they appear in the next
 * build.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.circle.Comment;
import com.cymevio.pl.lib_core.entity.circle.Image;
import com.cymevio.pl.lib_core.entity.circle.Reply;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.entity.circle.TopicDetail;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.model.CommonDividerAModel;
import com.cymevio.pl.lib_core.model.CommonDividerBModel;

import java.util.List;

public class TopicController extends NsgEpoxyController {

    private TopicDetail topicDetail;//数据
    private Context context;
    OnItemClickListener<Comment> onCommentDeleteClick;
    OnItemClickListener<Image> imageOnItemClickListener;

    public void setData(@NonNull TopicDetail topicDetail,
                        @NonNull OnItemClickListener<Comment> onCommentDeleteClick,
                        @NonNull OnItemClickListener<Image> imageOnItemClickListener,
                        @NonNull Context context) {
        this.topicDetail = topicDetail;
        this.context = context;
        this.onCommentDeleteClick = onCommentDeleteClick;
        this.imageOnItemClickListener = imageOnItemClickListener;
    }

    /**
     * Null or empty pages are ignored; the list is changed in place, and no rebuild is requested
     * here.
     */
    public void addTopics(List<Reply> replies) {
        if (replies != null && replies.size() > 0) {
            topicDetail.replies.addAll(replies);
        }
    }

    private void addHeadModel(Topic topic) {
        // Model ids come from the entity's hashCode, so the same data keeps the same id across
        // builds.
        new TopicHeadModel().setData(topic, context).id(topic.hashCode()).addTo(this);
    }

    private void addImageModel(Image image, boolean isPreview) {
        new TopicImageModel().setData(image, isPreview, imageOnItemClickListener, context).id(image.hashCode()).addTo(this);
    }

    private void addFloorModel(Reply reply, int floor, String sectionId) {
        new TopicFloorModel().setData(reply, floor, sectionId, context).id(reply.hashCode()).addTo(this);
    }

    private void addCommentModel(Comment comment, boolean isMore, int floor) {
        // isMore is appended to the id so that the "more" row, built from the same comment as the
        // fifth row, gets an id distinct from that row.
        new TopicCommentModel().setData(comment, isMore, topicDetail.topic.sectionId, floor, onCommentDeleteClick, context).id(comment.hashCode() + String.valueOf(isMore)).addTo(this);
    }

    private void addPraiseModel(List<UserWrapper> comment) {
        new TopicPraiseModel().setData(comment, topicDetail.topic.praiseCount, context).id(comment.hashCode()).addTo(this);
    }

    @Override
    protected void buildModelsImpl() {
        addHeadModel(topicDetail.topic);

        if (topicDetail.topic.imageList != null && topicDetail.topic.imageList.size() != 0) {
            for (int i = 0; i < topicDetail.topic.imageList.size(); i++) {
                addImageModel(topicDetail.topic.imageList.get(i), true);
            }

        }

        if (topicDetail.praises != null && topicDetail.praises.size() != 0) {
            addPraiseModel(topicDetail.praises);
        }

        new CommonDividerAModel().id("div_a").addTo(this);

        if (topicDetail.replies != null && topicDetail.replies.size() != 0) {
            for (int i = 0; i < topicDetail.replies.size(); i++) {
                Reply reply = topicDetail.replies.get(i);
                int floor = i + 2;//主题占第一个，本身坐标从0开始，所以+2
                addFloorModel(reply, floor, topicDetail.topic.sectionId);

                if (topicDetail.replies.get(i).comments != null && topicDetail.replies.get(i).comments.size() != 0) {
                    new CommonDividerBModel().id("div_b" + String.valueOf(i) + topicDetail.replies.get(i).hashCode()).addTo(this);
                    // With fewer than five comments the loop runs once per comment; with five or
                    // more it runs six times, and the sixth pass (j == 5) adds the "more" row.
                    // Example: 7 comments show indices 0 to 4, then a "more" row built from index
                    // 4.
                    for (int j = 0; j < (topicDetail.replies.get(i).comments.size() >= 5 ? 6 : topicDetail.replies.get(i).comments.size()); j++) {
                        if (j == 5) {
                            addCommentModel(topicDetail.replies.get(i).comments.get(j - 1), true, floor);
                        } else {
                            addCommentModel(topicDetail.replies.get(i).comments.get(j), false, floor);
                        }
                        // Adds a divider after every row except the last one added; with 3
                        // comments, dividers follow rows 0 and 1 only.
                        if (j != (topicDetail.replies.get(i).comments.size() < 5 ? topicDetail.replies.get(i).comments.size() : 6) - 1) {
                            new CommonDividerBModel().id("div_b" + String.valueOf(j) + String.valueOf(i)).addTo(this);
                        }
                    }
                }
                // The id includes i so that each floor's closing divider is unique.
                new CommonDividerAModel().id("div_a_floor" + i).addTo(this);
            }

        }

    }
}
