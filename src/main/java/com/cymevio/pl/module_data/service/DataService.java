/*
 * Declares the Retrofit requests behind the data screens: the top entries of every ranked stat,
 * full rankings of one stat, all-time records, one player's stats and the paged player list. Each
 * path starts with '/', so Retrofit resolves it against the host of the base URL and drops any
 * path the base URL has. Top-entry requests return a Response holding a list with one entry per
 * stat, while single-stat rankings, records and the player list return their own body types
 * directly. Overloads share a path and differ only in which query parameters they send.
 */
package com.cymevio.pl.module_data.service;

import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.module_data.entity.PlayerContrast;
import com.cymevio.pl.module_data.entity.PlayerDetail;
import com.cymevio.pl.module_data.entity.PlayerList;
import com.cymevio.pl.module_data.entity.TeamDetail;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 数据: rankings and records of players and teams, player stats and the player list. Pages count
 * from 0.
 */
public interface DataService {

    /**
     * The first pageSize players of each ranked stat in one season, one entry per stat.
     */
    @GET("/api/PL/GetPlayerRankTop")
    Observable<Response<List<PlayerDetail.Data>>> getRankPlayer(@Query("compSeasons") int seasonId,
                                                               @Query("comps") int comps,
                                                               @Query("pageSize") int pageSize);

    /**
     * The first pageSize players of each all-time record, one entry per stat.
     */
    @GET("/api/PL/GetPlayerRecordTop")
    Observable<Response<List<PlayerDetail.Data>>> getHistoryPlayer(@Query("comps") int comps,
                                                                  @Query("pageSize") int pageSize);

    /**
     * Team counterpart of getRankPlayer: the first pageSize teams of each ranked stat in one
     * season, one entry per stat.
     */
    @GET("/api/PL/GetTeamRankTop")
    Observable<Response<List<TeamDetail.Data>>> getRankTeam(@Query("compSeasons") int seasonId,
                                                           @Query("comps") int comps,
                                                           @Query("pageSize") int pageSize);

    /**
     * The first pageSize teams of each all-time team record; no season is sent.
     */
    @GET("/api/PL/GetTeamRecordTop")
    Observable<Response<List<TeamDetail.Data>>> getHistoryTeam(@Query("comps") int comps,
                                                              @Query("pageSize") int pageSize);

    /**
     * One stat's players ranked over all seasons; the overload below takes one season.
     */
    @GET("/api/PL/GetPlayerRank")
    Observable<PlayerDetail> getDataPlayerDetail(@Query("stats") String stats,
                                                 @Query("page") int page,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("sort") String sort);

    /**
     * Same ranking limited to compSeason. Retrofit leaves a null query value out, so a null sort
     * sends no sort parameter at all.
     */
    @GET("/api/PL/GetPlayerRank")
    Observable<PlayerDetail> getDataPlayerDetail(@Query("stats") String stats,
                                                 @Query("compSeasons") int compSeason,
                                                 @Query("page") int page,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("sort") String sort);

    /**
     * One stat's all-time record; compCode names the competition whose current players count as
     * active.
     */
    @GET("/api/PL/GetPlayerRecord")
    Observable<PlayerDetail> getHistoryPlayerDetail(@Query("stats") String stats,
                                                    @Query("comps") int comps,
                                                    @Query("page") int page,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("sort") String sort,
                                                    @Query("compCodeForActivePlayer") String compCode);

    /**
     * One stat's teams ranked across every season; the overload below adds compSeasons to limit it
     * to one.
     */
    @GET("/api/PL/GetTeamRank")
    Observable<TeamDetail> getDataTeamDetail(@Query("stats") String stats,
                                             @Query("comps") int comps,
                                             @Query("page") int page,
                                             @Query("pageSize") int pageSize);

    /**
     * Unlike getDataPlayerDetail, both team overloads send comps as well as the optional season.
     */
    @GET("/api/PL/GetTeamRank")
    Observable<TeamDetail> getDataTeamDetail(@Query("stats") String stats,
                                             @Query("comps") int comps,
                                             @Query("compSeasons") int compSeason,
                                             @Query("page") int page,
                                             @Query("pageSize") int pageSize);

    /**
     * One stat's all-time team record, paged like the rankings; unlike getHistoryPlayerDetail it
     * takes no sort or compCode.
     */
    @GET("/api/PL/GetTeamRecord")
    Observable<TeamDetail> getDataHistoryTeamDetail(@Query("stats") String stats,
                                                    @Query("comps") int comps,
                                                    @Query("page") int page,
                                                    @Query("pageSize") int pageSize);

    /**
     * One player's stats in one season, with the player in entity.
     */
    @GET("/api/PL/DataByUrl/stats/player/{playerId}")
    Observable<PlayerContrast> getPlayerContrast(@Path("playerId") String playerId,
                                                 @Query("comps") String comps,
                                                 @Query("compSeasons") String compSeason);

    /**
     * The players of one season, filtered by team and/or position in the overloads below.
     */
    @GET("/api/PL/GetPlayerList")
    Observable<PlayerList> getPlayerInfo(@Query("compSeasons") String compSeason,
                                         @Query("page") String page,
                                         @Query("pageSize") String pageSize);

    /**
     * Filters by position only. Its parameters are strings, so a null one is left out of the
     * query.
     */
    @GET("/api/PL/GetPlayerList")
    Observable<PlayerList> getPlayerInfoP(@Query("compSeasons") String compSeason,
                                          @Query("position") String position,
                                          @Query("page") String page,
                                          @Query("pageSize") String pageSize);

    /**
     * Filters by team only; teamId is an int, so it is always sent.
     */
    @GET("/api/PL/GetPlayerList")
    Observable<PlayerList> getPlayerInfoT(@Query("compSeasons") String compSeason,
                                          @Query("teams") int teamId,
                                          @Query("page") String page,
                                          @Query("pageSize") String pageSize);

    /**
     * Filters by team and position together.
     */
    @GET("/api/PL/GetPlayerList")
    Observable<PlayerList> getPlayerInfo(@Query("compSeasons") String compSeason,
                                         @Query("teams") int teamId,
                                         @Query("position") String position,
                                         @Query("page") String page,
                                         @Query("pageSize") String pageSize);
}
