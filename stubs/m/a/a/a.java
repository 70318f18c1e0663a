// Stand-in for the image picker library's callbacks (not served; kept under the short name the
// profile screen uses): what a pick delivers. Both do nothing unless overridden.
package m.a.a;

import java.io.File;

public abstract class a {
    public void onImagePicked(File imageFile) {
    }

    public void onImagePickerError(Exception e) {
    }
}
