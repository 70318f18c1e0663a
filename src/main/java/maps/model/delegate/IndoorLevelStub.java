/*
 * Base for a local indoor-level object registered under the indoor-level descriptor, with a
 * converter from a raw binder.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IndoorLevelStub extends BinderStub implements IndoorLevelDelegate {
    protected IndoorLevelStub() {
        super("com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
    }

    /**
     * Returns null for a null binder, the local object when the binder is in-process, and a new
     * IndoorLevelProxy otherwise.
     */
    public static IndoorLevelDelegate asIndoorLevelDelegate(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
        if (queryLocalInterface instanceof IndoorLevelDelegate) {
            return (IndoorLevelDelegate) queryLocalInterface;
        }
        return new IndoorLevelProxy(iBinder);
    }
}
