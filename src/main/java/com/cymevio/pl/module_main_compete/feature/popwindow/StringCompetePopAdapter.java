/*
 * Pop-up list adapter whose items are plain strings shown as row text.
 */
package com.cymevio.pl.module_main_compete.feature.popwindow;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;

import java.util.List;

public class StringCompetePopAdapter extends BaseCompetePopAdapter<String> {

    public StringCompetePopAdapter(@NonNull Context context, @NonNull List<String> datas, @NonNull CompetePopWindowUtil.OnPopItemClickListener<String> listener) {
        super(context, datas, listener);
    }

    @Override
    public void onBindViewHolder(BaseCompetePopAdapter.SimpleTextViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Concatenating with an empty string makes a null element show as the text null instead of
        // reaching setText as null.
        holder.itemTv.setText(datas.get(position) + "");
    }
}
