/*
 * One team row in the follow list. setData and setOnFollowClickListener store the team, its follow
 * flag and the tap callback, each returning the model for chaining. bind then draws the logo, name
 * and checkbox state into a ViewHolder whose fields are bound by id.
 */
package com.cymevio.pl.module_user.user.focus;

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
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

@SuppressWarnings({ "unchecked", "OverrideLikelyMistakenAsOverload" })
public class FocusItemModel extends EpoxyModelWithHolder<FocusItemModel.ViewHolder> {
  Context context;
  PlTeam data;
  // Raw type; holds the listener passed to setOnFollowClickListener.
  OnItemClickListener check;
  boolean isFocus;

  public FocusItemModel setData(@NonNull PlTeam data,boolean isFocus,Context context) {
    this.data = data;
    this.context = context;
    this.isFocus = isFocus;
    return this;
  }



  public FocusItemModel setOnFollowClickListener(OnItemClickListener<PlTeam> check) {
    this.check = check;
    return this;
  }

  @Override protected ViewHolder createNewHolder() {
    return new ViewHolder();
  }

  @Override protected int getDefaultLayout() {
    return R.layout.item_focus;
  }

  @Override public void bind(ViewHolder holder) {
    super.bind(holder);
    // The pseudo-team with id -1 has no logo, so a local fan icon is loaded instead.
    if (data.id == -1){
      ImageLoader.getInstance().load(R.drawable.icon_fans_dark)
          .placeHolder(R.drawable.icon_fans_dark)
          .into(holder.ivClub);
    }else {
      ImageLoader.getInstance().load(data.team_logo)
          .placeHolder(R.drawable.holder_club_circle_dark)
          .into(holder.ivClub);
    }
    holder.tvFocusClub.setText(data.name_cn);
    // Sets the checkbox from the model's flag on every bind, replacing any state left on a reused
    // view.
    holder.cbFocus.setChecked(isFocus);
    holder.cbFocus.setOnClickListener(v -> {
      if (check != null) {
        // Passes the tapped CheckBox so the caller can read its new checked state; the position
        // argument is always 0.
        check.onItemClick(data,v,0);
      }
    });
  }


  //////////////////////////// ViewHolder ////////////////////////////

  static class ViewHolder extends NsgEpoxyHolder {
    @BindView(R2.id.ivClub)
    ImageView ivClub;
    @BindView(R2.id.tvFocusClub)
    TextView tvFocusClub;
    @BindView(R2.id.cbFocus)
    CheckBox cbFocus;
  }
}
