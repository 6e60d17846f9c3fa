/*
 * Places a member order by POSTing a caller-built map to memberOrder/orderAdd through vipBuy, and
 * returns the reply as a plain map.
 */
package com.lanlelin.music.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MemberOrderApi {

    @Headers("Accept: application/json")
    @POST("memberOrder/orderAdd")
    Observable<Map<String, Object>> vipBuy(@Body Map<String, Object> params);

}
