/*
 * Builds a new CameraController on each get() call, taking a LoadingTracker and a Bus from the
 * providers at that moment; all other controller fields start null.
 */
package app.insurance.ui;

import com.squareup.otto.Bus;

import app.ui.LoadingTracker;

import javax.inject.Provider;

public final class CameraControllerFactory implements Provider {
  public final Provider<LoadingTracker> captureCallbacksProvider;
  public final Provider<Bus> busProvider;

  public CameraControllerFactory(
      Provider<LoadingTracker> captureCallbacksProvider, Provider<Bus> busProvider) {
    this.captureCallbacksProvider = captureCallbacksProvider;
    this.busProvider = busProvider;
  }

  @Override public Object get() {
    return new CameraController(captureCallbacksProvider.get(), busProvider.get());
  }
}
