/*
 * Renders one @-mention message as a row: sender avatar and name, a badge shown under a
 * section-tag condition, the content and a relative time. The controller supplies the message,
 * context and reply listener through setData before the row is built, and bind then wires the
 * clicks. Tapping the avatar or name opens the sender's profile, and tapping the row opens the
 * floor or topic page depending on the message kind. Tapping the reply area hands the message back
 * to the listener, which here is the fragment's onItemClick.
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

public class AtMessageModel extends EpoxyModelWithHolder<AtMessageModel.ViewHolder> {

    /**
     * Set by setData and read by bind and the click handlers, so setData must run before the row
     * is bound.
     */
    ReplyMsg data;
    Context context;
    OnItemClickListener<ReplyMsg> onReplyClickListener;

    public AtMessageModel setData(@NonNull ReplyMsg topic, Context context, OnItemClickListener<ReplyMsg> onReplyClickListener) {
        this.data = topic;
        this.context = context;
        this.onReplyClickListener = onReplyClickListener;
        return this;
    }

    @Override
    protected AtMessageModel.ViewHolder createNewHolder() {
        return new AtMessageModel.ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_message;
    }

    @Override
    public void bind(AtMessageModel.ViewHolder holder) {
        super.bind(holder);
        // The badge is hidden first, so a recycled view never keeps it from an earlier message.
        holder.ivManager.setVisibility(View.GONE);
        if(data.from!=null){
            holder.tvUserName.setText(data.from.nickName);
            ImageLoader.getInstance().load(data.from.avatar)
                    .placeHolder(R.drawable.holder_club_circle_dark)
                    .transform(new CircleTransformation())
                    .into(holder.ivAvatar);
            // The badge shows only when the message has a section and the sender has a tag whose
            // id is "1" and whose tagSectionId equals that section's id. The loop stops at the
            // first match.
            if ((data.section != null) && (data.from.tagList.size() != 0)) {
                for (UserWrapper.tag ta : data.from.tagList) {
                    if (ta.id.equals("1") && ta.tagSectionId.equals(data.section.sectionId)) {
                        holder.ivManager.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }

        holder.tvTopicSuper.setVisibility(View.GONE);
        holder.tvTopic.setEmojiText(data.content);

        holder.tvMessageTime.setText(TimeHelper.getRelativeTime(data.createdAt));

        holder.ivAvatar.setOnClickListener(v -> gotoOther());
        holder.tvUserName.setOnClickListener(v -> gotoOther());

        // Comment and reply mentions open the floor page for the target's reply, carrying a
        // Comment built from the target. Other kinds open the topic page by topicId. Nothing
        // happens when target is null.
        holder.rlItem.setOnClickListener(v -> {
            if(data ==null)
                return;
            if(data.isAtComment() || data.isAtReply()){
                Comment comment = new Comment();
                if(data.target !=null) {
                    comment.authorId = data.target.authorId;
                    comment.authorNick = data.target.authorNick;
                    comment.comment = data.target.content;
                    // Any exception here, such as a null section, ends the click without
                    // navigating.
                    try{
                        comment.replyId = data.target.replyId;
                        comment.topicId = data.target.topicId;
                        comment.commentId = data.target.commentId;

                        ARouter.getInstance().build("/circle/floor")
                                .withString("reply_id", data.target.replyId)
                                .withString("section_id", data.section.sectionId)
                                .withBoolean("origin", true)
                                .withInt("floor_count", 0)
                                .withSerializable("comment", comment)
                                .navigation();
                    }catch (Exception e){
                        return;
                    }
                }
            }else if(data.target !=null) {
                ARouter.getInstance().build("/circle/topic")
                        .withSerializable("id",data.target.topicId)
                        .navigation();
            }
        });

        holder.rlComment.setOnClickListener(v -> {
            // The listener gets the whole message and position 0, not the adapter position.
            if (onReplyClickListener != null)
                onReplyClickListener.onItemClick(data, v, 0);
        });
    }

    /**
     * Opens the profile route with the sender object; does nothing when the message has no sender.
     */
    private void gotoOther() {
        if(data.from!=null) {
            ARouter.getInstance().build("/circle/user")
                    .withSerializable("user", data.from)
                    .navigation();
        }
    }

    /**
     * Fields are filled by id and cleared by AtMessageModel$ViewHolder_ViewBinding.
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
