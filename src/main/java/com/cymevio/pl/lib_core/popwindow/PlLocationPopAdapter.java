/*
 * Popup adapter for PlLocation choices. It keeps the base click wiring by calling super, then
 * fills itemTv with getDisplayString(). Unlike the league, season and team adapters, it passes the
 * value to setText exactly as returned, without the + "" conversion.
 */
package com.cymevio.pl.lib_core.popwindow;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.PlLocation;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;

import java.util.List;

public class PlLocationPopAdapter extends BaseCompetePopAdapter<PlLocation> {

    public PlLocationPopAdapter(@NonNull Context context, @NonNull List<PlLocation> datas, @NonNull CompetePopWindowUtil.OnPopItemClickListener<PlLocation> listener) {
        super(context, datas, listener);
    }

    @Override
    public void onBindViewHolder(BaseCompetePopAdapter.SimpleTextViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemTv.setText(datas.get(position).getDisplayString());
    }
}
