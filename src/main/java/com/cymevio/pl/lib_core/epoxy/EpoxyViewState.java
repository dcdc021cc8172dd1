/*
 * Screen states that select which models NsgEpoxyController builds.
 */
package com.cymevio.pl.lib_core.epoxy;

public enum EpoxyViewState {
    CONTENT, LOADING, NET_ERROR, EMPTY, EMPTY_WITH_MESSAGE
}
