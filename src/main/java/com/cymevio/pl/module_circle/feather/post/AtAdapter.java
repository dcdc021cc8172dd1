/*
 * Holds the follow list for the mention picker: initSet keeps every loaded Follow, and dataSet is
 * what the RecyclerView shows, either the whole list or a nickname-filtered subset. Both lists
 * hold the same Follow objects, so toggling selected on a filtered row also marks it in initSet,
 * which provideSelectedUser reads. Each toggle reports the new selected count through
 * CountChangeListener.
 */
package com.cymevio.pl.module_circle.feather.post;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymevio.pl.lib_core.entity.circle.Follow;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;

import java.util.ArrayList;
import java.util.List;

public class AtAdapter extends RecyclerView.Adapter<AtAdapter.ViewHolder> {

    /**
     * current is the number of selected rows across the full list, and total is the number of rows
     * currently shown.
     */
    interface CountChangeListener {
        void onCountChanged(int current, int total);
    }

    private List<Follow> initSet = new ArrayList<>();

    private List<Follow> dataSet = new ArrayList<>();

    private CountChangeListener listener;

    public AtAdapter(CountChangeListener listener) {
        this.listener = listener;
    }

    public void updateDataSet(List<Follow> list) {
        if (list == null) {
            return;
        }
        initSet.clear();
        initSet.addAll(list);
        // dataSet becomes the caller's list object itself while initSet is a separate copy, so a
        // later empty-keyword filter refills that same list in place from initSet.
        dataSet = list;
        notifyDataSetChanged();
    }

    void filterDataSet(String keywords) {
        // An empty keyword restores every row by refilling dataSet with initSet's contents in its
        // original order.
        if (TextUtils.isEmpty(keywords)) {
            dataSet.clear();
            dataSet.addAll(initSet);
            notifyDataSetChanged();
            return;
        }
        List<Follow> filterList = new ArrayList<>();
        for (Follow follow : initSet) {
            // The match is a case-insensitive substring test, so "AN" matches the nickname "Anna"
            // because both sides are lowercased; rows without a user or a nickname never match a
            // non-empty keyword.
            if (follow.user != null && !TextUtils.isEmpty(follow.user.nickName) && follow.user.nickName.toLowerCase().contains(keywords.toLowerCase())) {
                filterList.add(follow);
            }
        }
        dataSet = filterList;
        notifyDataSetChanged();
    }

    /**
     * Reads initSet rather than dataSet, so users selected and then hidden by a filter are still
     * returned, in load order.
     */
    List<UserWrapper> provideSelectedUser() {
        List<UserWrapper> list = new ArrayList<>();
        for (Follow follow : initSet) {
            if (follow.selected) {
                list.add(follow.user);
            }
        }
        return list;
    }

    private void changeState(int position) {
        // Rows without a user cannot be toggled, and no count is reported for them.
        if (dataSet.get(position).user == null) {
            return;
        }
        dataSet.get(position).selected = !dataSet.get(position).selected;
        notifyItemChanged(position);
        if (listener != null) {
            // Reports the number of selected rows in the full list, together with the size of dataSet.
            listener.onCountChanged(provideSelectedUser().size(), getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(dataSet.get(position));
        // The position is read when the click happens rather than at bind time, so the toggle
        // targets the row's current index.
        holder.tvSelector.setOnClickListener(view -> changeState(holder.getAdapterPosition()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R2.id.tvMyFollow)
        TextView tvName;
        @BindView(R2.id.ivAt)
        CheckedTextView tvSelector;

        public ViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_at, parent, false));
            ButterKnife.bind(this, itemView);
        }

        void bind(Follow follow) {
            if (follow.user != null) {
                ImageLoader.getInstance().load(follow.user.avatar)
                        .placeHolder(R.drawable.holder_club_circle_dark)
                        .transform(new CircleTransformation())
                        .into(ivAvatar);
                tvName.setText(follow.user.nickName);
                // Selected rows get a different text colour, and unselected rows use opaque black.
                tvName.setTextColor(follow.selected ? 0xFFFF1360 : 0xFF000000);
                tvSelector.setChecked(follow.selected);
            } else {
                ImageLoader.getInstance().load(R.drawable.holder_club_circle_dark)
                        .placeHolder(R.drawable.holder_club_circle_dark)
                        .transform(new CircleTransformation())
                        .into(ivAvatar);
                tvName.setText("");
                tvName.setTextColor(0xFF000000);
                tvSelector.setChecked(false);
            }
        }
    }
}
