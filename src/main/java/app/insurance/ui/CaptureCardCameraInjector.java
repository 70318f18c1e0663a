package app.insurance.ui;

import com.velroza.ui.insurance.CaptureCardCameraActivity;
import com.squareup.otto.Bus;

import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.fingerprint.FingerprintStorage;

import g.a;

/**
 * Fills a CaptureCardCameraActivity from providers. The field names do not match the types they
 * supply, so go by the generic types.
 */
public final class CaptureCardCameraInjector implements a {

  public final i.a.a<Bus> bus;
  public final i.a.a<SessionManager> analytics;
  public final i.a.a<LoadingTracker> sessionStore;
  public final i.a.a<AnalyticsTracker> addressStore;
  public final i.a.a<FingerprintStorage> marketStore;
  public final i.a.a<SessionTimer> settings;
  public final i.a.a<CameraController> cameraController;

  public CaptureCardCameraInjector(
      i.a.a<Bus> bus,
      i.a.a<SessionManager> analytics,
      i.a.a<LoadingTracker> sessionStore,
      i.a.a<AnalyticsTracker> addressStore,
      i.a.a<FingerprintStorage> marketStore,
      i.a.a<SessionTimer> settings,
      i.a.a<CameraController> cameraController) {
    this.bus = bus;
    this.analytics = analytics;
    this.sessionStore = sessionStore;
    this.addressStore = addressStore;
    this.marketStore = marketStore;
    this.settings = settings;
    this.cameraController = cameraController;
  }

  @Override public void a(Object o) {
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
