/*
 * Shows up to three club news items for the supported team in one list row. Each item is its own
 * inflated view that opens the news detail page when tapped. setData gives the model its list and
 * a context, and bind then rebuilds the row's children from that list. The holder keeps the
 * current subscription, so rebinding a recycled holder cancels any earlier fill before it starts a
 * new one.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.lib_core.utils.TimeHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeClubNewsModel extends EpoxyModelWithHolder<HomeClubNewsModel.VideoHolder> {

    public List<News> videos;
    public Context    context;

    @Override
    protected HomeClubNewsModel.VideoHolder createNewHolder() {
        return new HomeClubNewsModel.VideoHolder();
    }

    @Override
    public void bind(@NonNull VideoHolder holder) {
        super.bind(holder);
        // With no data the holder keeps whatever children it already shows.
        if (videos == null) return;
        // Cancels the previous fill so a recycled holder does not keep adding rows from an older
        // list.
        if (holder.videoDisposable != null) holder.videoDisposable.dispose();
        // Clears old children first; without this each rebind would add its rows after the earlier
        // ones.
        holder.videoLl.removeAllViews();
        PlTeam team = PrefUtils.getSupportTeam(BaseApplication.getBaseApplicationContext());
        // An id of -1 means no team is supported, and then the header keeps its current text. For
        // a team named "X" the header reads "X新闻"; with an empty name it reads just "新闻".
        if (team.id != -1) {
            holder.videoTv.setText(!TextUtils.isEmpty(team.name_cn) ? team.name_cn + "新闻" : "新闻");
        }
        // only the first three news items are shown
        holder.videoDisposable = Observable.fromIterable(videos)
                .take(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(news -> holder.videoLl.addView(createVideoItem(news))
                        , throwable -> {});
    }

    /**
     * Stores the references as given and returns this, so it can be chained with id() and addTo().
     */
    public HomeClubNewsModel setData(@NonNull List<News> videos, @NonNull Context context) {
        this.videos = videos;
        this.context = context;
        return this;
    }

    private View createVideoItem(@NonNull News news) {
        // With a null parent the item's root layout params from XML are not applied, and the
        // LinearLayout gives the child its default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_video, null, false);
        ImageView videoIv = view.findViewById(R.id.videoIv);
        ImageView videoTagIv = view.findViewById(R.id.videoTagIv);
        TextView videoTitleTv = view.findViewById(R.id.videoTitleTv);
        TextView videoTimeTv = view.findViewById(R.id.videoTimeTv);
        // News items never show the video tag icon.
        videoTagIv.setVisibility(View.GONE);
        videoTitleTv.setTypeface(ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_bold));
        // A null or empty title shows as an empty string.
        videoTitleTv.setText(!TextUtils.isEmpty(news.title) ? news.title : "");
        videoTimeTv.setText(TimeHelper.getNewsRelativeTime(news.publishTime));
        // The default picture is the placeholder while the logo loads, and it is also used when
        // the item has no logo.
        if (!TextUtils.isEmpty(news.logo)) {
            ImageLoader.getInstance().load(news.logo).placeHolder(R.drawable.ic_video_default).into(videoIv);
        } else {
            videoIv.setImageResource(R.drawable.ic_video_default);
        }
        // Taps on an item with empty links do nothing. Otherwise the detail page gets the link,
        // the fixed page title "最新" and the item's text fields.
        view.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(news.links)) {
                ARouter.getInstance().build("/news/detail").withString("url", news.links)
                        .withString("title", "最新")
                        .withString("newsTitle", news.title)
                        .withString("abstracts", news.abstracts)
                        .withString("logo", news.logo)
                        .greenChannel()
                        .navigation();
            }
        });
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_home_club_news;
    }

    /**
     * The binding class fills the three view fields. videoDisposable holds the subscription that
     * currently fills videoLl, so bind can cancel it.
     */
    static class VideoHolder extends NsgEpoxyHolder {
        @BindView(R.id.videoLl) LinearLayout videoLl;
        @BindView(R.id.videoTv) TextView     videoTv;
        @BindView(R.id.itemView) View        itemView;
        Disposable videoDisposable;
    }
}
