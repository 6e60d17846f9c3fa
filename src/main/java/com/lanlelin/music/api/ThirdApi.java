/*
 * GET endpoints on third-party OAuth services. wxOath2 exchanges an authorization code for an
 * access token, and three methods fetch user info with such a token. The paths are relative, so
 * the Retrofit instance serving this interface must use the base URL of the matching provider's
 * host.
 */
package com.lanlelin.music.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ThirdApi {

    /**
     * grantType is passed through as given. The appid and secret travel in the query string of a
     * GET.
     */
    @Headers("Accept: application/json")
    @GET("sns/oauth2/access_token")
    Observable<Map<String, Object>> wxOath2(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    @Headers("Accept: application/json")
    @GET("sns/userinfo")
    Observable<Map<String, Object>> wxUserinfo(@Query("access_token") String accessToken, @Query("openid") String openId);

    @Headers("Accept: application/json")
    @GET("users/show.json")
    Observable<Map<String, Object>> weiboUserinfo(@Query("access_token") String accessToken, @Query("uid") String uid, @Query("screen_name") String screenName);

    @Headers("Accept: application/json")
    @GET("user/get_user_info")
    Observable<Map<String, Object>> qqUserinfo(@Query("access_token") String accessToken, @Query("oauth_consumer_key") String appId, @Query("openid") String openId);

}
