/*
 * Resolves six dependencies from their providers and passes them to a new GoogleLocationTracker on
 * each get(). The factory keeps no instance between calls, so every tracker it builds gets
 * whatever its providers return at that moment. Providers that build a new object per call, such
 * as PhoneCallHelperFactory and LoadingTrackerFactory, therefore give every tracker its own helper
 * and loading tracker.
 */
package app.di;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.data.GoogleLocationTracker;
import app.root.PhoneCallHelper;
import app.session.SessionManager;
import app.ui.LoadingTracker;

import com.google.android.gms.common.internal.Preconditions;
import com.squareup.otto.Bus;

import javax.inject.Provider;

/**
 * Provides a GoogleLocationTracker. Field names don't match what they supply: busWrapperProvider
 * gives the LoadingTracker, prefsProvider the AnalyticsTracker, and storeProvider the
 * PhoneCallHelper.
 */
public final class LocationTrackerFactory implements Provider<GoogleLocationTracker> {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Bus> busProvider;
    public final Provider<LoadingTracker> busWrapperProvider;
    public final Provider<SessionManager> sessionProvider;
    public final Provider<AnalyticsTracker> prefsProvider;
    public final Provider<PhoneCallHelper> storeProvider;

    /**
     * Each provider has a distinct type, so a call site that swaps two arguments fails to compile
     * even though several field names do not match what they hold.
     */
    public LocationTrackerFactory(AppModule module, Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<LoadingTracker> busWrapperProvider, Provider<SessionManager> sessionProvider, Provider<AnalyticsTracker> prefsProvider, Provider<PhoneCallHelper> storeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
        this.busWrapperProvider = busWrapperProvider;
        this.sessionProvider = sessionProvider;
        this.prefsProvider = prefsProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public GoogleLocationTracker get() {
        // Each provider is asked exactly once per get(), in this order; a provider that fails
        // stops construction before the tracker exists.
        Context context = contextProvider.get();
        Bus bus = busProvider.get();
        LoadingTracker loadingTracker = busWrapperProvider.get();
        SessionManager session = sessionProvider.get();
        AnalyticsTracker analytics = prefsProvider.get();
        PhoneCallHelper helper = storeProvider.get();
        // Argument order must follow the constructor: context, bus, loading tracker, session,
        // analytics, helper. All six are resolved before construction starts.
        GoogleLocationTracker tracker = new GoogleLocationTracker(context, bus, loadingTracker, session, analytics, helper);
        // A constructor result is never null, so this check always passes.
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
        return tracker;
    }
}
