/*
 * Wraps a binder and its interface descriptor and gives the typed proxies their request plumbing.
 * newRequest starts a parcel with the descriptor token, and the caller then appends its arguments.
 * transactVoid or transactForReply sends the parcel and rethrows any exception the far side wrote
 * into the reply. Both of them recycle the request parcel, so callers must not touch it
 * afterwards.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.binder;
    }

    public final Parcel newRequest() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final void transactVoid(int code, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                // Flags 0 makes this a blocking call that waits for the reply.
                this.binder.transact(code, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable t) {
            // The throw keyword lets the compiler see that this call never returns normally,
            // because sneakyThrow always throws.
            throw sneakyThrow(t);
        }
    }

    public final Parcel transactForReply(int code, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(code, parcel, obtain, 0);
                obtain.readException();
                // The caller owns this reply and must recycle it after reading it; on a remote or
                // runtime error it is recycled here instead.
                return obtain;
            } catch (RemoteException | RuntimeException e) {
                obtain.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception such as RemoteException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
