/*
 * Builds one list row per team for the supported-team picker and wires each row to the shared
 * click listener.
 */
package com.cymevio.pl.feature.splash;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;

import java.util.List;

public class SupportController extends NsgEpoxyController {

    private List<PlTeam> plTeams;
    private Context context;
    private OnItemClickListener listener;

    /**
     * Call this before models are built, because buildModelsImpl reads plTeams without a null
     * check.
     */
    public void setData(@NonNull List<PlTeam> plTeams, @NonNull Context context, OnItemClickListener listener) {
        this.plTeams = plTeams;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void buildModelsImpl() {
        // Row ids are list positions, so for Epoxy the same index means the same row even if the
        // team at that position changes.
        for (int index = 0; index < plTeams.size(); index++) {
            new SupportItemModel()
                    .setOnSupportClickListener(listener)
                    .setData(plTeams.get(index), context)
                    .id(index)
                    .addTo(this);
        }
    }
}
