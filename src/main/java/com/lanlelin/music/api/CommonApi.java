/*
 * Retrofit endpoints for shared services: verification codes, config and dictionary lookups, file
 * upload and download. Each call returns a cold RxJava Observable, so the request is sent only
 * when something subscribes.
 */
package com.lanlelin.music.api;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonApi {

    @Headers("Accept: application/json")
    @GET("common/getCode")
    Observable<Map<String, Object>> getCode(@Query("type") int type, @Query("mobile") String mobile);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    @Headers("Accept: application/json")
    @GET("common/getConfig")
    Observable<JSONObject> getConfig(@Query("key") String key);

    @Headers("Accept: application/json")
    @GET("common/getDicts")
    Observable<JSONObject> getDicts(@Query("codeType") String codeType);

    @Multipart
    @POST("common/upload")
    Observable<JSONObject> upload(@Part("description") RequestBody description, @Part MultipartBody.Part file);
}
