/*
 * Retrofit endpoints that each POST a WebRequestBody relative to the client's base URL. One
 * returns the order list; the other creates a confirmation log and returns a raw, unparsed body.
 */
package com.pridatix.retropaketsiparisonay.api;

import com.pridatix.retropaketsiparisonay.Common.WebRequestBody;
import com.pridatix.retropaketsiparisonay.Models.PaketSiparisModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestInterface {

    @POST("default")
    Call<List<PaketSiparisModel>> getPaketSiparisList(@Body WebRequestBody webRequestBody);

    @POST("logcreate")
    Call<ResponseBody> createSiparisOnayLog(@Body WebRequestBody webRequestBody);
}
