/*
 * Renders one image of a topic: it loads the image file into a resizable view with a placeholder
 * and passes taps to an optional click listener. When isHost is set, a background image is shown
 * and kept at the content layout's height by a global layout listener. Otherwise the background is
 * hidden and no listener stays registered. setData must run before bind.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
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

public class TopicImageModel extends EpoxyModelWithHolder<TopicImageModel.ViewHolder> {

    Image data;
    Context context;
    /**
     * Decides during bind whether the background is shown and tracks the content height, or is
     * hidden.
     */
    boolean isHost;
    /**
     * May be null; in that case taps on the image do nothing.
     */
    OnItemClickListener<Image> imageOnItemClickListener;

    public TopicImageModel setData(@NonNull Image data, boolean isHost, OnItemClickListener<Image> imageOnItemClickListener, Context context) {
        this.data = data;
        this.context = context;
        this.isHost = isHost;
        this.imageOnItemClickListener = imageOnItemClickListener;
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
        holder.ivTopicImg.setOnClickListener(v -> {
            if (imageOnItemClickListener != null) {
                // The position argument is always 0 here, and the listener receives the Image
                // itself, which identifies the tapped image.
                imageOnItemClickListener.onItemClick(data, v, 0);
            }
        });

        // Any listener from a previous bind of this reused holder is removed and the field is set
        // to null. A later non-host bind then leaves nothing registered, and the next bind does
        // not try to remove the same listener again.
        if (holder.layoutListener != null) {
            holder.rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(holder.layoutListener);
            holder.layoutListener = null;
        }
        if (isHost) {
            holder.ivTopicBg.setVisibility(View.VISIBLE);
            // Each layout pass resizes the background to full width and to rlContent's current
            // height.
            holder.layoutListener = () -> holder.ivTopicBg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, holder.rlContent.getHeight()));
            holder.rlContent.getViewTreeObserver().addOnGlobalLayoutListener(holder.layoutListener);
        } else {
            // No listener is registered in this branch, so the hidden background is never resized.
            holder.ivTopicBg.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R.id.ivTopicBg) ImageView ivTopicBg;
        @BindView(R.id.ivTopicImg) ResizableImageView ivTopicImg;
        @BindView(R.id.rlContent) RelativeLayout rlContent;
        ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    }
}
