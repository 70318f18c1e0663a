/*
 * Fills the six service fields of a BaseActivity from Dagger providers, as a member injector.
 * injectMembers calls get on each provider once per injection and assigns the results in a fixed
 * order, and each static helper does the same for a single field. Whether activities share
 * instances depends on how each provider is scoped.
 */
package app.ui;

import com.velroza.ui.BaseActivity;
import com.squareup.otto.Bus;

import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.fingerprint.FingerprintStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityInjector implements MembersInjector {
    /**
     * Each provider is held for the injector's lifetime and queried again on every injectMembers
     * call; the injector itself caches nothing.
     */
    public final Provider<Bus> busProvider;

    public final Provider<SessionManager> sessionManagerProvider;

    public final Provider<LoadingTracker> loadingTrackerProvider;

    public final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public final Provider<FingerprintStorage> fingerprintStorageProvider;

    public final Provider<SessionTimer> sessionTimerProvider;

    public BaseActivityInjector(Provider<Bus> busProvider, Provider<SessionManager> sessionManagerProvider, Provider<LoadingTracker> loadingTrackerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<FingerprintStorage> fingerprintStorageProvider, Provider<SessionTimer> sessionTimerProvider) {
        this.busProvider = busProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.loadingTrackerProvider = loadingTrackerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.fingerprintStorageProvider = fingerprintStorageProvider;
        this.sessionTimerProvider = sessionTimerProvider;
    }

    /**
     * Each static helper sets the field named after it.
     */
    public static void injectAnalyticsTracker(BaseActivity baseActivity, Provider<AnalyticsTracker> provider) {
        baseActivity.analyticsTracker = provider.get();
    }

    public static void injectBus(BaseActivity baseActivity, Provider<Bus> provider) {
        baseActivity.bus = provider.get();
    }

    public static void injectFingerprintStorage(BaseActivity baseActivity, Provider<FingerprintStorage> provider) {
        baseActivity.fingerprintStorage = provider.get();
    }

    public static void injectLoadingTracker(BaseActivity baseActivity, Provider<LoadingTracker> provider) {
        baseActivity.loadingTracker = provider.get();
    }

    public static void injectSessionManager(BaseActivity baseActivity, Provider<SessionManager> provider) {
        baseActivity.sessionManager = provider.get();
    }

    public static void injectSessionTimer(BaseActivity baseActivity, Provider<SessionTimer> provider) {
        baseActivity.sessionTimer = provider.get();
    }

    @Override
    public void injectMembers(Object obj) {
        // The cast comes before the null check. A null argument passes the cast and reaches the
        // exception below, while an object of another type fails with a ClassCastException.
        BaseActivity baseActivity = (BaseActivity) obj;
        if (baseActivity != null) {
            // The activity gets whatever each provider returns at this moment, so an unscoped
            // provider can hand each activity its own instance.
            baseActivity.bus = this.busProvider.get();
            baseActivity.sessionManager = this.sessionManagerProvider.get();
            baseActivity.loadingTracker = this.loadingTrackerProvider.get();
            baseActivity.analyticsTracker = this.analyticsTrackerProvider.get();
            baseActivity.fingerprintStorage = this.fingerprintStorageProvider.get();
            baseActivity.sessionTimer = this.sessionTimerProvider.get();
            return;
        }
        // Null is rejected with an explicit NullPointerException before any field is touched.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
