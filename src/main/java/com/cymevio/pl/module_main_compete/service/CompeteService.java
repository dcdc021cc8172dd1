/*
 * Declares the HTTP endpoints for competition data as a Retrofit interface: standings, fixtures
 * and schedules, match stats, staff and players, plus news, image and config lookups. Each method
 * returns an RxJava Observable of the shared Response envelope, so the request is made only once
 * something subscribes. Path placeholders are filled from @Path arguments, and @Query arguments
 * are appended as query parameters.
 */
package com.cymevio.pl.module_main_compete.service;

import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.MatchDetailData;
import com.cymevio.pl.module_main_compete.entity.MatchGameWeeks;
import com.cymevio.pl.module_main_compete.entity.MatchHistory;
import com.cymevio.pl.module_main_compete.entity.Player;
import com.cymevio.pl.module_main_compete.entity.StaffData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CompeteService {
    /**
     * The fixed detail=1 and live=0 query is part of the template, so only seasonId varies, and it
     * is URL-encoded into the path.
     */
    @GET("/api/PL/DataByUrl/compseasons/{seasonId}/standings?detail=1&live=0")
    Observable<Response<CompeteRanking>> getPlRankingByYear(
            @Path("seasonId") String seasonId);

    @GET("/newsserver/v1/news/news-type/param-value/{param_value}")
    Observable<Response<List<News>>> getNewsByType(
            @Path("param_value") String newsType);

    @GET("/newsserver/config/{config-key}")
    Observable<Response<String>> getSpecificConfig(
            @Path("config-key") String specificKey);

    @GET("/newsserver/v1/atlas/atlases/param-value/{param_value}")
    Observable<Response<List<Images>>> getImages(
            @Path("param_value") String type);

    @GET("/api/PL/DataByUrl/fixtures/{competeId}")
    Observable<Response<MatchDetail>> getMatchDetail(@Path("competeId") String competeId);

    /**
     * Paged request: pageIndex and pageSize are sent exactly as given, with no defaults applied
     * here.
     */
    @GET("/api/PL/GetAllTeamStaff")
    Observable<Response<List<Player>>> getAllPlayerList(@Query("compSeasons") int seasonId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Booleans are sent as the text true or false; the live and show arguments map to the live and
     * altIds parameters.
     */
    @GET("/api/PL/DataByUrl/standings")
    Observable<Response<CompeteRanking>> getThisSeasonMatchData(
            @Query("compSeasons") int seasonId,
            @Query("detail") int detail,
            @Query("live") boolean live,
            @Query("altIds") boolean show);

    /**
     * Overloaded by argument count: the two-string form hits DataByUrl/fixtures, while the
     * three-argument form below hits GetSchedule and adds a pageSize.
     */
    @GET("/api/PL/DataByUrl/fixtures")
    Observable<Response<List<MatchDetail>>> getMatchScheduleByWeek(
            @Query("compSeasons") String seasonId,
            @Query("gameweekNumbers") String gameweekNumbers);

    @GET("/api/PL/GetSchedule")
    Observable<Response<List<MatchDetail>>> getMatchScheduleByWeek(
            @Query("compSeasons") String seasonId,
            @Query("gameweekNumbers") String gameweekNumbers, @Query("pageSize") String pageSize);

    /**
     * Fetches match statistics for one fixture, with its id inserted into the path.
     */
    @GET("/api/PL/DataByUrl/stats/match/{competeId}")
    Observable<Response<MatchDetailData>> getMatchStatus(@Path("competeId") String competeId);

    /**
     * Retrofit leaves out a String query whose value is null, so passing a null team skips the
     * teams filter.
     */
    @GET("/api/PL/GetSchedule")
    Observable<Response<List<MatchDetail>>> getMatchSchedule(
            @Query("compSeasons") String seasonId
            , @Query("pageSize") int pageSize, @Query("teams") String team);

    @GET("/api/PL/DataByUrl/teams/{teamId}/compseasons/{compseasons}/staff")
    Observable<Response<StaffData>> getTeamPlayerList(@Path("teamId") int teamId, @Path("compseasons") int seasonId);

    /**
     * The dates are sent as strings unchanged, so the caller has to format them.
     */
    @GET("/api/PL/DataByUrl/fixtures")
    Observable<Response<List<MatchDetail>>> getRound(@Query("comps") int comps, @Query("startDate") String start, @Query("endDate") String end, @Query("pageSize") int pageSize);

    /**
     * statuses, endDate and sort are free strings sent as given; any that is null is left out of
     * the request.
     */
    @GET("/api/PL/DataByUrl/fixtures")
    Observable<Response<List<MatchDetail>>> getTeamRecentGameData(@Query("comps") int comps,
                                                                  @Query("teams") int team,
                                                                  @Query("statuses") String statues,
                                                                  @Query("endDate") String endDate,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("sort") String sort);

    @GET("/api/PL/DataByUrl/compseasons/{seasonId}/gameweeks/current")
    Observable<Response<MatchGameWeeks>> getCurrentGameWeek(@Path("seasonId") String seasonId);

    /**
     * encoded = true puts teamIds into the URL without further encoding, so any separators or
     * reserved characters must already be in their final form.
     */
    @GET("/api/PL/DataByUrl/fixtures/headtohead")
    Observable<Response<MatchHistory>> getTwoTeamRecentGameData(@Query("comps") int comps,
                                                                @Query(value = "teamIds", encoded = true) String teamIds,
                                                                @Query("pageSize") String pageSize,
                                                                @Query("sort") String sort);
}
