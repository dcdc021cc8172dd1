/*
 * Renders one row of a league table, either the header row or a team entry. The builder sets the
 * entry, which of home, away or overall stats to show, the season, a header flag and a rank type,
 * each setter returning this. bind first attaches a click that opens the team screen. A header row
 * fills the columns with string-resource titles. A team row picks its background and text colour
 * from rankType and fills the columns from the chosen stats. setRankTextColor applies one colour
 * to all eight text columns.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.PlOverall;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;

public class CompeteRankModel extends EpoxyModelWithHolder<CompeteRankModel.RankModel> {

    /**
     * The team entry shown by a non-header row. It is also read by the click handler.
     */
    private CompeteRanking.RankingTable.EntriesBean data;
    /**
     * Selects which stats block is shown: "away", "home", or anything else for overall.
     */
    private String overallType;
    /**
     * Passed to the team screen with the team id.
     */
    private int seasonId;
    /**
     * When true, bind draws column titles and ignores data.
     */
    private boolean isHead;
    /**
     * Chooses the row colours: 1 and 3 have their own scheme, and any other value uses the
     * default.
     */
    private int rankType;

    public CompeteRankModel setData(CompeteRanking.RankingTable.EntriesBean data) {
        this.data = data;
        return this;
    }

    public CompeteRankModel setOverallType(String overallType) {
        this.overallType = overallType;
        return this;
    }

    public CompeteRankModel setSeasonId(int seasonId) {
        this.seasonId = seasonId;
        return this;
    }

    public CompeteRankModel setIsHead(boolean isHead) {
        this.isHead = isHead;
        return this;
    }

    public CompeteRankModel setRankType(int rankType) {
        this.rankType = rankType;
        return this;
    }

    @Override
    protected RankModel createNewHolder() {
        return new RankModel();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_rank;
    }

    @Override
    public void bind(@NonNull RankModel holder) {
        super.bind(holder);
        // A null data or data.team raises NullPointerException, which is caught, so the tap does
        // nothing. Header rows are usually in this case.
        holder.itemView.setOnClickListener((v) -> {
            try {
                ARouter.getInstance().build("/data/compete/competeTeamActivity").withLong("team_id", data.team.id).withInt("season_id", seasonId).greenChannel().navigation();
            } catch (NullPointerException e) {
            }
        });

        if (isHead) {
            try {
                holder.line.setVisibility(View.VISIBLE);
                // Eight hex digits are parsed as ARGB, so this is opaque white.
                holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#ffffffff")));
            } catch (Exception e) {
            }

            try {
                // Each title comes from the application context's string resources. Any exception
                // in this block stops the remaining steps silently.
                holder.rankTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_rank));
                holder.clubTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_clubname));
                holder.winTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_win));
                holder.tieTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_tie));
                holder.loseTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_lose));
                holder.goalDifferenceTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_goal_difference));
                holder.pointsTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_points));
                holder.playTimesTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_play_time));
                // INVISIBLE keeps the image's column width, so header titles stay aligned with
                // team rows.
                holder.clubIv.setVisibility(View.INVISIBLE);
                setRankTextColor(holder, "#37003c");
            } catch (Exception e) {
            }
        } else {
            // A non-header row without data returns after setting the click listener and leaves
            // its previous content.
            if (data == null) {
                return;
            }
            holder.line.setVisibility(View.VISIBLE);
            // For example, rankType 1 gives a #A57AA6 background with white text, 3 gives #dddddd
            // with black text, and 0 gives white with black text.
            if (this.rankType == 1) {
                try {
                    holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#A57AA6")));
                    setRankTextColor(holder, "#ffffff");
                } catch (Exception e) {
                }
            } else if (rankType == 3) {
                try {
                    holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#dddddd")));
                    setRankTextColor(holder, "#000000");
                } catch (Exception e) {
                }
            } else {
                try {
                    holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
                    setRankTextColor(holder, "#000000");
                } catch (Exception e) {
                }
            }

            // Position 0 prints a single space instead of "0". Position 5 prints "5".
            holder.rankTv.setText(data.position == 0 ? " " : data.position + "");
            holder.clubTv.setText(data.team == null || TextUtils.isEmpty(data.team.name_cn) ? "" : data.team.name_cn);

            PlOverall overall;
            // A null or empty overallType uses overall. "away" and "home" pick those blocks, and
            // any other string also falls back to overall.
            if (TextUtils.isEmpty(overallType)) {
                overall = data.overall;
            } else {
                if (overallType.equals("away")) {
                    overall = data.away;
                } else if (overallType.equals("home")) {
                    overall = data.home;
                } else {
                    overall = data.overall;
                }
            }
            // If the chosen block is null, every stat column is blanked rather than left with an
            // earlier row's numbers.
            holder.winTv.setText(overall == null ? "" : (overall.won + ""));
            holder.tieTv.setText(overall == null ? "" : (overall.drawn + ""));
            holder.loseTv.setText(overall == null ? "" : (overall.lost + ""));
            holder.goalDifferenceTv.setText(overall == null ? "" : (overall.goalsDifference + ""));
            holder.pointsTv.setText(overall == null ? "" : (overall.points + ""));
            holder.playTimesTv.setText(overall == null ? "" : (overall.played + ""));
            holder.clubIv.setVisibility(View.VISIBLE);
            // clubIv is made visible first. Without a team logo its image is cleared.
            if (data.team != null && !TextUtils.isEmpty(data.team.team_logo)) {
                ImageLoader.getInstance().load(data.team.team_logo).into(holder.clubIv);
            } else {
                holder.clubIv.setImageDrawable(null);
            }
        }
    }

    /**
     * The parameter holds whatever colour string the caller passes, such as "#000000".
     * Color.parseColor throws IllegalArgumentException on a bad string, which the callers' catch
     * blocks absorb. clubIv and line are not touched here.
     */
    private void setRankTextColor(RankModel holder, String colorWhite) {
        holder.rankTv.setTextColor(Color.parseColor(colorWhite));
        holder.clubTv.setTextColor(Color.parseColor(colorWhite));
        holder.playTimesTv.setTextColor(Color.parseColor(colorWhite));
        holder.winTv.setTextColor(Color.parseColor(colorWhite));
        holder.tieTv.setTextColor(Color.parseColor(colorWhite));
        holder.loseTv.setTextColor(Color.parseColor(colorWhite));
        holder.goalDifferenceTv.setTextColor(Color.parseColor(colorWhite));
        holder.pointsTv.setTextColor(Color.parseColor(colorWhite));
    }

    /**
     * Holder fields are filled by the generated binding class.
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
        @BindView(R2.id.line)
        View line;
    }
}
