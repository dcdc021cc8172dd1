/*
 * Popup adapter for plain String choices. It keeps the base click wiring by calling super, then
 * shows each element in itemTv. The + "" makes a null element appear as the text "null".
 */
package com.cymevio.pl.lib_core.popwindow;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;

import java.util.List;

public class StringCompetePopAdapter extends BaseCompetePopAdapter<String> {

    public StringCompetePopAdapter(@NonNull Context context, @NonNull List<String> datas, @NonNull CompetePopWindowUtil.OnPopItemClickListener<String> listener) {
        super(context, datas, listener);
    }

    @Override
    public void onBindViewHolder(BaseCompetePopAdapter.SimpleTextViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemTv.setText(datas.get(position) + "");
    }
}
