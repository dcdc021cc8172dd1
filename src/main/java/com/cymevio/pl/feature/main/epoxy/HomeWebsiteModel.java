/*
 * Renders one team card in an Epoxy list. setTeamData stores a PlTeam, and bind uses it to fill
 * the holder's logo, team name and background image. bind also picks a black or white arrow and
 * text colour, then makes a tap on the background open the team screen through ARouter with the
 * team id. The holder's four views are filled by the matching view binding class.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;

public class HomeWebsiteModel extends EpoxyModelWithHolder<HomeWebsiteModel.WebsiteHolder> {

    PlTeam team;
    /**
     * Team ids are compared as strings with team.id, and a match selects the black arrow and black
     * text. For example, a team with id 21 gets black and a team with id 22 gets white.
     */
    String[] blackFontTeamIds = {"34","159","21","33","38","9","27","28","36","45"};

    public HomeWebsiteModel setTeamData(PlTeam team){
        this.team = team;
        return this;
    }

    @Override
    protected WebsiteHolder createNewHolder() {
        return new WebsiteHolder();
    }

    @Override
    public void bind(@NonNull WebsiteHolder holder) {
        super.bind(holder);
        // A model without team data leaves every view of the holder as it was, since nothing is
        // reset.
        if (team==null)return;
        if (!TextUtils.isEmpty(team.team_logo))
            ImageLoader.getInstance().load(team.team_logo)
                    .placeHolder(R.drawable.ic_team_default)
                    .into(holder.teamLogoIv);
        else holder.teamLogoIv.setImageResource(R.drawable.ic_team_default);

        if(!TextUtils.isEmpty(team.name_cn))
            holder.teamTv.setText(team.name_cn);
        else holder.teamTv.setText("");

        // An empty background url sets nothing, so bgIv keeps whatever image it already holds.
        // Unlike the logo, it has no fallback resource here.
        if (!TextUtils.isEmpty(team.bg_img_website))
            ImageLoader.getInstance().load(team.bg_img_website)
                    .placeHolder(R.drawable.bg_website)
                    .into(holder.bgIv);

        if (blackFontTeamIds!=null&&blackFontTeamIds.length>0){
            boolean needBlackFont = false;
            for (int i=0;i<blackFontTeamIds.length;i++){
                // team.id is turned into a string by concatenation with an empty string before the
                // comparison.
                if (blackFontTeamIds[i].equals(""+team.id)){
                    needBlackFont = true;
                    break;
                }
            }
            if (needBlackFont){
                holder.websiteTv.setImageResource(R.drawable.ic_home_black_arrow);
                holder.teamTv.setTextColor(Color.BLACK);
            }else {
                holder.websiteTv.setImageResource(R.drawable.ic_home_arrow);
                holder.teamTv.setTextColor(Color.WHITE);
            }
        }

        // The lambda reads the team field when tapped, not when bound. A NullPointerException
        // thrown during navigation is caught and ignored, so the tap then does nothing.
        holder.bgIv.setOnClickListener(v -> {
            try {
                ARouter.getInstance().build("/data/compete/competeTeamActivity")
                        .withLong("team_id", team.id)
                        .greenChannel().navigation();
            }catch (NullPointerException e){
            }
        });

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_home_website;
    }

    /**
     * Its four fields are filled by HomeWebsiteModel$WebsiteHolder_ViewBinding and cleared again
     * by its unbind.
     */
    static class WebsiteHolder extends NsgEpoxyHolder{
        @BindView(R.id.teamLogoIv)
        ImageView teamLogoIv;
        @BindView(R.id.bgIv)
        ImageView bgIv;
        @BindView(R.id.websiteTv)
        ImageView websiteTv;
        @BindView(R.id.teamTv)
        TextView teamTv;
    }
}
