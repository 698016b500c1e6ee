package com.pridatix.retropaketsiparisonay;

import android.os.Bundle;

/**
 * The launcher. BaseActivity asks for the camera and opens MainActivity from
 * onRequestPermissionsResult; where the camera is already granted no result comes, so the splash
 * starts the app itself.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (allPermissionsGranted())
            startApp();
    }
}
