/*
 * Builds the home screen's list of Epoxy models from a combined home entity in a fixed order. That
 * order is: title, rolls, then recent matches or an embedded web page, then ranking, videos,
 * pictures, team website, club news, and finally a news header with one model per news item.
 * setData stores the entity and works out the ranking rows at once from the supported team saved
 * in preferences. addNews appends more items to the entity's own news list. getLoadMoreTimeMills
 * returns the publish time of the last item in that list. Each section is added only when its data
 * is present, and most ids come from the hashCode of that data.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.entity.HomeCombineEntity;
import com.cymevio.pl.entity.HomeEntity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页控制器
 */
public class HomeController extends NsgEpoxyController {

    private Context                                       context;
    private HomeCombineEntity                             homeEntity;
    /**
     * Rows passed to the ranking model; filterRankingData rebuilds this on every setData.
     */
    private List<CompeteRanking.RankingTable.EntriesBean> ranks;
    private List<News>                                    clubNews;
    /**
     * When true, the recent-matches section is replaced by an embedded web page.
     */
    private boolean                                       showAsianCup;
    private NsgPtrLayout                                  ptrLayout;


    public HomeController(@NonNull Context context) {
        this.context = context;
    }

    public void setData(@NonNull HomeCombineEntity homeEntity) {
        this.homeEntity = homeEntity;
        // The team preference is read only here. A later change of team updates the ranking only
        // after setData runs again.
        int teamId = PrefUtils.getSupportTeam(BaseApplication.getBaseApplicationContext()).id;
        filterRankingData(teamId);
    }

    public void setShowAsianCup(boolean showAsianCup) {
        this.showAsianCup = showAsianCup;
    }

    public HomeCombineEntity getHomeEntity() { return homeEntity; }

    public void setPtrLayout(@NonNull NsgPtrLayout ptrLayout) {
        this.ptrLayout = ptrLayout;
    }

    /**
     * Appends to the entity's list in place. If there is no entity or no news list yet, the items
     * are dropped.
     */
    public void addNews(@NonNull List<News> newsList) {
        if (homeEntity == null || homeEntity.entity == null
                || homeEntity.entity.newsList == null) return;
        homeEntity.entity.newsList.addAll(newsList);
    }

    public long getLoadMoreTimeMills() {
        // For publish times [100, 90, 80] this returns 80. It returns 0 when there is no entity or
        // the news list is null or empty.
        return  homeEntity != null && homeEntity.entity != null
                && homeEntity.entity.newsList != null && !homeEntity.entity.newsList.isEmpty()
                ? homeEntity.entity.newsList.get(homeEntity.entity.newsList.size() - 1).publishTime
                : 0;
    }

