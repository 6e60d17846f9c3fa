/*
 * Member message endpoints: paging messages, one message's details, recording a view, counting
 * unviewed messages, and saving a client record through msg/client/save.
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

public interface MemberMsgApi {

    /**
     * userId is a String here but an Integer in getMsgNotViewCount, so callers must hold the same
     * id in two forms. A null cid or userId is left out of the query.
     */
    @Headers("Accept: application/json")
    @GET("msg/page")
    Observable<JSONObject> getMsgPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("cid") String cid, @Query("userId") String userId);

    @Headers("Accept: application/json")
    @GET("msg/info")
    Observable<JSONObject> getMsgInfo(@Query("msgId") int msgId);

    @Headers("Accept: application/json")
    @POST("msg/view")
    Observable<JSONObject> saveMsgView(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @GET("msg/notViewCount")
    Observable<JSONObject> getMsgNotViewCount(
            @Query("cid") String cid,
            @Query("userId") Integer userId
    );

    @Headers("Accept: application/json")
    @POST("msg/client/save")
    Observable<JSONObject> saveMsgClient(@Body Map<String, Object> params);
}
