/*
 * Looks up the logo image and the two text views of a live stream row by id and assigns them to
 * the holder's fields. Utils.findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind nulls those fields and the target reference.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class LiveStreamAdapter$LiveStreamHolder_ViewBinding implements Unbinder {
    private LiveStreamAdapter.LiveStreamHolder target;

    @UiThread
    public LiveStreamAdapter$LiveStreamHolder_ViewBinding(LiveStreamAdapter.LiveStreamHolder target, View source) {
        this.target = target;

        target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.bigTv = Utils.findRequiredViewAsType(source, R.id.bigTv, "field 'bigTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveStreamAdapter.LiveStreamHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logoIv = null;
        target.nameTv = null;
        target.bigTv = null;
    }
}
