/*
 * Renders one news row in an Epoxy list from a News set through setData. bind fills the thumbnail,
 * title, relative publish time and news type label. It also makes a tap on the row open the news
 * detail route with the article's link and texts. The holder's views are filled by the NewsHolder
 * view binding class.
 */
package com.cymevio.pl.feature.main.epoxy;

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
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.NewsTypeHelper;
import com.cymevio.pl.lib_core.utils.TimeHelper;

public class NewsModel extends EpoxyModelWithHolder<NewsModel.NewsHolder> {



    /**
     * This is the News that bind displays. setData assigns it and returns the model, so calls can
     * be chained.
     */
    @EpoxyAttribute
    News news;

    public NewsModel setData(@NonNull News news) {
        this.news = news;
        return this;
    }

    @Override
    protected NewsHolder createNewHolder() {
        return new NewsHolder();
    }

    @Override
    public void bind(@NonNull NewsHolder holder) {
        super.bind(holder);

        // A model without news leaves the holder's views unchanged.
        if (news == null) {
            return;
        }

        if (!TextUtils.isEmpty(news.logo)){
            // RGB_565 decodes the thumbnail without alpha, at two bytes per pixel.
            ImageLoader.getInstance().load(news.logo)
                    .config(Bitmap.Config.RGB_565)
                    .placeHolder(R.drawable.ic_video_default)
                    .into(holder.itemImage);
        } else {
            holder.itemImage.setImageResource(R.drawable.ic_video_default);
        }

        holder.itemTitle.setText(!TextUtils.isEmpty(news.title) ? news.title : "");

        // publishTime goes through Long.valueOf before TimeHelper turns it into a relative time
        // text.
        holder.itemTimes.setText(TimeHelper.getNewsRelativeTime(Long.valueOf(news.publishTime)));

        String newsType = NewsTypeHelper.getInstance().getNewsTypeById(news.newsTypeId);
        if (!TextUtils.isEmpty(newsType)) {
            holder.itemnewsType.setVisibility(View.VISIBLE);
            holder.itemnewsType.setText(newsType);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without a type
            // share one layout.
            holder.itemnewsType.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(v -> {
            // A tap does nothing when links is empty. Otherwise the link, a fixed page title, and
            // the news title, abstract and logo are passed to the detail route.
            if (!TextUtils.isEmpty(news.links)) {
                ARouter.getInstance().build("/news/detail")
                        .withString("url", news.links)
                        .withString("title", "最新")
                        .withString("newsTitle", news.title)
                        .withString("abstracts", news.abstracts)
                        .withString("logo", news.logo)
                        .greenChannel().navigation();
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_news;
    }


    static class NewsHolder extends NsgEpoxyHolder {


        @BindView(R.id.itemView)
        View itemView;

        @BindView(R.id.newsIv)
        ImageView itemImage;

        @BindView(R.id.newsTitle)
        TextView itemTitle;

        @BindView(R.id.newsTime)
        TextView itemTimes;

        @BindView(R.id.newsType)
        TextView itemnewsType;

    }

}
