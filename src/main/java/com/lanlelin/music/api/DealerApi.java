/*
 * Endpoints for a dealer's cash and account flow: a paged list of cash records, a paged list of
 * account entries, and a POST that sends a cash application with a body the caller builds.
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

public interface DealerApi {

    @Headers("Accept: application/json")
    @GET("dealer/cash/list")
    Observable<JSONObject> cashList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * flowType is an int and is always sent, so this call cannot leave the flow filter off.
     */
    @Headers("Accept: application/json")
    @GET("dealer/account/detail")
    Observable<JSONObject> accountDetail(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("flowType") int flowType);

    @Headers("Accept: application/json")
    @POST("dealer/cash/apply")
    Observable<JSONObject> cashApply(@Body Map<String, Object> params);

}
