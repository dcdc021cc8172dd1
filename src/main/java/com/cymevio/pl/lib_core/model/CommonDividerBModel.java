/*
 * Epoxy model with no fields that only inflates the row divider layout; nothing is bound to it.
 */
package com.cymevio.pl.lib_core.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.cymevio.pl.lib_core.R;

/**
 * A thin line between rows.
 */
public class CommonDividerBModel extends EpoxyModel<View> {

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_common_divider_b;
    }
}
