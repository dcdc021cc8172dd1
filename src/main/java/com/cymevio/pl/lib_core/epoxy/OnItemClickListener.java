/*
 * Click callback that receives the item, the clicked view and a target id.
 */
package com.cymevio.pl.lib_core.epoxy;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(T data, View view, int targetId);
}
