/*
 * Epoxy row for one team in the supported-team list. bind draws the team logo as a circle, with a
 * placeholder while it loads, and sets the name_cn text. It also makes the whole row report a
 * click, with the team, to the listener.
 */
package com.cymevio.pl.feature.splash;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;

public class SupportItemModel extends EpoxyModelWithHolder<SupportItemModel.ViewHolder> {

    PlTeam data;
    Context context;
    /**
     * Raw type, so it accepts the controller's untyped listener. It may be null, in which case
     * clicks are ignored.
     */
    OnItemClickListener select;


    public SupportItemModel setOnSupportClickListener(OnItemClickListener<PlTeam> select) {
        this.select = select;
        return this;
    }

    public SupportItemModel setData(@NonNull PlTeam data, Context context) {
        this.data = data;
        this.context = context;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_support_main;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        ImageLoader.getInstance()
                .load(data.team_logo)
                .placeHolder(R.drawable.holder_club_circle_dark)
                .transform(new CircleTransformation())
                .into(holder.ivSupport);
        holder.tvSupport.setText(data.name_cn);
        // The position argument is always 0, so listeners must identify the team from the data
        // argument.
        holder.rlItem.setOnClickListener(view -> {
            if (select != null) {
                select.onItemClick(data, view, 0);
            }
        });
    }

    /**
     * Its fields are filled and cleared by SupportItemModel$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R.id.ivSupport)
        ImageView ivSupport;
        @BindView(R.id.tvSupport)
        TextView tvSupport;
        @BindView(R.id.rl)
        RelativeLayout rlItem;
    }
}
