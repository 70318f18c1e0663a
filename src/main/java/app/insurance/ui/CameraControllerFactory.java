package app.insurance.ui;

import com.squareup.otto.Bus;

import app.ui.LoadingTracker;

import i.a.a;

public final class CameraControllerFactory implements a {
  public final i.a.a<LoadingTracker> captureCallbacksProvider;
  public final i.a.a<Bus> busProvider;

  public CameraControllerFactory(
      i.a.a<LoadingTracker> captureCallbacksProvider, i.a.a<Bus> busProvider) {
    this.captureCallbacksProvider = captureCallbacksProvider;
    this.busProvider = busProvider;
  }

  /**
   * Builds a new CameraController on every call and caches nothing, so callers wanting one shared
   * instance must keep it.
   */
  @Override public Object get() {
    return new CameraController(captureCallbacksProvider.get(), busProvider.get());
  }
}
