/*
 * Request envelope sent as the JSON body of each POST. istek names the operation, firmaId and
 * appId are copied from App when it is built, and content carries a JSON payload set by the
 * caller.
 */
package com.pridatix.retropaketsiparisonay.Common;

import com.pridatix.retropaketsiparisonay.App;

public class WebRequestBody {
    public String firmaId;
    public String content;
    public String istek;
    public String appId;
    public String logDate;
    public String logRef;

    private WebRequestBody(String istek) {
        this.istek = istek;
        this.firmaId = App.PARAMS.firmaid;
        this.appId = App.DEVICE_ID;
    }

    public static WebRequestBody getNewInstance(String istek){
        return new WebRequestBody(istek);
    }

    /**
     * Adds a reference id and a date for log requests; ApiService passes a random UUID and a
     * dd-MM-yyyy date.
     */
    public static WebRequestBody getNewLogInstance(String istek, String logRef, String logDate){
        WebRequestBody newInstance = new WebRequestBody(istek);
        newInstance.logDate = logDate;
        newInstance.logRef = logRef;
        return newInstance;
    }
}
