/*
 * Wraps the ZXing embedded scanner's activity-result contract. The constructor registers a
 * launcher on the given activity, scan opens the scanner, and a non-blank result is passed to the
 * listener set by setOnResultListener.
 */
package com.pridatix.retropaketsiparisonay.Common;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

public class ScanBarcodeHelper {
    private ScanOptions options;
    private ActivityResultLauncher<ScanOptions> barcodeScaner;
    private ScanResultListener scanListener;
    private String scanResult;

    /**
     * Must be constructed while the activity is being created, because registerForActivityResult
     * may only be called before the activity reaches the STARTED state.
     */
    public ScanBarcodeHelper(AppCompatActivity activity){
        options = new ScanOptions();
        options.setBeepEnabled(true);
        options.setOrientationLocked(true);

        barcodeScaner = activity.registerForActivityResult(new ScanContract(),
                new ActivityResultCallback<ScanIntentResult>() {
                    @Override
                    public void onActivityResult(ScanIntentResult result) {
                        // Contents are null when the user cancels the scan. A null or blank
                        // result, or a missing listener, drops the result silently.
                        scanResult = result.getContents();
                        if(scanResult != null) {
                            if (!scanResult.trim().isEmpty() && scanListener != null)
                                scanListener.onScanResult(scanResult);
                        }
                    }
                });
    }

    public void scan(){
        barcodeScaner.launch(options);
    }

    public void setOnResultListener(ScanResultListener listener){
        this.scanListener = listener;
    }

    public interface ScanResultListener {
        void onScanResult(String result);
    }
}
