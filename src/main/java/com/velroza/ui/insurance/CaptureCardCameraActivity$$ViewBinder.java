/*
 * Binds the capture screen's views after the base binder, filling surfaceView and cardRectangle
 * and wiring the button bar to take a photo. A tap autofocuses and, half a second later, takes the
 * picture, but only while the controller holds an open camera. unbind clears the two view fields.
 */
package com.velroza.ui.insurance;

import android.os.Handler;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

import app.insurance.ui.CameraController;

public class CaptureCardCameraActivity$$ViewBinder<T extends CaptureCardCameraActivity>
    extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_capture_card_sv, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.act_capture_card_sv, "field 'surfaceView'");

    view = finder.findRequiredView(source, R.id.act_capture_card_camera_rectangle, "field 'cardRectangle'");
    target.cardRectangle = finder.castView(view, R.id.act_capture_card_camera_rectangle, "field 'cardRectangle'");

    // The button bar gets no field, only a click listener; the debouncing listener drops rapid
    // repeat taps.
    view = finder.findRequiredView(source, R.id.act_capture_card_button_bar, "method 'onCaptureClicked'");

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override public void doClick(View v) {
        CameraController cameraController = target.cameraController;
        // A null camera means it is not open yet or was released in onDestroy, so the tap does
        // nothing.
        if (cameraController.camera != null) {
          cameraController.autoFocus();
          // Give the camera a moment before the shot
          new Handler().postDelayed(() -> cameraController.takePicture(), 500);
        }
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.surfaceView = null;

    target.cardRectangle = null;
  }
}
