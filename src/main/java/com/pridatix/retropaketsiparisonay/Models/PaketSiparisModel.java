/*
 * One order as received from the server, mapped by Gson from the annotated JSON keys, plus two
 * client-side state flags.
 */
package com.pridatix.retropaketsiparisonay.Models;

import com.google.gson.annotations.SerializedName;

public class PaketSiparisModel {
    @SerializedName("ErpId")
    public int erpId;

    @SerializedName("MstrNo")
    public String musteriNo;

    @SerializedName("MstrAdi")
    public String musteriAdi;

    @SerializedName("MstrTel1")
    public String musteriTel1;

    @SerializedName("MstrTel2")
    public String musteriTel2;

    @SerializedName("SipNo")
    public String siparisNo;

    @SerializedName("Tarih")
    public String tarih;

    @SerializedName("Saat")
    public String saat;

    @SerializedName("Bolge")
    public String bolge;

    @SerializedName("Adres")
    public String adres;

    @SerializedName("Tutar")
    public double tutar;

    @SerializedName("Aciklama")
    public String aciklama;


    /**
     * These flags have no SerializedName: secildi marks an order chosen for sending, and yollandi
     * marks one whose log request has been queued. Gson still writes them under their field names.
     */
    public Boolean secildi = false;
    public Boolean yollandi = false;
}
