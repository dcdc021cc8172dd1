/*
 * Popup adapter for PlLeague choices. It keeps the base click wiring by calling super, then fills
 * itemTv with the league's getDisplayString(). The + "" turns a null result into the four-letter
 * text "null" instead of passing null to setText.
 */
package com.cymevio.pl.lib_core.popwindow;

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
    public void onBindViewHolder(BaseCompetePopAdapter.SimpleTextViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemTv.setText(datas.get(position).getDisplayString() + "");
    }
}
