/*
 * Fills the injected fields of an InviteFriendsActivity from seven providers given at
 * construction. injectMembers rejects null, then passes the six providers shared by base
 * activities to BaseActivityInjector's static helpers in a fixed order. Last, it sets the
 * activity's shareHelper from the Sharer provider. It has no presenter provider, unlike the
 * insurance activity injectors.
 */
package app.invite.ui;

import com.velroza.ui.invite.InviteFriendsActivity;
import com.squareup.otto.Bus;

import app.analytics.AnalyticsTracker;
import app.fingerprint.FingerprintStorage;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.share.Sharer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteFriendsActivity_MembersInjector
        implements MembersInjector<InviteFriendsActivity> {
    public final Provider<Bus> busProvider;
    public final Provider<SessionManager> sessionManagerProvider;
    public final Provider<LoadingTracker> loadingTrackerProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<FingerprintStorage> fingerprintStorageProvider;
    public final Provider<SessionTimer> sessionTimerProvider;
    public final Provider<Sharer> sharerProvider;

    /**
     * Only stores the providers; nothing is resolved at construction.
     */
    public InviteFriendsActivity_MembersInjector(
            Provider<Bus> busProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<LoadingTracker> loadingTrackerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<FingerprintStorage> fingerprintStorageProvider,
            Provider<SessionTimer> sessionTimerProvider,
            Provider<Sharer> sharerProvider) {
        this.busProvider = busProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.loadingTrackerProvider = loadingTrackerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.fingerprintStorageProvider = fingerprintStorageProvider;
        this.sessionTimerProvider = sessionTimerProvider;
        this.sharerProvider = sharerProvider;
    }

    @Override
    public void injectMembers(InviteFriendsActivity instance) {
        // A null activity fails with NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivityInjector.injectBus(instance, busProvider);
            BaseActivityInjector.injectSessionManager(instance, sessionManagerProvider);
            BaseActivityInjector.injectLoadingTracker(instance, loadingTrackerProvider);
            BaseActivityInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider);
            BaseActivityInjector.injectFingerprintStorage(instance, fingerprintStorageProvider);
            BaseActivityInjector.injectSessionTimer(instance, sessionTimerProvider);
            // Calls get here, so shareHelper holds a Sharer obtained at injection time rather than
            // a provider; whether each injection gets a new Sharer depends on how the provider is
            // bound.
            instance.shareHelper = sharerProvider.get();
        }
    }
}
