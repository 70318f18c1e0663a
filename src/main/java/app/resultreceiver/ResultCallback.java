/*
 * Defines a binder interface with one call, plus its two sides. Proxy.onResult writes the
 * interface token, the int code, a presence flag and the Bundle, then sends transaction 1 as
 * one-way. Stub.onTransact reads those values in the same order and calls the local onResult.
 * asInterface decides which side a caller gets: the stub itself within one process, or a Proxy
 * across processes. Both sides must keep the write and read order identical, or the fields are
 * read misaligned.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the result callback that CallbackParcel carries: one one-way call, onResult,
 * under transaction code 1.
 */
public interface ResultCallback extends IInterface {

    /**
     * Sent as one-way, so the proxy returns without waiting, and an exception thrown by the
     * receiver does not come back to the sender.
     */
    void onResult(int code, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements ResultCallback {
        /**
         * Must be identical on both ends: enforceInterface throws SecurityException when the token
         * in the parcel differs.
         */
        public static final String DESCRIPTOR = "app.resultreceiver.ResultCallback";

        public Stub() {
            // Registers this stub under DESCRIPTOR, which is what lets queryLocalInterface in
            // asInterface find it in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local stub when the binder is in this process, otherwise a proxy. Null stays null.
         */
        public static ResultCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof ResultCallback) {
                return (ResultCallback) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code, including the system's interface-query transactions, goes to
            // Binder's default handling.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            // A flag of 0 means the sender passed null, and 1 means a Bundle follows; for example,
            // code 5 with no Bundle arrives as the ints 5 and 0 and becomes onResult(5, null).
            Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            onResult(resultCode, resultData);
            // True marks the transaction as handled; the reply parcel is left untouched because
            // one-way calls get no reply.
            return true;
        }

        public static class Proxy implements ResultCallback {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(int code, Bundle data) throws RemoteException {
                // Taken from Android's parcel pool; the finally block returns it even when
                // transact throws.
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(code);
                    if (data != null) {
                        parcel.writeInt(1);
                        data.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // The reply is null because a one-way call never receives one.
                    remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
                } finally {
                    parcel.recycle();
                }
            }
        }
    }
}
