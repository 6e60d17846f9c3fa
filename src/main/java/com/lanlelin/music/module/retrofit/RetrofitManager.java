package com.lanlelin.music.module.retrofit;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.token.TokenService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds the one Retrofit client of the app's REST API. Every request carries the header
 * `token: <TokenService.getToken()>` while a user is signed in; replies are read by fastjson (into
 * a Map, a JSONObject or any bean) and handed out as RxJava 2 Observables. {@link #reset()} drops
 * the client, so the next request builds a fresh one (called after every failed request).
 */
public enum RetrofitManager {
    INSTANCE;

    /** Java system property naming the server (scheme, host, port), e.g. `http://10.0.2.2:8080/`. */
    public static final String SERVER_URL_PROPERTY = "server.url";
    public static final String DEFAULT_SERVER_URL = "http://localhost:8080/";
    /** Path of the app's REST API on the server. */
    public static final String API_PATH = "api/app/";

    private static final int TIMEOUT_SECONDS = 15;

    private Retrofit retrofit;

    /**
     * The server setting, always ending with '/'.
     */
    public static String getServerUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        if (App.sLastLoginUser != null) {
                            request = request.newBuilder().header("token", TokenService.getToken()).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getServerUrl() + API_PATH)
                    .client(client)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public synchronized void reset() {
        retrofit = null;
    }
}
