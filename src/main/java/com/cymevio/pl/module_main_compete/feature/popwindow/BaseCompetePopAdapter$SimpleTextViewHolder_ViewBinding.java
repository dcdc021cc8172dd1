package com.cymevio.pl.module_main_compete.feature.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

/**
 * Binds the holder's single text view; itemTv must be a TextView in item_compete_pop_text.
 */
public class BaseCompetePopAdapter$SimpleTextViewHolder_ViewBinding implements Unbinder {
    private BaseCompetePopAdapter.SimpleTextViewHolder target;

    @UiThread
    public BaseCompetePopAdapter$SimpleTextViewHolder_ViewBinding(BaseCompetePopAdapter.SimpleTextViewHolder target, View source) {
        this.target = target;

        target.itemTv = Utils.findRequiredViewAsType(source, R.id.itemTv, "field 'itemTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseCompetePopAdapter.SimpleTextViewHolder target = this.target;
        // Unbinding twice throws, since the first call clears the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemTv = null;
    }
}
