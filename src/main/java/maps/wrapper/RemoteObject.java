/*
 * A Binder interface with no methods, used only as a typed handle. Stub.asInterface turns a
 * received IBinder into a RemoteObject. It returns the same-process object when
 * queryLocalInterface answers with one, and otherwise a Proxy wrapping the binder.
 */
package maps.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import maps.model.delegate.BinderProxy;
import maps.model.delegate.BinderStub;

/**
 * An opaque object handle that crosses a Binder as a strong binder reference (icons, images and
 * tags of the map-object delegates). It declares no calls of its own.
 */
public interface RemoteObject extends IInterface {

    abstract class Stub extends BinderStub implements RemoteObject {
        /**
         * The descriptor is passed to both BinderStub and BinderProxy and is the key
         * queryLocalInterface matches, so stub and proxy must use exactly this string.
         */
        public static final String DESCRIPTOR = "maps.wrapper.RemoteObject";

        public Stub() {
            super(DESCRIPTOR);
        }

        /**
         * The local object when the binder is in this process, otherwise a proxy holding the
         * binder. Null stays null.
         */
        public static RemoteObject asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface instanceof RemoteObject) {
                return (RemoteObject) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static class Proxy extends BinderProxy implements RemoteObject {
            public Proxy(IBinder binder) {
                super(binder, DESCRIPTOR);
            }
        }
    }
}
