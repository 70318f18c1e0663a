package app.request.select;

import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;
import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import com.squareup.otto.Bus;

/**
 * Fills the fields of a SelectDependentActivity from eight providers, one more than the other
 * request screens.
 */
public final class SelectDependentMembersInjector implements g.a<SelectDependentActivity> {
  public final i.a.a<Bus> busProvider;
  public final i.a.a<SessionManager> sessionProvider;
  public final i.a.a<LoadingTracker> loadingTrackerProvider;
  public final i.a.a<AnalyticsTracker> analyticsProvider;
  public final i.a.a<FingerprintStorage> fingerprintStorageProvider;
  public final i.a.a<SessionTimer> sessionTimerProvider;
  public final i.a.a<PresenterLoader<SelectDependentPresenter>> presenterLoaderProvider;
  public final i.a.a<f.e.a.h_2> imageManagerProvider;

  public SelectDependentMembersInjector(
      i.a.a<Bus> bus,
      i.a.a<SessionManager> session,
      i.a.a<LoadingTracker> repository,
      i.a.a<AnalyticsTracker> ds,
      i.a.a<FingerprintStorage> nav,
      i.a.a<SessionTimer> st,
      i.a.a<PresenterLoader<SelectDependentPresenter>> presLod,
      i.a.a<f.e.a.h_2> imageManager) {
    this.busProvider = bus;
    this.sessionProvider = session;
    this.loadingTrackerProvider = repository;
    this.analyticsProvider = ds;
    this.fingerprintStorageProvider = nav;
    this.sessionTimerProvider = st;
    this.presenterLoaderProvider = presLod;
    this.imageManagerProvider = imageManager;
  }

  @Override
  public void a(SelectDependentActivity instance) {
    // Null is rejected before any field is written, so injection never stops half done.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The calls follow constructor-argument order. A new provider needs a field, an argument and a
    // matching call.
    BaseActivityInjector.injectBus(instance, this.busProvider);
    BaseActivityInjector.injectAnalytics(instance, this.sessionProvider);
    BaseActivityInjector.injectSession(instance, this.loadingTrackerProvider);
    BaseActivityInjector.injectNavigator(instance, this.analyticsProvider);
    BaseActivityInjector.injectLoadingTracker(instance, this.fingerprintStorageProvider);
    BaseActivityInjector.injectRouter(instance, this.sessionTimerProvider);
    // The provider is stored unresolved, so get() is not called for it here.
    instance.presenterLoader = this.presenterLoaderProvider;
    // Unlike presenterLoader, this one is resolved once here, and the activity keeps that single
    // instance.
    instance.imageManager = this.imageManagerProvider.get();
  }
}
