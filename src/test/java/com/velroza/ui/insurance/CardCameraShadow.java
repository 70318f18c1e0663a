/*
 * Replaces Robolectric's camera shadow for any test that names it in @Config. open throws while
 * held is set. takePicture fires the shutter callback and then hands the JPEG callback a 640x480
 * bitmap in one color, compressed at quality 90, so decoding and cropping code gets real image
 * bytes.
 */
package com.velroza.ui.insurance;

import android.graphics.Bitmap;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * The camera device for the capture screen's tests: Robolectric's camera, whose shot delivers a
 * real JPEG (a 640x480 picture) instead of an empty one.
 */
@Implements(Camera.class)
public class CardCameraShadow extends ShadowCamera {
    /** Set while another app holds the camera: opening it fails as on a device. */
    static boolean held;

    /**
     * The Camera this shadow stands behind. It is passed to the JPEG callback as the camera
     * argument.
     */
    @RealObject
    private Camera camera;

    @Implementation
    protected static Camera open() {
        // held is static and is never cleared here, so a test that sets it must clear it
        // afterwards.
        if (held) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        return ShadowCamera.open();
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // The raw callback is never called; only the shutter and JPEG callbacks are.
        if (shutter != null) {
            shutter.onShutter();
        }
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF2E7D32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (jpeg != null) {
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }
}
