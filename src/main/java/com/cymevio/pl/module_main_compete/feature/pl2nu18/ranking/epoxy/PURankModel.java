/*
 * Renders one row of a standings table. A header row shows column titles from string resources on
 * a white background and hides the club image. Other rows take a background band chosen by
 * position and fill the cells with fixed values and the launcher icon. Each group of view updates
 * sits in a try block whose exception is swallowed, so a failure skips only the rest of that block
 * and goes unreported.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking.epoxy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;

public class PURankModel extends EpoxyModelWithHolder<PURankModel.RankModel> {
    private boolean isHead;
    /**
     * Read only for non-header rows; it is 0 unless setPosition is called, and 0 falls in the
     * first band.
     */
    private int position;

    public PURankModel setIsHead(boolean isHead) {
        this.isHead = isHead;
        return this;
    }

    public PURankModel setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    protected RankModel createNewHolder() {
        return new RankModel();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_pl2u18_rank;
    }

    @Override
    public void bind(@NonNull RankModel holder) {
        super.bind(holder);
        // Each branch sets the background, the texts and the image visibility, because a recycled
        // holder can switch between header and data rows.
        if (isHead) {
            try {
                // Color.parseColor throws IllegalArgumentException on a malformed string; the
                // catch swallows it, and the background stays as it was.
                holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            } catch (Exception e) {
            }
            try {
                holder.rankTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_rank));
                holder.clubTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_clubname));
                holder.winTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_win));
                holder.tieTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_tie));
                holder.loseTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_lose));
                holder.goalDifferenceTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_goal_difference));
                holder.pointsTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_points));
                holder.playTimesTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_play_time));
                // INVISIBLE keeps the image's space, so the header columns line up with the data
                // rows.
                holder.clubIv.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
            }
        } else {
            // Positions up to 4, including negative ones, take the first band, and 10 to 14 take
            // the second. Every other position, such as 7 or 15, gets white; for example, position
            // 12 falls in the second band.
            if (position <= 4) {
                try {
                    holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#2aef87")));
                } catch (Exception e) {
                }
            } else if (position >= 10 && position < 15) {
                try {
                    holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#ff1360")));
                } catch (Exception e) {
                }
            } else {
                try {

                    holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
                } catch (Exception e) {
                }
            }
            // Every data row gets the same fixed strings. clubIv is made visible again because a
            // recycled holder may have been a header that hid it.
            try {
                holder.rankTv.setText("1");
                holder.clubTv.setText("曼联");
                holder.winTv.setText("3");
                holder.tieTv.setText("33");
                holder.loseTv.setText("44");
                holder.goalDifferenceTv.setText("22");
                holder.pointsTv.setText("22");
                holder.playTimesTv.setText("50");
                holder.clubIv.setVisibility(View.VISIBLE);
                holder.clubIv.setImageResource(R.mipmap.ic_launcher);
            } catch (Exception e) {
            }
        }


    }

    /**
     * The ids here have to exist in model_pl2u18_rank with matching view types.
     */
    static class RankModel extends NsgEpoxyHolder {
        @BindView(R2.id.itemView)
        LinearLayout itemView;

        @BindView(R2.id.rankTv)
        TextView rankTv;

        @BindView(R2.id.clubTv)
        TextView clubTv;

        @BindView(R2.id.playTimesTv)
        TextView playTimesTv;

        @BindView(R2.id.winTv)
        TextView winTv;

        @BindView(R2.id.tieTv)
        TextView tieTv;

        @BindView(R2.id.loseTv)
        TextView loseTv;

        @BindView(R2.id.goalDifferenceTv)
        TextView goalDifferenceTv;

        @BindView(R2.id.pointsTv)
        TextView pointsTv;

        @BindView(R2.id.clubIv)
        ImageView clubIv;
    }
}
