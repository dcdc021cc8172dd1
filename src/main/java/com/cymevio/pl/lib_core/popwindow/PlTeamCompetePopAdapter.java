/*
 * Popup adapter for PlTeam choices. It keeps the base click wiring by calling super, then fills
 * itemTv with the team's getDisplayString(). The + "" turns a null result into the text "null"
 * rather than handing null to setText.
 */
package com.cymevio.pl.lib_core.popwindow;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;

import java.util.List;

public class PlTeamCompetePopAdapter extends BaseCompetePopAdapter<PlTeam> {

    public PlTeamCompetePopAdapter(@NonNull Context context, @NonNull List<PlTeam> datas, @NonNull CompetePopWindowUtil.OnPopItemClickListener<PlTeam> listener) {
        super(context, datas, listener);
    }

    @Override
    public void onBindViewHolder(BaseCompetePopAdapter.SimpleTextViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemTv.setText(datas.get(position).getDisplayString() + "");
    }
}
