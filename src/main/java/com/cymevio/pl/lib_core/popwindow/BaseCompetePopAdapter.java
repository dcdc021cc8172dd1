/*
 * Adapter for a RecyclerView list of popup choices. Every row inflates item_compete_pop_text and
 * wraps it in a SimpleTextViewHolder whose itemTv is bound through ButterKnife. This class only
 * wires a row click to the listener with that row's position and element. Subclasses override
 * onBindViewHolder, call super first so the click wiring stays, and then write the element's text
 * into itemTv.
 */
package com.cymevio.pl.lib_core.popwindow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.R2;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;

import java.util.List;

public class BaseCompetePopAdapter<T> extends RecyclerView.Adapter<BaseCompetePopAdapter.SimpleTextViewHolder> {
    Context context;
    CompetePopWindowUtil.OnPopItemClickListener listener;
    List<T> datas;

    public BaseCompetePopAdapter(@NonNull Context context, @NonNull List<T> datas, @NonNull CompetePopWindowUtil.OnPopItemClickListener<T> listener) {
        this.context = context;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public BaseCompetePopAdapter.SimpleTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_compete_pop_text, parent, false);
        return new BaseCompetePopAdapter.SimpleTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseCompetePopAdapter.SimpleTextViewHolder holder, final int position) {
        // The position is captured when the row is bound, but datas is read only when the click
        // happens. The listener is also checked at click time, so a null listener makes the click
        // do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnPopItemClicked(position, datas.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows, so onBindViewHolder is never reached
        // with a null datas.
        return datas != null ? datas.size() : 0;
    }

    class SimpleTextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.itemTv)
        TextView itemTv;

        public SimpleTextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
