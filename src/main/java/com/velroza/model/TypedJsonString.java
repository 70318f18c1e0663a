/*
 * A Retrofit byte-array body holding an object serialized to JSON by the app component's
 * serializer, labeled as UTF-8 JSON.
 */
package com.velroza.model;

import com.velroza.DispatchApplication;

import app.core.di.DaggerAppComponent;

import java.lang.reflect.Type;

import retrofit.mime.TypedByteArray;

public class TypedJsonString extends TypedByteArray {

    public TypedJsonString(Object object, Type type) {
        super("application/json; charset=UTF-8", convertToBytes(object, type));
    }

    public static byte[] convertToBytes(Object object, Type type) {
        // Requires DispatchApplication.onCreate to have set appComponent before any instance is
        // built.
        return ((DaggerAppComponent) DispatchApplication.appComponent).serializer.get().toJson(object, type)
                .getBytes();
    }
}
