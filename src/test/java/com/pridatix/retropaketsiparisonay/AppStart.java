package com.pridatix.retropaketsiparisonay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import orderservice.OrderServiceStub;

/**
 * Starts the app in Robolectric, its host here, from its launcher, on the order service's
 * stand-in (stubs/), and does the device's and the user's part and no more. Not part of the test
 * run: {@code mvn -q test -Dtest=AppStart [-Dpairing=TEXT] [-Dorder.service.port=N]}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        OrderServiceStub service = new OrderServiceStub(Path.of("stubs/orders.json"),
                Integer.getInteger("order.service.port", 0));
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a04d1e7b386");
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            answerScan(Robolectric.setupActivity(SplashActivity.class), System.getProperty("pairing",
                    pairingText(service.baseUrl(), "F001")));
            if (App.PARAMS == null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            // Pairing leaves the splash where it is: the user opens the app again.
            MainActivity main = passSplash();
            refreshWhenLoaded(app, main);
            rows(main).forEach(System.out::println);
        } finally {
            service.stop();
        }
    }

    /** What the pairing QR code holds. */
    static String pairingText(String baseUrl, String firmaId) {
        return "{\"baseurl\": \"" + baseUrl + "\", \"firmaid\": \"" + firmaId + "\"}";
    }

    /** The scanner's part: answers the scan that the activity started with this text. */
    static void answerScan(Activity activity, String text) {
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, text));
    }

    /** Launches the splash and lets its second pass, then opens what it started. */
    static MainActivity passSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idleFor(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The list shows the cache: refreshes once the first request has come back. */
    static void refreshWhenLoaded(App app, MainActivity main) {
        waitFor(() -> !app.getUserPreferences("paketsiparislist", "").isEmpty());
        main.findViewById(R.id.actity_main_imgBtnSipRefresh).performClick();
    }

    /** Each row as the screen shows it: order number and description. */
    static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rsyc_siparis_onay_list);
        idleFor(100);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView siparisNo = list.getChildAt(i).findViewById(R.id.rsyc_siparis_onay_gorunumu_txtSiparisNo);
            TextView aciklama = list.getChildAt(i).findViewById(R.id.rsyc_siparis_onay_gorunumu_txtAciklama);
            rows.add(siparisNo.getText() + " | " + aciklama.getText());
        }
        return rows;
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, where the service's answers arrive, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
