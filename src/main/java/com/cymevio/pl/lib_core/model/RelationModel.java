/*
 * Renders one follow-list row as an Epoxy model: avatar, nickname, fan count, an admin badge and
 * an icon for the follow state. A Follow carries a user or a fans entry; bind shows user first,
 * then fans, else a blank row. Tapping the follow icon reports a RelationState to a
 * caller-supplied listener, and tapping the avatar or name opens the profile through gotoCenter.
 * setData must run before bind, since bind dereferences follow directly.
 */
package com.cymevio.pl.lib_core.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.entity.circle.Follow;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.Global;

public class RelationModel extends EpoxyModelWithHolder<RelationModel.ViewHolder> {
    /**
     * Follow-relation code; bind compares it with Global's FOLLOW_ values to pick the icon.
     */
    int state;
    Context context;
    Follow follow;
    OnItemClickListener<RelationState> onFollowClick;
    /**
     * Chooses which id the follow-icon tap reports: fansId when true, userId otherwise.
     */
    boolean isFan;

    public RelationModel() {
    }

    /**
     * Returns this for chaining; bind and the click handlers read all of these fields later.
     */
    public RelationModel setData(Follow follow, int state, Context context, OnItemClickListener<RelationState> onFollowClick, boolean isFan) {
        this.context = context;
        this.state = state;
        this.follow = follow;
        this.onFollowClick = onFollowClick;
        this.isFan = isFan;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_relation;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // When both are present, the user entry wins and the fans entry is ignored for display.
        if (follow.user != null) {
            ImageLoader.getInstance().load(follow.user.avatar).transform(new CircleTransformation()).placeHolder(R.drawable.holder_club_circle_dark).into(holder.ivAvatar);
            holder.tvUserName.setText(follow.user.nickName);
            // Builds the label by string concatenation, so a count of 12 shows as the prefix
            // followed by 12.
            holder.tvFansCount.setText("粉丝:" + follow.user.fansCount);
            // For follow.user, as in the fans branch below, only a tag with id "1" shows the badge.
            holder.ivManager.setVisibility(View.GONE);
            if (follow.user.tagList != null && follow.user.tagList.size() != 0) {
                for (UserWrapper.tag tag : follow.user.tagList) {
                    if (tag.id.equals("1")) {
                        holder.ivManager.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        } else if (follow.fans != null) {
            ImageLoader.getInstance().load(follow.fans.avatar).transform(new CircleTransformation()).placeHolder(R.drawable.holder_club_circle_dark).into(holder.ivAvatar);
            holder.tvUserName.setText(follow.fans.nickName);
            holder.tvFansCount.setText("粉丝:" + follow.fans.fansCount);
            holder.ivManager.setVisibility(View.GONE);
            if (follow.fans.tagList != null && follow.fans.tagList.size() != 0) {
                for (UserWrapper.tag tag : follow.fans.tagList) {
                    if (tag.id.equals("1")) {
                        holder.ivManager.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        } else {
            // Neither entry: blank avatar path and name, a zero count and no badge, so a recycled
            // row shows nothing stale.
            ImageLoader.getInstance().load("").transform(new CircleTransformation()).placeHolder(R.drawable.holder_club_circle_dark).into(holder.ivAvatar);
            holder.tvUserName.setText("");
            holder.tvFansCount.setText("粉丝:" + 0);
            holder.ivManager.setVisibility(View.GONE);
        }

        // Each follow state picks an icon. Any other value falls back to the same icon as FOLLOW_NOP.
        switch (state) {
            case Global.FOLLOW_ALREADY:
                holder.ivFollowState.setImageResource(R.drawable.icon_follow_already_light);
                break;
            case Global.FOLLOW_EACH:
                holder.ivFollowState.setImageResource(R.drawable.icon_follow_each);
                break;
            case Global.FOLLOW_NOP:
                holder.ivFollowState.setImageResource(R.drawable.icon_follow_nop_light);
                break;
            default:
                holder.ivFollowState.setImageResource(R.drawable.icon_follow_nop_light);
                break;
        }
        // The model does not change state or the icon on tap; the icon only changes after setData
        // supplies a new state and the row binds again.
        holder.ivFollowState.setOnClickListener(view -> {
            // A null listener makes the tap do nothing. Otherwise the listener gets the current
            // state, the chosen id, the tapped view and position 0.
            if (onFollowClick != null)
                onFollowClick.onItemClick(new RelationState(state, isFan ? follow.fansId : follow.userId), view, 0);
        });
        // Avatar and name share one handler, so both open the same profile.
        holder.ivAvatar.setOnClickListener(view -> gotoCenter());
        holder.tvUserName.setOnClickListener(view -> gotoCenter());
    }

    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R.id.ivFollowState)
        ImageView ivFollowState;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvFansCount)
        TextView tvFansCount;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.ivManager)
        ImageView ivManager;
    }

    /**
     * Opens the "/circle/user" route with whichever of user or fans is non-null, and does nothing
     * when both are null.
     */
    private void gotoCenter() {
        if (follow.user != null)
            ARouter.getInstance().build("/circle/user").withSerializable("user", follow.user).navigation();
        if (follow.fans != null)
            ARouter.getInstance().build("/circle/user").withSerializable("user", follow.fans).navigation();
    }

}
