/*
 * Base for a local marker object under the marker descriptor, with a converter that returns null,
 * the in-process object, or a new MarkerProxy.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerStub extends BinderStub implements MarkerDelegate {
    protected MarkerStub() {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    public static MarkerDelegate asMarkerDelegate(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // The instanceof check keeps an unrelated local interface from being cast to
        // MarkerDelegate; such a binder gets a proxy instead.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queryLocalInterface instanceof MarkerDelegate) {
            return (MarkerDelegate) queryLocalInterface;
        }
        return new MarkerProxy(iBinder);
    }
}