    @Override
    protected void buildModelsImpl() {
        // Nothing, not even the title, is built before setData.
        if (homeEntity == null) return;
        new HomeTitleModel()
                .id("hometitle")
                .addTo(this);
        HomeEntity entity = homeEntity.entity;
        if (entity != null && entity.rolls != null) {
            // The id comes from the rolls list's hashCode, so a list with different contents gets
            // a new id and Epoxy treats it as a new item.
            new HomeRollModel()
                    .setData(entity.rolls)
                    .setPtrLayout(ptrLayout)
                    .id(homeEntity.entity.rolls.hashCode())
                    .addTo(this);
        }

        if (homeEntity != null && homeEntity.endMatches != null) {
            // Both choices need endMatches to be non-null. The web page always uses the fixed id
            // 153.
            if (showAsianCup) {
                new HomeWebViewModel()
                        .setUrl("https://asiancup.example/h5/asiancup_agenda/index.html")
                        .id(153)
                        .addTo(this);
            } else {
                new HomeRencentMatchesModel()
                        .setContext(context)
                        .setUnStartMatch(homeEntity.unStartMatches)
                        .setEndMatch(homeEntity.endMatches).id(homeEntity.endMatches.hashCode())
                        .addTo(this);
            }
        }

        if (homeEntity != null && homeEntity.entity != null
                && homeEntity.entity.scoreBoard != null) {
            // Uses the rows computed in setData, not the scoreBoard itself. This can be an empty
            // list when no window could be computed.
            new HomeRankModel()
                    .setEntriesBeans(ranks)
                    .setContext(context)
                    .id(homeEntity.entity.scoreBoard.hashCode())
                    .addTo(this);
        }

        if (entity != null && entity.videos != null) {
            new HomeVideoModel()
                    .setData(entity.videos, context)
                    .id(entity.videos.hashCode())
                    .addTo(this);
        }

        if (entity != null && entity.images != null) {
            new HomePictureModel()
                    .setData(entity.images, context)
                    .id(entity.images.hashCode())
                    .addTo(this);
        }

        if (homeEntity != null && homeEntity.supportTeam != null) {
            new HomeWebsiteModel()
                    .setTeamData(homeEntity.supportTeam)
                    .id(homeEntity.supportTeam.hashCode())
                    .addTo(this);
        }

        // Club news are left out when the list is null or empty.
        if (homeEntity != null && homeEntity.clubNews != null && homeEntity.clubNews.size() > 0) {
            new HomeClubNewsModel()
                    .setData(homeEntity.clubNews, context)
                    .id(homeEntity.clubNews.hashCode())
                    .addTo(this);
        }

        if (entity != null && entity.newsList != null) {
            new HomeNewsTitleModel()
                    .isClubNewsHeader(false)
                    .id("newsTitle")
                    .addTo(this);
            // With no scheduler given, fromIterable emits on the calling thread, so every news
            // model is added before buildModelsImpl returns.
            Observable.fromIterable(entity.newsList)
                    .subscribe(news -> {
                        new NewsModel()
                                .setData(news)
                                .id(news.hashCode())
                                .addTo(this);
                    }, throwable -> {});
        }
    }

    /**
     * Picks five table rows: the top five when no team is supported,
     * otherwise a window around the supported team.
     */
    private void filterRankingData(int teamId) {
        // Starts empty, so any early return or caught exception leaves an empty ranking.
        ranks = new ArrayList<>();
        try {
            if (teamId == -1) {
                // With no supported team the first five rows are used. A table with fewer than
                // five entries makes subList throw, and the catch then leaves ranks empty.
                ranks = homeEntity.entity.scoreBoard.tables.get(0).entries.subList(0, 5);
            } else {
                int index = -1;
                // Finds the first row of the first table whose team id matches.
                for (int i = 0; i < homeEntity.entity.scoreBoard.tables.get(0).entries.size(); i++) {
                    int id = homeEntity.entity.scoreBoard.tables.get(0).entries.get(i).team.id;
                    if (teamId == id) {
                        index = i;
                        break;
                    }
                }
                // If the team is not in the table, the ranking stays empty.
                if (index == -1) return;
                int size = homeEntity.entity.scoreBoard.tables.get(0).entries.size();
                // A table of five rows or fewer is shown whole, whatever the team's position.
                if (size <= 5) {
                    ranks = homeEntity.entity.scoreBoard.tables.get(0).entries.subList(0, size);
                    return;
                }

                // Example with 20 rows: indexes 0 to 3 show rows 0 to 4, indexes 17 to 19 show
                // rows 15 to 19, and index 10 shows rows 8 to 12. Each window is a subList view
                // backed by the entity's entries.
                if (index <= 3) {
                    ranks = homeEntity.entity.scoreBoard.tables.get(0).entries.subList(0, 5);
                } else if (index >= size - 3) {
                    ranks = homeEntity.entity.scoreBoard.tables.get(0).entries.subList(size - 5, size);
                } else {
                    ranks = homeEntity.entity.scoreBoard.tables.get(0).entries.subList(index - 2, index + 3);
                }
            }
        } catch (Exception e) {

        }
    }
}
