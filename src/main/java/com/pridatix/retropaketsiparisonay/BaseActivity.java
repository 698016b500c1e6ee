/*
 * Shared start-up flow for activities: onCreate asks for the camera permission if it is missing
 * and sets up a QR scanner whose result is saved as the app parameters. When the permission result
 * arrives with everything granted, startApp runs. It opens the scanner while PARAMS is missing;
 * once PARAMS exists it opens MainActivity after one second and finishes this activity. onCreate
 * itself does not call startApp when permissions are already granted, so subclasses decide when to
 * run it.
 */
package com.pridatix.retropaketsiparisonay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.pridatix.retropaketsiparisonay.Common.ScanBarcodeHelper;

public abstract class BaseActivity extends AppCompatActivity {

    protected App app;
    private ScanBarcodeHelper scanHelper;

    private void requestPermission(String p, int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{p}, requestCode);
    }

    private void requestPermissions() {
        // Request codes start at 100 and rise by one per permission; with the single camera
        // permission, the rationale dialog uses 100 and the final request for all permissions uses
        // 101.
        int counter = 100;
        for (String p : App.PERMISSIONS) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, p))
                showExplanation(p, p, counter);
            counter++;
        }
        ActivityCompat.requestPermissions(this, App.PERMISSIONS, counter);
    }

    private void showExplanation(String description, String p, int requestCode) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.permissionNeeded))
                .setMessage(description)
                .setPositiveButton("OK", (dialog, which) -> {
                    requestPermission(p, requestCode);
                }).create().show();
    }

    public boolean allPermissionsGranted() {
        return hasPermissions(App.PERMISSIONS);
    }

    /**
     * Returns false and starts a QR scan when PARAMS is null, so callers only go on once
     * parameters are loaded.
     */
    public boolean firmaIdMevcut() {
        if (App.PARAMS != null)
            return true;
        else {
            ScanQR();
            return false;
        }
    }

    private void ScanQR() {
        scanHelper.scan();
    }

    public boolean hasPermissions(String... permissions) {
        for (String p : permissions) {
            if (ActivityCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED)
                return false;

        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getApplication();
        // Built here: registerForActivityResult throws once the activity is past STARTED.
        scanHelper = new ScanBarcodeHelper(this);
        // The listener only stores the scanned text and reloads params through setParams; it does
        // not call startApp again.
        scanHelper.setOnResultListener(result -> {
            app.setParams(result);
        });

        if (!hasPermissions(App.PERMISSIONS))
            requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (allPermissionsGranted())
            startApp();
    }

    protected void startApp() {
        Log.d(getClass().getName(), "startApp");
        if (firmaIdMevcut()) {
            int SPLASH_DISPLAY_LENGTH = 1000;
            // Posted on the main looper, so the activity switch runs on the UI thread after the
            // one-second delay.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Intent mainIntent = new Intent(app, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseActivity.this.startActivity(mainIntent);
                BaseActivity.this.finish();
            }, SPLASH_DISPLAY_LENGTH);
        }
    }

}
