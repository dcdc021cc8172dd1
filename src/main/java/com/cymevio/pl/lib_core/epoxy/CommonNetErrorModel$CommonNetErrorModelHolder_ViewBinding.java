/*
 * Wires the retry button of CommonNetErrorModel's holder to the btRefresh view, and releases it
 * again in unbind.
 */
package com.cymevio.pl.lib_core.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.R;

public class CommonNetErrorModel$CommonNetErrorModelHolder_ViewBinding implements Unbinder {

    private CommonNetErrorModel.CommonNetErrorModelHolder target;

    @UiThread
    public CommonNetErrorModel$CommonNetErrorModelHolder_ViewBinding(CommonNetErrorModel.CommonNetErrorModelHolder target, View source) {
        this.target = target;

        // Optional lookup: if btRefresh is missing from the layout, retry stays null rather than
        // raising an error here.
        target.retry = Utils.findOptionalViewAsType(source, R.id.btRefresh, "field 'retry'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonNetErrorModel.CommonNetErrorModelHolder target = this.target;
        // A null target means unbind already ran, so repeat calls fail fast with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.retry = null;
    }
}
