/*
 * Shows the header line above a news list. As a club-news header it shows the supported team's
 * name followed by "最新". Otherwise it shows "最新" on its own. The flag is set before the model is
 * added, and the text is chosen again on each bind.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.utils.PrefUtils;

public class HomeNewsTitleModel extends EpoxyModelWithHolder<HomeNewsTitleModel.NewsTitleHolder> {

    private boolean isClubNewsHeader;

    public HomeNewsTitleModel isClubNewsHeader(boolean isClubNewsHeader) {
        this.isClubNewsHeader =  isClubNewsHeader;
        return this;
    }

    @Override
    protected NewsTitleHolder createNewHolder() {
        return new NewsTitleHolder();
    }

    @Override
    public void bind(@NonNull NewsTitleHolder holder) {
        super.bind(holder);
        // As a club header with no supported team (id -1), the text is left as is: the layout's
        // text, or whatever an earlier bind of this recycled holder set.
        if (isClubNewsHeader) {
            PlTeam team = PrefUtils.getSupportTeam(BaseApplication.getBaseApplicationContext());
            if (team.id != -1) {
                holder.newsTitleTv.setText(!TextUtils.isEmpty(team.name_cn) ? team.name_cn + "最新" : "最新");
            }
        } else {
            holder.newsTitleTv.setText("最新");
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_news_title;
    }

    static class NewsTitleHolder extends NsgEpoxyHolder {
        @BindView(R.id.newsTitleTv) TextView newsTitleTv;
    }
}
