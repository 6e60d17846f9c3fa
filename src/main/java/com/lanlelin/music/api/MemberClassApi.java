/*
 * Class management for the signed-in member. It covers listing the member's classes, paging one
 * class's detail, adding and dismissing classes, listing a class's applications and members,
 * applying to a class, checking applications, and finding a class by number. Reads are GETs with
 * query parameters, and changes are POSTs whose map bodies the caller builds.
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

public interface MemberClassApi {

    @Headers("Accept: application/json")
    @GET("memberUser/getMyClassList")
    Observable<JSONObject> getMyClassList();

    /**
     * classId, pageNo and pageSize are boxed, so any one passed as null is left out of the query
     * string instead of being sent.
     */
    @Headers("Accept: application/json")
    @GET("memberUser/getMyClassDetail")
    Observable<JSONObject> getMyClassDetail(
            @Query("classId") Integer classId,
            @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize
    );

    @Headers("Accept: application/json")
    @POST("memberUser/addMyClass")
    Observable<JSONObject> addMyClass(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("memberUser/dismissClass")
    Observable<JSONObject> dismissClass(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @GET("memberUser/getClassApplyList")
    Observable<JSONObject> getClassApplyList(@Query("classId") Integer classId);

    @Headers("Accept: application/json")
    @GET("memberUser/getMyClassPersonList")
    Observable<JSONObject> getMyClassPersonList(@Query("classId") Integer classId);

    @Headers("Accept: application/json")
    @POST("memberUser/classApply")
    Observable<JSONObject> classApply(@Body Map<String, Object> params);

    @Headers("Accept: application/json")
    @POST("memberUser/classApplyCheck")
    Observable<JSONObject> classApplyCheck(@Body Map<String, Object> params);

    /**
     * The lookup key is the String classNo, not the Integer classId that the other calls here use.
     */
    @Headers("Accept: application/json")
    @GET("memberUser/getClassByNo")
    Observable<JSONObject> getClassByNo(@Query("classNo") String classNo);
}
