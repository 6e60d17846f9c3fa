/*
 * Friend endpoints for the member: a group's member list, adding and checking friend applications
 * with bodies the caller builds, and listing applications.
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

public interface MemberFriendApi {

    /**
     * 群好友列表
     */
    @Headers("Accept: application/json")
    @GET("memberUser/getMyGroupPersonList")
    Observable<JSONObject> getMyGroupPersonList(@Query("groupId") Integer groupId);

    /**
     * apply/add and apply/check are separate POSTs. An application is created by one call and
     * handled by the other, each with its own body.
     */
    @Headers("Accept: application/json")
    @POST("memberUser/friend/apply/add")
    Observable<JSONObject> friendApplyAdd(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("memberUser/friend/apply/check")
    Observable<JSONObject> friendApplyCheck(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @GET("memberUser/friend/apply/list")
    Observable<JSONObject> friendApplyList();

}
