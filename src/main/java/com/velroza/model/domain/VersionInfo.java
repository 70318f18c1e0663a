package com.velroza.model.domain;

public class VersionInfo {

    public String nationalPhoneNumber;
    public String minimumVersion;

    /**
     * Gives each of the first three parts three digits, so "1.2.3" gives 1002003, "1.10.0" gives
     * 1010000, and a later version (parts below 1000) a larger number. A missing part counts as 0.
     * Null or non-numeric input gives 0.
     */
    public static int versionToNumber(String versionName){
        try {
            String[] tokens = versionName.split("\\.");
            int number = 0;
            for (int i = 0; i < 3; i++) {
                number = number * 1000 + (i < tokens.length ? Integer.parseInt(tokens[i]) : 0);
            }
            return number;
        } catch (Exception e){
            return 0;
        }
    }

    public int getMinimumAppVersion(){
        return versionToNumber(minimumVersion);
    }
}
