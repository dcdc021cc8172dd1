/*
 * Renders the head of a floor: the poster's avatar and name, a manager badge, the relative time
 * and the reply text. It also keeps a background image as tall as the content block. bind resets
 * the badge and the floor label each time, because holders are recycled. It adds one layout
 * listener per holder for the background height. Taps on the avatar or name open the user page,
 * and taps on the content go to the callback set through setData.
 */
package com.cymevio.pl.module_circle.feather.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.lib_core.entity.circle.Reply;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;

public class FloorHeadModel extends EpoxyModelWithHolder<FloorHeadModel.ViewHolder> {
  Reply data;
  Context context;
  String sectionId;
  OnItemClickListener<Reply> onContentClickListener;

  /**
   * Returns this for chaining with id and addTo. It must run before bind reads data.
   */
  public FloorHeadModel setData(@NonNull Reply data, String sectionId, Context context, OnItemClickListener<Reply> onContentClickListener) {
    this.data = data;
    this.sectionId = sectionId;
    this.context = context;
    this.onContentClickListener = onContentClickListener;
    return this;
  }

  @Override
  protected FloorHeadModel.ViewHolder createNewHolder() {
    return new FloorHeadModel.ViewHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_topic_head;
  }

  @Override
  public void bind(ViewHolder holder) {
    super.bind(holder);

    // The badge starts hidden on every bind, so a recycled holder never keeps an earlier reply's
    // badge.
    holder.ivManager.setVisibility(View.GONE);

    if (data.user != null) {
      holder.tvUserName.setText(data.user.nickName);
      ImageLoader.getInstance().load(data.user.avatar).placeHolder(R.drawable.holder_club_circle_dark).transform(new CircleTransformation()).into(holder.ivAvatar);

      // The badge shows only when sectionId is set and the poster has a tag with id "1" for this
      // section. The loop stops at the first match.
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
    // createdAt is passed to getRelativeTime directly, unlike the comment row, which parses a
    // string.
    holder.tvTopicTime.setText(TimeHelper.getRelativeTime(data.createdAt));

    holder.tvTopicTime.setOnClickListener((view) -> {
    });
    holder.ivManager.setOnClickListener((view) -> {
    });

    holder.tvTopicFloor.setVisibility(View.GONE);

    // Runs after every layout pass and sizes the background to the content's current height, so it
    // covers text of any length. It is registered once per holder.
    if (holder.layoutListener == null) {
      // The listener reads only holder fields, so it stays correct when the holder is rebound to
      // another reply.
      holder.layoutListener = () -> {
        int height = holder.rlContent.getHeight();
        ViewGroup.LayoutParams current = holder.ivTopicBg.getLayoutParams();
        // Comparing first matters because setLayoutParams requests a new layout pass. Without the
        // check, each pass would request another one.
        if (current == null || current.height != height) {
          // The new params replace any margins the view had and keep only full width and the
          // measured height.
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
          holder.ivTopicBg.setLayoutParams(params);
        }
      };
      holder.rlContent.getViewTreeObserver().addOnGlobalLayoutListener(holder.layoutListener);
    }

    // The click lambdas go through this model, so they act on the reply bound here.
    FloorHeadModel model = this;
    holder.ivAvatar.setOnClickListener(view -> model.gotoOther());
    holder.tvUserName.setOnClickListener(view -> model.gotoOther());
    holder.rlContent.setOnClickListener(view -> {
      if (model.onContentClickListener != null) {
        model.onContentClickListener.onItemClick(model.data, view, 0);
      }
    });
  }

  /**
   * Passes the whole user object to the user route. Nothing happens when the reply has no user.
   */
  private void gotoOther() {
    if (data.user != null) {
      ARouter.getInstance().build("/circle/user")
              .withSerializable("user", data.user)
              .navigation();
    }
  }

  static class ViewHolder extends NsgEpoxyHolder {
    @BindView(R2.id.ivTopicBg)
    ImageView ivTopicBg;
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
    @BindView(R2.id.rlContent)
    RelativeLayout rlContent;
    /**
     * Kept on the holder so bind can tell that a listener is already registered and avoid adding
     * another.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  }
}
