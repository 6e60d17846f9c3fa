/*
 * Read-only endpoints for the shared music catalogue: its categories, a filtered page of entries,
 * and one entry's details by id.
 */
package com.lanlelin.music.api;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface CommonMusicApi {

    @Headers("Accept: application/json")
    @GET("commonMusic/category")
    Observable<JSONObject> musicCategory();

    /**
     * The filters categoryId and id are primitive ints, so they are always sent, even when 0. Only
     * a null keys is left out of the query.
     */
    @Headers("Accept: application/json")
    @GET("commonMusic/music")
    Observable<JSONObject> getMusicList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("categoryId") int categoryId,
            @Query("keys") String keys,
            @Query("id") int id
    );

    @Headers("Accept: application/json")
    @GET("commonMusic/music/info")
    Observable<JSONObject> musicInfo(@Query("id") int id);
}
