/*
 * Renders one reply or comment notification as an Epoxy list item and routes taps on it. setData
 * must be called before bind, because bind dereferences the stored message straight away. bind
 * fills the holder's eight views from the message and its sender, then installs click handlers.
 * The avatar and name open the sender's profile, the item opens a floor or topic page through
 * ARouter, and the comment area hands the message to the supplied listener.
 */
package com.cymevio.pl.module_circle.feather.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.lib_core.entity.circle.Comment;
import com.cymevio.pl.lib_core.entity.circle.ReplyMsg;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.module_circle.R;

public class ReplyMessageModel extends EpoxyModelWithHolder<ReplyMessageModel.ViewHolder> {


    Context context;
    OnItemClickListener<ReplyMsg> onReplyClickListener;
    ReplyMsg data;

    /**
     * Returns this so the call can be chained when the model is built.
     */
    public ReplyMessageModel setData(@NonNull ReplyMsg data, Context context, OnItemClickListener<ReplyMsg> onReplyClickListener) {
        this.data = data;
        this.context = context;
        this.onReplyClickListener = onReplyClickListener;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_message;
    }


    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // The badge is hidden first on every bind, because a recycled holder may still show it
        // from an earlier item; only a matching tag below turns it on again.
        holder.ivManager.setVisibility(View.GONE);

        if (data.from != null) {

            holder.tvUserName.setText(data.from.nickName);

            ImageLoader.getInstance().load(data.from.avatar)
                    .placeHolder(R.drawable.holder_club_circle_dark)
                    .transform(new CircleTransformation())
                    .into(holder.ivAvatar);


            // The ivManager badge shows when one of the sender's tags has id "1" and a
            // tagSectionId equal to the message's sectionId. For example, a tag with id "1" and
            // section "7" on a message in section "7" shows it, and the loop stops at the first
            // match.
            if (data.section != null && data.from.tagList.size() != 0) {
                for (UserWrapper.tag tag : data.from.tagList) {
                    if (tag.id.equals("1") && tag.tagSectionId.equals(data.section.sectionId)) {
                        holder.ivManager.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }

        // The prefix label depends on the message kind and is set with setText. The parent
        // object's content and then its comment text, when present, are appended after it in that
        // order.
        if (data.isReply()) {
            holder.tvTopicSuper.setText("我的帖子:");
        } else if (data.isComment()) {
            holder.tvTopicSuper.setText("我的回复:");
        }
        if (data.superObject != null) {
            if (data.superObject.content != null) {
                holder.tvTopicSuper.append(data.superObject.content);
            }
            if (data.superObject.comment != null) {
                holder.tvTopicSuper.append(data.superObject.comment);
            }
        }

        holder.tvTopic.setEmojiText(data.content);

        holder.tvMessageTime.setText(TimeHelper.getRelativeTime(data.createdAt));

        //点击事件
        holder.ivAvatar.setOnClickListener(view -> gotoOther());
        holder.tvUserName.setOnClickListener(view -> gotoOther());

        // A comment message opens the floor page for its target reply and passes a Comment rebuilt
        // from the target's fields; a reply message opens the target's topic page. Any exception
        // while the floor route is built, such as one from a null section, ends the click with no
        // navigation.
        holder.rlItem.setOnClickListener(view -> {
            if (data == null) {
                return;
            }
            if (data.isComment()) {
                Comment comment = new Comment();
                if (data.target != null) {
                    comment.authorId = data.target.authorId;
                    comment.authorNick = data.target.authorNick;
                    comment.comment = data.target.content;
                    try {
                        comment.replyId = data.target.replyId;
                        comment.topicId = data.target.topicId;
                        comment.commentId = data.target.commentId;
                        ARouter.getInstance()
                                .build("/circle/floor")
                                .withString("reply_id", data.target.replyId)
                                .withString("section_id", data.section.sectionId)
                                .withBoolean("origin", true)
                                .withInt("floor_count", 0)
                                .withSerializable("comment", comment)
                                .navigation();
                    } catch (Exception e) {
                        return;
                    }
                }
            }
            if (data.isReply() && data.target != null) {
                ARouter.getInstance()
                        .build("/circle/topic")
                        .withSerializable("id", data.target.topicId)
                        .navigation();
            }

        });
        // The listener receives the whole message with the position fixed at 0.
        holder.rlComment.setOnClickListener(view -> {
            if (onReplyClickListener != null) {
                onReplyClickListener.onItemClick(data, view, 0);
            }
        });
    }



    /**
     * Does nothing when the message has no sender, so tapping the avatar or name of such an item
     * has no effect.
     */
    private void gotoOther() {
        if (data.from != null) {
            ARouter.getInstance()
                    .build("/circle/user")
                    .withSerializable("user", data.from)
                    .navigation();
        }
    }


    /**
     * The fields are package-private so the generated binding class can assign them directly.
     */
    static class ViewHolder extends NsgEpoxyHolder {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.ivManager)
        ImageView ivManager;
        @BindView(R.id.tvMessageTime)
        TextView tvMessageTime;
        @BindView(R.id.tvTopic)
        EmojiTextView tvTopic;
        @BindView(R.id.tvTopicSuper)
        EmojiTextView tvTopicSuper;
        @BindView(R.id.rlComment)
        RelativeLayout rlComment;
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
    }

}
