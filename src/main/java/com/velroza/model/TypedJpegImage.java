/*
 * Wraps a file as a Retrofit typed file sent with the image/jpg content type.
 */
package com.velroza.model;

import java.io.File;

import retrofit.mime.TypedFile;

public class TypedJpegImage extends TypedFile {
    public TypedJpegImage(File f) {
        super("image/jpg", f);
    }
}
