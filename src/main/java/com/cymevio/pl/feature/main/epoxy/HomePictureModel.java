/*
 * Shows a row of picture items plus a "more" button on the home screen. setData supplies the
 * images and a context. bind clears the row and inflates one child per image, each child opening
 * the atlas page when tapped. The holder keeps the current fill subscription so a rebind can
 * cancel it first. The button posts events on EventBus rather than navigating itself.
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
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.eventbus.GotoImageEvent;
import com.cymevio.pl.lib_core.eventbus.GotoRankEvent;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.widget.PlHomeButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HomePictureModel extends EpoxyModelWithHolder<HomePictureModel.PictureHolder> {

    public List<Images> images;
    public Context context;

    @Override
    protected PictureHolder createNewHolder() {
        return new PictureHolder();
    }

    public HomePictureModel setData(@NonNull List<Images> images, @NonNull Context context) {
        this.images = images;
        this.context = context;
        return this;
    }

    @Override
    public void bind(@NonNull PictureHolder holder) {
        super.bind(holder);
        // With no images the holder keeps its existing children and the button gets no new
        // listener.
        if (images == null) return;
        // Cancels an earlier fill so a recycled holder does not mix rows from two lists.
        if (holder.pictureDisposable != null) holder.pictureDisposable.dispose();
        holder.pictureLl.removeAllViews();
        // Unlike the club news row there is no limit: every image gets its own child view.
        holder.pictureDisposable = Observable.fromIterable(images)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(images -> holder.pictureLl.addView(createVideoItem(images))
                        , throwable -> {});
        // Only the first click in any 1000 ms window passes. GotoImageEvent is posted sticky, so a
        // subscriber that registers later still receives it.
        RxView.clicks(holder.videoBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    EventBus.getDefault().post(new GotoRankEvent());
                    EventBus.getDefault().postSticky(new GotoImageEvent());
                }, throwable -> {});
    }

    private View createVideoItem(@NonNull Images image) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_picture, null, false);
        ImageView pictureIv = view.findViewById(R.id.pictureIv);
        TextView pictureTv = view.findViewById(R.id.pictureTv);
        // If the font cannot be loaded, the exception is ignored and the default typeface stays.
        try {
            pictureTv.setTypeface(ResourcesCompat.getFont(context, R.font.pl_bold));
        } catch (Exception e) {}
        pictureTv.setText(!TextUtils.isEmpty(image.title) ? image.title : "");
        if (!TextUtils.isEmpty(image.logo)) {
            ImageLoader.getInstance().load(image.logo).placeHolder(R.drawable.ic_video_default).into(pictureIv);
        } else {
            pictureIv.setImageResource(R.drawable.ic_video_default);
        }
        // The tap always navigates, even when links is empty. The atlas page gets the image's id
        // as well as its text fields.
        view.setOnClickListener(v -> ARouter.getInstance().build("/news/atlas").withString("url", image.links)
                .withString("newsTitle", image.title)
                .withString("abstracts", image.abstracts)
                .withString("logo", image.logo)
                .withInt("imageId", image.id)
                .greenChannel()
                .navigation());
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_home_pictures;
    }

    /**
     * videoDisposable is not here; pictureDisposable holds the current fill subscription so bind
     * can cancel it.
     */
    static class PictureHolder extends NsgEpoxyHolder {
        @BindView(R.id.pictureLl) LinearLayout pictureLl;
        @BindView(R.id.morePicBtn) PlHomeButton videoBtn;
        @BindView(R.id.itemView) View   itemView;
        Disposable pictureDisposable;
    }
}
