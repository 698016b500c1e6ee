package com.pridatix.retropaketsiparisonay.api;

import com.pridatix.retropaketsiparisonay.App;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Built on the paired base URL, so App.PARAMS must be loaded first.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(((App) App.appContext).getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
