/*
 * Epoxy model that shows the shared empty-state layout; it has no data to bind, so bind only
 * defers to the base class.
 */
package com.cymevio.pl.lib_core.epoxy;

import android.support.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.R;

public class CommonEmptyModel extends EpoxyModelWithHolder<CommonEmptyModel.CommonEmptyModelHolder> {

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_empty_common;
    }

    @NonNull
    @Override
    protected CommonEmptyModelHolder createNewHolder() {
        return new CommonEmptyModelHolder();
    }

    @Override
    public void bind(@NonNull CommonEmptyModelHolder holder) {
        super.bind(holder);
    }

    /**
     * The holder gets its view binding from NsgEpoxyHolder and declares no views of its own.
     */
    static class CommonEmptyModelHolder extends NsgEpoxyHolder {

    }
}
