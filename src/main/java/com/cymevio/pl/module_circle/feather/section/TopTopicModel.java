/*
 * Builds the list row for one pinned topic. setData stores the Topic and a Context and returns the
 * model for chaining. bind shows the topic's content in the emoji text view and makes the whole
 * row open the topic screen through the router, passing the topic id under "id". setData must come
 * before bind, because bind reads data without a null check.
 */
package com.cymevio.pl.module_circle.feather.section;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;

public class TopTopicModel extends EpoxyModelWithHolder<TopTopicModel.ViewHolder> {
    Topic data;

    Context context;

    public TopTopicModel setData(@NonNull Topic data, Context context) {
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
        return R.layout.item_topic_top;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.tvTop.setEmojiText(data.content);
        // The click listener reads the data field when tapped, not when bound, so it uses
        // whichever Topic the model holds at that moment.
        holder.rlTop.setOnClickListener(v -> {
            // "/circle/topic" is the route TopicActivity is registered under, and that screen
            // reads "id" back as a String extra.
            ARouter.getInstance().build("/circle/topic")
                    .withSerializable("id", data.topicId)
                    .navigation();
        });

    }

    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R2.id.tvTop)
        EmojiTextView tvTop;

        @BindView(R2.id.rlTop)
        RelativeLayout rlTop;

    }
}
