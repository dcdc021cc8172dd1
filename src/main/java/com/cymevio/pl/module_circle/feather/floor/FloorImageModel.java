/*
 * Epoxy list item that shows one image of a floor, loaded from its URL with a placeholder while
 * loading. A tap on the image passes the Image to an optional listener. For the host, a background
 * view is shown and resized to the content's height after every layout pass. That resizing uses a
 * global layout listener kept on the holder, which is detached at the next bind, so a recycled
 * holder carries at most one.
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

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.entity.circle.Image;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.widget.ResizableImageView;
import com.cymevio.pl.module_circle.R;

public class FloorImageModel extends EpoxyModelWithHolder<FloorImageModel.ViewHolder> {
    Image data;
    OnItemClickListener<Image> imageOnItemClickListener;
    boolean isHost;
    Context context;

    /**
     * Must be called before bind, which reads data.fileUrl without a null check. It returns this
     * so the call can be chained after the model is created.
     */
    public FloorImageModel setData(@NonNull Image data, boolean isHost, OnItemClickListener<Image> itemImageOnItemClickListener, Context context) {
        this.data = data;
        this.context = context;
        this.isHost = isHost;
        this.imageOnItemClickListener = itemImageOnItemClickListener;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_topic_image;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        ImageLoader.getInstance().load(data.fileUrl).placeHolder(R.drawable.holder_topic_image).into(holder.ivTopicImg);
        // The listener field is read when the tap happens, so a null listener makes the tap do
        // nothing. The position argument is always 0.
        holder.ivTopicImg.setOnClickListener((view) -> {
            if (imageOnItemClickListener != null) {
                imageOnItemClickListener.onItemClick(data, view, 0);
            }
        });
        // The holder may come from an earlier bind. Detaching its old listener first keeps
        // listeners from piling up on rlContent.
        if (holder.layoutListener != null) {
            holder.rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(holder.layoutListener);
            holder.layoutListener = null;
        }
        if (isHost) {
            holder.ivTopicBg.setVisibility(View.VISIBLE);
            // Runs after each layout pass, so the background follows the content. For example, if
            // rlContent is laid out 480 px tall, ivTopicBg gets MATCH_PARENT × 480.
            holder.layoutListener = () -> {
                holder.ivTopicBg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        holder.rlContent.getHeight()));
            };
            holder.rlContent.getViewTreeObserver().addOnGlobalLayoutListener(holder.layoutListener);
        } else {
            // No listener stays registered in this branch, because any previous one was removed
            // above.
            holder.ivTopicBg.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R.id.ivTopicBg)
        ImageView ivTopicBg;
        @BindView(R.id.ivTopicImg)
        ResizableImageView ivTopicImg;
        @BindView(R.id.rlContent)
        RelativeLayout rlContent;
        /**
         * The listener currently attached to rlContent's ViewTreeObserver, or null. It is kept so
         * the next bind can detach it.
         */
        ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    }
}
