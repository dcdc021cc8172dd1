/*
 * Epoxy model for the network error state: it shows the error layout and forwards taps on its
 * retry button to an EpoxyModelListener supplied by the caller.
 */
package com.cymevio.pl.lib_core.epoxy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.R;

public class CommonNetErrorModel extends EpoxyModelWithHolder<CommonNetErrorModel.CommonNetErrorModelHolder> {

    private EpoxyModelListener listener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_net_error_common;
    }

    @NonNull
    @Override
    protected CommonNetErrorModelHolder createNewHolder() {
        return new CommonNetErrorModelHolder();
    }

    /**
     * Returns this so the call can be chained before id() and addTo(), as NsgEpoxyController does.
     */
    @NonNull
    public CommonNetErrorModel setListener(EpoxyModelListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void bind(@NonNull CommonNetErrorModelHolder holder) {
        super.bind(holder);
        // The lambda reads listener at click time, not at bind time, and a null listener makes the
        // tap do nothing.
        holder.retry.setOnClickListener(view -> {
            if (null != listener) {
                listener.onRetryClicked();
            }
        });
    }

    static class CommonNetErrorModelHolder extends NsgEpoxyHolder {

        @Nullable
        @BindView(R.id.btRefresh)
        Button retry;
    }
}
