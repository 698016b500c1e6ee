/*
 * Holds two settings that Gson reads from the JSON keys baseurl and firmaid.
 */
package com.pridatix.retropaketsiparisonay.Common;

import com.google.gson.annotations.SerializedName;

public class AppParams {
    @SerializedName("baseurl")
    public String baseurl;

    @SerializedName("firmaid")
    public String firmaid;
}
