/*
 * Declares the Retrofit endpoints for news, image albums, team and league data, match lists, the
 * app version check and the splash image. Each returns an RxJava Observable of the server's
 * response wrapper. Path parameters are inserted into the URL path and query parameters are
 * appended to it. The param-value routes therefore take all their arguments as one path segment
 * built by the caller.
 */
package com.cymevio.pl.service;

import com.cymevio.pl.entity.HomeEntity;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.entity.app.AppUpdate;
import com.cymevio.pl.lib_core.entity.app.SplashImage;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 新闻
 *
 */
public interface NewsService {

    @GET("/newsserver/v1/news/home-page/param-value/{params}")
    Observable<Response<HomeEntity>> getHomeCombineData(@Path("params") String params);

    @GET("/newsserver/news/team/param-value/{params}")
    Observable<Response<List<News>>> getClubNews(@Path(
        "params") String params);

    @GET("/newsserver/v1/news/news-type/param-value/{params}")
    Observable<Response<List<News>>> homeNewsLoadMore(@Path("params") String params);

    @GET("/newsserver/v1/news/param-value/{param}")
    Observable<Response<News>> getNewsById(@Path("param") String param);

    /**
     * The method parameter is named newsId but fills the param_value path segment.
     */
    @GET("/newsserver/v1/atlas/param-value/{param_value}")
    Observable<Response<Images>> getAtlasById(@Path("param_value") String newsId);

    /**
     * seasonId goes into the path, while pageSize is sent as a query parameter.
     */
    @GET("/api/PL/GetLastestMatch/compseasons/{seasonId}/gameweeks/current/fixtures")
    Observable<Response<List<MatchDetail>>> getPlFansClubCompete(@Path("seasonId") String seasonId,
        @Query("pageSize") int pageSize);

    @GET("/api/PL/DataByUrl/teams/{teamId}")
    Observable<Response<PlTeam>> getTeamDetail(@Path("teamId") String teamId);

    @GET("/api/PL/GetPLList")
    Observable<Response<List<PlLeague>>> getPlLeagueList();

    /**
     * Every filter is a query parameter, so this route takes no path values. teamIds is sent under
     * the query name teams.
     */
    @GET("/api/PL/GetSchedule")
    Observable<Response<List<MatchDetail>>> getClubRecentMatch(@Query("comps") String comps,
        @Query("sort") String sort, @Query("teams") String teamIds,
        @Query("statuses") String statuses, @Query("pageSize") int pageSize);

    /**
     * app版本验证
     */
    @POST("/users/validateversion")
    Observable<ResponseTag<AppUpdate>> validateVersion(@Body Map<String, String> param);

    @GET("https://api-test.example/ceshi/times")
    Observable<String> testHttpV2();

    /**
     * 闪屏图
     */
    @GET("/newsserver/v1/start-advertising/param-value/appId=100_clientType=1")
    Observable<Response<SplashImage>> getSplashImage();
}
