/*
 * Looks up the three views of the club-news holder in an inflated layout and later clears them.
 * The constructor fails with a message naming the field if a view id is missing or has the wrong
 * type; unbind sets the fields back to null and refuses to run twice.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;

public class HomeClubNewsModel$VideoHolder_ViewBinding implements Unbinder {
    private HomeClubNewsModel.VideoHolder target;

    @UiThread
    public HomeClubNewsModel$VideoHolder_ViewBinding(HomeClubNewsModel.VideoHolder target, View source) {
        this.target = target;

        target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
        target.videoLl = Utils.findRequiredViewAsType(source, R.id.videoLl, "field 'videoLl'", LinearLayout.class);
        target.videoTv = Utils.findRequiredViewAsType(source, R.id.videoTv, "field 'videoTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeClubNewsModel.VideoHolder target = this.target;
        // A second call finds the target already nulled by the first and throws, so each binding
        // can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemView = null;
        target.videoLl = null;
        target.videoTv = null;
    }
}
