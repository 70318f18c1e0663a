/*
 * A Glide module that swaps Glide's loader for GlideUrl-to-InputStream requests for the OkHttp 3
 * integration loader, so remote image fetches go through OkHttp. Builder options keep their
 * defaults.
 */
package com.velroza.ui.component;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class DispatchGlideModule implements GlideModule {

    /**
     * Left empty, so every GlideBuilder default stays in force.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // A new OkHttpUrlLoader.Factory is made on every call, so registrations share none.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }

}
