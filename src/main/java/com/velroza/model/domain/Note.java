/*
 * Plain holder of a note's text and a featured flag.
 */
package com.velroza.model.domain;

public class Note {

    public String note;

    public boolean featured;
}
