/*
 * Binds the fragment's RecyclerView and pull-to-refresh layout from the inflated view by id, and
 * clears both on unbind. Ids come from R here, while the fragment's annotations use R2.
 */
package com.cymevio.pl.module_circle.feather.user.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;

public class OtherEventFragment_ViewBinding implements Unbinder {
    private OtherEventFragment target;

    @UiThread
    public OtherEventFragment_ViewBinding(OtherEventFragment target, View source) {
        this.target = target;

        // Throws if a view is missing or of another type; the quoted field name goes into that
        // error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherEventFragment target = this.target;
        // unbind works only once: a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ptrLayout = null;
    }
}
