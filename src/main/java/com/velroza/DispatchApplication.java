/*
 * Builds the app-wide dependency component at process start, publishes it through a static field,
 * then sets up Firebase Remote Config. The component is created first so that code reading
 * appComponent, such as the JSON helpers in the model package, finds it set. Remote Config gets a
 * one-hour minimum fetch interval, defaults parsed from an XML resource of entry elements holding
 * key and value children, and a fetch that activates the new values when it completes.
 */
package com.velroza;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import app.di.AppComponent;
import app.di.AppModule;
import app.core.di.DaggerAppComponent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DispatchApplication extends Application {
    /**
     * Assigned in onCreate and null until then; readers cast it to DaggerAppComponent to reach its
     * providers.
     */
    public static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.Builder builder = new DaggerAppComponent.Builder(null);
        builder.appModule = new AppModule(this);
        // Guards the component constructor, which needs the module; the module was assigned just
        // above from a constructor call, so this check cannot fire here.
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        appComponent = new DaggerAppComponent(builder, null);
        ((DaggerAppComponent) appComponent).featureFlags.get().a(this);

        // Firebase has to be initialized before FirebaseRemoteConfig.getInstance is called below.
        FirebaseApp.initializeApp(this);

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();

        // 3600 seconds, so a fetch within an hour of the last successful one is served from the
        // cache.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600);

        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();

        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        instance.setConfigSettingsAsync(configSettings);


        // Read the remote config defaults (entry/key/value tags) into a map
        Context context = this;
        HashMap<String, String> hashMap = new HashMap<>();
        XmlResourceParser xml = null;
        try {
            Resources resources = context.getResources();
            if (resources != null) {
                xml = resources.getXml(R.xml.remote_config_defaults);
                String tagName = null;
                String key = null;
                String value = null;
                // Walks the parse events. A start tag records the current element name, text under
                // a key or value element fills that slot, and the end of an entry stores the pair
                // only when both were seen, then clears them. For an entry with key a and value b
                // the map gets a mapped to b; an entry lacking a value is dropped.
                for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (!(key == null || value == null)) {
                                // A later entry with the same key replaces the earlier one.
                                hashMap.put(key, value);
                            }
                            key = null;
                            value = null;
                        }
                        // Cleared on every end tag so that text between elements, such as
                        // whitespace after a closing key tag, is not taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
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

        } finally {
            // Closed on success and on a parse error alike, releasing the parser.
            if (xml != null) {
                xml.close();
            }
        }


        // The collected pairs become the defaults, so an empty map gives no defaults.
        instance.setDefaultsAsync(new HashMap<String, Object>(hashMap));

        // Fetches with the minimum fetch interval set above, then activates what was fetched.
        instance.fetchAndActivate();
    }
}
