/*
 * Declares Retrofit endpoints for account and platform calls: token validation and login, version
 * checks, platform configuration, user lookup and followed teams. Paths that begin with "/"
 * resolve from the host root of the base URL and drop any path the base URL carries, while the
 * group/v1 paths resolve relative to it. The config calls use the project's own Response envelope
 * and the user calls use ResponseTag.
 */
package com.cymevio.pl.lib_core.net;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.LoginInfo;
import com.cymevio.pl.lib_core.entity.PlConfig;
import com.cymevio.pl.lib_core.entity.app.AppUpdate;
import com.cymevio.pl.lib_core.entity.user.FocusTeam;
import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * @Desc 核心业务api
 */
public interface CoreService {

    /**
     * An empty POST that carries only the token header. The raw Response type declares no payload
     * class, so the result shows only whether the server accepted the token.
     */
    @POST("/users/validatetoken")
    Observable<Response> validateToken(@Header("token") String token);

    /**
     * The string map is serialized as the JSON body, and callers choose its keys and values.
     */
    @POST("/users/validateversion")
    Observable<ResponseTag<AppUpdate>> validateVersion(@Body Map<String, String> body);

    /**
     * @Desc 通过Token登陆
     */
    @POST("/users/tokenlogin")
    @NonNull Observable<ResponseTag<LoginInfo>> tokenLogin(@Header("token") String token);

    /**
     * @Desc 获取平台的配置
     */
    @GET("/newsserver/configs")
    Observable<Response<List<PlConfig>>> getPlConfig();

    /**
     * @Desc 获取平台的指定配置
     */
    @GET("/newsserver/config/{config-key}")
    Observable<Response<String>> getSpecificConfig(@Path("config-key") String key);

    /**
     * @Desc 通过id获取用户信息
     * userwrapper
     */
    @POST("/users/getuserbyid/{UserId}")
    @NonNull Observable<ResponseTag<UserWrapper>> getuserInfoById(@Path("UserId") String userid);

    /**
     * @Desc 通过token获取用户信息
     * user
     */
    @POST("/users/getuserbytoken")
    @NonNull Observable<ResponseTag<User>> getUserInfoByToken(@Header("token") String token);

//    【GET】获取用户关注的所有球队
    @GET("group/v1/user-follow-team/{user_id}")
    @NonNull
    Observable<ResponseTag<List<FocusTeam>>> getUserFocusTeam(@Path("user_id") String userId);

    @POST("group/v1/user-follow-team")
    @NonNull
    Observable<ResponseTag<FocusTeam>> followTeam(@Body JsonObject topic_id);

    @DELETE("group/v1/user-follow-team/{user_id}/{team_id}")
    @NonNull
    Observable<ResponseTag<FocusTeam>> unfollowTeam(@Path("user_id") String userId, @Path("team_id") String teamId);


}
