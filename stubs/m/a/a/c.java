// Stand-in for the image picker library's file helper (not served; kept under the short name the
// profile screen uses): copies a picked image into the app's cache.
package m.a.a;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class c {
    private c() {
    }

    /** Copies the content at uri into a new file in the cache directory. */
    public static File c(Context context, Uri uri) throws IOException {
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
}
