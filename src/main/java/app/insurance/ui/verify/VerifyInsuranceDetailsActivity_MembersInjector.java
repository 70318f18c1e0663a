/*
 * Fills the injected fields of a VerifyInsuranceDetailsActivity from seven providers given at
 * construction. injectMembers rejects null, then passes the six providers shared by base
 * activities to BaseActivityInjector's static helpers in a fixed order. Last, it stores the
 * presenter provider on the activity's presenterLoader field. The class itself calls get on none
 * of its providers.
 */
package app.insurance.ui.verify;

import com.velroza.ui.insurance.verify.VerifyInsuranceDetailsActivity;
import com.squareup.otto.Bus;

import app.analytics.AnalyticsTracker;
import app.fingerprint.FingerprintStorage;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyInsuranceDetailsActivity_MembersInjector
        implements MembersInjector<VerifyInsuranceDetailsActivity> {
    public final Provider<Bus> busProvider;
    public final Provider<SessionManager> sessionManagerProvider;
    public final Provider<LoadingTracker> loadingTrackerProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<FingerprintStorage> fingerprintStorageProvider;
    public final Provider<SessionTimer> sessionTimerProvider;
    /**
     * Supplies PresenterLoader objects for the verify presenter, not presenters themselves.
     */
    public final Provider<PresenterLoader<VerifyInsuranceDetailsPresenter>> presenterProvider;

    /**
     * Only stores the providers; nothing is resolved at construction.
     */
    public VerifyInsuranceDetailsActivity_MembersInjector(
            Provider<Bus> busProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<LoadingTracker> loadingTrackerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<FingerprintStorage> fingerprintStorageProvider,
            Provider<SessionTimer> sessionTimerProvider,
            Provider<PresenterLoader<VerifyInsuranceDetailsPresenter>> presenterProvider) {
        this.busProvider = busProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.loadingTrackerProvider = loadingTrackerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.fingerprintStorageProvider = fingerprintStorageProvider;
        this.sessionTimerProvider = sessionTimerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(VerifyInsuranceDetailsActivity instance) {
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
            // Assigns the provider object itself rather than presenterProvider.get(), so no
            // PresenterLoader is obtained during injection.
            instance.presenterLoader = presenterProvider;
        }
    }
}
