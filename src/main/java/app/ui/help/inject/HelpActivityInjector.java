/*
 * Copies dependencies from providers into the fields of a HelpActivity. injectMembers first fills
 * the six fields shared with other activities through BaseActivityInjector. It then sets the
 * activity's phone call helper, its own analytics tracker and a phone-number source taken from the
 * session manager provider. Every injection calls get() on each provider it uses, so whether
 * instances are shared depends on the providers.
 */
package app.ui.help.inject;

import javax.inject.Provider;

import com.velroza.ui.help.HelpActivity;
import com.squareup.otto.Bus;

import app.analytics.AnalyticsTracker;
import app.root.PhoneCallHelper;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.fingerprint.FingerprintStorage;

import dagger.MembersInjector;

/**
 * Fills a HelpActivity from providers.
 */
public final class HelpActivityInjector implements MembersInjector {

  public final Provider<Bus> bus;
  public final Provider<SessionManager> sessionManager;
  public final Provider<LoadingTracker> loadingTracker;
  public final Provider<AnalyticsTracker> analyticsTracker;
  public final Provider<FingerprintStorage> fingerprintStorage;
  public final Provider<SessionTimer> sessionTimer;
  public final Provider<PhoneCallHelper> phoneCallHelper;

  public HelpActivityInjector(
      Provider<Bus> bus,
      Provider<SessionManager> sessionManager,
      Provider<LoadingTracker> loadingTracker,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<FingerprintStorage> fingerprintStorage,
      Provider<SessionTimer> sessionTimer,
      Provider<PhoneCallHelper> phoneCallHelper) {
    this.bus = bus;
    this.sessionManager = sessionManager;
    this.loadingTracker = loadingTracker;
    this.analyticsTracker = analyticsTracker;
    this.fingerprintStorage = fingerprintStorage;
    this.sessionTimer = sessionTimer;
    this.phoneCallHelper = phoneCallHelper;
  }

  @Override public void injectMembers(Object o) {
    // The cast runs before the null check. A null reference casts without error, so the check
    // still catches it, while an object of another type throws ClassCastException here.
    HelpActivity instance = (HelpActivity) o;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-activity fields are filled first, before the screen-specific ones below.
    BaseActivityInjector.injectBus(instance, bus);
    BaseActivityInjector.injectSessionManager(instance, sessionManager);
    BaseActivityInjector.injectLoadingTracker(instance, loadingTracker);
    BaseActivityInjector.injectAnalyticsTracker(instance, analyticsTracker);
    BaseActivityInjector.injectFingerprintStorage(instance, fingerprintStorage);
    BaseActivityInjector.injectSessionTimer(instance, sessionTimer);

    // analyticsTracker and sessionManager were already read above, so each get() runs twice per
    // injection and may return separate instances.
    instance.callHelper = phoneCallHelper.get();
    instance.analyticsTracker = analyticsTracker.get();
    // The SessionManager instance itself is stored as the activity's phone-number source, so that
    // field's declared type must accept a SessionManager.
    instance.phoneNumberProvider = sessionManager.get();
  }

}
