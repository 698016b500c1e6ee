/*
 * Payload for an order confirmation log: the order's ERP id, its creation time as HH:mm:ss, and
 * the device id.
 */
package com.pridatix.retropaketsiparisonay.Models;

import com.pridatix.retropaketsiparisonay.App;
import com.pridatix.retropaketsiparisonay.Common.Tools;

public class SiparisLog {
    public Integer ErpId;
    String CksSaat;
    String DeviceId;

    public SiparisLog(Integer erpId) {
        ErpId = erpId;
        CksSaat = Tools.GetDateTimeFormatNowToString("HH:mm:ss");
        DeviceId = App.DEVICE_ID;
    }
}
