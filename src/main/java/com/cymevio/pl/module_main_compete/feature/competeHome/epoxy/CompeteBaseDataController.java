/*
 * Holds the data behind one compete tab and turns it into Epoxy models. Callers choose the tab
 * kind with setFragType and feed data through the chained set, add and clear methods;
 * buildModelsImpl then reads fragTypeDef and builds rows from only the matching list or config
 * string. The constructor creates the news, image and schedule lists, so appending to them works
 * at once, while teams, players and ranking entries stay null until a setter supplies them.
 * Schedules are kept as groups, each a List of MatchDetail, so pages can be added above or below
 * the loaded ones.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.Player;
import com.cymevio.pl.module_main_compete.util.CompeteFragTypeDef;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CompeteBaseDataController extends NsgEpoxyController {

    private Context context;
    private List<Player> players;
    /**
     * Each inner list is one loaded group of matches. The order from first to last is the order
     * rows are built in, and it is what getUpGameWeek and getLowerGameWeek read.
     */
    private List<List<MatchDetail>> matchSchedules;
    private List<News> newsList;
    private List<Images> imagesList;
    private List<CompeteRanking.RankingTable.EntriesBean> entries;
    private List<PlTeam> contents;
    /**
     * Passed to every ranking row and mixed into its id; starts as over_all.
     */
    private String rankSortType = "over_all";
    /**
     * Compared with the CompeteFragTypeDef constants in buildModelsImpl to choose which data this
     * controller shows.
     */
    private int fragTypeDef;
    private int seasonId;
    /**
     * These four strings serve as both the URL and the Epoxy id of the single web page row for the
     * judge, transfer, history and partner tabs; each initial value stays until its setter is
     * called.
     */
    private String judgeConfig = "judgeConfig";
    private String transConfig = "transConfig";
    private String historyConfig = "historyConfig";
    private String partnerConfig = "ColumnPartnerH5";
    private CompeteScheduleModel.OnLiveStreamMediaClickListener liveStreamMediaClickListener;

    public CompeteBaseDataController setRankSortType(String rankSortType) {
        this.rankSortType = rankSortType;
        return this;
    }

    public CompeteBaseDataController setFragType(int fragType) {
        this.fragTypeDef = fragType;
        return this;
    }

    public CompeteBaseDataController setContext(Context context) {
        this.context = context;
        return this;
    }

    public CompeteBaseDataController setLiveStreamMediaClickListener(CompeteScheduleModel.OnLiveStreamMediaClickListener listener) {
        this.liveStreamMediaClickListener = listener;
        return this;
    }

    public CompeteBaseDataController setSelectedSeasonID(int selectedSeasonID) {
        this.seasonId = selectedSeasonID;
        return this;
    }

    /**
     * Appends a page after the existing items. The argument must not be null, because addAll reads
     * it.
     */
    public CompeteBaseDataController addNews(@NonNull List<News> newsList) {
        if (this.newsList != null) this.newsList.addAll(newsList);
        return this;
    }

    /**
     * Inserts a page at the head and keeps its order by walking backwards and adding each item at
     * index 0: existing [C] plus [A, B] becomes [B, C], then [A, B, C].
     */
    public CompeteBaseDataController addNewsToStart(@NonNull List<News> newsList) {
        if (this.newsList != null) {
            for (int i = newsList.size() - 1; i >= 0; i--) {
                this.newsList.add(0, newsList.get(i));
            }
        }
        return this;
    }

    public CompeteBaseDataController addImages(@NonNull List<Images> imagesList) {
        if (this.imagesList != null) this.imagesList.addAll(imagesList);
        return this;
    }

    /**
     * Same head insertion as addNewsToStart, applied to images.
     */
    public CompeteBaseDataController addImagesToStart(@NonNull List<Images> imagesList) {
        if (this.imagesList != null) {
            for (int i = imagesList.size() - 1; i >= 0; i--) {
                this.imagesList.add(0, imagesList.get(i));
            }
        }
        return this;
    }

    //清空图片数据
    public void cleanImageList() {
        // imagesList is created in the constructor and never reassigned, so this clear never meets
        // null.
        this.imagesList.clear();
    }


    /**
     * Stores the caller's list itself, so later addTeams calls append into that same list.
     */
    public CompeteBaseDataController setTeamList(@Nullable List<PlTeam> contents) {
        this.contents = contents;
        return this;
    }

    /**
     * Does nothing until setTeamList has supplied a non-null list.
     */
    public CompeteBaseDataController addTeams(@Nullable List<PlTeam> contents) {
        if (this.contents != null) {
            this.contents.addAll(contents);
        }
        return this;
    }

    public CompeteBaseDataController setPlayerList(@Nullable List<Player> players) {
        this.players = players;
        return this;
    }

    /**
     * Like addTeams, this only takes effect after setPlayerList has supplied a list.
     */
    public CompeteBaseDataController addPlayers(@Nullable List<Player> players) {
        if (this.players != null) this.players.addAll(players);
        return this;
    }

    public CompeteBaseDataController setJudgeConfig(String judgeConfig) {
        this.judgeConfig = judgeConfig;
        return this;
    }

    public CompeteBaseDataController setTransConfig(String transConfig) {
        this.transConfig = transConfig;
        return this;
    }

    public CompeteBaseDataController setHistoryConfig(String historyConfig) {
        this.historyConfig = historyConfig;
        return this;
    }

    public CompeteBaseDataController setPartnerConfig(String partnerConfig) {
        this.partnerConfig = partnerConfig;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained.
     */
    public void setEntries(List<CompeteRanking.RankingTable.EntriesBean> entries) {
        this.entries = entries;
    }

    /**
     * All three fields are still null when the constructor runs, so each check passes and the
     * lists are created here; players, teams and entries are left null.
     */
    public CompeteBaseDataController(){
        if (matchSchedules == null) {
            this.matchSchedules = new ArrayList<>();
        }
        if (newsList == null) {
            this.newsList = new ArrayList<>();
        }
        if (imagesList == null) {
            this.imagesList = new ArrayList<>();
        }
    }

    /**
     * 获取最新新闻的时间戳
     */
    public long getNeweastNewsTimeStamp() {
        // Treats the head item as the newest, the one addNewsToStart puts first; an empty or null
        // list yields 0.
        if (newsList == null || newsList.size() == 0) {
            return 0;
        } else {
            return newsList.get(0).publishTime;
        }
    }

    public List<News> getNewsList(){
        return this.newsList;
    }

    public List<Images> getImagesList(){
        return this.imagesList;
    }

    /**
     * Image counterpart of getNeweastNewsTimeStamp: the head item's publishTime, or 0 when there
     * are no images.
     */
    public long getNeweastImagesTimeStamp(){
        if (imagesList == null || imagesList.size() == 0) {
            return 0;
        } else {
            return imagesList.get(0).publishTime;
        }
    }
    /**
     * Game week of the first match in the first group, which is the top edge of the loaded
     * schedule. Returns -1 when there are no groups, the first group is empty, or any link in the
     * chain is null.
     */
    public int getUpGameWeek() {
        int gameweek = -1;
        try {
            gameweek = matchSchedules.get(0).get(0).gameweek.gameweek;
        } catch (NullPointerException | IndexOutOfBoundsException e){
        }
        return gameweek;
    }

    /**
     * Game week of the last match in the last group, the bottom edge, with the same -1 fallback as
     * getUpGameWeek. For example, groups [[w3, w3], [w4]] give an upper week of 3 and a lower week
     * of 4.
     */
    public int getLowerGameWeek() {
        int gameweek = -1;
        try {
            gameweek = matchSchedules.get(matchSchedules.size() - 1).
                    get(matchSchedules.get(matchSchedules.size() - 1).size() - 1).gameweek.gameweek;
        } catch (NullPointerException | IndexOutOfBoundsException e){

        }
        return gameweek;
    }

    public List<CompeteRanking.RankingTable.EntriesBean> getEntries() {
        return entries;
    }

    public String getRankSortType() {
        return rankSortType;
    }

    /**
     * With toUp the group goes first, for a page loaded above the current ones; otherwise it goes
     * last. The group is stored as given, even when null.
     */
    public CompeteBaseDataController addMatchSchdules(List<MatchDetail> matchDetails,
                                                      boolean toUp) {
        if (matchSchedules == null) return this;
        if (toUp) {
            matchSchedules.add(0, matchDetails);
        } else {
            matchSchedules.add(matchDetails);
        }
        return this;
    }

    public CompeteBaseDataController clearMatchSchdulesData() {
        if (matchSchedules != null) matchSchedules.clear();
        return this;
    }

    /**
     * Returns the live list, so a caller's changes show up in the next build.
     */
    public List<List<MatchDetail>> getMatchSchdulesData() {
        return matchSchedules;
    }

    public CompeteBaseDataController clearNewsData() {
        if (newsList != null) newsList.clear();
        return this;
    }

    public CompeteBaseDataController clearImageData(){
        if (imagesList!=null) imagesList.clear();
        return this;
    }
    @Override
    protected void buildModelsImpl() {
        // Schedule tab: one model per match group.
        if (fragTypeDef == CompeteFragTypeDef.SCHDULE) {
            if (matchSchedules != null) {
                // startCount tells each group how many matches come before it; groups of sizes 3,
                // 2 and 4 get 0, 3 and 5.
                int startCount = 0;
                for (int i = 0; i < matchSchedules.size(); i++) {
                    // The id adds the index to the group's hashCode so that equal groups at
                    // different positions get different ids. A null group gets its index as its id
                    // and adds nothing to startCount.
                    new CompeteScheduleModel()
                            .setContext(context)
                            .setOnLiveStreamMediaClickListener(liveStreamMediaClickListener)
                            .setMatchDetail(matchSchedules.get(i))
                            .setStartCount(startCount)
                            .id((matchSchedules.get(i) == null ? 0 : matchSchedules.get(i).hashCode()) + i)
                            .addTo(this);
                    if (matchSchedules.get(i) != null) {
                        startCount += matchSchedules.get(i).size();
                    }
                }

            }
        } else if (fragTypeDef == CompeteFragTypeDef.RANK) {
            // Ranking tab: with no entries nothing is built, not even the header.
            if (entries == null || entries.size() == 0) {
                return;
            }
            // Runs size + 1 times: pass 0 adds the header row with the fixed id rankTitle, and
            // pass i shows entry i - 1.
            for (int i = 0; i < entries.size() + 1; i++) {
                if (i == 0) {
                    new CompeteRankModel()
                            .setIsHead(true)
                            .setOverallType(rankSortType)
                            .id("rankTitle")
                            .addTo(this);
                } else {
                    // Row ids combine the entry hash with the sort type hash, so switching
                    // rankSortType gives every row a new id.
                    new CompeteRankModel()
                            .setIsHead(false)
                            .setData(entries.get(i - 1))
                            .setOverallType(rankSortType)
                            .setRankType(2)
                            .setSeasonId(seasonId)
                            .id(entries.get(i - 1).hashCode() + rankSortType.hashCode())
                            .addTo(this);
                }
            }
        } else if (fragTypeDef == CompeteFragTypeDef.NEWS) {
            // Each news item becomes one row keyed by its hashCode. The empty error callback
            // swallows any failure, so a throwing item stops the remaining rows without a crash.
            Observable.fromIterable(newsList)
                    .subscribe(news -> new CompeteNewsModel()
                            .setData(news)
                            .id(news.hashCode())
                            .addTo(this), throwable -> {
                    });
        } else if (fragTypeDef == CompeteFragTypeDef.PICTURE) {
            Observable.fromIterable(imagesList)
                    .subscribe(images -> new CompetePictureModel()
                            .setData(images)
                            .id(images.hashCode())
                            .addTo(this), throwable -> {

                    });
        } else if (fragTypeDef == CompeteFragTypeDef.VIDEO) {
            // The video tab reads the same newsList as the news tab but builds CompeteVideoModel
            // rows.
            Observable.fromIterable(newsList)
                    .subscribe(news -> new CompeteVideoModel()
                            .setData(news)
                            .id(news.hashCode())
                            .addTo(this), throwable -> {

                    });
        } else if (fragTypeDef == CompeteFragTypeDef.CLUB) {
            // A null team list is replaced by an empty one, so no rows are built; each team row
            // also receives seasonId.
            Observable.fromIterable(contents != null ? contents : new ArrayList<PlTeam>())
                    .subscribe(team -> new CompeteLeftClubModel()
                            .getData(team, seasonId)
                            .id(team.hashCode())
                            .addTo(this), throwable -> {

                    });
        } else if (fragTypeDef == CompeteFragTypeDef.PLAYER) {
            Observable.fromIterable(players)
                    .subscribe(player -> new CompetePlayerModel()
                            .getData(player)
                            .id(player.hashCode())
                            .addTo(this), throwable -> {

                    });
        } else if (fragTypeDef == CompeteFragTypeDef.JUDGER) {
             // Single web page row. The config string is both its URL and its id, so changing the
             // string gives the row a new id.
             new CompeteWebViewModel()
                     .setUrl(judgeConfig)
                     .id(judgeConfig)
                     .addTo(this);
        } else if (fragTypeDef == CompeteFragTypeDef.TRANS) {
            new CompeteWebViewModel()
                    .setUrl(transConfig)
                    .id(transConfig)
                    .addTo(this);
        } else if (fragTypeDef == CompeteFragTypeDef.HISTORY) {
            new CompeteWebViewModel()
                    .setUrl(historyConfig)
                    .id(historyConfig)
                    .addTo(this);
        } else if (fragTypeDef == CompeteFragTypeDef.PL2) {
            // PL2 and U18 share one model class; setDataType and the fixed ids "pl2" and "u18"
            // keep them apart.
            new CompeteU18Pl2Model()
                    .setContext(context)
                    .setDataType(CompeteFragTypeDef.PL2)
                    .id("pl2")
                    .addTo(this);
        } else if (fragTypeDef == CompeteFragTypeDef.U18) {
            new CompeteU18Pl2Model()
                    .setContext(context)
                    .setDataType(CompeteFragTypeDef.U18)
                    .id("u18")
                    .addTo(this);
        } else if(fragTypeDef == CompeteFragTypeDef.PARTNER) {
            // Partner tab, built like the judge, transfer and history tabs but from partnerConfig.
            new CompeteWebViewModel()
                    .setUrl(partnerConfig)
                    .id(partnerConfig)
                    .addTo(this);
        }
    }

}
