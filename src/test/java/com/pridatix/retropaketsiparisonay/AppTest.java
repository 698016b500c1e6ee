/*
 * Robolectric tests that drive the app from its splash through QR pairing, the order list, row
 * selection and dispatch confirmation, against an OrderServiceStub loaded from stubs/orders.json.
 * setUp clears App's static pairing state and starts a new stub on a free port for each test, and
 * tearDown stops it. The device and user steps come from AppStart's helpers. openMain grants the
 * camera, pairs through App.setParams without a scan, passes the splash and refreshes once the
 * first list answer is cached. Assertions read the UI through Robolectric shadows (toasts,
 * dialogs, started intents, the resource ids of row icons) and read the service through its
 * recorded requests and confirmations.
 */
package com.pridatix.retropaketsiparisonay;

import static com.pridatix.retropaketsiparisonay.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Path;
import java.util.List;

import orderservice.OrderServiceStub;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private App app;
    private OrderServiceStub service;

    @Before
    public void setUp() throws Exception {
        // Static: they outlive one test in the sandbox.
        App.PARAMS = null;
        App.DEVICE_ID = null;
        App.apiServisi = null;
        app = (App) RuntimeEnvironment.getApplication();
        // The app takes its device id from ANDROID_ID, so "device-1" is what later tests expect in
        // DEVICE_ID and in the appId and DeviceId fields the service receives.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Port 0 takes a free port, and each new stub starts with an empty confirmed set, so
        // orders confirmed in one test are listed again in the next.
        service = new OrderServiceStub(Path.of("stubs/orders.json"), 0);
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void startOpensMainActivityAfterOneSecond() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The app is paired before launch; an unpaired splash with the camera granted starts a
        // scan instead, as pairingStoresTheScannedParams shows.
        pair();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // MainActivity starts only once 1000 ms of main-looper time have passed: nothing has
        // started at 900 ms, and it has started at 1000 ms.
        idleFor(900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(100);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithoutCameraRequestsItAndScansOnceGranted() {
        // Without a camera grant the splash asks for CAMERA and, after a full second, still opens
        // nothing.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        idleFor(1000);
        shadowOf(splash).getNextStartedActivity(); // the permission request
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Granted on a first start: the result reaches the scan, past STARTED.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is delivered by calling the method directly with request code 101.
        // Because the app is not yet paired, a grant leads to a CaptureActivity scan started for a
        // result.
        splash.onRequestPermissionsResult(101, App.PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(splash).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void pairingStoresTheScannedParams() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(splash).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        String text = pairingText(service.baseUrl(), "F002");
        answerScan(splash, text);
        // The scanned text is stored unchanged under "params", and the parsed firm id, the device
        // id and the API service are all set from it.
        assertEquals(text, app.getUserPreferences("params", null));
        assertEquals("F002", App.PARAMS.firmaid);
        assertEquals("device-1", App.DEVICE_ID);
        assertNotNull(App.apiServisi);
    }

    @Test
    public void pairingIgnoresABlankScanAndRejectsText() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A blank scan stores nothing: the preference stays null, not empty, and no toast appears.
        // Each answer uses a new splash because answerScan takes that activity's only pending
        // scan.
        answerScan(Robolectric.setupActivity(SplashActivity.class), "   ");
        assertNull(app.getUserPreferences("params", null));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Text that is not a JSON object gives the failure toast and stores "" under "params",
        // unlike the blank case, while PARAMS and apiServisi stay null.
        answerScan(Robolectric.setupActivity(SplashActivity.class), "F001");
        assertEquals("Cihaz eşleşmesi başarısız!", ShadowToast.getTextOfLatestToast());
        assertEquals("", app.getUserPreferences("params", null));
        assertNull(App.PARAMS);
        assertNull(App.apiServisi);
    }

    @Test
    public void orderListShowsTheFirmsOrders() {
        MainActivity main = openMain();
        // These are F001's three orders from orders.json, in file order, shown with the screen's
        // "Sipariş No: " and "Açıklama: " prefixes.
        assertEquals(List.of("Sipariş No: S-1001 | Açıklama: Moda Cad. 12, Kadıköy",
                "Sipariş No: S-1002 | Açıklama: Çamlıca Sok. 4, Üsküdar",
                "Sipariş No: S-1003 | Açıklama: Barbaros Blv. 77, Beşiktaş"), rows(main));
        // The first body the stub recorded is the list request sent when MainActivity opened.
        JsonObject request = service.requests.get(0);
        assertEquals("paketsiparislist", request.get("istek").getAsString());
        assertEquals("F001", request.get("firmaId").getAsString());
        assertEquals("device-1", request.get("appId").getAsString());
    }

    @Test
    public void longPressSelectsAndTapThenToggles() {
        MainActivity main = openMain();
        // A long press starts selection and marks the row with a checkmark; a tap on the same row
        // then clears it, so icon gives 0.
        row(main, 0).performLongClick();
        assertEquals(R.drawable.checkmark_icon, icon(main, 0, R.id.rsyc_siparis_onay_gorunumu_imgSecildi));
        row(main, 0).performClick();
        assertEquals(0, icon(main, 0, R.id.rsyc_siparis_onay_gorunumu_imgSecildi));
    }

    @Test
    public void tapBeforeLongPressAndConfirmWithNothingSelectedChangeNothing() {
        MainActivity main = openMain();
        // A tap before any long press selects nothing.
        row(main, 0).performClick();
        assertEquals(0, icon(main, 0, R.id.rsyc_siparis_onay_gorunumu_imgSecildi));
        main.findViewById(R.id.actity_main_imgBtnSipOnay).performClick();
        assertEquals(app.getString(R.string.msg_siparis_seciniz), ShadowToast.getTextOfLatestToast());
        // With nothing selected, confirm shows a toast and opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void confirmSendsOneLogPerSelectedOrder() {
        MainActivity main = openMain();
        row(main, 0).performLongClick();
        // The long press selects row 0, and the tap then adds row 2, giving two selected orders.
        row(main, 2).performClick();
        confirm(main);
        // The completion toast is already shown here, before the service has received both logs,
        // so the test waits for them below.
        assertEquals(app.getString(R.string.msg_gonderme_islemi_tamamlandi), ShadowToast.getTextOfLatestToast());
        waitFor(() -> service.confirmations.size() == 2);
        // Rows 0 and 2 hold the orders with ErpId 101 and 103.
        assertEquals(101, service.confirmations.get(0).get("ErpId").getAsInt());
        assertEquals(103, service.confirmations.get(1).get("ErpId").getAsInt());
        assertEquals("device-1", service.confirmations.get(0).get("DeviceId").getAsString());
        assertTrue(service.confirmations.get(0).get("logDate").getAsString().matches("\\d\\d-\\d\\d-\\d{4}"));
        // Sent rows show the courier icon in imgYollandi, and the unselected row 1 shows none.
        assertEquals(R.drawable.moto_kurye_icon, icon(main, 0, R.id.rsyc_siparis_onay_gorunumu_imgYollandi));
        assertEquals(0, icon(main, 1, R.id.rsyc_siparis_onay_gorunumu_imgYollandi));
        assertEquals(R.drawable.moto_kurye_icon, icon(main, 2, R.id.rsyc_siparis_onay_gorunumu_imgYollandi));
    }

    @Test
    public void sentOrderShowsAToastAndIsNeverSelected() {
        MainActivity main = openMain();
        row(main, 0).performLongClick();
        confirm(main);
        // After row 0 is sent, neither a long press nor a tap selects it: the tap shows
        // msg_siparis_onayli and no checkmark appears.
        row(main, 0).performLongClick();
        row(main, 0).performClick();
        assertEquals(app.getString(R.string.msg_siparis_onayli), ShadowToast.getTextOfLatestToast());
        assertEquals(0, icon(main, 0, R.id.rsyc_siparis_onay_gorunumu_imgSecildi));
    }

    @Test
    public void confirmThatFailsAtTheServiceSaysSoAndLeavesTheOrderToSendAgain() throws Exception {
        MainActivity main = openMain();
        String message = app.getString(R.string.msg_servis_baglanti_yok);
        // First the service answers with an error status, then it can't be reached.
        int port = URI.create(service.baseUrl()).getPort();
        service.stop();
        // A server on the stub's old port answers every request with status 500 and no body, so
        // the first confirm reaches a service that reports an error.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        failing.createContext("/", exchange -> exchange.sendResponseHeaders(500, -1));
        failing.start();
        row(main, 1).performLongClick();
        confirm(main);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        failing.stop(0);
        // A tap now shows the checkmark and no courier icon, so the failed order was neither left
        // selected nor marked as sent.
        row(main, 1).performClick();
        assertEquals(R.drawable.checkmark_icon, icon(main, 1, R.id.rsyc_siparis_onay_gorunumu_imgSecildi));
        assertEquals(0, icon(main, 1, R.id.rsyc_siparis_onay_gorunumu_imgYollandi));
        // The failing server is stopped, so this second confirm finds nothing listening on the
        // port.
        confirm(main);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        row(main, 1).performClick();
        assertEquals(R.drawable.checkmark_icon, icon(main, 1, R.id.rsyc_siparis_onay_gorunumu_imgSecildi));
    }

    private void pair() {
        // Pairs directly with the same text a scan would deliver, skipping the camera flow.
        app.setParams(pairingText(service.baseUrl(), "F001"));
    }

    private MainActivity openMain() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        pair();
        MainActivity main = passSplash();
        refreshWhenLoaded(app, main);
        // Lets the refreshed list lay out its rows before the tests read them.
        idleFor(100);
        return main;
    }

    /** The confirm button, then OK in its dialog. */
    private static void confirm(MainActivity main) {
        main.findViewById(R.id.actity_main_imgBtnSipOnay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_alert_dialog_ok_cancel_ok).performClick();
        // OK in the dialog dismisses it.
        assertFalse(dialog.isShowing());
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rsyc_siparis_onay_list);
        // Uses the child index, which matches the order position only while every row is laid out,
        // as it is with the three test orders.
        return list.getChildAt(position);
    }

    /** The drawable resource a row's icon shows, 0 for none. */
    private static int icon(MainActivity main, int position, int viewId) {
        // Runs pending main-looper work first so that the icon reflects the latest click or
        // service answer.
        idleFor(100);
        Drawable icon = row(main, position).findViewById(viewId).getBackground();
        // getCreatedFromResId gives the drawable resource the background was loaded from, which
        // the tests compare with R.drawable ids.
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }
}
