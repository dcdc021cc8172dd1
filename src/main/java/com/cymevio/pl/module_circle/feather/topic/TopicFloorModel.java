/*
 * Renders one reply ("floor") in the topic list: the author's avatar and name, a manager badge,
 * the relative time, the floor label, the text and an image grid. setData supplies the Reply, the
 * floor number and the section before bind. Taps on the avatar or name go to the author's page.
 * Taps on the label, the text or any image open the floor page with the whole Reply attached.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.lib_core.entity.circle.Reply;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.lib_core.widget.NineGridlayout;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;

public class TopicFloorModel extends EpoxyModelWithHolder<TopicFloorModel.ViewHolder> {
    Reply data;
    int floor;
    String sectionId;
    Context context;

    public TopicFloorModel setData(@NonNull Reply data, int floor, String sectionId, Context context) {
        this.data = data;
        this.context = context;
        this.floor = floor;
        this.sectionId = sectionId;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_topic_floor;
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);
        // The badge is hidden first and re-shown only on a match, because a recycled holder may
        // still show it from an earlier reply.
        holder.ivManager.setVisibility(View.GONE);
        if (data.user != null) {
            holder.tvUserName.setText(data.user.nickName);
            ImageLoader.getInstance().load(data.user.avatar).placeHolder(R.drawable.holder_club_circle_dark).transform(new CircleTransformation()).into(holder.ivAvatar);
            // The badge shows when the author has a tag with id "1" whose tagSectionId matches
            // this section; the loop stops at the first match.
            if (sectionId != null && data.user.tagList.size() != 0) {
                for (UserWrapper.tag tag : data.user.tagList) {
                    if (tag.id.equals("1") && tag.tagSectionId.equals(sectionId)) {
                        holder.ivManager.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
        holder.tvTopic.setEmojiText(data.content);
        holder.tvTopicTime.setText(TimeHelper.getRelativeTime(data.updatedAt));
        // floor comes from TopicController; for example, the first reply arrives as 2 and reads
        // "2楼".
        holder.tvTopicFloor.setText(floor + "楼");
        // Listeners are set on every bind so that they act on this model's data rather than a
        // previous one's.
        holder.ivAvatar.setOnClickListener(view -> gotoOther());
        holder.tvUserName.setOnClickListener(view -> gotoOther());
        holder.tvTopicFloor.setOnClickListener(view -> gotoReplyDetail());
        holder.tvTopic.setOnClickListener(view -> gotoReplyDetail());
        if (data.imageList != null && data.imageList.size() != 0) {
            holder.glPic.setVisibility(View.VISIBLE);
            // Every image tap opens the floor page, whichever image or position was tapped.
            holder.glPic.setImagesData(data.imageList, (image, view, position) -> gotoReplyDetail());
        } else {
            holder.glPic.setVisibility(View.GONE);
        }
    }

    private void gotoReplyDetail() {
        ARouter.getInstance()
                .build("/circle/floor")
                .withString("reply_id", data.replyId)
                .withString("section_id", sectionId)
                .withInt("floor_count", floor)
                .withSerializable("reply", data)
                .navigation();
    }

    private void gotoOther() {
        // With no user there is no page to open, so the tap does nothing.
        if (data.user != null) {
            ARouter.getInstance().build("/circle/user").withSerializable("user", data.user).navigation();
        }
    }

    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R2.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R2.id.tvUserName)
        TextView tvUserName;
        @BindView(R2.id.ivManager)
        ImageView ivManager;
        @BindView(R2.id.tvTopicTime)
        TextView tvTopicTime;
        @BindView(R2.id.tvTopicFloor)
        TextView tvTopicFloor;
        @BindView(R2.id.tvTopic)
        EmojiTextView tvTopic;
        @BindView(R2.id.glPic)
        NineGridlayout glPic;

    }

}
