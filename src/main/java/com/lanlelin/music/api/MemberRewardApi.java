/*
 * Reward endpoints. A POSTed body receives a reward, and GETs fetch one reward's info, a paged
 * keyword search, the member/reward/over call and express details, each keyed by an int id.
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

public interface MemberRewardApi {

    @Headers("Accept: application/json")
    @POST("member/reward/reveive")
    Observable<JSONObject> receiveReword(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @GET("member/reward/info")
    Observable<JSONObject> getRewardInfo(@Query("id") int id);

    @Headers("Accept: application/json")
    @GET("member/reward/list")
    Observable<JSONObject> getRewardList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("keyword") String keyword);

    /**
     * Like the other lookups, overReward takes only an int id in the query, so it is sent as a GET
     * with no body.
     */
    @Headers("Accept: application/json")
    @GET("member/reward/over")
    Observable<JSONObject> overReward(@Query("id") int id);

    @Headers("Accept: application/json")
    @GET("member/reward/express")
    Observable<JSONObject> getRewardExpress(@Query("id") int id);

}
