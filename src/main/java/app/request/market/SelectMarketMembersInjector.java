/*
 * Fills the injectable fields of a SelectMarketActivity after it has been created. The constructor
 * stores seven providers. injectMembers rejects a null target, passes six base-activity
 * dependencies to BaseActivityInjector, and then puts the presenter-loader provider on the
 * activity.
 */
package app.request.market;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;
import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import com.squareup.otto.Bus;

public final class SelectMarketMembersInjector implements MembersInjector<com.velroza.ui.request.market.SelectMarketActivity> {
  public final Provider<Bus> busProvider;
  public final Provider<SessionManager> sessionProvider;
  public final Provider<LoadingTracker> loadingTrackerProvider;
  public final Provider<AnalyticsTracker> analyticsProvider;
  public final Provider<FingerprintStorage> fingerprintStorageProvider;
  public final Provider<SessionTimer> sessionTimerProvider;
  public final Provider<PresenterLoader<MarketPresenter>> presenterLoaderProvider;

  /**
   * Parameter names do not match their types, and the types decide where each provider goes:
   * repository is the LoadingTracker provider, ds the AnalyticsTracker provider, nav the
   * FingerprintStorage provider and presLod the presenter loader.
   */
  public SelectMarketMembersInjector(
      Provider<Bus> bus,
      Provider<SessionManager> session,
      Provider<LoadingTracker> repository,
      Provider<AnalyticsTracker> ds,
      Provider<FingerprintStorage> nav,
      Provider<SessionTimer> st,
      Provider<PresenterLoader<MarketPresenter>> presLod) {
    this.busProvider = bus;
    this.sessionProvider = session;
    this.loadingTrackerProvider = repository;
    this.analyticsProvider = ds;
    this.fingerprintStorageProvider = nav;
    this.sessionTimerProvider = st;
    this.presenterLoaderProvider = presLod;
  }

  @Override
  public void injectMembers(com.velroza.ui.request.market.SelectMarketActivity instance) {
    // A null target stops here with a NullPointerException, before BaseActivityInjector or the
    // presenterLoader field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectBus(instance, this.busProvider);
    BaseActivityInjector.injectSessionManager(instance, this.sessionProvider);
    BaseActivityInjector.injectLoadingTracker(instance, this.loadingTrackerProvider);
    BaseActivityInjector.injectAnalyticsTracker(instance, this.analyticsProvider);
    BaseActivityInjector.injectFingerprintStorage(instance, this.fingerprintStorageProvider);
    BaseActivityInjector.injectSessionTimer(instance, this.sessionTimerProvider);
    // The provider itself is stored, not a resolved value, so the activity chooses when to call
    // get() for its MarketPresenter loader.
    instance.presenterLoader = this.presenterLoaderProvider;
  }
}
