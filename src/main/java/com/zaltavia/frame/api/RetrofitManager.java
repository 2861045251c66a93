package com.zaltavia.frame.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.utils.AppInfoUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's Retrofit; the service interfaces name absolute URLs, so the base URL is only a default. */
public class RetrofitManager {

    public static final String JsonMediaType = "application/json; charset=utf-8";

    /**
     * The one setting of the network layer: a base URL such as http://127.0.0.1:8099. When it is set,
     * every request goes there instead, with its host as the first path segment and its path and query after.
     */
    public static final String SERVER_PROPERTY = "zaltavia.server";

    private static volatile RetrofitManager instance;

    public final Retrofit mRetrofit;

    private final Gson gson = new Gson();

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(RetrofitManager::redirect)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://user.api.host.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /** The service interface's implementation on this Retrofit. */
    public <T> T create(Class<T> service) {
        return getmRetrofit().create(service);
    }

    public Retrofit getmRetrofit() {
        return mRetrofit;
    }

    /** The app's common calls (CommonService). */
    public CommonService getCommonService() {
        return mRetrofit.create(CommonService.class);
    }

    /** The JSON body of a request: the request's own fields and the fields every call carries. */
    public String getParams(Object req) {
        JsonObject params = req == null ? new JsonObject() : gson.toJsonTree(req).getAsJsonObject();
        params.addProperty("token", TokenManager.INSTANCE.getToken());
        params.addProperty("user_id", TokenManager.INSTANCE.getUseID());
        params.addProperty("app_id", TokenManager.INSTANCE.getAppId());
        params.addProperty("version_number", AppInfoUtils.getVersionCode());
        params.addProperty("version", AppInfoUtils.getVersionName());
        return params.toString();
    }

    /** Where a page at url loads from: the stand-in server when the setting is set, else url itself. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl page = HttpUrl.parse(url);
        if (TextUtils.isEmpty(server) || page == null) {
            return url;
        }
        return HttpUrl.get(server).newBuilder().addPathSegment(page.host())
                .addEncodedPathSegments(page.encodedPath().substring(1)).encodedQuery(page.encodedQuery()).build().toString();
    }

    private static Response redirect(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(serverUrl(request.url().toString())).build());
    }
}
