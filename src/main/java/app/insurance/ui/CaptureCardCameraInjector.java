/*
 * Copies dependencies from providers into the fields of a CaptureCardCameraActivity. injectMembers
 * first fills the six fields shared with other activities through BaseActivityInjector, then sets
 * this screen's own loading tracker and CameraController. Every injection calls get() on each
 * provider, so whether instances are shared across activities depends on the providers.
 */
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
 * Fills a CaptureCardCameraActivity from providers.
 */
public final class CaptureCardCameraInjector implements MembersInjector {

  public final Provider<Bus> bus;
  public final Provider<SessionManager> sessionManager;
  public final Provider<LoadingTracker> loadingTracker;
  public final Provider<AnalyticsTracker> analyticsTracker;
  public final Provider<FingerprintStorage> fingerprintStorage;
  public final Provider<SessionTimer> sessionTimer;
  public final Provider<CameraController> cameraController;

  public CaptureCardCameraInjector(
      Provider<Bus> bus,
      Provider<SessionManager> sessionManager,
      Provider<LoadingTracker> loadingTracker,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<FingerprintStorage> fingerprintStorage,
      Provider<SessionTimer> sessionTimer,
      Provider<CameraController> cameraController) {
    this.bus = bus;
    this.sessionManager = sessionManager;
    this.loadingTracker = loadingTracker;
    this.analyticsTracker = analyticsTracker;
    this.fingerprintStorage = fingerprintStorage;
    this.sessionTimer = sessionTimer;
    this.cameraController = cameraController;
  }

  @Override public void injectMembers(Object o) {
    // The cast runs before the null check. A null reference casts without error, so the check
    // still catches it, while an object of another type throws ClassCastException here.
    CaptureCardCameraActivity instance = (CaptureCardCameraActivity) o;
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

    // loadingTracker was already read above, so its get() runs twice per injection and may return
    // separate instances.
    instance.captureLoadingTracker = loadingTracker.get();
    // CameraController's constructor sets only its loading tracker and bus, so its activity,
    // views, fileName and errorHandler still need filling after injection and before the preview
    // surface is created.
    instance.cameraController = cameraController.get();
  }

}
