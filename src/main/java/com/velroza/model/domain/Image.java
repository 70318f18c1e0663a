/*
 * Holds a single thumbnail image URL.
 */
package com.velroza.model.domain;

public class Image {
    public ImageUrl thumb;
}
