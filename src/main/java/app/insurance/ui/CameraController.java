/*
 * Runs a preview from the legacy android.hardware.Camera on a SurfaceView, takes a JPEG, crops it
 * to the rectangle under an overlay view and writes it to the activity's cache directory. Control
 * starts in attachSurfaceCallback, which registers this object on the preview's holder.
 * surfaceCreated then opens the camera and starts the preview, surfaceChanged reconfigures it
 * through restartPreview, and surfaceDestroyed releases it. The public fields activity,
 * previewView, overlayView, errorHandler and fileName are set from outside and must be filled
 * before the surface callbacks or a capture run. takePicture leads to onPictureTaken, which saves
 * through an Observable and posts a PictureSavedEvent on the bus.
 */
package app.insurance.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.velroza.ui.insurance.CaptureCardCameraActivity;
import com.squareup.otto.Bus;

import util.Utils;

import app.session2.NullableValue;
import app.ui.LoadingTracker;
import app.model.holder.PictureSavedEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraController implements
    SurfaceHolder.Callback, Camera.AutoFocusCallback, Camera.PictureCallback {

  /**
   * Name of the JPEG written under the activity's cache directory; a later capture with the same
   * name overwrites that file.
   */
  public String fileName;

  /**
   * Null until surfaceCreated opens it and again after surfaceDestroyed; autoFocus, takePicture,
   * restartPreview and surfaceDestroyed do nothing with it while it is null.
   */
  public Camera camera;

  public Activity activity;
  /**
   * Every error path casts this to CaptureCardCameraActivity, so any other implementation fails
   * with ClassCastException at the first reported error.
   */
  public CameraErrorHandler errorHandler;
  /**
   * Acquired in onPictureTaken before a save starts and released when the save chain finishes.
   */
  public LoadingTracker callback;
  public Bus bus;

  public SurfaceView previewView;
  public View overlayView;
  public SurfaceHolder surfaceHolder;

  public CameraController(LoadingTracker callback, Bus bus) {
    this.callback = callback;
    this.bus = bus;
  }

  //----------------------------------------------------------------------------------------------
  // Auto focus
  //----------------------------------------------------------------------------------------------

  public void autoFocus() {
    if (camera == null) {
      return;
    }

    camera.cancelAutoFocus();
    // Camera.Area coordinates run from -1000 to 1000 on both axes, so this rectangle spans
    // (-250,-250) to (500,500) of the frame; 1000 below is the highest weight an area may carry.
    Rect focusRect = new Rect(-250, -250, 500, 500);

    // If reading fails, parameters stays null and neither metering nor focusing is attempted.
    Camera.Parameters parameters = null;
    try {
      parameters = camera.getParameters();
    } catch (Exception e) {
      ((CaptureCardCameraActivity) errorHandler).onCameraError(e);
    }

    if (parameters != null) {
      // Devices reporting no metering areas skip this step but still refocus with their current
      // parameters.
      if (parameters.getMaxNumMeteringAreas() > 0) {
        List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
        meteringAreas.add(new Camera.Area(focusRect, 1000));
        parameters.setMeteringAreas(meteringAreas);
      }

      try {
        camera.setParameters(parameters);
        // The result arrives in onAutoFocus, which does nothing with it.
        camera.autoFocus(this);
      } catch (Exception e) {
        ((CaptureCardCameraActivity) errorHandler).onCameraError(e);
      }
    }
  }

  @Override public void onAutoFocus(boolean success, Camera camera) {
  }

  //----------------------------------------------------------------------------------------------
  // Take picture
  //----------------------------------------------------------------------------------------------

  public void takePicture() {
    if (camera != null) {
      try {
        // Only the JPEG callback is passed, so onPictureTaken receives compressed JPEG bytes and
        // no shutter or raw callbacks fire.
        camera.takePicture(null, null, this);
      } catch (Exception e) {
        ((CaptureCardCameraActivity) errorHandler).onCameraError(e);
      }
    }
  }

  @SuppressLint("CheckResult")
  @Override public void onPictureTaken(byte[] data, Camera camera) {
    // Loading is marked before the async save starts and is released from the chain; success posts
    // a PictureSavedEvent.
    callback.acquire();
    // savePicture drives the emitter: one value then completion when the file is written, or an
    // error on IOException.
    Observable.<NullableValue<Object>>create(s -> {
      savePicture(data, s);
    }).compose(Utils::ioToMainThread)
        .doFinally(() -> callback.release())
        .subscribe(
            p -> bus.post(new PictureSavedEvent()),
            e -> callback.release(),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer());
  }

  public void savePicture(byte[] data, ObservableEmitter<NullableValue<Object>> s) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferQualityOverSpeed = true;
      Bitmap fullBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

      Camera.CameraInfo info = new Camera.CameraInfo();
      Camera.getCameraInfo(0, info);

      // need ui to crop bitmap

      float widthFraction = 0;
      float heightFraction = 0;
      float leftFraction = 0;
      float topFraction = 0;

      float previewHeight = previewView.getHeight();
      float previewWidth = previewView.getWidth();

      // Overlay position is scaled from preview size to bitmap size. Example: preview 1080x1920,
      // overlay at left 108, top 480, size 864x960 gives fractions 0.1, 0.25, 0.8 and 0.5; on a
      // 3000x4000 bitmap the crop is x 300, y 1000, width 2400, height 2000. getLeft and getTop
      // are relative to the overlay's parent, so this holds only when that parent shares the
      // preview's origin.
      widthFraction = overlayView.getWidth() / previewWidth;
      heightFraction = overlayView.getHeight() / previewHeight;
      topFraction = overlayView.getTop() / previewHeight;
      leftFraction = overlayView.getLeft() / previewWidth;

      float width = fullBitmap.getWidth();
      float height = fullBitmap.getHeight();

      float w1 = widthFraction * width;
      float h1 = heightFraction * height;

      float x1 = leftFraction * width;
      float y1 = topFraction * height;

      // The float bounds are truncated toward zero by the casts.
      Bitmap bitmap =
          Bitmap.createBitmap(fullBitmap, (int) x1, (int) y1, (int) w1, (int) h1);

      // When camera 0 reports a sensor orientation of 270, the cropped image is turned 180 degrees
      // before saving.
      if (info.orientation == 270) {
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
            bitmap.getHeight(), matrix, true);
      }

      File pictureFile = new File(activity.getCacheDir(), fileName);
      FileOutputStream fos = new FileOutputStream(pictureFile);
      // Quality 80 on the 0 to 100 JPEG scale.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
      fos.close();

      // The wrapped null is only a success signal; the subscriber posts the event without reading
      // it.
      s.onNext(new NullableValue<>(null));
      s.onComplete();
    } catch (IOException e) {
      s.onError(e);
      ((CaptureCardCameraActivity) errorHandler).onCameraError(e);
    }
  }

  public final void restartPreview() {
    // Without a surface, or without a camera that opened, the camera is left untouched.
    if (surfaceHolder.getSurface() == null || camera == null) {
      // no preview surface, or no camera
      return;
    }
    // stop preview before making changes
    camera.stopPreview();
    try {
      camera.setPreviewDisplay(surfaceHolder);
      // The display orientation is set while the preview is stopped, before the size and focus
      // parameters are applied.
      setDisplayOrientation(activity, camera);
      Camera.Parameters parameters = camera.getParameters();
      List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
      Camera.Size size =
          Utils.choosePreviewSize(sizes, previewView.getWidth(), previewView.getHeight());
      // A null choice leaves the camera's current preview size unchanged.
      if (size != null) {
        parameters.setPreviewSize(size.width, size.height);
      }
      // Continuous picture focus is preferred, then plain auto; if neither is supported, the focus
      // mode is left as it is.
      if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
      } else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
      }
      camera.setParameters(parameters);
      camera.startPreview();
    } catch (Exception e) {
      ((CaptureCardCameraActivity) errorHandler).onCameraError(e);
    }
  }

  /**
   * Turns the screen rotation into degrees and combines it with camera 0's sensor orientation.
   * Back camera example: sensor 90, screen rotation 90 gives (90 - 90 + 360) % 360 = 0. Front
   * camera example: sensor 270, rotation 0 gives 270, then (360 - 270) % 360 = 90.
   */
  private void setDisplayOrientation(Activity activity, Camera camera) {
    int degrees = 0;
    int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
    switch (rotation) {
      case Surface.ROTATION_0:
        degrees = 0;
        break;
      case Surface.ROTATION_90:
        degrees = 90;
        break;
      case Surface.ROTATION_180:
        degrees = 180;
        break;
      case Surface.ROTATION_270:
        degrees = 270;
        break;
    }
    // get information about the camera
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(0, info);

    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      degrees = (info.orientation + degrees) % 360;
      degrees = (360 - degrees) % 360;
    } else {
      degrees = (info.orientation - degrees + 360) % 360;
    }
    camera.setDisplayOrientation(degrees);
  }

  //----------------------------------------------------------------------------------------------
  // Surface handling
  //----------------------------------------------------------------------------------------------

  public final void attachSurfaceCallback() {
    surfaceHolder = previewView.getHolder();
    // From here on, the holder's surface callbacks reach this object.
    surfaceHolder.addCallback(this);
  }

  @Override public void surfaceCreated(SurfaceHolder surfaceHolder) {
    try {
      camera = Camera.open();
      // Uses the field set by attachSurfaceCallback, not the parameter, so attachSurfaceCallback
      // must run before the surface is created.
      camera.setPreviewDisplay(this.surfaceHolder);
      camera.startPreview();

      // The touch listener is installed only after the camera has opened. It consumes every touch
      // on the overlay and triggers a refocus.
      overlayView.setOnTouchListener((view, event) -> {
        autoFocus();
        return true;
      });
    } catch (Exception e) {
      ((CaptureCardCameraActivity) errorHandler).onCameraError(e);
    }
  }

  @Override public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    if (camera != null) {
      camera.stopPreview();
      camera.release();
      // Clearing the field makes the other methods skip the camera until the next surfaceCreated.
      camera = null;
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    // Called after surfaceCreated, so the preview started there is stopped and reconfigured for
    // the new surface size.
    restartPreview();
  }
}
