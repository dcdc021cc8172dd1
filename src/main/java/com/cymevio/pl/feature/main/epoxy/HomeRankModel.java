/*
 * Builds the home page's league table card. The setters store a context and the ranking rows, and
 * setting the rows also copies the supported team's id from preferences. bind empties the card's
 * row container and makes the more button post a sticky GotoRankEvent. It then has createItemView
 * inflate one row view per entry, shade the supported team's row and make each row open that
 * team's page. Both setContext and setEntriesBeans must run before bind, or the container stays
 * empty.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.eventbus.GotoRankEvent;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.lib_core.widget.PlHomeButton;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HomeRankModel extends EpoxyModelWithHolder<HomeRankModel.RankHolder> {
    /**
     * Ranking rows in display order; one row view is inflated for each entry, so a duplicate entry
     * appears twice.
     */
    public List<CompeteRanking.RankingTable.EntriesBean> entriesBeans;
    public Context context;
    public boolean isHead;
    /**
     * Supported team id copied when the rows are set; zero means no row is highlighted.
     */
    public int supportTeamId;

    public HomeRankModel setContext(Context context) {
        this.context = context;
        return this;
    }

    public HomeRankModel setEntriesBeans(List<CompeteRanking.RankingTable.EntriesBean> entriesBeans) {
        this.entriesBeans = entriesBeans;
        // Preferences are read here, not in bind, so a change of supported team shows only after
        // the rows are set again.
        PlTeam team = PrefUtils.getSupportTeam(BaseApplication.getBaseApplicationContext());
        supportTeamId = team.id;
        return this;
    }

    @Override
    protected RankHolder createNewHolder() {
        return new RankHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_home_ranks;
    }

    @Override
    public void bind(@NonNull RankHolder holder) {
        super.bind(holder);
        // Row views are rebuilt on every bind, so the old ones are removed first; otherwise a
        // second table would stack under the first.
        if (holder.rankContent != null) {
            holder.rankContent.removeAllViews();
        }
        // Only the first tap in each 1000 ms window passes, and it is held another 500 ms before
        // the sticky event is posted, so a subscriber that registers later still receives it;
        // errors are dropped.
        RxView.clicks(holder.rankMore)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> EventBus.getDefault().postSticky(new GotoRankEvent()), e -> {

                });
        createItemView(context, entriesBeans, holder);

    }

    static class RankHolder extends NsgEpoxyHolder {
        @BindView(R.id.rankContent)
        LinearLayout rankContent;
        @BindView(R.id.rankMore)
        PlHomeButton rankMore;
        @BindView(R.id.rankTitleTv)
        TextView titleTv;
    }

    /**
     * 构建每个item的view
     */
    private void createItemView(Context context, List<CompeteRanking.RankingTable.EntriesBean> entriesBeans_, RankHolder holder) {
        // With no context or no rows, the container stays empty after the clear in bind.
        if (context == null || entriesBeans_ == null) return;
        // The stream runs synchronously over the list, so rows are added in list order before bind
        // returns; an exception for one row ends the stream there, the error callback drops it,
        // and later rows are not shown.
        Observable
                .fromIterable(entriesBeans_)
                .subscribe(entriesBean -> {
                    //实例化view
                    View view = LayoutInflater.from(context).inflate(R.layout.model_home_rank, null, false);
                    // A supported id of zero never matches; with a supported id of 14, only the
                    // row whose team id is 14 gets the shaded background, and every other row gets
                    // white.
                    if (supportTeamId != 0 && entriesBean.team != null && supportTeamId == entriesBean.team.id) {
                        view.setBackgroundColor(Color.parseColor("#DCDCDD"));
                    } else {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    TextView rankTv = (TextView) view.findViewById(R.id.rankTv);
                    TextView clubTv = (TextView) view.findViewById(R.id.clubTv);
                    ImageView clubIv = (ImageView) view.findViewById(R.id.clubIv);
                    TextView playTimesTv = (TextView) view.findViewById(R.id.playTimesTv);
                    TextView winTv = (TextView) view.findViewById(R.id.winTv);
                    TextView tieTv = (TextView) view.findViewById(R.id.tieTv);
                    TextView loseTv = (TextView) view.findViewById(R.id.loseTv);
                    TextView goalDifferenceTv = (TextView) view.findViewById(R.id.goalDifferenceTv);
                    TextView pointsTv = (TextView) view.findViewById(R.id.pointsTv);
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.pl_light);
                    rankTv.setTypeface(typeface);
                    playTimesTv.setTypeface(typeface);
                    winTv.setTypeface(typeface);
                    tieTv.setTypeface(typeface);
                    loseTv.setTypeface(typeface);
                    pointsTv.setTypeface(typeface);
                    goalDifferenceTv.setTypeface(typeface);

                    //模型绑定
                    rankTv.setText(entriesBean.position + "");
                    clubTv.setText((entriesBean.team == null || TextUtils.isEmpty(entriesBean.team.name_cn)) ? "" : entriesBean.team.name_cn);
                    // Each overall figure falls back to an empty string when the entry has no
                    // overall block, while the position is always shown.
                    playTimesTv.setText((entriesBean.overall == null ? "" : entriesBean.overall.played + ""));
                    winTv.setText((entriesBean.overall == null ? "" : entriesBean.overall.won + ""));
                    tieTv.setText((entriesBean.overall == null ? "" : entriesBean.overall.drawn + ""));
                    loseTv.setText((entriesBean.overall == null ? "" : entriesBean.overall.lost + ""));
                    goalDifferenceTv.setText((entriesBean.overall == null ? "" : entriesBean.overall.goalsDifference + ""));
                    pointsTv.setText((entriesBean.overall == null ? "" : entriesBean.overall.points + ""));
                    // Rows without a team or a logo URL show the bundled default crest instead of
                    // loading an image.
                    if (entriesBean.team != null && !TextUtils.isEmpty(entriesBean.team.team_logo))
                        ImageLoader.getInstance().load(entriesBean.team.team_logo).into(clubIv);
                    else clubIv.setImageResource(R.drawable.ic_team_default);

                    // For an entry whose team is null, reading the team id throws, and the catch
                    // turns that tap into a no-op.
                    view.setOnClickListener(v -> {
                        try {
                            ARouter.getInstance()
                                    .build("/data/compete/competeTeamActivity")
                                    .withLong("team_id", entriesBean.team.id)
                                    .greenChannel()
                                    .navigation();
                        } catch (NullPointerException ignored) {

                        }
                    });
                    //绑定view到容器
                    if (holder != null) {
                        // Rows are appended in the order of the list, so the container mirrors the
                        // ranking order.
                        holder.rankContent.addView(view);
                    }

                }, e -> {

                });
    }
}
