/*
 * Binds and releases the progress bar of CommonLoadingModel's holder: the constructor looks up
 * loadingPb in the item view, and unbind clears it again.
 */
package com.cymevio.pl.lib_core.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.R;

public class CommonLoadingModel$CommonLoadingModelHolder_ViewBinding implements Unbinder {
    private CommonLoadingModel.CommonLoadingModelHolder target;

    @UiThread
    public CommonLoadingModel$CommonLoadingModelHolder_ViewBinding(CommonLoadingModel.CommonLoadingModelHolder target, View source) {
        this.target = target;

        // This is an optional lookup, so a layout without loadingPb leaves the field null instead
        // of failing.
        target.loadingPb = Utils.findOptionalViewAsType(source, R.id.loadingPb, "field 'loadingPb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonLoadingModel.CommonLoadingModelHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingPb = null;
    }
}
