/*
 * Empty interface; CameraController casts its handler to CaptureCardCameraActivity when reporting
 * errors.
 */
package app.insurance.ui;

public interface CameraErrorHandler {
}
