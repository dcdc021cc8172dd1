/*
 * Epoxy model for one row of the push team chooser. ChooseController supplies a team, whether it
 * is followed and a click listener, and bind shows the team's logo and name and sets the check
 * box. Taps go to the listener with code 1, which ChooseFragment uses to toggle the push selection
 * list.
 */
package com.cymevio.pl.module_user.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public class ChoosePushItemModel extends EpoxyModelWithHolder<ChoosePushItemModel.ViewHolder> {

    PlTeam data;
    Context context;
    boolean isFocus;
    OnItemClickListener check;

    public ChoosePushItemModel setData(@NonNull PlTeam data, boolean isFocus, Context context) {
        this.data = data;
        this.context = context;
        this.isFocus = isFocus;
        return this;
    }

    public ChoosePushItemModel setOnFollowClickListener(OnItemClickListener<PlTeam> check) {
        this.check = check;
        return this;
    }

    @Override protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override protected int getDefaultLayout() {
        return R.layout.item_choose_focus;
    }

    @Override public void bind(ViewHolder holder) {
        super.bind(holder);

        // Id -1 is the fans-club entry that ChooseFragment appends with no logo URL, so a bundled
        // icon is shown. Real teams load their logo cropped to a circle over this module's dark
        // placeholder.
        if (data.id == -1) {
            ImageLoader.getInstance()
                    .load(R.drawable.icon_fans_dark)
                    .placeHolder(R.drawable.icon_fans_dark)
                    .into(holder.ivClub);
        } else {
            ImageLoader.getInstance()
                    .load(data.team_logo)
                    .placeHolder(R.drawable.holder_club_circle_dark)
                    .transform(new CircleTransformation())
                    .into(holder.ivClub);
        }

        holder.tvFocusClub.setText(data.name_cn);

        // isFocus is not updated on tap. The check box flips itself, and the listener's rebuild
        // binds the state read back from the selection list.
        holder.cbFocus.setChecked(isFocus);
        holder.cbFocus.setOnClickListener(v -> {
            if (check != null) check.onItemClick(data, v, 1);
        });
    }

    /**
     * Fields are injected by ButterKnife through the R2 ids, matching the generated binding class.
     */
    static class ViewHolder extends NsgEpoxyHolder {

        @BindView(R2.id.ivClub)
        ImageView ivClub;
        @BindView(R2.id.tvFocusClub)
        TextView tvFocusClub;
        @BindView(R2.id.cbFocus)
        CheckBox cbFocus;

    }
}
