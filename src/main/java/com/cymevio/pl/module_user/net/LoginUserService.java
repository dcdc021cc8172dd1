/*
 * Declares the Retrofit endpoints for the user account flows: requesting and checking a
 * verification code for a mobile number, registering, logging in by phone or by third-party
 * authorization values, binding and resetting credentials, reading and completing profile data,
 * feedback, system messages and logout. Every method returns an RxJava Observable, so no request
 * is sent until something subscribes. Most arguments are substituted into URL path segments, and
 * wherever a session token is needed it is sent in a "token" header.
 */
package com.cymevio.pl.module_user.net;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.LoginInfo;
import com.cymevio.pl.lib_core.entity.user.FeedbackList;
import com.cymevio.pl.lib_core.entity.user.Message;
import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginUserService {

    /**
     * The leading slash makes each path absolute, so Retrofit resolves it against the host of the
     * base URL and drops any path the base URL carries.
     */
    @POST("/users/sendcode/{mobileNum}")
    Observable<Response<String>> getVCode(
            @Path("mobileNum") String phoneNum);

    @POST("/users/validatecode/{mobileNum}/{checkCode}")
    Observable<Response<String>> verifyCode(
            @Path("mobileNum") String mobileNum,
            @Path("checkCode") String checkCode);

    /**
     * Phone, password and code are placed in path segments and URL-encoded by Retrofit, since
     * encoded is not set; a null argument makes Retrofit reject the call with an
     * IllegalArgumentException.
     */
    @POST("/users/register/{mobileNum}/{password}/{checkCode}")
    Observable<Response<String>> register(
            @Path("mobileNum") String phoneNum,
            @Path("password") String password,
            @Path("checkCode") String vCode);

    /**
     * Unlike the path-based register above, this sends a Gson JsonObject as the request body and
     * gets LoginInfo back.
     */
    @POST("/users/register")
    Observable<ResponseTag<LoginInfo>> registerUserInfo(@Body JsonObject json);

    @POST("/users/resetpassword/{mobileNum}/{password}/{checkCode}")
    Observable<Response<String>> setPassword(@Path("mobileNum") String phoneNum, @Path("password") String passwordOne, @Path("checkCode") String vCode);

    @POST("/users/login/{mobileNum}/{password}")
    Observable<ResponseTag<LoginInfo>> login(@Path("mobileNum") String phoneNum, @Path("password") String password);

    /**
     * All five authorization values must be non-null because each fills a path segment, in the
     * same order as the parameters.
     */
    @POST("/users/authorizedlogin/v2/{authorizedtypeid}/{openid}/{unionid}/{accesstoken}/{refreshtoken}")
    Observable<ResponseTag<LoginInfo>> ssoLogin(@Path("authorizedtypeid") String authorizedtypeid
            , @Path("openid") String openid
            , @Path("unionid") String unionid
            , @Path("accesstoken") String accesstoken
            , @Path("refreshtoken") String refreshtoken);

    @POST("/users/binduser/{mobileNum}/{password}/{checkCode}")
    Observable<Response<String>> bindUser(@Path("mobileNum") String mobileNum, @Path("password") String password, @Path("checkCode") String vCode
            , @Header("token") String token);

    @POST("/users/validatemobile/{mobileNum}")
    Observable<Response<String>> verifyPhoneNumber(@Path("mobileNum") String mobileNum);

    @PUT("/users/completeinfo")
    Observable<Response<String>> updateUserInfo(@Header("token") String token, @Body JsonObject json);

    @POST("/users/getuserbytoken")
    @NonNull
    Observable<ResponseTag<User>> getuserInfoByToken(@Header("token") String token);

    @POST("/users/getuserbyid/{UserId}")
    @NonNull
    Observable<ResponseTag<UserWrapper>> getuserInfoById(@Path("UserId") String userId);

    /**
     * Reads one config value by key from a newsserver path rather than the users paths used
     * elsewhere here.
     */
    @GET("/newsserver/config/{config-key}")
    Observable<Response<String>> getSpecificConfig(@Path("config-key") String configKey);

    @POST("/users/resetmobile/{mobileNum}/{password}/{checkCode}")
    Observable<Response<String>> resetPhone(@Header("token") String token, @Path("mobileNum") String mobileNum, @Path("password") String password, @Path("checkCode") String checkCode);

    /**
     * The feedback fields travel in the query string rather than a body, so userId, content and
     * type are appended URL-encoded to the POST URL.
     */
    @POST("/users/feedbacks/user-feedbacks")
    Observable<Response<Object>> postFeedback(@Query("userId") String userId, @Query("content") String content, @Query("type") String type);

    /**
     * The user id goes in the path and the page number is appended as the pageNo query parameter,
     * written as its decimal text.
     */
    @GET("/common-mix/message/system/{user_id}")
    Observable<ResponseTag<Message>> getSystemMessageList(@Path("user_id") String userId, @Query("pageNo") int page);

    @GET("/users/feedbacks/single-feedback/{user_id}")
    Observable<ResponseTag<FeedbackList>> getFeedback(@Path("user_id") String user_id);

    @POST("/users/logout")
    Observable<ResponseTag<LoginInfo>> logout(@Header("token") String token);
}
