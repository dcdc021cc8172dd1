/*
 * Renders one player into a recycled row: portrait, Chinese and display names, national team flag
 * and name, and a position label. The caller sets the Player through getData. Epoxy then calls
 * bind, which wires a throttled click to the player screen before filling the views. Every field
 * read in bind comes from content, so content must be set first.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.module_main_compete.entity.Player;

import java.util.concurrent.TimeUnit;

public class CompetePlayerModel extends EpoxyModelWithHolder<CompetePlayerModel.PlayerHolder> {

    /**
     * Read both while binding and later inside the click handler, which uses the value at tap
     * time.
     */
    public Player content;

    /**
     * Despite its name this stores the player and returns this for chaining.
     */
    public CompetePlayerModel getData(Player content) {
        this.content = content;
        return this;
    }

    @Override
    protected PlayerHolder createNewHolder() {
        return new PlayerHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_player;
    }

    @Override
    public void bind(@NonNull PlayerHolder holder) {
        super.bind(holder);
        // throttleFirst passes the first click and drops any others within 500 ms of it. For
        // example, clicks at 0, 200 and 600 ms navigate at 0 and 600. The empty error handler
        // keeps a stream error from being rethrown.
        RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                        o -> {
                            ARouter.getInstance()
                                    .build("/data/compete/competePlayerActivity")
                                    .withInt("player_id", content.id)
                                    .greenChannel()
                                    .navigation();
                        },
                        t -> {
                        }
                );

        // content is dereferenced here without a null check, so bind needs a non-null player.
        if (!TextUtils.isEmpty(content.person_logo)) {
            ImageLoader.getInstance().load(content.person_logo).config(Bitmap.Config.RGB_565).into(holder.playerIv);
        } else {
            // An empty portrait URL shows the player placeholder drawable instead.
            holder.playerIv.setImageResource(R.drawable.ic_player_holder);
        }

        holder.playerNameTv.setText(content.name_cn);
        // Requires content.name to be non-null, since display is read from it directly.
        holder.playerEngNameTv.setText(content.name.display);

        // If nationalTeam is null, the nation image shows the placeholder and the name is cleared.
        if (content.nationalTeam != null) {
            if (!TextUtils.isEmpty(content.nationalTeam.logo)) {
                ImageLoader.getInstance().load(content.nationalTeam.logo).config(Bitmap.Config.RGB_565).into(holder.playerNationIv);
            } else {
                // A team with no logo uses the same icon as the no-team branch below.
                holder.playerNationIv.setImageResource(R.drawable.player_list_icon);
            }
            holder.playerNationTv.setText(content.nationalTeam.name_cn);
        } else {
            holder.playerNationIv.setImageResource(R.drawable.player_list_icon);
            holder.playerNationTv.setText("");
        }

        // When info or position is null the label is not written, so the view keeps its current
        // text.
        if (content != null && content.info != null && content.info.position != null) {
            // Only the codes G, D, M and F set a label. Any other code clears the label.
            if (content.info.position.equals("G")) {
                holder.playerPositionTv.setText("守门员");
            } else if (content.info.position.equals("D")) {
                holder.playerPositionTv.setText("后卫");
            } else if (content.info.position.equals("M")) {
                holder.playerPositionTv.setText("中场");
            } else if (content.info.position.equals("F")) {
                holder.playerPositionTv.setText("前锋");
            } else {
                holder.playerPositionTv.setText("");
            }
        }
    }

    static class PlayerHolder extends NsgEpoxyHolder {
        @BindView(R2.id.itemView)
        ConstraintLayout itemView;
        @BindView(R2.id.playerIv)
        ImageView playerIv;
        @BindView(R2.id.playerNationIv)
        ImageView playerNationIv;
        @BindView(R2.id.playerNameTv)
        TextView playerNameTv;
        @BindView(R2.id.playerEngNameTv)
        TextView playerEngNameTv;
        @BindView(R2.id.playerNationTv)
        TextView playerNationTv;
        @BindView(R2.id.playerPositionTv)
        TextView playerPositionTv;
    }
}
