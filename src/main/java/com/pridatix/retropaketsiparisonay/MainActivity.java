/*
 * Shows the order list in a RecyclerView fed by PaketSiparisAdapter and lets the user reload it or
 * send the selected orders. Swipe-to-refresh and the refresh button both call
 * adapter.setData(true). The confirm button opens a custom OK/cancel dialog; OK sends every
 * checked entry through the shared App.apiServisi and then refreshes the adapter. App.apiServisi
 * is only built after parameters are loaded, so this screen relies on that having happened first.
 */
package com.pridatix.retropaketsiparisonay;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pridatix.retropaketsiparisonay.Adapters.PaketSiparisAdapter;

import java.util.Timer;

public class MainActivity extends BaseActivity {
    PaketSiparisAdapter adapter;
    RecyclerView rsycSiparisOnay;
    ImageButton imgBtnSipOnay;
    ImageButton imgBtnSipRefresh;
    SwipeRefreshLayout swipeRefreshLayout;
    Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adapter = new PaketSiparisAdapter(this);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is stopped at once rather than after loading, so the swipe gesture never
            // leaves the indicator showing while the adapter reloads.
            swipeRefreshLayout.setRefreshing(false);
            adapter.setData(true);
        });

        rsycSiparisOnay = findViewById(R.id.rsyc_siparis_onay_list);
        rsycSiparisOnay.setLayoutManager(new LinearLayoutManager(this));
        // A fixed size lets the RecyclerView skip measuring itself again when item contents
        // change.
        rsycSiparisOnay.setHasFixedSize(true);
        rsycSiparisOnay.setAdapter(adapter);

        imgBtnSipOnay = findViewById(R.id.actity_main_imgBtnSipOnay);
        imgBtnSipOnay.setOnClickListener(v -> showAlertDialog());
        imgBtnSipRefresh = findViewById(R.id.actity_main_imgBtnSipRefresh);
        imgBtnSipRefresh.setOnClickListener(v -> adapter.setData(true));
    }

    private void showAlertDialog() {
        // With no selected order there is nothing to send, so a toast is shown and no dialog
        // opens.
        if (!adapter.seciliSiparisKontrol()) {
            Toast.makeText(getApplicationContext(), getString(R.string.msg_siparis_seciniz), Toast.LENGTH_SHORT).show();
            return;
        }
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View contactPopupView = getLayoutInflater().inflate(R.layout.alert_dialog_ok_cancel, null);
        final ImageButton btnOk = contactPopupView.findViewById(R.id.btn_alert_dialog_ok_cancel_ok);
        final ImageButton btnCancel = contactPopupView.findViewById(R.id.btn_alert_dialog_ok_cancel_cancel);
        final TextView alertMessage = contactPopupView.findViewById(R.id.txt_alert_dialog_ok_cancel_title);
        alertMessage.setText(getString(R.string.msg_siparis_yola_cikacak));
        dialogBuilder.setView(contactPopupView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationUpDown;
        // A transparent window background means only the inflated layout is drawn, without the
        // default dialog background.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        btnOk.setOnClickListener(v -> {
            alertDialog.dismiss();
            // The success toast and the refresh follow the send call directly and do not wait for
            // any result from it.
            App.apiServisi.sendAllCheckedSipLog();
            Toast.makeText(getApplicationContext(), getString(R.string.msg_gonderme_islemi_tamamlandi), Toast.LENGTH_SHORT).show();
            adapter.refresh();
        });
        btnCancel.setOnClickListener(v -> alertDialog.dismiss());
    }

}
