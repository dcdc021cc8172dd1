/*
 * Epoxy model for the full-screen loading state, inflating the loading layout into a holder whose
 * progress bar is bound through NsgEpoxyHolder.
 */
package com.cymevio.pl.lib_core.epoxy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.R;

public class CommonLoadingModel extends EpoxyModelWithHolder<CommonLoadingModel.CommonLoadingModelHolder> {

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_epoxy_loading;
    }

    @NonNull
    @Override
    protected CommonLoadingModelHolder createNewHolder() {
        return new CommonLoadingModelHolder();
    }

    @Override
    public void bind(@NonNull CommonLoadingModelHolder holder) {
        super.bind(holder);
    }

    static class CommonLoadingModelHolder extends NsgEpoxyHolder {

        /**
         * Nullable because the binding lookup is optional, so the bar may be absent; the model
         * itself never reads this field.
         */
        @Nullable
        @BindView(R.id.loadingPb)
        ProgressBar loadingPb;
    }
}
