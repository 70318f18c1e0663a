// Stand-in for Firebase Remote Config (not served here). There is no config server on this host:
// a fetch finds no remote values, so the active config is the defaults. A fetch within the minimum
// fetch interval of the last one is skipped, as the real client does.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis;

    /**
     * Needs no initialised FirebaseApp, unlike Firebase, whose getInstance throws
     * IllegalStateException when the default app was never initialised.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    /** Fetches (nothing remote to fetch here) and activates: the active values become the defaults. */
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (lastFetchMillis != 0 && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
            return Tasks.forResult(false);
        }
        lastFetchMillis = now;
        boolean changed = !active.equals(defaults);
        active.clear();
        active.putAll(defaults);
        return Tasks.forResult(changed);
    }
}
