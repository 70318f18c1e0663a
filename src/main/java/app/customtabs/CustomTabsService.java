/*
 * Defines a Binder interface with two calls, warmUp and newSession, each returning a boolean, plus
 * a stub whose asInterface turns an IBinder into something callable. If the binder lives in the
 * same process, the local object is returned directly; otherwise a proxy packs each call into a
 * Parcel, sends it with transact and reads the reply. Both proxy methods follow the same order:
 * write the interface token, write the argument, transact, rethrow any remote exception, then read
 * an int where any nonzero value means true.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {

    boolean warmUp(long flags) throws RemoteException;

    boolean newSession(CustomTabsCallback customTabsContract) throws RemoteException;

    abstract class CustomTabsServiceStub extends Binder implements CustomTabsService {
        /**
         * Returns null for a null binder. Returns the local object when queryLocalInterface finds
         * one under the descriptor that implements this interface. Otherwise it wraps the binder
         * in a proxy, so calls cross processes.
         */
        public static CustomTabsService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
                if (iInterface != null && iInterface instanceof CustomTabsService) {
                    return (CustomTabsService) iInterface;
                } else {

                    return new CustomTabsServiceProxy(iBinder);
                }
            }
        }

        public static class CustomTabsServiceProxy implements CustomTabsService {
            public IBinder remote;

            public CustomTabsServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean newSession(CustomTabsCallback customTabsContract) throws RemoteException {
                Parcel dataSend = Parcel.obtain();
                Parcel dataReceive = Parcel.obtain();

                boolean result;
                try {
                    dataSend.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback travels as a binder so the other side can call back into it; a
                    // null callback throws here on asBinder before anything is sent.
                    dataSend.writeStrongBinder(customTabsContract.asBinder());
                    remote.transact(3, dataSend, dataReceive, 0);
                    // Must run before the result is read: it rethrows an exception that the remote
                    // side wrote into the reply in place of a value.
                    dataReceive.readException();
                    result = 0 != dataReceive.readInt();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    dataReceive.recycle();
                    dataSend.recycle();
                }

                return result;
            }

            @Override
            public boolean warmUp(long flags) throws RemoteException {
                Parcel dataSend = Parcel.obtain();
                Parcel dataReceive = Parcel.obtain();

                boolean result;
                try {
                    dataSend.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    dataSend.writeLong(flags);
                    // Transaction code 2 selects warmUp on the receiving side, as 3 selects
                    // newSession, so the codes must agree with the remote dispatcher.
                    remote.transact(2, dataSend, dataReceive, 0);
                    dataReceive.readException();
                    result = 0 != dataReceive.readInt();
                } finally {
                    dataReceive.recycle();
                    dataSend.recycle();
                }

                return result;
            }


        }
    }
}
