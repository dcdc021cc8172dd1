/*
 * Renders one image-gallery item, a title and a cover picture, into a recycled row. Tapping the
 * row routes to the atlas screen. The caller stores an Images object with setData. Epoxy then
 * creates a PictureHolder and calls bind, which fills the views and attaches the click listener.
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
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_main_compete.R;

public class CompetePictureModel extends EpoxyModelWithHolder<CompetePictureModel.PictureHolder> {
    /**
     * Public and not an Epoxy attribute. It can be set directly or through setData.
     */
    public Images images;

    @Override
    protected CompetePictureModel.PictureHolder createNewHolder() {
        return new CompetePictureModel.PictureHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_picture;
    }

    /**
     * Returns this for chaining.
     */
    public CompetePictureModel setData(@NonNull Images images) {
        this.images = images;
        return this;
    }

    @Override
    public void bind(@NonNull CompetePictureModel.PictureHolder holder) {
        super.bind(holder);

        // With no data, bind leaves the recycled views untouched and attaches no listener.
        if (images == null) {
            return;
        }

        // A null or empty title clears the text rather than keeping an earlier row's title.
        holder.pictureTv.setText(TextUtils.isEmpty(images.title) ? "" : images.title);
        if (!TextUtils.isEmpty(images.logo)) {
            ImageLoader.getInstance().load(images.logo).placeHolder(R.drawable.ic_video_default).into(holder.pictureIv);
        } else {
            // An empty logo shows the default drawable so no stale image remains.
            holder.pictureIv.setImageResource(R.drawable.ic_video_default);
        }

        // Unlike the news row, this always navigates, even when links is empty. The image id is
        // passed as an int alongside the strings.
        holder.itemView.setOnClickListener((v) -> {
            ARouter.getInstance().build("/news/atlas")
                    .withString("url", images.links)
                    .withString("newsTitle", images.title)
                    .withString("abstracts", images.abstracts)
                    .withString("logo", images.logo)
                    .withInt("imageId", images.id)
                    .greenChannel()
                    .navigation();
        });
    }

    /**
     * Holder fields are assigned by the generated binding class.
     */
    static class PictureHolder extends NsgEpoxyHolder {
        @BindView(2131493085)
        View itemView;

        @BindView(2131493231)
        ImageView pictureIv;

        @BindView(2131493232)
        TextView pictureTv;
    }
}
