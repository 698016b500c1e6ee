/*
 * Talks to the order service through Retrofit and keeps the last successful response of each
 * request in app preferences, under the request's name. getSiparisList starts a fetch and returns
 * at once the list parsed from the stored copy. That list holds the data of an earlier fetch, and
 * the new one is seen only on a later call. The returned list is kept in SiparisList and shared
 * with callers, so sendAllCheckedSipLog and the sendLog failure handler change the same objects
 * the adapter displays.
 */
package com.pridatix.retropaketsiparisonay.api;

import android.util.Log;

import com.google.gson.Gson;
import com.pridatix.retropaketsiparisonay.App;
import com.pridatix.retropaketsiparisonay.Common.Tools;
import com.pridatix.retropaketsiparisonay.Common.WebRequestBody;
import com.pridatix.retropaketsiparisonay.Models.PaketSiparisModel;
import com.pridatix.retropaketsiparisonay.Models.SiparisLog;
import com.pridatix.retropaketsiparisonay.R;

import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class  ApiService {
    /**
     * Request names, chosen by the index passed around. The chosen name serves both as the istek
     * field and as the preferences key: 1 for the order list, 2 for confirmation logs.
     */
    private final String[] Istekler = new String[]{"deviceinfo", "paketsiparislist", "paketsiparisonaylog"};


    private final App app;
    private RestInterface restInterface;
    private Gson gsonhelper;
    private List<PaketSiparisModel> SiparisList;

    public ApiService(App app) {
        this.app = app;
        gsonhelper = new Gson();
        restInterface = ApiClient.getClient().create(RestInterface.class);
    }

    private void saveContent(String results, int istekIndex){
        // An empty string leaves the previously stored copy in place.
        if(!results.equals(""))
            app.setUserPreferences(Istekler[istekIndex], results);
    }



    public <T> List<T> getList(Class<T[]> arrayType, int istekIndex){
        // Falls back to an empty JSON array when nothing is stored, which gives an empty list.
        // Arrays.asList gives a fixed-size list, so callers can change items but cannot add or
        // remove them.
        String jsstr = app.getUserPreferences(Istekler[istekIndex], "[]");
        return Arrays.asList(gsonhelper.fromJson(jsstr, arrayType));
    }

    public <T> void callApi(Call<T> call, final int istekIndex){
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Unsuccessful HTTP responses are dropped without logging, and failures are only
                // logged; in both cases the stored copy stays as it was.
                if(!response.isSuccessful())
                    return;

                T obj = response.body();
                // The body is re-serialized with Gson, so the stored JSON also contains the
                // client-only flags, with the values they have in the parsed response.
                String content = gsonhelper.toJson(obj);
                saveContent(content, istekIndex);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }

    /**
     * Works on the list last returned by getSiparisList, so that method must have run first. Each
     * order is marked as sent as soon as its request is queued, before the server answers; sendLog
     * clears the mark when no log is created.
     */
    public void sendAllCheckedSipLog() {
        for (PaketSiparisModel item : SiparisList) {
            if(item.secildi){
                sendLog(new SiparisLog(item.erpId));
                item.secildi = false;
                item.yollandi = true;
            }
        }
    }


    public void sendLog(SiparisLog log){
        // Each log gets today's date and a fresh UUID as its reference, so two sends of the same
        // order produce two distinct log requests.
        String logDate = Tools.GetDateTimeFormatNowToString("dd-MM-yyyy");
        String ref = Tools.GetRandomUUIDToString();

        WebRequestBody wrb = WebRequestBody.getNewLogInstance(Istekler[2], ref, logDate);
        wrb.content = gsonhelper.toJson(log);

        Call<ResponseBody> wsResult = restInterface.createSiparisOnayLog(wrb);
        wsResult.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    // Routes HTTP errors through onFailure, so a rejected log also clears the sent
                    // mark and shows the notice.
                    onFailure(call, new HttpException(response));
                    return;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("TAG", "Response = " + t);
                // No log was created, so the order can be selected and sent again.
                for (PaketSiparisModel item : SiparisList)
                    if (item.erpId == log.ErpId)
                        item.yollandi = false;
                Tools.ShowToastMessage(app.getString(R.string.msg_servis_baglanti_yok));
            }
        });
    }


    public List<PaketSiparisModel> getSiparisList() {
        WebRequestBody webBody = WebRequestBody.getNewInstance(Istekler[1]);
        Call<List<PaketSiparisModel>> webCall = restInterface.getPaketSiparisList(webBody);
        callApi(webCall, 1);
        // Returns the stored list, not the response of the call queued just above; on a first run
        // with no stored data it is empty.
        return SiparisList = getList(PaketSiparisModel[].class, 1);
    }
}
