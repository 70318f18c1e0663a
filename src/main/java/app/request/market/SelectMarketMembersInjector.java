package app.request.market;

import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;
import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import com.squareup.otto.Bus;

/**
 * Fills the fields of a SelectMarketActivity from the seven providers given at construction.
 */
public final class SelectMarketMembersInjector implements g.a<com.velroza.ui.request.market.SelectMarketActivity> {
  public final i.a.a<Bus> busProvider;
  public final i.a.a<SessionManager> sessionProvider;
  public final i.a.a<LoadingTracker> loadingTrackerProvider;
  public final i.a.a<AnalyticsTracker> analyticsProvider;
  public final i.a.a<FingerprintStorage> fingerprintStorageProvider;
  public final i.a.a<SessionTimer> sessionTimerProvider;
  public final i.a.a<PresenterLoader<MarketPresenter>> presenterLoaderProvider;

  public SelectMarketMembersInjector(
      i.a.a<Bus> bus,
      i.a.a<SessionManager> session,
      i.a.a<LoadingTracker> repository,
      i.a.a<AnalyticsTracker> ds,
      i.a.a<FingerprintStorage> nav,
      i.a.a<SessionTimer> st,
      i.a.a<PresenterLoader<MarketPresenter>> presLod) {
    this.busProvider = bus;
    this.sessionProvider = session;
    this.loadingTrackerProvider = repository;
    this.analyticsProvider = ds;
    this.fingerprintStorageProvider = nav;
    this.sessionTimerProvider = st;
    this.presenterLoaderProvider = presLod;
  }

  @Override
  public void a(com.velroza.ui.request.market.SelectMarketActivity instance) {
    // Null is rejected before any field is written, so injection never stops half done.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The calls run in constructor-argument order. Adding a provider needs a field, a constructor
    // argument and a matching call here.
    BaseActivityInjector.injectBus(instance, this.busProvider);
    BaseActivityInjector.injectAnalytics(instance, this.sessionProvider);
    BaseActivityInjector.injectSession(instance, this.loadingTrackerProvider);
    BaseActivityInjector.injectNavigator(instance, this.analyticsProvider);
    BaseActivityInjector.injectLoadingTracker(instance, this.fingerprintStorageProvider);
    BaseActivityInjector.injectRouter(instance, this.sessionTimerProvider);
    // The provider itself is stored, not a resolved value, so get() is not called during
    // injection.
    instance.presenterLoader = this.presenterLoaderProvider;
  }
}
