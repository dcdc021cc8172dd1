/*
 * Turns the team list and its matching follow flags into one FocusItemModel row per team, with
 * every row sharing the same click listener.
 */
package com.cymevio.pl.module_user.user.focus;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;

import java.util.List;

public class FocusController extends NsgEpoxyController {
  private List<PlTeam> plTeams;
  private List<Boolean> status;
  private Context context;
  private OnItemClickListener check;

  public void setData(@NonNull List<PlTeam> plTeams,@NonNull List<Boolean> status, @NonNull Context context,OnItemClickListener check) {
    this.plTeams = plTeams;
    this.status = status;
    this.context = context;
    this.check = check;
  }

  @Override protected void buildModelsImpl() {
    // A null or empty status means every row is unchecked; otherwise status needs at least as many
    // entries as plTeams.
    if (status ==null || status.size()==0){
      for (int i = 0; i < plTeams.size(); i++) {
        new FocusItemModel()
            .setOnFollowClickListener(check)
            .setData(plTeams.get(i),false, context)
            .id(i+String.valueOf(false))
            .addTo(this);
      }
    }else {
      for (int i = 0; i < plTeams.size(); i++) {
        // Ids join position and state, e.g. a followed row 2 gives "2true", so a state change
        // produces a model with a new id.
        new FocusItemModel()
            .setOnFollowClickListener(check)
            .setData(plTeams.get(i), status.get(i), context)
            .id(i+String.valueOf(status.get(i)))
            .addTo(this);
      }
    }
  }
}
