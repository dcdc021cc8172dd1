/*
 * Renders the header item of a topic: the poster's nickname and circular avatar, a manager badge,
 * the content with emoji support, a relative creation time and a fixed first-floor label. setData
 * must be called before bind, because bind reads data without a null check. Each bind registers a
 * global layout listener that keeps the background image as tall as the content layout. Taps on
 * the avatar or the name open the poster's page through the router.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.module_circle.R;

public class TopicHeadModel extends EpoxyModelWithHolder<TopicHeadModel.ViewHolder> {

    Topic data;
    Context context;

    public TopicHeadModel setData(@NonNull Topic data, Context context) {
        this.data = data;
        this.context = context;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_topic_head;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        /**
         * 仅当用户在当前版块拥有管理员标签（id 为 "1"）时显示管理员图标
         */
        holder.ivManager.setVisibility(View.GONE);
        // ivManager was reset to GONE just above, so a reused holder never keeps a badge from an
        // earlier topic. When user is null, the name text and avatar image are not set on this
        // bind.
        if (data.user != null) {
            holder.tvUserName.setText(data.user.nickName);
            ImageLoader.getInstance().load(data.user.avatar).placeHolder(R.drawable.holder_club_circle_dark).transform(new CircleTransformation()).into(holder.ivAvatar);
            if (data.section != null && data.user.tagList.size() != 0) {
                for (UserWrapper.tag tag : data.user.tagList) {
                    // Example: a tag whose id is "1" and whose tagSectionId equals the section's
                    // sectionId shows the badge and ends the loop. A tag with id "1" for any other
                    // section is skipped.
                    if (tag.id.equals("1") && tag.tagSectionId.equals(data.section.sectionId)) {
                        holder.ivManager.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }

        holder.tvTopic.setEmojiText(data.content);
        // TimeHelper turns createdAt into text relative to the current time, so the label is fixed
        // at bind time and is not refreshed by this code afterwards.
        holder.tvTopicTime.setText(TimeHelper.getRelativeTime(data.createdAt));

        // The header always shows this literal first-floor label; nothing in data changes it.
        holder.tvTopicFloor.setText("1楼");

        // Holders are reused across binds, so the listener from the previous bind is removed
        // first; without this, each rebind would add one more listener to the same observer.
        if (holder.bgLayoutListener != null) {
            holder.rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(holder.bgLayoutListener);
        }
        // On every global layout pass the background gets new params of full width and rlContent's
        // current height, so it follows the content as its height changes.
        holder.bgLayoutListener = () -> holder.ivTopicBg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, holder.rlContent.getHeight()));
        holder.rlContent.getViewTreeObserver().addOnGlobalLayoutListener(holder.bgLayoutListener);

        holder.ivAvatar.setOnClickListener(v -> gotoOther());
        holder.tvUserName.setOnClickListener(v -> gotoOther());
    }

    private void gotoOther(){
        /**
         * 跳转到他人主页
         */
        if (data.user != null) {
            // Navigates to the /circle/user route and passes the whole user object as a
            // Serializable under the "user" key.
            ARouter.getInstance().build("/circle/user").withSerializable("user", data.user).navigation();
        }
    }

    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R.id.ivTopicBg) ImageView ivTopicBg;
        @BindView(R.id.ivAvatar) ImageView ivAvatar;
        @BindView(R.id.tvUserName) TextView tvUserName;
        @BindView(R.id.ivManager) ImageView ivManager;
        @BindView(R.id.tvTopicTime) TextView tvTopicTime;
        @BindView(R.id.tvTopicFloor) TextView tvTopicFloor;
        @BindView(R.id.tvTopic) EmojiTextView tvTopic;
        @BindView(R.id.rlContent) RelativeLayout rlContent;
        /**
         * Holds the listener added by the latest bind, so the next bind can remove exactly that
         * instance.
         */
        ViewTreeObserver.OnGlobalLayoutListener bgLayoutListener;
    }
}
