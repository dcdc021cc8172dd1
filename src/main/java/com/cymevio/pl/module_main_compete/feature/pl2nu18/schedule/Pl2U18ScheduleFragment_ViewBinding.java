/*
 * Connects the five view fields of Pl2U18ScheduleFragment to views found under a source view, and
 * sets them back to null on unbind.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class Pl2U18ScheduleFragment_ViewBinding implements Unbinder {
    private Pl2U18ScheduleFragment target;

    @UiThread
    public Pl2U18ScheduleFragment_ViewBinding(Pl2U18ScheduleFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the source
        // tree or the view has another type, so the layout must contain all five ids with matching
        // view classes.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.spinnerOne = Utils.findRequiredViewAsType(source, R.id.spinOneTv, "field 'spinnerOne'", TextView.class);
        target.spinnerTwo = Utils.findRequiredViewAsType(source, R.id.spinTwoTv, "field 'spinnerTwo'", TextView.class);
        target.spinnerThree = Utils.findRequiredViewAsType(source, R.id.spinThreeTv, "field 'spinnerThree'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Pl2U18ScheduleFragment target = this.target;
        // The target reference doubles as the "still bound" flag, so unbind works once per binding
        // and a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.container = null;
        target.spinnerOne = null;
        target.spinnerTwo = null;
        target.spinnerThree = null;
        target.titleTv = null;
    }
}
