/*
 * Binds SelectPlayerActivity's annotated fields to the views with matching ids under a root view,
 * and wires the back button's click to the activity's back method. unbind reverses this. It nulls
 * every bound field and removes the click listener, and a second call throws because the target
 * has already been cleared.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.view.SmartScrollView;

public class SelectPlayerActivity_ViewBinding implements Unbinder {
    private SelectPlayerActivity target;

    private View backPlayerDefaultView;
    @UiThread
    public SelectPlayerActivity_ViewBinding(SelectPlayerActivity target){
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPlayerActivity_ViewBinding(final SelectPlayerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has the wrong type.
        target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.backPlayerDefault, "field 'backPlayerDefault' and method 'back'");
        target.backPlayerDefault = Utils.castView(view, R.id.backPlayerDefault, "field 'backPlayerDefault'", ImageView.class);
        // Kept so unbind can detach the click listener after the activity's fields are cleared.
        backPlayerDefaultView = view;
        // DebouncingOnClickListener forwards clicks to doClick, which calls back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });


        target.spinnerSch = Utils.findRequiredViewAsType(source, R.id.spinnerSch, "field 'spinnerSch'", TextView.class);
        target.spinnerTeam = Utils.findRequiredViewAsType(source, R.id.spinnerTeam, "field 'spinnerTeam'", TextView.class);
        target.spinnerLocation = Utils.findRequiredViewAsType(source, R.id.spinnerLocation, "field 'spinnerLocation'", TextView.class);
        target.itemSelectPlayer = Utils.findRequiredViewAsType(source, R.id.itemSelectPlayer, "field 'itemSelectPlayer'", LinearLayout.class);
        target.progressBarLay = Utils.findRequiredViewAsType(source, R.id.progressBarLay, "field 'progressBarLay'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SmartScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectPlayerActivity target = this.target;
        // target doubles as the bound flag. It is null after the first unbind, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLay = null;
        target.backPlayerDefault = null;
        target.spinnerSch = null;
        target.spinnerTeam = null;
        target.spinnerLocation = null;
        target.itemSelectPlayer = null;
        target.progressBarLay = null;
        target.scrollView = null;

        backPlayerDefaultView.setOnClickListener(null);
        backPlayerDefaultView = null;
    }
}
