/*
 * Holds a jwt and refresh token pair. merge copies each non-null field from newCredentials and
 * keeps the current value where the new one is null, so newCredentials itself must not be null.
 */
package com.velroza.model.domain;

public class UserAuthCredentials {

    public String jwt;
    public String refreshToken;

    public UserAuthCredentials(){}

    public UserAuthCredentials(String jwt, String refreshToken) {
        this.jwt = jwt;
        this.refreshToken = refreshToken;
    }

    public void merge(UserAuthCredentials newCredentials) {
        if (newCredentials.jwt != null) {
            jwt = newCredentials.jwt;
        }
        if (newCredentials.refreshToken != null) {
            refreshToken = newCredentials.refreshToken;
        }
    }
}
