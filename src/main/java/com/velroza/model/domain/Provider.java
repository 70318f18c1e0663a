/*
 * Holds provider display data. getFullName joins the first and last names and appends credentials
 * when they are non-empty, e.g. "Jo", "Lee", "MD" gives "Jo Lee, MD".
 */
package com.velroza.model.domain;

public class Provider {

    public long id;
    public String firstName;
    public String lastName;
    public String providerProfileCredentials;
    public ProviderPosition providerProfilePosition;
    public String providerImageThumbUrl;
    public String providerImageTinyUrl;

    public String getFullName(){
        String ret = firstName + " " + lastName;
        if (providerProfileCredentials != null && providerProfileCredentials.length() > 0){
            ret = ret + ", " + providerProfileCredentials;
        }
        return ret;
    }
}
