package com.velroza.model;

import com.velroza.DispatchApplication;

import app.core.di.DaggerAppComponent;

import java.lang.reflect.Type;

import k.b0;
import k.i0;
import k.j0;
import k.p0.c_2;

public class JsonMultipartCreator {

    /**
     * Uses the static appComponent, so DispatchApplication.onCreate must have run first.
     * getBytes() encodes with the platform default charset.
     */
    public static byte[] convertToBytes(Object object, Type type) {
        return ((DaggerAppComponent) DispatchApplication.appComponent).serializer.get().k(object, type)
                .getBytes();
    }

    public static j0 createFromObject(Object object, Type type) {
        byte[] content = convertToBytes(object, type);
        b0 mediaType = b0.b("multipart/form-data");
        int length = content.length;
        c_2.e(content.length, 0, length);
        return new i0(content, mediaType, length, 0);
    }
}
