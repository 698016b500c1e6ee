/*
 * Builds a request payload stamped with the firm id, device id, current time and a random
 * reference; content stays unset for the caller.
 */
package com.pridatix.retropaketsiparisonay.Common;

import com.pridatix.retropaketsiparisonay.App;

public class RequestBody {

    public String firmaId;
    public String deviceId;
    public String istek;
    public String logDate;
    public String content;
    public String logRef;

    private RequestBody(String istek) {
        this.firmaId = App.PARAMS.firmaid;
        this.deviceId = App.DEVICE_ID;
        this.istek = istek;
        // Fourteen digits, year through second, no separators.
        this.logDate = Tools.GetDateTimeFormatNowToString("yyyyMMddHHmmss");
        this.logRef = Tools.GetRandomUUIDToString();
    }

    /**
     * Each call generates a new logRef.
     */
    public static RequestBody getNewInstance(String istek) {
        return new RequestBody(istek);
    }
}
