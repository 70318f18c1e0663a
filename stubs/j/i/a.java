// Stand-in for the image picker library that the profile screen uses (not served): builds the
// camera-or-gallery chooser and hands the camera's picture or a picked document's copy to the
// caller's callbacks.
package j.i;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public final class a {
    private static final String PREFS = "image_picker";
    private static final String KEY_CAMERA_FILE = "camera_file";

    private a() {
    }

    /** A chooser over the gallery (when showGallery) with the camera offered beside it. */
    public static Intent l(Context context, String title, boolean showGallery, int type) throws IOException {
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

    /** A picked document: its copy in the cache goes to the callbacks. */
    public static void w(Intent data, Activity activity, m.a.a.a callbacks) {
        try {
            callbacks.onImagePicked(m.a.a.c.c(activity, data.getData()));
        } catch (Exception e) {
            callbacks.onImagePickerError(e);
        }
    }

    /** The camera's picture (the file of the last chooser) goes to the callbacks. */
    public static void v(Activity activity, m.a.a.a callbacks) {
        String path = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CAMERA_FILE, null);
        if (path != null && new File(path).length() > 0) {
            callbacks.onImagePicked(new File(path));
        } else {
            callbacks.onImagePickerError(new IOException("No picture was taken"));
        }
    }

    /** Forgets the camera file of the last chooser, deleting it when the camera left it empty. */
    public static void x(Context context) {
        String path = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CAMERA_FILE, null);
        if (path != null && new File(path).length() == 0) {
            new File(path).delete();
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_CAMERA_FILE).apply();
    }
}
