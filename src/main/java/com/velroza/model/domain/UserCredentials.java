/*
 * Plain mutable holder that pairs a sign-in email with a password.
 */
package com.velroza.model.domain;

/**
 * The email and password a user signs in with.
 */
public class UserCredentials {
    public String email;
    public String password;

    public UserCredentials(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
