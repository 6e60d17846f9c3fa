/*
 * Member profile endpoints: the signed-in member's detail and money as plain maps, a paged points
 * log, a user search by key, another user's detail by id, and a POSTed profile update.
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

public interface MemberUserApi {

    @Headers("Accept: application/json")
    @GET("memberUser/getUserDetail")
    Observable<Map<String, Object>> getUserDetail();

    @Headers("Accept: application/json")
    @GET("memberUser/getUserMoney")
    Observable<Map<String, Object>> getUserMoney();

    @Headers("Accept: application/json")
    @GET("memberUser/getMyPointsLog")
    Observable<JSONObject> getMyPointsLog(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @Headers("Accept: application/json")
    @GET("memberUser/getUserList")
    Observable<JSONObject> getUserList(@Query("key") String key);

    /**
     * userId is boxed, so a null one is dropped from the query rather than sent.
     */
    @Headers("Accept: application/json")
    @GET("memberUser/getUserDetailByUserId")
    Observable<JSONObject> getUserDetailByUserId(@Query("userId") Integer userId);

    @Headers("Accept: application/json")
    @POST("memberUser/update")
    Observable<JSONObject> update(@Body Map<String, Object> params);

}
