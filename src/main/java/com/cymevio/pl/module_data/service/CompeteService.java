package com.cymevio.pl.module_data.service;

import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.Compete;
import com.cymevio.pl.lib_core.entity.TeamDetailData;
import com.cymevio.pl.module_data.entity.Player;
import com.cymevio.pl.module_data.entity.PlayerDetail;
import com.cymevio.pl.module_data.entity.Staff;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 球队和球员页: a team's schedule, squad, stats and player leaders, and a player's profile.
 */
public interface CompeteService {

    /**
     * One stat's players of one team over all seasons; the overload getPlayerDetail below takes one
     * season. Pages count from 0.
     */
    @GET("/api/PL/GetPlayerRank")
    Observable<PlayerDetail> getAllPlayerDetail(@Query("stats") String stats,
                                                @Query("teams") int teamId,
                                                @Query("comps") int comps,
                                                @Query("page") int page,
                                                @Query("pageSize") int pageSize);

    @GET("/api/PL/GetPlayerRank")
    Observable<PlayerDetail> getPlayerDetail(@Query("stats") String stats,
                                             @Query("compSeasons") int compSeason,
                                             @Query("teams") int teamId,
                                             @Query("page") int page,
                                             @Query("pageSize") int pageSize);

    /**
     * A team's stats over all seasons; the overload below takes one season.
     */
    @GET("/api/PL/DataByUrl/stats/team/{teamId}")
    Observable<Response<TeamDetailData>> getTeamDetail(@Path("teamId") int teamId,
                                                       @Query("comps") int comps);

    @GET("/api/PL/DataByUrl/stats/team/{teamId}")
    Observable<Response<TeamDetailData>> getTeamDetail(@Path("teamId") int teamId,
                                                       @Query("comps") int comps,
                                                       @Query("compSeasons") int compSeason);

    /**
     * A team's matches in one season, oldest first. Pages count from 0.
     */
    @GET("/api/PL/GetSchedule")
    Observable<Response<List<Compete>>> getTeamDetailSchedule(@Query("comps") int comps,
                                                              @Query("compSeasons") int compSeason,
                                                              @Query("teams") long teamId,
                                                              @Query("page") int page,
                                                              @Query("pageSize") int pageSize);

    @GET("/api/PL/DataByUrl/teams/{teamId}/compseasons/{compseasons}/staff")
    Observable<Response<Staff>> getStaff(@Path("teamId") long teamId, @Path("compseasons") int seasonId);

    /**
     * The first pageSize players of each ranked stat in one team, over all seasons; the overload
     * below takes one season. pageNo counts from 1.
     */
    @GET("/api/PL/GetTeamPlayerRankTop")
    Observable<Response<List<PlayerDetail.Data>>> getDataTeamPlayer(@Query("teams") long teamId,
                                                                   @Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize);

    @GET("/api/PL/GetTeamPlayerRankTop")
    Observable<Response<List<PlayerDetail.Data>>> getDataTeamPlayer(@Query("compSeasons") int compSeason,
                                                                   @Query("teams") long teamId,
                                                                   @Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize);

    /**
     * A player's profile; compCode names the competition whose appearances and goals go into
     * teamHistory.
     */
    @GET("/api/PL/DataByUrl/players/{playerId}")
    Observable<Response<Player.Owner>> getPlayerDetail(@Path("playerId") int playerId,
                                                       @Query("comps") int comps,
                                                       @Query("compCodeForActivePlayer") String compCode,
                                                       @Query("altIds") boolean altIds,
                                                       @Query("lang") String lang);
}
