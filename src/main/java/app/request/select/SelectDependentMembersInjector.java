/*
 * Fills the injectable fields of a SelectDependentActivity. The constructor keeps eight providers.
 * injectMembers rejects a null target, lets BaseActivityInjector set six base-activity
 * dependencies, stores the presenter-loader provider, and resolves an image RequestManager for the
 * activity.
 */
package app.request.select;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;
import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import com.bumptech.glide.RequestManager;
import com.squareup.otto.Bus;
import com.velroza.ui.request.select.SelectDependentActivity;

public final class SelectDependentMembersInjector implements MembersInjector<SelectDependentActivity> {
  public final Provider<Bus> busProvider;
  public final Provider<SessionManager> sessionProvider;
  public final Provider<LoadingTracker> loadingTrackerProvider;
  public final Provider<AnalyticsTracker> analyticsProvider;
  public final Provider<FingerprintStorage> fingerprintStorageProvider;
  public final Provider<SessionTimer> sessionTimerProvider;
  public final Provider<PresenterLoader<SelectDependentPresenter>> presenterLoaderProvider;
  public final Provider<RequestManager> imageManagerProvider;

  /**
   * The parameter names do not match their types. Repository is the LoadingTracker provider, ds
   * the AnalyticsTracker provider and nav the FingerprintStorage provider, so keep the argument
   * order aligned by type.
   */
  public SelectDependentMembersInjector(
      Provider<Bus> bus,
      Provider<SessionManager> session,
      Provider<LoadingTracker> repository,
      Provider<AnalyticsTracker> ds,
      Provider<FingerprintStorage> nav,
      Provider<SessionTimer> st,
      Provider<PresenterLoader<SelectDependentPresenter>> presLod,
      Provider<RequestManager> imageManager) {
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
  public void injectMembers(SelectDependentActivity instance) {
    // A null activity throws NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectBus(instance, this.busProvider);
    BaseActivityInjector.injectSessionManager(instance, this.sessionProvider);
    BaseActivityInjector.injectLoadingTracker(instance, this.loadingTrackerProvider);
    BaseActivityInjector.injectAnalyticsTracker(instance, this.analyticsProvider);
    BaseActivityInjector.injectFingerprintStorage(instance, this.fingerprintStorageProvider);
    BaseActivityInjector.injectSessionTimer(instance, this.sessionTimerProvider);
    // The presenter-loader provider is stored unresolved, so the activity calls get() when it
    // needs the loader.
    instance.presenterLoader = this.presenterLoaderProvider;
    // Unlike the presenter loader, the RequestManager is resolved here, so the activity holds one
    // concrete instance fixed at injection time.
    instance.imageManager = this.imageManagerProvider.get();
  }
}
