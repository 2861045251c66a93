package com.zaltavia.frame.api;

import retrofit2.Retrofit;

/**
 * The Retrofit of the sleep content API: the app's own client, converters and the zaltavia.server
 * setting of {@link RetrofitManager}, with the sleep content host as base URL (the sources name none;
 * this host is ours, see README).
 */
public class RetrofitManager1 {

    private static final RetrofitManager1 INSTANCE = new RetrofitManager1();

    public final Retrofit mRetrofit = RetrofitManager.getInstance().getmRetrofit().newBuilder()
            .baseUrl("https://sleep.content.example/")
            .build();

    public static RetrofitManager1 getInstance() {
        return INSTANCE;
    }
}
