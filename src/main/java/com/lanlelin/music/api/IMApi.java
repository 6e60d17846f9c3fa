/*
 * Instant-messaging endpoints. They cover login, paging offline and history messages for a
 * conversation, sending single, group and class messages with bodies the caller builds, and a call
 * to im/offlineChat that takes no arguments. Every call returns a cold RxJava Observable that
 * sends nothing until it is subscribed.
 */
package com.lanlelin.music.api;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IMApi {

    @Headers("Accept: application/json")
    @POST("im/login")
    Observable<JSONObject> login(@Body Map<String, Object> params);

    /**
     * The parameters are boxed Integers, so any one passed as null is dropped from the query
     * string rather than sent.
     */
    @Headers("Accept: application/json")
    @GET("im/getOfflineMsg")
    Observable<JSONObject> getOfflineMsg(
            @Query("type") Integer type,
            @Query("relationId") Integer relationId,
            @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize
    );

    /**
     * startTime and endTime are Integers, so they are limited to 32-bit values. A null leaves that
     * end of the range out of the query.
     */
    @Headers("Accept: application/json")
    @GET("im/getHistoryMsg")
    Observable<JSONObject> getHistoryMsg(
            @Query("type") Integer type,
            @Query("relationId") Integer relationId,
            @Query("startTime") Integer startTime,
            @Query("endTime") Integer endTime,
            @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize
    );

    @Headers("Accept: application/json")
    @POST("im/sendSingleMsg")
    Observable<JSONObject> sendSingleMsg(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("im/sendGroupMsg")
    Observable<JSONObject> sendGroupMsg(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("im/sendClassMsg")
    Observable<JSONObject> sendClassMsg(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @GET("im/offlineChat")
    Observable<JSONObject> offlineChat();

}
