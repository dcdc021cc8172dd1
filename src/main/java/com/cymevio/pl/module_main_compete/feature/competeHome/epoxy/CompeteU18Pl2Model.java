/*
 * Epoxy model for a block of three entries (schedule, ranking and data), each made of an image and
 * a label. setDataType selects PL2 or U18, and bind attaches throttled click handlers so that both
 * views of an entry open the same target. Schedule and ranking start Pl2U18Activity with a page
 * number, and data routes to competeEchelonActivity with a CLASS_TYPE extra. Any other type
 * attaches no handlers.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.module_main_compete.feature.pl2nu18.Pl2U18Activity;
import com.cymevio.pl.module_main_compete.util.CompeteFragTypeDef;

import java.util.concurrent.TimeUnit;

public class CompeteU18Pl2Model extends EpoxyModelWithHolder<CompeteU18Pl2Model.DataTypeHolder> {
    /**
     * Passed to Pl2U18Activity.start when a click fires. The field is read at click time, so
     * setContext may be called after bind.
     */
    Context context;
    /**
     * Compared with CompeteFragTypeDef.PL2 and U18 in bind; any other value leaves all six views
     * without handlers.
     */
    int currentType;

    public CompeteU18Pl2Model setDataType(@NonNull int currentType) {
        this.currentType = currentType;
        return this;
    }

    public CompeteU18Pl2Model setContext(@NonNull Context context) {
        this.context = context;
        return this;
    }

    @Override
    protected CompeteU18Pl2Model.DataTypeHolder createNewHolder() {
        return new CompeteU18Pl2Model.DataTypeHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_pl_u18;
    }

    @Override
    public void bind(@NonNull CompeteU18Pl2Model.DataTypeHolder holder) {
        super.bind(holder);
        // For PL2, schedule opens page 1, ranking opens page 3, and data is routed with
        // CLASS_TYPE 10. The image and the label of each entry open the same target.
        if (currentType == CompeteFragTypeDef.PL2) {
            // throttleFirst lets one click through per 1000 ms window. For example, taps at 0 ms
            // and 600 ms start one activity, and a further tap at 1100 ms starts another.
            RxView.clicks(holder.scheduleImg).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> Pl2U18Activity.start(context, 1));
            RxView.clicks(holder.rankImg).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> Pl2U18Activity.start(context, 3));
            RxView.clicks(holder.dataImg).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> ARouter.getInstance().build("/data/compete/competeEchelonActivity").withInt("CLASS_TYPE", 10).greenChannel().navigation());
            RxView.clicks(holder.scheduleTv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> Pl2U18Activity.start(context, 1));
            RxView.clicks(holder.rankTv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> Pl2U18Activity.start(context, 3));
            RxView.clicks(holder.dataTv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> ARouter.getInstance().build("/data/compete/competeEchelonActivity").withInt("CLASS_TYPE", 10).greenChannel().navigation());
        } else if (currentType == CompeteFragTypeDef.U18) {
            RxView.clicks(holder.scheduleImg).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> Pl2U18Activity.start(context, 2));
            RxView.clicks(holder.rankImg).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> Pl2U18Activity.start(context, 4));
            RxView.clicks(holder.dataImg).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> ARouter.getInstance().build("/data/compete/competeEchelonActivity").withInt("CLASS_TYPE", 11).greenChannel().navigation());
            RxView.clicks(holder.scheduleTv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> Pl2U18Activity.start(context, 2));
            RxView.clicks(holder.rankTv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> Pl2U18Activity.start(context, 4));
            RxView.clicks(holder.dataTv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(click -> ARouter.getInstance().build("/data/compete/competeEchelonActivity").withInt("CLASS_TYPE", 11).greenChannel().navigation());
        }



    }

    /**
     * Holds the six views bound through R2 ids. In bind, each image and its label share one
     * target.
     */
    static class DataTypeHolder extends NsgEpoxyHolder {
        @BindView(R2.id.scheduleImg)
        ImageView scheduleImg;
        @BindView(R2.id.rankImg)
        ImageView rankImg;
        @BindView(R2.id.dataImg)
        ImageView dataImg;
        @BindView(R2.id.scheduleTv)
        TextView scheduleTv;
        @BindView(R2.id.rankTv)
        TextView rankTv;
        @BindView(R2.id.dataTv)
        TextView dataTv;
    }
}
