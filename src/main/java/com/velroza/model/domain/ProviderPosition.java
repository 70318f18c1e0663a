/*
 * Maps JSON strings to provider roles through Gson and gives each role a display title.
 * ADVANCED_PRACTICE_PROVIDER and a null position both fall through to "Provider".
 */
package com.velroza.model.domain;

import com.google.gson.annotations.SerializedName;

public enum ProviderPosition {
    @SerializedName("virtual doctor")
    VIRTUAL_DOCTOR,
    @SerializedName("advanced practice provider")
    ADVANCED_PRACTICE_PROVIDER,
    @SerializedName("emt")
    EMT;


    public static String getTitle(ProviderPosition position) {
        if (position == VIRTUAL_DOCTOR) {
            return "On-Call Doctor";
        } else if (position == EMT) {
            return "VelroZa Med Tech";
        }
        return "Provider";
    }
}
