/*
 * Fills the two view fields of PUScheduleModel.ScheduleHolder from a card's view and nulls them on
 * unbind.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.schedule.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class PUScheduleModel$ScheduleHolder_ViewBinding implements Unbinder {
    private PUScheduleModel.ScheduleHolder target;

    @UiThread
    public PUScheduleModel$ScheduleHolder_ViewBinding(PUScheduleModel.ScheduleHolder target, View source) {
        this.target = target;

        // Both lookups throw, naming the field, if the card's view lacks the id or the view found
        // there has a different type.
        target.scheduleLl = Utils.findRequiredViewAsType(source, R.id.puScheduleLl, "field 'scheduleLl'", LinearLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.puTimeTv, "field 'timeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PUScheduleModel.ScheduleHolder target = this.target;
        // A null target means the binding was already undone, so a repeated unbind throws instead
        // of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scheduleLl = null;
        target.timeTv = null;
    }
}
