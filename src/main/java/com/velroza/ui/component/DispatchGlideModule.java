package com.velroza.ui.component;

import android.content.Context;

import com.bumptech.glide.Registry;

import f.e.a.d_2;
import f.e.a.l.a.b;
import f.e.a.m.m.g_2;
import f.e.a.o.c_2;

import java.io.InputStream;

public class DispatchGlideModule implements c_2 {

    @Override
    public void a(Context context, d_2 builder) {
    }

    @Override
    public void b(Context context, f.e.a.c_2 glide, Registry registry) {
        // A new b.a instance is created on every call, so registrations share no instance.
        registry.i(g_2.class, InputStream.class, new b.a());
    }

}
