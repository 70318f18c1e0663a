/*
 * Dagger members injector for NewCareRequestConfirmationActivity. It hands the shared
 * base-activity dependencies to BaseActivityInjector, then fills the three fields specific to this
 * screen. Each Provider is held from construction and resolved only when injectMembers runs, so
 * one injector can serve several activity instances.
 */
package app.request.confirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.root.PhoneCallHelper;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;

import com.velroza.ui.request.confirmation.NewCareRequestConfirmationActivity;
import com.squareup.otto.Bus;

import com.bumptech.glide.RequestManager;

public final class NewCareRequestConfirmationInjector implements MembersInjector {
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<FingerprintStorage> preferences;
    public final Provider<SessionManager> session;
    public final Provider<LoadingTracker> navigator;
    public final Provider<SessionTimer> resourceProvider;
    public final Provider<PresenterLoader<RequestConfirmationPresenter>> presenterHolderProvider;
    public final Provider<RequestManager> cacheProvider;
    public final Provider<PhoneCallHelper> locationProvider;
    public final Provider<Bus> bus;

    /**
     * Parameter names and field names do not line up: for example routerProvider goes into
     * resourceProvider and phoneDeviceProvider into locationProvider, so match arguments by type
     * when wiring.
     */
    public NewCareRequestConfirmationInjector(Provider<Bus> busProvider, Provider<SessionManager> sessionProvider, Provider<LoadingTracker> navProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<FingerprintStorage> preferenceProvider, Provider<SessionTimer> routerProvider, Provider<PresenterLoader<RequestConfirmationPresenter>> holderProvider, Provider<RequestManager> imageLoaderProvider, Provider<PhoneCallHelper> phoneDeviceProvider) {
        this.bus = busProvider;
        this.session = sessionProvider;
        this.navigator = navProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferences = preferenceProvider;
        this.resourceProvider = routerProvider;
        this.presenterHolderProvider = holderProvider;
        this.cacheProvider = imageLoaderProvider;
        this.locationProvider = phoneDeviceProvider;
    }

    @Override
    public void injectMembers(Object obj) {
        // The cast runs before the null check, so a null argument passes through to the
        // NullPointerException below, while an object of another type fails here with
        // ClassCastException.
        NewCareRequestConfirmationActivity baseActivity = (NewCareRequestConfirmationActivity) obj;
        if (baseActivity != null) {
            // Base dependencies go first, in the same order as in the other confirmation injector.
            BaseActivityInjector.injectBus(baseActivity, this.bus);
            BaseActivityInjector.injectSessionManager(baseActivity, this.session);
            BaseActivityInjector.injectLoadingTracker(baseActivity, this.navigator);
            BaseActivityInjector.injectAnalyticsTracker(baseActivity, this.analyticsProvider);
            BaseActivityInjector.injectFingerprintStorage(baseActivity, this.preferences);
            BaseActivityInjector.injectSessionTimer(baseActivity, this.resourceProvider);
            // presenterLoader receives the Provider itself, not an instance, so the activity
            // decides when to obtain a loader; imageLoader and phoneDevice below are resolved
            // once, at injection time.
            baseActivity.presenterLoader = this.presenterHolderProvider;
            baseActivity.imageLoader = this.cacheProvider.get();
            baseActivity.phoneDevice = this.locationProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
