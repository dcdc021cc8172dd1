/*
 * Epoxy model for one row of the email team chooser. ChooseController fills it with a team, its
 * selected state and a click listener, and bind pushes these into the row's logo, name and check
 * box. Taps on the check box are reported to the listener rather than changing the stored state.
 */
package com.cymevio.pl.module_user.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

public class ChooseEmailItemModel extends EpoxyModelWithHolder<ChooseEmailItemModel.ViewHolder> {

    PlTeam data;
    boolean isSelect;
    Context context;
    OnItemClickListener select;

    public ChooseEmailItemModel setOnSupportClickListener(OnItemClickListener<PlTeam> select) {
        this.select = select;
        return this;
    }

    public ChooseEmailItemModel setData(@NonNull PlTeam data, boolean isSelect, Context context) {
        this.data = data;
        this.isSelect = isSelect;
        this.context = context;
        return this;
    }

    @Override protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override protected int getDefaultLayout() {
        return R.layout.item_choose_email;
    }

    @Override public void bind(ViewHolder holder) {
        super.bind(holder);

        // Id -1 marks the fans-club entry that ChooseFragment appends with no logo URL, so a
        // bundled icon is shown. Other teams load their logo cropped to a circle.
        if (data.id == -1) {
            ImageLoader.getInstance()
                    .load(R.drawable.icon_fans_dark)
                    .placeHolder(R.drawable.icon_fans_dark)
                    .into(holder.ivSupport);
        } else {
            ImageLoader.getInstance()
                    .load(data.team_logo)
                    .placeHolder(com.cymevio.pl.lib_core.R.drawable.holder_club_circle)
                    .transform(new CircleTransformation())
                    .into(holder.ivSupport);

        }

        holder.tvSupport.setText(data.name_cn);

        // The check box flips itself on tap, but isSelect is not changed here. The listener
        // receives the team and code 0, toggles the email selection list and requests a rebuild,
        // which binds the new state.
        holder.ivSupportSelect.setChecked(isSelect);
        holder.ivSupportSelect.setOnClickListener(v -> {
            if (select != null) select.onItemClick(data, v, 0);
        });
    }

    static class ViewHolder extends NsgEpoxyHolder {

        @BindView(R2.id.rlEmail)
        RelativeLayout rlEmail;
        @BindView(R2.id.ivSupport)
        ImageView ivSupport;
        @BindView(R2.id.tvSupport)
        TextView tvSupport;
        @BindView(R2.id.ivSupportSelect)
        CheckBox ivSupportSelect;

    }
}
