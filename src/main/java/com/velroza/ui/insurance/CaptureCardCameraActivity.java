/*
 * Runs a full-screen camera to photograph an insurance card, saving under a file name taken from
 * the launching intent. onCreate injects dependencies and hands the views, the file name and
 * itself, as error handler, to the CameraController. It then either requests camera permission or
 * attaches the surface callback. The permission result starts the preview or closes the screen
 * with a message. A PictureSavedEvent closes the screen after a short loading period, and a camera
 * error closes it with a toast. onDestroy detaches everything and releases the camera.
 */
package com.velroza.ui.insurance;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.ui.BaseActivity;
import com.squareup.otto.Subscribe;

import app.di.AppComponent;
import app.ui.LoadingTracker;
import app.model.holder.PictureSavedEvent;
import app.insurance.ui.CameraController;
import app.insurance.ui.CameraErrorHandler;

public class CaptureCardCameraActivity extends BaseActivity implements CameraErrorHandler {

  public LoadingTracker captureLoadingTracker;
  public CameraController cameraController;

  @Bind(R.id.act_capture_card_sv)
  public SurfaceView surfaceView;

  @Bind(R.id.act_capture_card_camera_rectangle)
  public LinearLayout cardRectangle;

  /**
   * Fallback file name, kept when the intent has no extras or lacks extra_image_name.
   */
  public String imageName = "default_card_capture.jpg";

  @Override public boolean usesDefaultToolbar() {

    return false;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((AppComponent) DispatchApplication.appComponent).captureCardCameraActivityInjector.inject(this);

    setContentView(R.layout.activity_capture_card);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      imageName = extras.getString("extra_image_name", "default_card_capture.jpg");
    }

    // The controller holds references to this activity and its views; onDestroy sets each of them
    // back to null.
    cameraController.errorHandler = this;
    cameraController.activity = this;
    cameraController.previewView = surfaceView;
    cameraController.overlayView = cardRectangle;
    cameraController.fileName = imageName;

    // Request code 1 must match the check in onRequestPermissionsResult.
    if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) == PackageManager.PERMISSION_DENIED) {

      ActivityCompat.requestPermissions(this,
          new String[]{Manifest.permission.CAMERA},
          1);
    } else {
      // Permission is already held, so the callback is attached now; otherwise setup waits for
      // onRequestPermissionsResult.
      cameraController.attachSurfaceCallback();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    cameraController.activity = null;
    cameraController.previewView = null;
    cameraController.overlayView = null;
    cameraController.fileName = null;
    cameraController.errorHandler = null;
    // Preview is stopped before release, and the field is nulled so a later tap in the binder's
    // listener sees no camera.
    Camera camera = cameraController.camera;
    if (camera != null) {
      camera.stopPreview();
      cameraController.camera.release();
      cameraController.camera = null;
    }
  }

  @Override public String getScreenName() {

    return "Capture Insurance card with camera";
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == 1) {
      // An empty result array, as when the request is cancelled, is treated the same as a denial.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        cameraController.attachSurfaceCallback();

        // The surface may already exist by the time permission arrives, so surfaceCreated is
        // invoked by hand with the stored holder and the preview restarted.
        cameraController.surfaceCreated(cameraController.surfaceHolder);
        cameraController.restartPreview();
      } else {
        // errorHandler was set to this activity in onCreate, so the cast holds.
        Activity activity = (CaptureCardCameraActivity) cameraController.errorHandler;
        Toast.makeText(activity, R.string.capture_card_permission_denied, Toast.LENGTH_SHORT).show();
        activity.finish();
      }
    }
  }

  @Subscribe
  public void onPictureTaken(PictureSavedEvent event) {

    analyticsTracker.trackInteraction("insurance_capture_picture_taken");

    // Each acquire is paired with the release in the delayed task, which runs just before finish.
    captureLoadingTracker.acquire();

    new Handler().postDelayed(() -> {
      captureLoadingTracker.release();
      finish();
    }, 500);
  }

  /**
   * getMessage may return null, in which case the tracked error text ends in the word null.
   */
  public void onCameraError(Throwable throwable) {

    Toast.makeText(this,
        "Unable to open camera, please ensure it is not in use by another application.",
        Toast.LENGTH_LONG).show();

    String errorMessage = throwable.getMessage();

    analyticsTracker.trackError("insurance_capture_picture_failure. Caused by: " + errorMessage);

    finish();
  }
}
