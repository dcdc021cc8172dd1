/*
 * Epoxy model for the empty row with a message. It inflates the common empty layout, and its
 * holder looks up the message TextView once, which bind then fills from the value given to the
 * chained setMessage.
 */
package com.cymevio.pl.lib_core.epoxy;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.R;

/**
 * The empty state with a line of text; NsgEpoxyController adds it for EMPTY_WITH_MESSAGE.
 */
public class CommonEmptyWithMessageModel extends EpoxyModelWithHolder<CommonEmptyWithMessageModel.CommonEmptyWithMessageModelHolder> {

    private String message;

    public CommonEmptyWithMessageModel setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_empty_message_common;
    }

    @NonNull
    @Override
    protected CommonEmptyWithMessageModelHolder createNewHolder() {
        return new CommonEmptyWithMessageModelHolder();
    }

    @Override
    public void bind(@NonNull CommonEmptyWithMessageModelHolder holder) {
        super.bind(holder);
        // A null message shows as empty text, so a reused view never keeps an older message.
        holder.messageTv.setText(message == null ? "" : message);
    }

    static class CommonEmptyWithMessageModelHolder extends NsgEpoxyHolder {
        TextView messageTv;

        @Override
        protected void bindView(@NonNull View itemView) {
            super.bindView(itemView);
            // Looked up once per holder, so bind relies on the layout containing R.id.messageTv.
            messageTv = itemView.findViewById(R.id.messageTv);
        }
    }
}
