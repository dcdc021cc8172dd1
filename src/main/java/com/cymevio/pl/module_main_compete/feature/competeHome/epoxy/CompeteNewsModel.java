/*
 * Renders one news item into a recycled row and makes the row open the news detail screen. The
 * caller stores a News with setData. Epoxy creates a NewsHolder, whose fields are filled by the
 * generated view binding, and then calls bind. bind sets the image, title, relative time and type
 * label. It then attaches a click listener that reads the same News when the user taps.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.NewsTypeHelper;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;

public class CompeteNewsModel extends EpoxyModelWithHolder<CompeteNewsModel.NewsHolder> {

    /**
     * Marked as an Epoxy attribute, so it is the state this model renders.
     */
    @EpoxyAttribute
    News news;

    /**
     * Returns this so the call can be chained while the model is built.
     */
    public CompeteNewsModel setData(@NonNull News news) {
        this.news = news;
        return this;
    }

    @Override
    protected NewsHolder createNewHolder() {
        return new NewsHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_news;
    }

    @Override
    public void bind(@NonNull NewsHolder holder) {
        super.bind(holder);

        // Without data the holder keeps whatever a previous bind left in its views.
        if (news == null) {
            return;
        }

        if (!TextUtils.isEmpty(news.logo)) {
            // RGB_565 stores 2 bytes per pixel instead of 4, with no alpha. The default drawable
            // shows while the image loads.
            ImageLoader.getInstance().load(news.logo).config(Bitmap.Config.RGB_565).placeHolder(R.drawable.ic_video_default).into(holder.itemImage);
        } else {
            // An empty or null logo sets the default image directly, so a recycled row never keeps
            // an earlier item's picture.
            holder.itemImage.setImageResource(R.drawable.ic_video_default);
        }

        // A null title becomes an empty string, which clears text left by an earlier bind.
        holder.itemTitle.setText(TextUtils.isEmpty(news.title) ? "" : news.title);
        holder.itemTimes.setText(TimeHelper.getNewsRelativeTime(Long.valueOf(news.publishTime)));

        // The type name is looked up from the numeric type id. An empty result hides the label.
        String type = NewsTypeHelper.getInstance().getNewsTypeById(news.newsTypeId);
        if (!TextUtils.isEmpty(type)) {
            holder.itemnewsType.setVisibility(View.VISIBLE);
            holder.itemnewsType.setText(type);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the row layout does not
            // shift.
            holder.itemnewsType.setVisibility(View.INVISIBLE);
        }

        // The listener reads news at tap time. An empty link makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(news.links)) {
                // The route receives the link plus title, abstract and logo strings. greenChannel
                // skips ARouter interceptors for this navigation.
                ARouter.getInstance()
                        .build("/news/detail")
                        .withString("url", news.links)
                        .withString("title", "最新")
                        .withString("newsTitle", news.title)
                        .withString("abstracts", news.abstracts)
                        .withString("logo", news.logo)
                        .greenChannel()
                        .navigation();
            }
        });
    }

    /**
     * View fields are filled by the generated ViewBinding class.
     */
    static class NewsHolder extends NsgEpoxyHolder {
        @BindView(R2.id.itemView)
        View itemView;

        @BindView(R2.id.newsIv)
        ImageView itemImage;

        @BindView(R2.id.newsTitle)
        TextView itemTitle;

        @BindView(R2.id.newsTime)
        TextView itemTimes;

        @BindView(R2.id.newsType)
        TextView itemnewsType;
    }
}
