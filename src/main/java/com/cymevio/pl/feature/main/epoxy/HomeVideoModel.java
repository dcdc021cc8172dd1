/*
 * Shows up to three video entries and a button as one Epoxy list item. setData stores the list and
 * a Context. The Context is used by createVideoItem to inflate rows, so setData has to run before
 * bind; a null list makes bind return early. Each bind rebuilds the row container from scratch,
 * with one clickable row per video that opens the news detail route. It also wires the button to
 * post events that lead to the rank and video screens.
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
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.Videos;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.eventbus.GotoRankEvent;
import com.cymevio.pl.lib_core.eventbus.GotoVideoEvent;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.lib_core.widget.PlHomeButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HomeVideoModel extends EpoxyModelWithHolder<HomeVideoModel.VideoHolder> {
    /**
     * Both fields are public, so they can be set directly without going through setData.
     */
    public List<Videos> videos;
    public Context context;


    @Override
    protected VideoHolder createNewHolder() {
        return new VideoHolder();
    }

    @Override
    public void bind(@NonNull VideoHolder holder) {
        super.bind(holder);
        if (videos == null) {
            return;
        }
        // Cancelling the previous subscription and emptying the container first stops a reused
        // holder from showing rows from an earlier bind alongside the new ones.
        if (holder.videoDisposable != null) holder.videoDisposable.dispose();
        holder.videoLl.removeAllViews();
        // Keeps the items at positions 0 to 2.
        holder.videoDisposable = Observable.fromIterable(videos)
                .take(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videos1 -> {
                    // Rows are added on the main thread in list order. Errors are swallowed, so a
                    // failing row stops the rest without any message.
                    holder.videoLl.addView(createVideoItem(videos1));
                }, throwable -> {
                });

        // A click within 1000 ms of the last accepted click is dropped. For example, taps at 0,
        // 400 and 1200 ms post the events twice.
        RxView.clicks(holder.videoBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object -> {
                    // GotoRankEvent is posted normally, while GotoVideoEvent is sticky, so a
                    // subscriber that registers later still receives it.
                    EventBus.getDefault().post(new GotoRankEvent());
                    EventBus.getDefault().postSticky(new GotoVideoEvent());
                }, throwable -> {
                });
    }


    /**
     * The caller's list is stored as it is, not copied.
     */
    public HomeVideoModel setData(@NonNull List<Videos> videos, @NonNull Context context) {
        this.videos = videos;
        this.context = context;
        return this;
    }


    private View createVideoItem(@NonNull Videos videos) {
        // Because the parent is null, the root's layout attributes are not applied; addView gives
        // the row the container's default layout params.
        View videoItemV = LayoutInflater.from(context).inflate(R.layout.item_home_video, null, false);
        ImageView videoIv = videoItemV.findViewById(R.id.videoIv);
        TextView videoTitleTv = videoItemV.findViewById(R.id.videoTitleTv);
        TextView videoTimeTv = videoItemV.findViewById(R.id.videoTimeTv);

        // The bold font is loaded for each row through the application context.
        videoTitleTv.setTypeface(ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_bold));
        videoTitleTv.setText(!TextUtils.isEmpty(videos.title) ? videos.title : "");
        // The publish time is shown as relative text formatted by TimeHelper.
        videoTimeTv.setText(TimeHelper.getNewsRelativeTime(videos.publishTime));

        // A missing logo shows the default image; with a logo, the same image is the placeholder
        // while loading.
        if (!TextUtils.isEmpty(videos.logo)) {
            ImageLoader.getInstance().load(videos.logo)
                    .placeHolder(R.drawable.ic_video_default)
                    .into(videoIv);
        } else {
            videoIv.setImageResource(R.drawable.ic_video_default);
        }

        // Each row's listener captures its own Videos item, and a row with an empty link opens
        // nothing.
        videoItemV.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(videos.links)) {
                ARouter.getInstance().build("/news/detail")
                        .withString("url", videos.links)
                        .withString("title", "视频")
                        .withString("newsTitle", videos.title)
                        .withString("abstracts", videos.abstracts)
                        .withString("logo", videos.logo)
                        .greenChannel()
                        .navigation();
            }
        });

        return videoItemV;
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.model_home_videos;
    }

    /**
     * videoDisposable lives on the holder so that the next bind with the same holder can cancel
     * pending row additions.
     */
    static class VideoHolder extends NsgEpoxyHolder {
        @BindView(R.id.videoLl)
        LinearLayout videoLl;
        @BindView(R.id.itemView)
        View itemView;
        @BindView(R.id.videoBtn)
        PlHomeButton videoBtn;
        Disposable videoDisposable;
    }
}
