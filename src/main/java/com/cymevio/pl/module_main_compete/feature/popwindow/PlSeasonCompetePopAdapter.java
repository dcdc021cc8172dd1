/*
 * Pop-up list adapter for PlSeason items that shows each season's display string in the pl_light
 * font.
 */
package com.cymevio.pl.module_main_compete.feature.popwindow;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;

import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;

import java.util.List;

public class PlSeasonCompetePopAdapter extends BaseCompetePopAdapter<PlSeason> {

    public PlSeasonCompetePopAdapter(@NonNull Context context, @NonNull List<PlSeason> datas, @NonNull CompetePopWindowUtil.OnPopItemClickListener<PlSeason> listener) {
        super(context, datas, listener);
    }

    @Override
    public void onBindViewHolder(BaseCompetePopAdapter.SimpleTextViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Concatenating with an empty string makes a null display string show as the text null.
        holder.itemTv.setText(datas.get(position).getDisplayString() + "");

        // Font loading can throw when the font resource cannot be retrieved. The exception is
        // swallowed, so the row keeps its default typeface and still shows the text set above.
        try {
            Typeface typeface = ResourcesCompat.getFont(context, R.font.pl_light);
            holder.itemTv.setTypeface(typeface);
        } catch (Exception e) {
            //do nothing
        }
    }
}
