/*
 * Sends each image-descriptor request across a binder. A method writes the interface token and at
 * most one argument, then transacts under its own code through transactForReply. It reads one
 * strong binder from the reply, wraps it with RemoteObject.Stub.asInterface and recycles the
 * reply. The code alone tells the receiving side which operation to run, and codes 1 to 7 are each
 * used by exactly one method.
 */
package maps.model.delegate;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import maps.wrapper.RemoteObject;

public final class BitmapDescriptorFactoryProxy extends BinderProxy implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override // maps.model.delegate.BitmapDescriptorFactoryDelegate
    public final RemoteObject fromAsset(String asset) {
        Parcel newRequest = newRequest();
        newRequest.writeString(asset);
        // fromAsset, fromFileName and fromPath each send one string and differ only in their codes
        // (3, 2 and 7), so a wrong code sends the string to another operation.
        Parcel transactForReply = transactForReply(3, newRequest);
        RemoteObject descriptor = RemoteObject.Stub.asInterface(transactForReply.readStrongBinder());
        // The binder is read out before recycling, since a recycled parcel goes back to the pool
        // and its contents are cleared.
        transactForReply.recycle();
        return descriptor;
    }

    @Override // maps.model.delegate.BitmapDescriptorFactoryDelegate
    public final RemoteObject fromBitmap(Bitmap bitmap) {
        Parcel newRequest = newRequest();
        ParcelHelper.writeParcelable(newRequest, bitmap);
        Parcel transactForReply = transactForReply(6, newRequest);
        RemoteObject descriptor = RemoteObject.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return descriptor;
    }

    @Override // maps.model.delegate.BitmapDescriptorFactoryDelegate
    public final RemoteObject fromDefaultMarker() {
        // Only the token is sent, so the request parcel is created inline with no arguments.
        Parcel transactForReply = transactForReply(4, newRequest());
        RemoteObject descriptor = RemoteObject.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return descriptor;
    }

    @Override // maps.model.delegate.BitmapDescriptorFactoryDelegate
    public final RemoteObject fromFileName(String fileName) {
        Parcel newRequest = newRequest();
        newRequest.writeString(fileName);
        Parcel transactForReply = transactForReply(2, newRequest);
        RemoteObject descriptor = RemoteObject.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return descriptor;
    }

    @Override // maps.model.delegate.BitmapDescriptorFactoryDelegate
    public final RemoteObject fromHue(float hue) {
        Parcel newRequest = newRequest();
        // The hue is sent exactly as given; no range check is made on this side.
        newRequest.writeFloat(hue);
        Parcel transactForReply = transactForReply(5, newRequest);
        RemoteObject descriptor = RemoteObject.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return descriptor;
    }

    @Override // maps.model.delegate.BitmapDescriptorFactoryDelegate
    public final RemoteObject fromPath(String path) {
        Parcel newRequest = newRequest();
        newRequest.writeString(path);
        Parcel transactForReply = transactForReply(7, newRequest);
        RemoteObject descriptor = RemoteObject.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return descriptor;
    }

    @Override // maps.model.delegate.BitmapDescriptorFactoryDelegate
    public final RemoteObject fromResourceId(int resourceId) {
        Parcel newRequest = newRequest();
        // Code 1 carries the resource id as a plain int.
        newRequest.writeInt(resourceId);
        Parcel transactForReply = transactForReply(1, newRequest);
        RemoteObject descriptor = RemoteObject.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return descriptor;
    }
}
