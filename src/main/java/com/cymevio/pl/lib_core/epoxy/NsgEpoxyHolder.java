/*
 * Base holder that fills a subclass's @BindView fields from the item view through ButterKnife when
 * Epoxy binds the view; overrides must call super.
 */
package com.cymevio.pl.lib_core.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class NsgEpoxyHolder extends EpoxyHolder {
    @CallSuper
    @Override
    protected void bindView(@NonNull View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
