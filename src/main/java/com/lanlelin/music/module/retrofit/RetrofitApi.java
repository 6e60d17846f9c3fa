package com.lanlelin.music.module.retrofit;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Entry point to the REST API interfaces in `api/` and helpers for request bodies.
 */
public class RetrofitApi {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Base URL of the app's REST API: `<server.url>api/app/`.
     */
    public static String getBaseUrl() {
        return RetrofitManager.getServerUrl() + RetrofitManager.API_PATH;
    }

    public static <T> T getApis(Class<T> service) {
        return RetrofitManager.INSTANCE.getRetrofit().create(service);
    }

    /**
     * An API of another web service (WeChat, QQ, Weibo). Only the path of baseUrl is kept: scheme,
     * host and port come from the server setting, so these calls are answered by the app's server.
     * The third argument is not used.
     */
    public static <T> T getApis(Class<T> service, String baseUrl, Object unused) {
        HttpUrl server = HttpUrl.get(RetrofitManager.getServerUrl());
        HttpUrl url = HttpUrl.get(baseUrl).newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return RetrofitManager.INSTANCE.getRetrofit().newBuilder()
                .baseUrl(url)
                .build()
                .create(service);
    }

    /**
     * The map as a JSON request body.
     */
    public static RequestBody getRequestBody(Map<String, Object> params) {
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
    }

    /**
     * The file as the multipart part `file`, typed by its suffix.
     */
    public static MultipartBody.Part getMultipartBody(File file) {
        RequestBody body = RequestBody.create(getMediaType(file.getName()), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }

    /**
     * The bytes as the multipart part `file` named filename, typed by its suffix.
     */
    public static MultipartBody.Part getMultipartBody(byte[] data, String filename) {
        RequestBody body = RequestBody.create(getMediaType(filename), data);
        return MultipartBody.Part.createFormData("file", filename, body);
    }

    private static MediaType getMediaType(String filename) {
        String suffix = "";
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot != -1) {
            suffix = filename.substring(dot + 1).toLowerCase(Locale.ROOT);
        }
        switch (suffix) {
            case "jpg":
            case "jpeg":
                return MediaType.parse("image/jpeg");
            case "png":
                return MediaType.parse("image/png");
            case "gif":
                return MediaType.parse("image/gif");
            case "webp":
                return MediaType.parse("image/webp");
            case "mp3":
                return MediaType.parse("audio/mpeg");
            case "amr":
                return MediaType.parse("audio/amr");
            case "aac":
                return MediaType.parse("audio/aac");
            case "m4a":
                return MediaType.parse("audio/mp4");
            case "wav":
                return MediaType.parse("audio/wav");
            default:
                return MediaType.parse("application/octet-stream");
        }
    }
}
