package com.velroza;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import app.di.AppComponent;
import app.di.AppModule;
import app.core.di.DaggerAppComponent;

import f.i.b.x.d_2;
import f.i.b.x.e_2;
import f.i.b.x.g_2;
import f.i.b.x.h_2;
import f.i.b.x.m.f_2;
import f.i.b.x.m.k_2;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds the app-wide dependency graph in onCreate, then loads remote config defaults and starts a
 * fetch.
 */
public class DispatchApplication extends Application {
    /**
     * Static so that non-injected code, such as JsonMultipartCreator and TypedJsonString, can
     * reach the serializer. It is null until onCreate runs.
     */
    public static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.Builder builder = new DaggerAppComponent.Builder(null);
        builder.appModule = new AppModule(this);
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        appComponent = new DaggerAppComponent(builder, null);
        ((DaggerAppComponent) appComponent).featureFlags.get().a(this);

        f.i.b.c_2.e(this);

        h_2.b settingsBuilder = new h_2.b();

        settingsBuilder.b = 3600;

        h_2 configSettings = new h_2(settingsBuilder, null);

        g_2 instance = g_2.a();
        f.i.a.b.g.q.g_2.g(instance.c, new e_2(instance, configSettings));


        // Read the remote config defaults (entry/key/value tags) into a map
        Context context = instance.a;
        // Maps key to value. If a key appears in several entries, the later entry wins.
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources != null) {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                String tagName = null;
                String key = null;
                String value = null;
                // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG, 4 = TEXT
                for (int eventType = xml.getEventType(); eventType != 1; eventType = xml.next()) {
                    if (eventType == 2) {
                        tagName = xml.getName();
                    } else if (eventType == 3) {
                        // A pair is stored only at the closing entry tag, and only when both key
                        // and value were seen. Resetting both stops a half-filled entry leaking
                        // into the next one.
                        if (xml.getName().equals("entry")) {
                            if (!(key == null || value == null)) {
                                hashMap.put(key, value);
                            }
                            key = null;
                            value = null;
                        }
                        // Cleared on every end tag, so whitespace text between elements is never
                        // taken as a key or value.
                        tagName = null;
                    } else if (eventType == 4 && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {

        }


        try {
            f_2.b newBuilder = f_2.b();
            // The collected pairs become a JSONObject, so an empty map gives an empty object.
            newBuilder.a = new JSONObject(hashMap);
            f_2 defaults = new f_2(newBuilder.a, newBuilder.b, newBuilder.c, newBuilder.d);


            instance.f_4.e(defaults).l(f.i.b.x.f_2.a);
        } catch (JSONException e2) {
            f.i.a.b.g.q.g_2.w(null);
        }

        k_2 fetchHandler = instance.g;

        // Reads the stored minimum fetch interval in seconds, falling back to k_2.j when none is
        // stored.
        long minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", k_2.j);
        fetchHandler.f_4.b().g(fetchHandler.c, task -> k_2.b(fetchHandler, minimumFetchInterval, task)).l(d_2.a).m(instance.c, new f.i.b.x.b(instance));
    }
}
