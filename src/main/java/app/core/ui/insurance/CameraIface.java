package app.core.ui.insurance;

import app.insurance.ui.CameraErrorHandler;

/**
 * The camera screen as the CameraController sees it: where its errors go.
 */
public interface CameraIface extends CameraErrorHandler {
}
