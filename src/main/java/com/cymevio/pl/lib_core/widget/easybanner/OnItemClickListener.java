/*
 * One-method callback that receives the position of an item as an int.
 */
package com.cymevio.pl.lib_core.widget.easybanner;

/**
 * 点击回调接口
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
