/*
 * Renders one circle topic row as an Epoxy model: author avatar and name, an optional admin badge,
 * the circle's logo and title, the text, counts, relative time and an image grid. setData must run
 * before bind, because bind reads the topic without a null check. Because holders are recycled,
 * bind resets every view it may change, including badge and grid visibility. Taps on the avatar or
 * name go to the author's profile through gotoOther. Taps on the card, the text or any grid image
 * go to the topic page through gotoTopic.
 */
package com.cymevio.pl.lib_core.model;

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
import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.lib_core.widget.NineGridlayout;

public class CircleItemModel extends EpoxyModelWithHolder<CircleItemModel.ViewHolder> {
    Topic data;
    Context context;
    /**
     * Author id whose profile must not open from this row; gotoOther compares it with the topic's
     * author.
     */
    String noGoToUserId;
    /**
     * Only toggles visibility of the circle logo and title; bind loads both either way.
     */
    boolean isShowLogo;
    boolean isShowManager;

    /**
     * Returns this for chaining when building models; every later bind and click reads these
     * values.
     */
    public CircleItemModel setData(@NonNull Topic data, String noGoToUserId, boolean isShowLogo, boolean isShowManager, Context context) {
        this.data = data;
        this.context = context;
        this.noGoToUserId = noGoToUserId;
        this.isShowLogo = isShowLogo;
        this.isShowManager = isShowManager;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_circle;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Starts hidden on every bind so a recycled holder does not keep a badge from an earlier
        // topic; only the tag loop below can show it.
        holder.ivManager.setVisibility(View.GONE);

        if (data.user != null) {
            holder.tvUserName.setText(data.user.nickName);
            ImageLoader.getInstance().load(data.user.avatar).placeHolder(R.drawable.holder_club_circle_dark).transform(new CircleTransformation()).into(holder.ivAvatar);
            // The badge needs isShowManager, a known section and an author tag with id "1" whose
            // tagSectionId matches this topic's section. For example, a tag with tagSectionId "7"
            // shows the badge on a topic in section "7" but not in section "8".
            if (data.section != null && data.user.tagList.size() != 0 && isShowManager) {
                for (UserWrapper.tag tag : data.user.tagList) {
                    if (tag.id.equals("1") && tag.tagSectionId.equals(data.section.sectionId)) {
                        holder.ivManager.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        } else {
            // With no author, the name is cleared and the avatar view is loaded from an empty path
            // with the same placeholder and transform, rather than being left as it was.
            holder.tvUserName.setText("");
            ImageLoader.getInstance().load("").placeHolder(R.drawable.holder_club_circle_dark).transform(new CircleTransformation()).into(holder.ivAvatar);
        }

        // Hiding uses GONE, so the hidden logo and title take no space in the layout.
        if (isShowLogo) {
            holder.ivClub.setVisibility(View.VISIBLE);
            holder.tvCircleName.setVisibility(View.VISIBLE);
        } else {
            holder.ivClub.setVisibility(View.GONE);
            holder.tvCircleName.setVisibility(View.GONE);
        }

        // Without a section the title is blanked and the logo is loaded from an empty path, so a
        // recycled row is reassigned either way.
        if (data.section != null) {
            ImageLoader.getInstance().load(data.section.logo).placeHolder(R.drawable.holder_club_small).into(holder.ivClub);
            holder.tvCircleName.setText(data.section.title);
        } else {
            ImageLoader.getInstance().load("").placeHolder(R.drawable.holder_club_small).into(holder.ivClub);
            holder.tvCircleName.setText("");
        }

        holder.tvTopic.setEmojiText(data.content);
        holder.tvCountComment.setText(data.replyCount);
        holder.tvCountPraise.setText(data.praiseCount);
        // Shows a relative time built from updatedAt, not from a creation time.
        holder.tvTopicTime.setText(TimeHelper.getRelativeTime(data.updatedAt));

        // A null or empty image list hides the grid entirely. Otherwise, tapping any image opens
        // the topic; the grid position is ignored.
        if (data.imageList != null && data.imageList.size() != 0) {
            holder.glPic.setVisibility(View.VISIBLE);
            holder.glPic.setImagesData(data.imageList, (context, imageView, position) -> gotoTopic());
        } else
            holder.glPic.setVisibility(View.GONE);

        // Listeners are set again on every bind so that they call this model's gotoOther and
        // gotoTopic, which read this model's topic.
        holder.ivAvatar.setOnClickListener(view -> gotoOther());
        holder.tvUserName.setOnClickListener(view -> gotoOther());
        holder.rlCircle.setOnClickListener(view -> gotoTopic());
        holder.tvTopic.setOnClickListener(view -> gotoTopic());
    }

    private void gotoTopic() {
        // Passes the topic's id under the key "id" to the "/circle/topic" route.
        ARouter.getInstance().build("/circle/topic").withSerializable("id", data.topicId).navigation();
    }

    private void gotoOther() {
        // No navigation when there is no author or the author's id equals noGoToUserId; with both
        // "42", the tap does nothing. A null noGoToUserId never matches, so navigation proceeds.
        if (data.user != null && !data.user.userId.equals(noGoToUserId))
            ARouter.getInstance().build("/circle/user").withSerializable("user", data.user).navigation();
    }

    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvTopic)
        EmojiTextView tvTopic;
        @BindView(R.id.glPic)
        NineGridlayout glPic;
        @BindView(R.id.ivClub)
        ImageView ivClub;
        @BindView(R.id.tvCircleName)
        TextView tvCircleName;
        @BindView(R.id.tvCountPraise)
        TextView tvCountPraise;
        @BindView(R.id.ivPraise)
        ImageView ivPraise;
        @BindView(R.id.tvCountComment)
        TextView tvCountComment;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvTopicTime)
        TextView tvTopicTime;
        @BindView(R.id.ivComment)
        ImageView ivComment;
        @BindView(R.id.ivManager)
        ImageView ivManager;
        @BindView(R.id.rlCircle)
        RelativeLayout rlCircle;
    }
}
