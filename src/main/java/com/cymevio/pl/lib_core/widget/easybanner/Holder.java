/*
 * Contract for one banner page: create its view, then fill it with the data for a position.
 */
package com.cymevio.pl.lib_core.widget.easybanner;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
