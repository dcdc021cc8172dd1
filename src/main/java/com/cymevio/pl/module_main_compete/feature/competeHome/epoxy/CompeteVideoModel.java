/*
 * Renders one News item as a tappable video card in an Epoxy list. setData stores the item, and
 * Epoxy creates a VideoHolder through createNewHolder and fills its views with ButterKnife. bind
 * then copies the title and cover image into the holder and sets a click that opens a detail route
 * through ARouter. The click lambda reads the video field when it is tapped, not when it is bound,
 * so it sees whatever item the model holds at that moment.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;

public class CompeteVideoModel extends EpoxyModelWithHolder<CompeteVideoModel.VideoHolder>{


    public News video;

    @Override
    protected VideoHolder createNewHolder() {
        return new CompeteVideoModel.VideoHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_video;
    }

    @Override
    public void bind(@NonNull VideoHolder holder) {
        super.bind(holder);

        // With no item, the views keep what an earlier bind left in them, including that bind's
        // click listener.
        if (video == null) return;

        // A null or empty title becomes an empty string, so a recycled card never keeps an earlier
        // card's text.
        holder.videoTitleTv.setText(!TextUtils.isEmpty(video.title) ? video.title : "");
        // An empty logo skips the loader and shows the default drawable at once. With a logo, the
        // same drawable serves as the placeholder while the image loads.
        if (!TextUtils.isEmpty(video.logo)) {
            ImageLoader.getInstance()
                    .load(video.logo)
                    .placeHolder(R.drawable.ic_video_default)
                    .into(holder.videoIv);
        } else {
            holder.videoIv.setImageResource(R.drawable.ic_video_default);
        }


        holder.itemView.setOnClickListener((View view) -> {
            // Cards without a link ignore taps. Otherwise the detail route gets the link together
            // with the title, abstract and logo, and greenChannel() sends this navigation past
            // ARouter's interceptors.
            if (!TextUtils.isEmpty(video.links)){
                ARouter.getInstance().build("/news/detail")
                        .withString("url", video.links)
                        .withString("title", "视频")
                        .withString("newsTitle", video.title)
                        .withString("abstracts", video.abstracts)
                        .withString("logo", video.logo)
                        .greenChannel()
                        .navigation();
            }

        });

    }

    /**
     * Returns this so the call can be chained when the model is built. The annotation asks for
     * non-null data, yet bind still guards against a null item.
     */
    public CompeteVideoModel setData(@NonNull News data) {
        video = data;
        return this;
    }

    /**
     * These fields are filled in by CompeteVideoModel$VideoHolder_ViewBinding and stay null until
     * that binding runs.
     */
    static class VideoHolder extends NsgEpoxyHolder {
        @BindView(R2.id.itemView)
        View itemView;
        @BindView(R2.id.videoIv)
        ImageView videoIv;
        @BindView(R2.id.videoTagIv)
        ImageView videoTagIv;
        @BindView(R2.id.videoTitleTv)
        TextView videoTitleTv;
    }

}
