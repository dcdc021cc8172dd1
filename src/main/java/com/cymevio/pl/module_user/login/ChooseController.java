/*
 * Builds the chooser's rows from the team list given to setData. Each team becomes one email-style
 * or push-style row, checked when the selection list contains it. setData must run before a model
 * build. Since only the list references are stored, a rebuild reflects whatever the caller has
 * since changed in the selection list.
 */
package com.cymevio.pl.module_user.login;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;

import java.util.List;

public class ChooseController extends NsgEpoxyController {
    private List<PlTeam> plTeams;
    private List<PlTeam> selectTeams;
    private Context context;
    private OnItemClickListener listener;
    private int type;

    public void setData(@NonNull List<PlTeam> plTeams,
            @NonNull List<PlTeam> selectTeams,
            @NonNull Context context,
            int type,
            OnItemClickListener listener) {
        this.plTeams = plTeams;
        this.selectTeams = selectTeams;
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void buildModelsImpl() {

        // Type 0 yields email rows and type 1 yields push rows; any other type builds nothing. Ids
        // come from each team's hashCode, and the checked state comes from the selection list's
        // equals-based contains.
        if (type == 0) {
            for (int i = 0; i < plTeams.size(); i++) {
                new ChooseEmailItemModel()
                        .setOnSupportClickListener(listener)
                        .setData(plTeams.get(i), selectTeams.contains(plTeams.get(i)), context)
                        .id(plTeams.get(i).hashCode())
                        .addTo(this);

            }
        } else if (type == 1) {
            for (int i = 0; i < plTeams.size(); i++) {
                new ChoosePushItemModel()
                        .setOnFollowClickListener(listener)
                        .setData(plTeams.get(i), selectTeams.contains(plTeams.get(i)), context)
                        .id(plTeams.get(i).hashCode())
                        .addTo(this);

            }
        }

    }
}
