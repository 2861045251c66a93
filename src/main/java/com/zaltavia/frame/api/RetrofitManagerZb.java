package com.zaltavia.frame.api;

import retrofit2.Retrofit;

/**
 * The Retrofit of the second ("ZB") backend: the app's own client, converters and the zaltavia.server
 * setting of {@link RetrofitManager}, with the ZB host as base URL; the bodies carry the same fields.
 */
public class RetrofitManagerZb {

    public static final String JsonMediaType = RetrofitManager.JsonMediaType;

    private static final RetrofitManagerZb INSTANCE = new RetrofitManagerZb();

    private final Retrofit mRetrofit = RetrofitManager.getInstance().getmRetrofit().newBuilder()
            .baseUrl("https://zb.api.host.example/")
            .build();

    public static RetrofitManagerZb getInstance() {
        return INSTANCE;
    }

    public Retrofit getmRetrofit() {
        return mRetrofit;
    }

    public String getParamsZb(Object req) {
        return RetrofitManager.getInstance().getParams(req);
    }
}
