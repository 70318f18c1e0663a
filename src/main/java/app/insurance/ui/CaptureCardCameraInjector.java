package app.insurance.ui;

import javax.inject.Provider;

import com.velroza.ui.insurance.CaptureCardCameraActivity;
import com.squareup.otto.Bus;

import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.fingerprint.FingerprintStorage;

import dagger.MembersInjector;

/**
 * Fills a CaptureCardCameraActivity from providers. The field names do not match the types they
 * supply, so go by the generic types.
 */
public final class CaptureCardCameraInjector implements MembersInjector {

  public final Provider<Bus> bus;
  public final Provider<SessionManager> analytics;
  public final Provider<LoadingTracker> sessionStore;
  public final Provider<AnalyticsTracker> addressStore;
  public final Provider<FingerprintStorage> marketStore;
  public final Provider<SessionTimer> settings;
  public final Provider<CameraController> cameraController;

  public CaptureCardCameraInjector(
      Provider<Bus> bus,
      Provider<SessionManager> analytics,
      Provider<LoadingTracker> sessionStore,
      Provider<AnalyticsTracker> addressStore,
      Provider<FingerprintStorage> marketStore,
      Provider<SessionTimer> settings,
      Provider<CameraController> cameraController) {
    this.bus = bus;
    this.analytics = analytics;
    this.sessionStore = sessionStore;
    this.addressStore = addressStore;
    this.marketStore = marketStore;
    this.settings = settings;
    this.cameraController = cameraController;
  }

  @Override public void injectMembers(Object o) {
    CaptureCardCameraActivity instance = (CaptureCardCameraActivity) o;
    // A null argument passes the cast, so it is caught here; any other object of the wrong type
    // fails the cast first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectBus(instance, bus);
    BaseActivityInjector.injectAnalytics(instance, analytics);
    BaseActivityInjector.injectSession(instance, sessionStore);
    BaseActivityInjector.injectNavigator(instance, addressStore);
    BaseActivityInjector.injectLoadingTracker(instance, marketStore);
    BaseActivityInjector.injectRouter(instance, settings);

    // sessionStore was already read above, so its get() runs twice per injection and may return
    // separate instances.
    instance.captureUi = sessionStore.get();
    instance.cameraPresenter = cameraController.get();
  }

}
