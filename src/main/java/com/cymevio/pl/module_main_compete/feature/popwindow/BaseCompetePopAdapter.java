/*
 * Shared RecyclerView adapter for the compete pop-up lists. It inflates one text row per item and
 * routes row clicks to the listener with the position and the item. Subclasses fill the row's text
 * from their own element type. The list and the listener come in through the constructor and are
 * kept for later binds.
 */
package com.cymevio.pl.module_main_compete.feature.popwindow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;

import java.util.List;

/***
 * 勿直接使用本类
 * 请根据所需类型选择子类
 */
public class BaseCompetePopAdapter<T> extends RecyclerView.Adapter<BaseCompetePopAdapter.SimpleTextViewHolder> {

    Context context;
    List<T> datas;
    CompetePopWindowUtil.OnPopItemClickListener listener;

    public BaseCompetePopAdapter(@NonNull Context context, @NonNull List<T> datas, @NonNull CompetePopWindowUtil.OnPopItemClickListener<T> listener) {
        this.context = context;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public SimpleTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets RecyclerView layout params
        // while RecyclerView adds the view itself.
        View itemVie = LayoutInflater.from(context).inflate(R.layout.item_compete_pop_text, parent, false);
        return new SimpleTextViewHolder(itemVie);
    }

    @Override
    public void onBindViewHolder(SimpleTextViewHolder holder, int position) {
        // A new listener is set on each bind, replacing the one left from the row's previous item;
        // position is captured at the moment of binding.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnPopItemClicked(position, datas.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas != null ? datas.size() : 0;
    }

    /**
     * A nested class, so that the adapter's raw-typed onBindViewHolder overrides the one of
     * RecyclerView.Adapter; ButterKnife fills itemTv from the row view.
     */
    static class SimpleTextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemTv)
        TextView itemTv;

        public SimpleTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
