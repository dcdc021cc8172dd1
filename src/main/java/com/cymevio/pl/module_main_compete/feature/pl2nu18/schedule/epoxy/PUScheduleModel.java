/*
 * One Epoxy model per schedule card. bind writes a heading into timeTv and fills scheduleLl with
 * two match rows. Each row is inflated by createItemView with fixed texts and icons, and a click
 * on it opens the match-detail route. The context comes from the controller through setContext and
 * is needed for inflation. ScheduleHolder carries the two views that bind writes to.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.schedule.epoxy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.module_main_compete.R;

public class PUScheduleModel extends EpoxyModelWithHolder<PUScheduleModel.ScheduleHolder> {

    Context context;

    public PUScheduleModel setContext(@NonNull Context context) {
        this.context = context;
        return this;
    }

    @Override
    protected ScheduleHolder createNewHolder() {
        return new ScheduleHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_pl2u18_schdule;
    }

    @Override
    public void bind(@NonNull ScheduleHolder holder) {
        super.bind(holder);
        // Holders are reused across cards, so old rows are removed first; without this, each
        // rebind would append two more, giving four rows after the second bind.
        holder.scheduleLl.removeAllViews();
        holder.timeTv.setText("英超比赛第30轮");
        for (int i = 0; i < 2; i++) {
            holder.scheduleLl.addView(createItemView(context));
        }
    }

    private View createItemView(@NonNull Context context) {
        // Without a context nothing can be inflated, so null is handed back to the caller.
        if (context == null) {
            return null;
        }

        // Inflated with no parent, so the layout attributes on the item's root are not applied;
        // addView then gives the row the LinearLayout's default params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pl2u18_schdule, null, false);
        TextView roundTv = itemView.findViewById(R.id.roundTv);
        TextView scoreTv = itemView.findViewById(R.id.scoreTv);
        TextView competeStateTv = itemView.findViewById(R.id.competeStateTv);
        TextView homeClubTv = itemView.findViewById(R.id.homeClubTv);
        TextView guestClubTv = itemView.findViewById(R.id.guestClubTv);
        ImageView homeClubIv = itemView.findViewById(R.id.homeClubIv);
        ImageView guestClubIv = itemView.findViewById(R.id.guestClubIv);

        roundTv.setText("第30轮");
        scoreTv.setText("3 - 2");
        competeStateTv.setText("已结束");
        homeClubTv.setText("曼联");
        guestClubTv.setText("利物浦");
        homeClubIv.setImageResource(R.mipmap.ic_launcher);
        guestClubIv.setImageResource(R.mipmap.ic_launcher);

        itemView.setOnClickListener(v -> {
            // greenChannel skips ARouter interceptors for this navigation, and the detail screen
            // receives competeId 2 for every row.
            ARouter.getInstance().build("/compete/competeDetailAct")
                    .withLong("competeId", 2)
                    .greenChannel().navigation();
        });
        return itemView;
    }


    static class ScheduleHolder extends NsgEpoxyHolder {

        @BindView(R.id.puTimeTv)
        TextView timeTv;
        @BindView(R.id.puScheduleLl)
        LinearLayout scheduleLl;
    }


}
