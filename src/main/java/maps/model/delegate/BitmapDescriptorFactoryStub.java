/*
 * Base for a local factory object registered under the factory descriptor, plus a converter that
 * gives callers either that local object or a BitmapDescriptorFactoryProxy.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryStub extends BinderStub implements BitmapDescriptorFactoryDelegate {
    protected BitmapDescriptorFactoryStub() {
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    public static BitmapDescriptorFactoryDelegate asBitmapDescriptorFactoryDelegate(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A non-null local interface means the binder lives in this process, so calls skip parcel
        // marshalling; otherwise the proxy is used.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        if (queryLocalInterface instanceof BitmapDescriptorFactoryDelegate) {
            return (BitmapDescriptorFactoryDelegate) queryLocalInterface;
        }
        return new BitmapDescriptorFactoryProxy(iBinder);
    }
}
