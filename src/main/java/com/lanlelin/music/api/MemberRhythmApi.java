/*
 * Endpoints for the member's own music library: one item by id, a filtered page, the category
 * list, and POSTs that upload, update, rename and delete items. getMyMusicList takes the same
 * filters as getMusicList in CommonMusicApi but reads from a memberUser path.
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

public interface MemberRhythmApi {

    @Headers("Accept: application/json")
    @GET("memberUser/getOneMyMusicInfo")
    Observable<JSONObject> getOneMyMusicInfo(@Query("id") int id);

    /**
     * All numeric filters are ints and are always sent, even when 0. Only a null keys drops out of
     * the query.
     */
    @Headers("Accept: application/json")
    @GET("memberUser/getMyMusic")
    Observable<JSONObject> getMyMusicList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("categoryId") int categoryId,
            @Query("keys") String keys,
            @Query("id") int id
    );

    @Headers("Accept: application/json")
    @GET("memberUser/memberMusic/category")
    Observable<JSONObject> getMyMusicCategoryList();

    @Headers("Accept: application/json")
    @POST("memberUser/uploadMyMusic")
    Observable<JSONObject> uploadMyMusic(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("memberUser/updateMyMusic")
    Observable<JSONObject> updateMyMusic(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("memberUser/updateMyMusicName")
    Observable<JSONObject> updateMyMusicName(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("memberUser/delMyMusic")
    Observable<JSONObject> delMyMusic(@Body Map<String, Object> params);

}
