/*
 * Declares calls that each turn one kind of image source into a descriptor returned as a
 * RemoteObject; BitmapDescriptorFactoryProxy carries them over a binder.
 */
package maps.model.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;

import maps.wrapper.RemoteObject;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
    RemoteObject fromAsset(String asset);

    RemoteObject fromBitmap(Bitmap bitmap);

    RemoteObject fromDefaultMarker();

    RemoteObject fromFileName(String fileName);

    RemoteObject fromHue(float hue);

    RemoteObject fromPath(String path);

    RemoteObject fromResourceId(int resourceId);
}
