/*
 * Shows every section returned by the circle service as a four-column grid of logo-and-title
 * tiles, and tapping a tile opens that section's screen. onCreate first has initUI register a
 * layout listener that sizes the tiles. fetchData then loads the list off the main thread and
 * hands it to presentData, which inflates one tile per section. The tile layout parameters sit in
 * a field that the layout callback and presentData share.
 */
package com.cymevio.pl.module_circle.feather;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Section;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.lib_core.utils.DensityUtil;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Route(path = "/circle/focus")
public class CircleFocusActivity extends BaseActivity {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.ivBack)
    ImageView back;
    @OnClick(R2.id.ivBack)
    void goBack(){ finish(); }
    @BindView(R2.id.glFocus)
    GridLayout glFocus;
    /**
     * Shared by every tile. It is set in the global layout callback while the grid is still empty,
     * so all tiles added in presentData reuse this one instance and the size computed there.
     */
    RelativeLayout.LayoutParams layoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        // initUI runs before fetchData so the layout listener is registered before any tile can be
        // added to the grid.
        initUI();
        fetchData();
    }

    private void fetchData() {
        showProgressBar("请稍后", true);
        final CircleFocusActivity activity = this;
        // The request is disposed when the activity reaches DESTROY. It runs on the IO scheduler
        // and delivers on the main thread, so presentData can touch views directly. The success
        // and error callbacks both dismiss the progress bar first.
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CircleService.class)
                .getAllSection()
                .compose(this.<ResponseTag<List<Section>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseTag<List<Section>>>() {
                    @Override
                    public void accept(ResponseTag<List<Section>> listResponseTag) throws Exception {
                        activity.dismissProgressBar();
                        // A response marked unsuccessful gets the same network message as a thrown
                        // error, and its data is not shown.
                        if (listResponseTag.success){
                            activity.presentData(listResponseTag.data);
                        } else {
                            activity.toast(activity.getResources().getString(R.string.error_network_broke), R.layout.toast);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.dismissProgressBar();
                        activity.toast(activity.getResources().getString(R.string.error_network_broke), R.layout.toast);
                    }
                });
    }

    private void presentData(final List<Section> sectionList) {
        // A null or empty list leaves the grid untouched.
        if (sectionList == null || sectionList.size() == 0) {
            return ;
        }
        // Colours alternate per tile, and the extra flip after every fourth tile makes each row
        // start on the opposite colour. With four columns, tiles 1-4 are white, grey, white, grey
        // and tiles 5-8 are grey, white, grey, white, which gives a checkerboard.
        boolean time = true;
        // The index starts at 1 so that i % 4 marks the last tile of a row; list access therefore
        // uses i-1.
        for (int i = 1; i <= sectionList.size(); i++) {
            View itemView = View.inflate(this, R.layout.item_circle_focus, null);
            ImageView ivCircleFocus = (ImageView) itemView.findViewById(R.id.ivCircleFocus);
            TextView tvCircleFocus = (TextView) itemView.findViewById(R.id.tvCircleFocus);
            tvCircleFocus.setText(sectionList.get(i-1).title);
            ImageLoader.getInstance().load(sectionList.get(i-1).logo).placeHolder(R.drawable.holder_club_focus).into(ivCircleFocus);
            if (time) {
                itemView.setBackgroundColor(Color.WHITE);
                time = false;
            } else{
                itemView.setBackgroundColor(0xffeeeeee);
                time = true;
            }
            if (i % 4 == 0) {
                time = !time;
            }
            itemView.setLayoutParams(layoutParams);
            // A final copy of the index is captured because the listener runs later. A tap routes
            // to /circle/section with the tapped Section as a serializable extra, and the green
            // channel skips router interceptors.
            final int j = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/circle/section")
                            .withSerializable("section", sectionList.get(j - 1))
                            .greenChannel()
                            .navigation();
                }
            });
            glFocus.addView(itemView);
        }
    }

    /**
     * Tile width in pixels, written by the layout callback.
     */
    int len1;
    private void initUI() {
        glFocus.setColumnCount(4);
        final CircleFocusActivity activity = this;
        // This fires on every global layout pass but recomputes only while the grid has no
        // children, so tile size stays fixed once tiles exist. Width is the screen width minus
        // 40dp, split into four; height is a fifth of the grid height. For a 1080px screen at
        // density 3 that gives (1080 - 120) / 4 = 240px wide.
        glFocus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (activity.glFocus.getChildCount() == 0) {
                    activity.len1 = (DensityUtil.getMobileWidth(activity)-DensityUtil.dip2px(activity,40))/4;
                    activity.layoutParams = new RelativeLayout.LayoutParams(len1, activity.glFocus.getHeight() / 5);
                }
            }
        });
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_circle_focus;
    }
}
