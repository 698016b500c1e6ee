/*
 * Shows the order list held by ApiService in a RecyclerView and lets the user mark orders for
 * sending. The list comes from App.apiServisi.getSiparisList, so the adapter and ApiService share
 * the same model objects. Flags changed here are what sendAllCheckedSipLog reads, and flags it
 * changes appear after refresh. A long click turns on selection mode, after which a plain click
 * toggles an order's secildi flag. Orders already marked yollandi cannot be selected.
 */
package com.pridatix.retropaketsiparisonay.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pridatix.retropaketsiparisonay.App;
import com.pridatix.retropaketsiparisonay.Models.PaketSiparisModel;
import com.pridatix.retropaketsiparisonay.R;

import java.util.List;

public class PaketSiparisAdapter extends RecyclerView.Adapter<PaketSiparisAdapter.PaketSiparisHolder>{
    Context context;
    private List<PaketSiparisModel> siparisList;

    /**
     * Selection mode flag: false until the first long click on an unsent order, and set back to
     * false by setData. While it is false, plain clicks select nothing.
     */
    boolean selectStart = false;

    public PaketSiparisAdapter(Context context) {
        this.context = context;
        // Loads the list at construction so the adapter has data before the first layout pass.
        setData(true);
    }

    @Override
    public PaketSiparisAdapter.PaketSiparisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rsyc_siparis_onay_gorunumu, parent, false);
        return new PaketSiparisHolder(view);
    }

    @Override
    public void onBindViewHolder(PaketSiparisAdapter.PaketSiparisHolder holder, int position) {
        PaketSiparisModel item = siparisList.get(position);
        holder.bindData(item);
    }

    @Override
    public int getItemCount() {
        return siparisList.size();
    }

    /**
     * Returns true as soon as one order has secildi set; an empty list gives false.
     */
    public boolean seciliSiparisKontrol(){
        for(PaketSiparisModel siparis : siparisList)
            if(siparis.secildi)
                return true;

        return  false;
    }

    /**
     * Replaces the list with the one ApiService returns, which is parsed from the stored copy of
     * the last successful response. Marks set on the old objects are not written to that copy, so
     * they do not carry over. Selection mode is also switched off.
     */
    public void setData(boolean initial){
        selectStart = false;
        siparisList = App.apiServisi.getSiparisList();
        refresh();
    }

    public void refresh(){
        // Redraws every row; used after any flag change because the adapter does not track which
        // row changed.
        notifyDataSetChanged();
    }

    public class PaketSiparisHolder extends RecyclerView.ViewHolder implements View.OnClickListener
                                                                                ,View.OnLongClickListener{

        PaketSiparisModel siparis;
        ImageView imgSecildi, imgYollandi;
        TextView txtSiparisNo, txtAciklama;

        public PaketSiparisHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            imgSecildi = itemView.findViewById(R.id.rsyc_siparis_onay_gorunumu_imgSecildi);
            imgYollandi = itemView.findViewById(R.id.rsyc_siparis_onay_gorunumu_imgYollandi);
            txtSiparisNo = itemView.findViewById(R.id.rsyc_siparis_onay_gorunumu_txtSiparisNo);
            txtAciklama = itemView.findViewById(R.id.rsyc_siparis_onay_gorunumu_txtAciklama);
        }


        /**
         * Clears both icons first because holders are reused: a row that last showed a sent or
         * selected order would otherwise keep its icon.
         */
        public void bindData(PaketSiparisModel item) {
            siparis = item;
            imgSecildi.setBackgroundResource(0);
            imgYollandi.setBackgroundResource(0);

            if(siparis.yollandi)
                imgYollandi.setBackgroundResource(R.drawable.moto_kurye_icon);

            if(siparis.secildi)
                imgSecildi.setBackgroundResource(R.drawable.checkmark_icon);

            // Each text is a label from resources followed by a colon and the value; the second
            // line shows the address under the aciklama label.
            txtSiparisNo.setText(context.getString(R.string.hint_siparis_no) + ": " + item.siparisNo);
            txtAciklama.setText(context.getString(R.string.hint_aciklama) + ": " + item.adres);
        }

        @Override
        public void onClick(View view) {
            // Sent orders only show a notice and can never be toggled.
            if(siparis.yollandi){
                Toast.makeText(context, context.getString(R.string.msg_siparis_onayli), Toast.LENGTH_SHORT).show();
                return;
            }

            if(selectStart) {
                siparis.secildi = !siparis.secildi;
                refresh();
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if(siparis.yollandi)
                return true;

            // Enables selection mode and then runs the click logic, so the long-pressed order is
            // selected at once. Returning true consumes the event, so the plain click does not
            // also fire and toggle it back.
            if(!selectStart){
                selectStart = true;
            }

            onClick(view);
            return true;
        }
    }
}
