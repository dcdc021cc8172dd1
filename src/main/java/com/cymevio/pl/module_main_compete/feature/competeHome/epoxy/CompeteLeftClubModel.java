/*
 * Epoxy model for one row in the club tab; CompeteBaseDataController builds one for each team with
 * the selected season. bind shows the logo, with a placeholder while it loads, and the Chinese
 * team name. It also wires a throttled click that checks the network and then routes to the team
 * screen with the team and season ids.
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
public class CompeteLeftClubModel extends EpoxyModelWithHolder<CompeteLeftClubModel.ClubHolder> {

    public PlTeam content;
    public int seasonId;

    /**
     * Stores the team and season and returns the model so the id and addTo calls can follow in one
     * chain.
     */
    public CompeteLeftClubModel getData(PlTeam content, int seasonId) {
        this.content = content;
        this.seasonId = seasonId;
        return this;
    }

    @Override
    protected ClubHolder createNewHolder() {
        return new ClubHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_left_club;
    }

    @Override
    public void bind(@NonNull ClubHolder holder) {
        super.bind(holder);
        // A null team leaves the holder's views as the previous binding left them and wires no
        // click.
        if (content == null) {
            return;
        }
        // placeHolder shows the club circle while the logo loads, and the same image is set when
        // there is no URL; RGB_565 drops alpha to use two bytes per pixel.
        if (!TextUtils.isEmpty(content.team_logo)) {
            ImageLoader.getInstance()
                    .load(content.team_logo)
                    .placeHolder(R.drawable.holder_club_circle)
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

        // Only the first click in each 500 ms window passes, so a rapid double tap opens one team
        // screen.
        RxView.clicks(holder.itemView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // When offline, a short toast says the network is not connected and no
                    // navigation happens.
                    if (!NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
                        Toast.makeText(BaseApplication.getBaseApplicationContext(), "网络未连接", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // greenChannel skips ARouter interceptors. The handler reads content and
                    // seasonId when tapped, so it uses the values set by the last getData.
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
