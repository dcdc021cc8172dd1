/*
 * RecyclerView adapter that shows each live stream entry as a row with a logo and its media name.
 * LiveStreamInfoFragment gives it the list. Rows come from item_live_stream, and the holder's
 * views are bound through ButterKnife.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.imageloader.ResizeHeightTransformation;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class LiveStreamAdapter extends RecyclerView.Adapter<LiveStreamAdapter.LiveStreamHolder> {

    ArrayList<MatchDetail.LiveStreamBean> datas;
    private Target logoTarget;

    public LiveStreamAdapter(ArrayList<MatchDetail.LiveStreamBean> data) {
        this.datas = data;
    }

    @Override
    public LiveStreamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context. attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.item_live_stream, parent, false);
        return new LiveStreamHolder(view);
    }

    @Override
    public void onBindViewHolder(final LiveStreamHolder holder, int position) {
        // Any exception during binding is swallowed, so a row may be left partly filled.
        try {
            MatchDetail.LiveStreamBean bean = datas.get(position);
            holder.nameTv.setText(!TextUtils.isEmpty(bean.media_name) ? bean.media_name : "");
            // Both text views show the same media name; an empty name gives empty text.
            holder.bigTv.setText(!TextUtils.isEmpty(bean.media_name) ? bean.media_name : "");
            if (!TextUtils.isEmpty(bean.media_logo)) {

                // The logo is loaded through ImageLoader and resized with
                // ResizeHeightTransformation(60).
                ImageLoader.getInstance().load(bean.media_logo).transform(new ResizeHeightTransformation(60)).into(holder.logoIv);
            } else {
                // Clearing the image stops a recycled holder from showing the previous row's logo.
                holder.logoIv.setImageDrawable(null);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return datas != null ? datas.size() : 0;
    }

    static class LiveStreamHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.logoIv)
        ImageView logoIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.bigTv)
        TextView bigTv;

        public LiveStreamHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
