/*
 * Serializes an object to JSON with the component's serializer and wraps the bytes as an OkHttp
 * request body typed multipart/form-data.
 */
package com.velroza.model;

import com.velroza.DispatchApplication;

import app.core.di.DaggerAppComponent;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonMultipartCreator {

    public static byte[] convertToBytes(Object object, Type type) {
        // Needs DispatchApplication.onCreate to have set appComponent first; getBytes uses the
        // platform default charset.
        return ((DaggerAppComponent) DispatchApplication.appComponent).serializer.get().toJson(object, type)
                .getBytes();
    }

    public static RequestBody createFromObject(Object object, Type type) {
        byte[] content = convertToBytes(object, type);
        MediaType mediaType = MediaType.parse("multipart/form-data");
        int length = content.length;
        return RequestBody.create(mediaType, content, 0, length);
    }
}
