/*
 * Plain data holder linking a Provider with image, text and numeric fields.
 */
package com.velroza.model.domain;

public class ProviderBio {

    public Provider provider;
    public int id;
    public Image image;
    public String name;
    public String title;
    public int userId;
    public String quote;
    public int workingSince;

}
