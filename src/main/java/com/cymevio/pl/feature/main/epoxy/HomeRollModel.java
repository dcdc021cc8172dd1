/*
 * Shows a rotating image banner of Roll items in an Epoxy list, with the selected item's title and
 * type tag under it. setData copies the items into rollDatas, and bind hands that list to the
 * banner, so setData has to run before bind to show anything. In bind, the banner's page-change
 * callback updates the caption and tag. A click on an item or on the caption opens the news detail
 * route for that item's link. setPtrLayout supplies the pull-to-refresh layout, which is read only
 * during touches: it is disabled while the banner is touched and enabled again when the touch
 * ends.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.entity.Roll;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.utils.NewsTypeHelper;
import com.cymevio.pl.lib_core.widget.easybanner.EasyBanner;
import com.cymevio.pl.lib_core.widget.easybanner.HolderCreator;
import com.cymevio.pl.lib_core.widget.easybanner.OnItemClickListener;
import com.cymevio.pl.lib_core.widget.easybanner.PtrEasyBanner;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.widget.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播
 */

public class HomeRollModel extends EpoxyModelWithHolder<HomeRollModel.RollHolder> {

    /**
     * The model owns this list: setData clears and refills it instead of keeping the caller's
     * list.
     */
    @EpoxyAttribute
    List<Roll> rollDatas;
    /**
     * Despite the annotation, this stays null until setPtrLayout is called, so the touch callbacks
     * check it first.
     */
    @NonNull
    private NsgPtrLayout ptrLayout;

    @Override
    public void bind(RollHolder holder) {
        super.bind(holder);
        // rollDatas is passed as it is when bind runs; if setData has not been called yet, that is
        // null.
        holder.itemBanner.init(new HolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }

                }, rollDatas)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A null list, a null item or a position outside the list lands in the
                        // catch, so the click simply does nothing.
                        try {
                            // Items with an empty link open nothing.
                            if (!TextUtils.isEmpty(rollDatas.get(position).links)) {
                                // greenChannel makes this navigation skip ARouter's interceptors.
                                ARouter.getInstance().build("/news/detail")
                                        .withString("url", rollDatas.get(position).links)
                                        .withString("title", "最新")
                                        .withString("newsTitle", rollDatas.get(position).title)
                                        .withString("abstracts", rollDatas.get(position).abstracts)
                                        .withString("logo", rollDatas.get(position).logo)
                                        .greenChannel()
                                        .navigation();
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException ignore) {
                        }
                    }
                })
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        try {
                            // The page index can run past the list size, so it is wrapped. For
                            // example, with 3 items, page 4 shows item 1.
                            Roll roll = rollDatas.get(i % rollDatas.size());
                            // A missing title leaves the caption blank instead of showing stale
                            // text.
                            holder.itemInfoTv.setText(!TextUtils.isEmpty(roll.title) ? roll.title : "");

                            // The tag text comes from looking up the item's news type id in
                            // NewsTypeHelper.
                            String name = NewsTypeHelper.getInstance().getNewsTypeById(roll.newsTypeId);
                            if (!TextUtils.isEmpty(name)) {
                                holder.bannerTagTv.setVisibility(View.VISIBLE);
                                holder.bannerTagTv.setText(name);
                            } else {
                                // INVISIBLE rather than GONE keeps the tag's space, so the caption
                                // does not shift between pages.
                                holder.bannerTagTv.setVisibility(View.INVISIBLE);
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException ignore) {
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                })
                .setBannerStyle(0)
                .setPageIndicator(new int[]{R.drawable.banner_dot_normal, R.drawable.banner_dot_choosed})
                .setPageIndicatorAlign(EasyBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setSwitchTime(3000);

        holder.itemInfoTv.setOnClickListener(view -> {
            // The banner's current item can run past the list size, so it is wrapped with
            // modulo, as in onPageSelected.
            int currentItem = holder.itemBanner.getCurrentItem();
            // ArithmeticException is caught as well, which covers a modulo by an empty list's size
            // of zero.
            try {
                currentItem = currentItem % rollDatas.size();
                if (!TextUtils.isEmpty(rollDatas.get(currentItem).links)) {
                    ARouter.getInstance().build("/news/detail")
                            .withString("title", "最新")
                            .withString("url", rollDatas.get(currentItem).links)
                            .withString("newsTitle", rollDatas.get(currentItem).title)
                            .withString("abstracts", rollDatas.get(currentItem).abstracts)
                            .withString("logo", rollDatas.get(currentItem).logo)
                            .greenChannel()
                            .navigation();
                }
            } catch (NullPointerException | IndexOutOfBoundsException | ArithmeticException ignore) {
            }
        });

        // While a finger is on the banner, the pull-to-refresh layout is disabled so the drag is
        // not taken as a refresh pull. The layout is enabled again when the touch ends.
        holder.itemBanner.setOnTouchingListener(new PtrEasyBanner.OnTouchingListener() {
            @Override
            public void onInTouch() {
                if (ptrLayout != null) {
                    ptrLayout.setEnabled(false);
                }
            }

            @Override
            public void onOutTouch() {
                if (ptrLayout != null) {
                    ptrLayout.setEnabled(true);
                }
            }
        });

    }

    @Override
    protected RollHolder createNewHolder() {
        return new RollHolder();
    }

    public HomeRollModel setData(List<Roll> rollDatas) {
        // Null or empty input leaves the previous items in place, so the banner keeps showing
        // them.
        if (rollDatas == null || rollDatas.size() == 0)
            return this;

        // The existing list object is reused. For example, setData([a, b]) followed by
        // setData([c]) leaves rollDatas holding just [c], in the same list.
        if (this.rollDatas != null) {
            this.rollDatas.clear();
        } else {
            this.rollDatas = new ArrayList<>();
        }
        this.rollDatas.addAll(rollDatas);
        return this;
    }

    public HomeRollModel setPtrLayout(@NonNull NsgPtrLayout ptrLayout) {
        this.ptrLayout = ptrLayout;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_news_roll;
    }

    /**
     * Its fields are filled by HomeRollModel$RollHolder_ViewBinding from ids in model_news_roll.
     */
    static class RollHolder extends NsgEpoxyHolder {
        @BindView(R.id.vpGallery)
        PtrEasyBanner itemBanner;
        @BindView(R.id.bannerInfoTv)
        TextView itemInfoTv;

        @BindView(R.id.bannerTagTv)
        TextView bannerTagTv;
    }
}
