/*
 * Holds process-wide state loaded at startup: init reads a JSON string under the "params" key of
 * the private "appdata" preferences, parses it into the static PARAMS, then sets DEVICE_ID and
 * builds the shared ApiService. setParams stores a new string and reruns init, so the statics are
 * replaced in place. Until a valid string is stored, PARAMS, DEVICE_ID and apiServisi stay null,
 * and getBaseUrl and getFirmaId cannot be used because they read PARAMS.
 */
package com.pridatix.retropaketsiparisonay;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pridatix.retropaketsiparisonay.Common.AppParams;
import com.pridatix.retropaketsiparisonay.api.ApiService;

public class App extends Application {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    public static ApiService apiServisi;
    public static AppParams PARAMS;
    private SharedPreferences sharedPreferences;
    public static Context appContext;
    public static String DEVICE_ID;

    private void init() {
        sharedPreferences = getSharedPreferences("appdata", Context.MODE_PRIVATE);
        appContext = getApplicationContext();
        var content = getUserPreferences("params", "");
        // With no stored params, return before parsing and leave PARAMS, DEVICE_ID and apiServisi
        // as they were.
        if ("".equals(content))
            return;
        try {
            PARAMS = new Gson().fromJson(content, AppParams.class);
        } catch (Exception ex) {
            setUserPreferences("params", "");
            Toast.makeText(getApplicationContext(), "Cihaz eşleşmesi başarısız!", Toast.LENGTH_SHORT).show();
            return;
        }
        DEVICE_ID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        apiServisi = new ApiService(this);
    }

    public String getUserPreferences(String key, String value) {
        return sharedPreferences.getString(key, value);
    }

    public void setParams(String value) {
        setUserPreferences("params", value);
        init();
    }

    public void setUserPreferences(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getAndroidId() {
        return DEVICE_ID;
    }

    public String getBaseUrl() {
        return PARAMS.baseurl;
    }

    public String getFirmaId() {
        return PARAMS.firmaid;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

}
