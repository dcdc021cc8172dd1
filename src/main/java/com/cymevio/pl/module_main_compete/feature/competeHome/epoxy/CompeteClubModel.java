/*
 * Epoxy model for one club row. getData stores a team and a season, and bind shows the team's logo
 * and name and wires a click that opens the team screen for that team and season. ClubHolder
 * declares the three views that bind fills in.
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
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("unchecked")
public class CompeteClubModel extends EpoxyModelWithHolder<CompeteClubModel.ClubHolder> {

    /**
     * Public fields set through getData. The click handler reads them when the row is tapped, not
     * when it is bound.
     */
    public PlTeam content;
    public int seasonId;

    @SuppressWarnings("unchecked")
    public CompeteClubModel getData(PlTeam content, int seasonId){
        this.content = content;
        this.seasonId = seasonId;
        return this;
    }

    @Override
    protected CompeteClubModel.ClubHolder createNewHolder() {
        return new CompeteClubModel.ClubHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_club;
    }

    @Override
    public void bind(@NonNull CompeteClubModel.ClubHolder holder) {
        super.bind(holder);

        // With no team, the holder keeps whatever the previous binding left in its views, and no
        // click handler is wired.
        if (content == null) return;

        // RGB_565 stores each pixel in two bytes with no alpha, half the memory of ARGB_8888. When
        // there is no logo URL, the default club circle image is shown.
        if (!TextUtils.isEmpty(content.team_logo)){
            ImageLoader.getInstance()
                    .load(content.team_logo)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.clubLogoIv);
        } else {
            holder.clubLogoIv.setImageResource(R.drawable.holder_club_circle);
        }

        // An empty name clears the text the holder already showed.
        if (!TextUtils.isEmpty(content.name_cn)) {
            holder.clubNameTv.setText(content.name_cn);
        } else {
            holder.clubNameTv.setText("");
        }

        // throttleFirst lets only the first click in each 500 ms window through, so a quick double
        // tap opens one team screen.
        RxView.clicks(holder.itemView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // When offline, a long toast reports that the network is not connected and
                    // navigation is skipped.
                    if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                        Toast.makeText(BaseApplication.getBaseApplicationContext(),
                                "提示网络未连接",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    // greenChannel skips ARouter interceptors for this route; team_id and
                    // season_id are the extras the team screen receives.
                    ARouter.getInstance().build("/data/compete/competeTeamActivity")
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
