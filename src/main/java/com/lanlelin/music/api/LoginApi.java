/*
 * Authentication endpoints, all POSTs with map bodies the caller builds: login by code or by
 * password, password reset, the thidBind and thidLogin pair, and token refresh. Responses arrive
 * as plain maps rather than JSONObject, so callers read their fields by key.
 */
package com.lanlelin.music.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * The map bodies have no typed fields, so the key names each endpoint expects are set only by
     * the callers that build them.
     */
    @Headers("Accept: application/json")
    @POST("login")
    Observable<Map<String, Object>> loginByCode(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("login/resetPassword")
    Observable<Map<String, Object>> resetPassword(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("login/userAccountLogin")
    Observable<Map<String, Object>> loginByPassword(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("login/thidBind")
    Observable<Map<String, Object>> thidBind(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("login/thidLogin")
    Observable<Map<String, Object>> thidLogin(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("login/refreshToken")
    Observable<Map<String, Object>> refreshToken(@Body Map<String, Object> params);

}
