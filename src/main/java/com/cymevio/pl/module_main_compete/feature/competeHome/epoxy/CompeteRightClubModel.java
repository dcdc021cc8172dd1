/*
 * Epoxy model for one club row. getData stores a team and a season id; bind fills the logo and
 * name from the team and attaches a throttled click on the row. The click opens the team page
 * route with the team id and season id, or shows a toast instead when the network is not
 * connected. ClubHolder gets its views through the R2 ids.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;

import java.util.concurrent.TimeUnit;

public class CompeteRightClubModel extends EpoxyModelWithHolder<CompeteRightClubModel.ClubHolder> {

    public PlTeam content;
    public int seasonId;

    /**
     * Returns this so calls can be chained. content may be null, in which case bind leaves the
     * holder's views untouched.
     */
    public CompeteRightClubModel getData(PlTeam content, int seasonId) {
        this.content = content;
        this.seasonId = seasonId;
        return this;
    }

    @Override
    protected ClubHolder createNewHolder() {
        return new CompeteRightClubModel.ClubHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_right_club;
    }

    @Override
    public void bind(@NonNull CompeteRightClubModel.ClubHolder holder) {
        super.bind(holder);
        // With no team, the views keep whatever they showed before, and this bind adds no click
        // handler.
        if (content == null) {
            return;
        }
        // RGB_565 stores two bytes per pixel and no alpha. An empty or null logo URL shows the
        // same placeholder drawable directly, without a load.
        if (!TextUtils.isEmpty(content.team_logo)) {
            com.cymevio.pl.lib_core.imageloader.ImageLoader.getInstance().load(content.team_logo).placeHolder(R.drawable.holder_club_circle).config(Bitmap.Config.RGB_565).into(holder.clubLogoIv);
        } else {
            holder.clubLogoIv.setImageResource(R.drawable.holder_club_circle);
        }
        // An empty name clears the TextView's text.
        if (!TextUtils.isEmpty(content.name_cn)) {
            holder.clubNameTv.setText(content.name_cn);
        } else {
            holder.clubNameTv.setText("");
        }

        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // quick double tap navigates once. The empty error consumer keeps a stream error from
        // being rethrown as unhandled.
        RxView.clicks(holder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                        Toast.makeText(BaseApplication.getBaseApplicationContext(), "网络未连接", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ARouter
                            .getInstance()
                            .build("/data/compete/competeTeamActivity")
                            .withLong("team_id", content.id)
                            .withInt("season_id", seasonId)
                            .greenChannel()
                            .navigation();
                }, throwable -> {
                });

    }

    static class ClubHolder extends NsgEpoxyHolder {
        @BindView(R2.id.itemView)
        ConstraintLayout itemView;
        @BindView(R2.id.clubLogoIv)
        ImageView clubLogoIv;
        @BindView(R2.id.clubNameTv)
        TextView clubNameTv;
    }
}
