/*
 * Pop-up list adapter for PlLeague items that shows each league's display string.
 */
package com.cymevio.pl.module_main_compete.feature.popwindow;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;

import java.util.List;

public class PlLeagueCompetePopAdapter extends BaseCompetePopAdapter<PlLeague> {

    public PlLeagueCompetePopAdapter(@NonNull Context context, @NonNull List<PlLeague> datas, @NonNull CompetePopWindowUtil.OnPopItemClickListener<PlLeague> listener) {
        super(context, datas, listener);
    }

    @Override
    public void onBindViewHolder(BaseCompetePopAdapter.SimpleTextViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // super sets the click listener first. The empty-string concatenation turns a null display
        // string into the text null rather than passing null to setText.
        holder.itemTv.setText(datas.get(position).getDisplayString() + "");
    }

}
