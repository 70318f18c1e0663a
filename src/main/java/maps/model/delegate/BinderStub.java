/*
 * Base for local binder objects. The constructor registers the object under its descriptor, and
 * onTransact checks the token before passing each call to dispatchTransaction, which subclasses
 * override per code.
 */
package maps.model.delegate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public static DelegateCallbacks callbacks;

    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    // Handles a delegate-specific transaction code; unknown codes are not handled.
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean onTransact;
        // Codes above 16777215 go to Binder's own handling. Lower codes must carry this stub's
        // token: enforceInterface throws on a mismatch and moves past the token, so
        // dispatchTransaction reads the arguments next.
        if (code > 16777215) {
            onTransact = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
            onTransact = false;
        }
        return !onTransact ? dispatchTransaction(code, data, reply, flags) : onTransact;
    }
}
