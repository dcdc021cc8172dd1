/*
 * Epoxy controller that fills the schedule list with eight PUScheduleModel cards.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.schedule.epoxy;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;

public class PUScheduleController extends NsgEpoxyController {

    @NonNull
    Context context;

    public void setContext(@NonNull Context context) {
        this.context = context;
    }


    @Override
    protected void buildModelsImpl() {
        int i = 0;
        // Ids 0 to 7 stay the same on every rebuild, so diffing matches each card to its previous
        // model. setContext must be called before the first build.
        while (i < 8) {
            new PUScheduleModel()
                    .setContext(context)
                    .id(i)
                    .addTo(this);
            i++;
        }
    }
}
