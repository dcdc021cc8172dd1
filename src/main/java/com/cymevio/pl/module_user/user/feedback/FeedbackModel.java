/*
 * Epoxy model for one feedback row. It shows a right-side bubble with the current user's avatar
 * for entries of type "feedback" and a left-side bubble for entries of type "reply". The
 * controller creates one per entry and calls setData before adding it. ViewHolder supplies the
 * bound views.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.entity.user.Feedback;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

public class FeedbackModel extends EpoxyModelWithHolder<FeedbackModel.ViewHolder> {

    Feedback data;

    /**
     * Returns this so the call can be chained with id and addTo.
     */
    public FeedbackModel setData(@NonNull Feedback data) {
        this.data = data;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_feedback;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // With no data, or a type matching neither string, nothing is changed, and a reused holder
        // keeps the visibility and text from its previous bind.
        if (data != null) {
            if (data.type.equals("feedback")) {
                holder.rlFeedbackLeft.setVisibility(View.GONE);
                holder.rlFeedbackRight.setVisibility(View.VISIBLE);
                // The avatar comes from UserManager's current user rather than from the entry, so
                // every "feedback" row shows the same portrait.
                ImageLoader.getInstance().load(UserManager.getInstance().getUser().portrait).placeHolder(R.drawable.holder_user_108)
                        .transform(new CircleTransformation()).into(holder.ivFeedbackRight);
                holder.tvFeedbackRight.setText(data.content);
            } else if (data.type.equals("reply")) {
                holder.rlFeedbackLeft.setVisibility(View.VISIBLE);
                holder.rlFeedbackRight.setVisibility(View.GONE);
                holder.tvFeedbackLeft.setText(data.content);
            }
        }
    }

    /**
     * The base holder binds these annotated fields when the row view is created.
     */
    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R2.id.ivFeedbackRight)
        ImageView ivFeedbackRight;
        @BindView(R2.id.tvFeedbackRight)
        TextView tvFeedbackRight;
        @BindView(R2.id.rlFeedbackRight)
        RelativeLayout rlFeedbackRight;

        @BindView(R2.id.ivFeedbackLeft)
        ImageView ivFeedbackLeft;
        @BindView(R2.id.tvFeedbackLeft)
        TextView tvFeedbackLeft;
        @BindView(R2.id.rlFeedbackLeft)
        RelativeLayout rlFeedbackLeft;
    }
}
