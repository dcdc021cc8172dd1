/*
 * Callback raised when the user taps retry on the network error model.
 */
package com.cymevio.pl.lib_core.epoxy;

public interface EpoxyModelListener {
    void onRetryClicked();
}
