// Stand-in for the image picker library the profile screen used (not served): builds the
// camera-or-gallery chooser, copies a picked image into the app's cache, and hands the camera's
// or a picked document's file to the caller's callbacks.
package imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImagePicker {
    private static final String PREFS = "image_picker";
    private static final String KEY_CAMERA_FILE = "camera_file";

    private ImagePicker() {
    }

    /** Receives the outcome of a pick; both do nothing unless overridden. */
    public abstract static class Callbacks {
        public void onImagePicked(File imageFile) {
        }

        public void onImagePickerError(Exception e) {
        }
    }

    /** A chooser over the gallery (when showGallery) with the camera offered beside it. */
    public static Intent createChooserIntent(Context context, String title, boolean showGallery, int type)
            throws IOException {
        File cameraFile = File.createTempFile("camera_", ".jpg", context.getCacheDir());
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_CAMERA_FILE, cameraFile.getPath()).apply();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        Intent gallery = new Intent(showGallery ? Intent.ACTION_PICK : Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        Intent chooser = Intent.createChooser(gallery, title);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        return chooser;
    }

    /** Copies the content at uri into a new file in the cache directory. */
    public static File copyPickedFile(Context context, Uri uri) throws IOException {
        File file = File.createTempFile("picked_", ".jpg", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    public static void handleDocumentsResult(Intent data, Activity activity, Callbacks callbacks) {
        try {
            callbacks.onImagePicked(copyPickedFile(activity, data.getData()));
        } catch (Exception e) {
            callbacks.onImagePickerError(e);
        }
    }

    public static void handleCameraResult(Activity activity, Callbacks callbacks) {
        String path = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CAMERA_FILE, null);
        if (path != null && new File(path).length() > 0) {
            callbacks.onImagePicked(new File(path));
        } else {
            callbacks.onImagePickerError(new IOException("No picture was taken"));
        }
    }

    /** Forgets the camera file of the last chooser, deleting it when the camera left it empty. */
    public static void clearCameraFile(Context context) {
        String path = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CAMERA_FILE, null);
        if (path != null && new File(path).length() == 0) {
            new File(path).delete();
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_CAMERA_FILE).apply();
    }
}
