/*
 * Renders the praise line of a topic: up to three praiser nicknames joined by commas, followed by
 * a total count when there are more than three. When nobody has praised, the line is hidden. Like
 * the other topic items, it resizes its background image to the content layout's height through a
 * global layout listener that is replaced on every bind. setData must run before bind.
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
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.module_circle.R;

import java.util.List;

public class TopicPraiseModel extends EpoxyModelWithHolder<TopicPraiseModel.ViewHolder> {

    List<UserWrapper> praises;
    /**
     * Total number of praises as display text. It is shown as given and is not compared with
     * praises.size().
     */
    String count;
    Context context;

    public TopicPraiseModel setData(@NonNull List<UserWrapper> praises, String count, Context context) {
        this.context = context;
        this.praises = praises;
        this.count = count;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_topic_praise;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // A null or empty list hides the text, but the background listener below is still
        // registered.
        if (praises == null || praises.size() == 0) {
            holder.tvPraise.setVisibility(View.GONE);
        } else {
            holder.tvPraise.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            // show at most three nicknames, comma separated
            for (int i = 0; i < (praises.size() > 3 ? 3 : praises.size()); i++) {
                // The last printed index gets no trailing comma. For five praisers the loop runs i
                // = 0..2 and skips the comma at 2, giving "A,B,C". For two praisers it runs i =
                // 0..1 and skips it at 1, giving "A,B".
                if (i != (praises.size() > 3 ? 2 : praises.size() - 1)) {
                    builder.append(praises.get(i).nickName + ",");
                } else {
                    builder.append(praises.get(i).nickName);
                }
            }
            // Only lists longer than three get the count suffix. With exactly three praisers, all
            // three names are shown and no count is added.
            if (praises.size() > 3) {
                holder.tvPraise.setText(builder + " 等" + count + "人赞过");
            } else {
                holder.tvPraise.setText(builder + " 赞过");
            }
        }
        // Removing the previous bind's listener keeps a single listener per holder. The field is
        // then overwritten, because a new listener is always added right after.
        if (holder.layoutListener != null) {
            holder.rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(holder.layoutListener);
        }
        holder.layoutListener = () -> holder.ivTopicBg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, holder.rlContent.getHeight()));
        holder.rlContent.getViewTreeObserver().addOnGlobalLayoutListener(holder.layoutListener);
    }

    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R.id.ivTopicBg) ImageView ivTopicBg;
        @BindView(R.id.tvPraise) TextView tvPraise;
        @BindView(R.id.rlContent) RelativeLayout rlContent;
        /**
         * Holds the listener registered by the latest bind, so the next bind can remove that same
         * instance.
         */
        ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    }
}
