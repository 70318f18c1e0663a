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
 * Fills a HelpActivity from providers. The field names do not match the types they supply, so go
 * by the generic types.
 */
public final class HelpActivityInjector implements MembersInjector {

  public final Provider<Bus> bus;
  public final Provider<SessionManager> analytics;
  public final Provider<LoadingTracker> sessionStore;
  public final Provider<AnalyticsTracker> addressStore;
  public final Provider<FingerprintStorage> marketStore;
  public final Provider<SessionTimer> settings;
  public final Provider<PhoneCallHelper> helpContent;

  public HelpActivityInjector(
      Provider<Bus> bus,
      Provider<SessionManager> analytics,
      Provider<LoadingTracker> sessionStore,
      Provider<AnalyticsTracker> addressStore,
      Provider<FingerprintStorage> marketStore,
      Provider<SessionTimer> settings,
      Provider<PhoneCallHelper> helpContent) {
    this.bus = bus;
    this.analytics = analytics;
    this.sessionStore = sessionStore;
    this.addressStore = addressStore;
    this.marketStore = marketStore;
    this.settings = settings;
    this.helpContent = helpContent;
  }

  @Override public void injectMembers(Object o) {
    HelpActivity instance = (HelpActivity) o;
    // A null argument passes the cast, so it is caught here; any other object that is not a
    // HelpActivity fails the cast first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectBus(instance, bus);
    BaseActivityInjector.injectSessionManager(instance, analytics);
    BaseActivityInjector.injectLoadingTracker(instance, sessionStore);
    BaseActivityInjector.injectAnalyticsTracker(instance, addressStore);
    BaseActivityInjector.injectFingerprintStorage(instance, marketStore);
    BaseActivityInjector.injectSessionTimer(instance, settings);

    // addressStore and analytics were already read above, so each get() runs twice per injection
    // and may return separate instances.
    instance.callHelper = helpContent.get();
    instance.analyticsTracker = addressStore.get();
    instance.phoneNumberProvider = analytics.get();
  }

}
