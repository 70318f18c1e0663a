package com.velroza.model.domain;

import android.text.TextUtils;

public class VersionInfo {

    public String nationalPhoneNumber;
    public String minimumVersion;

    /**
     * Drops the dots and parses the rest, so "1.2.3" gives 123 and "1.10.0" gives 1100. Null or
     * non-numeric input gives 0.
     */
    public static int versionToNumber(String versionName){
        try {
            String[] tokens = versionName.split("\\.");
            String str = TextUtils.join("", tokens);
            return Integer.valueOf(str);
        } catch (Exception e){
            return 0;
        }
    }

    public int getMinimumAppVersion(){
        return versionToNumber(minimumVersion);
    }
}
