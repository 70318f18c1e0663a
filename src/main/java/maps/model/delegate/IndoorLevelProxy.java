/*
 * Carries indoor-level calls over a binder. Each method sends the token plus any argument under
 * its own code. Names, version and equality come back through transactForReply, while activate
 * uses transactVoid because it reads nothing back.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;

public final class IndoorLevelProxy extends BinderProxy implements IndoorLevelDelegate {
    public IndoorLevelProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
    }

    @Override // maps.model.delegate.IndoorLevelDelegate
    public final void activate() {
        transactVoid(3, newRequest());
    }

    @Override // maps.model.delegate.IndoorLevelDelegate
    public final boolean equalsRemote(IndoorLevelDelegate indoorLevelDelegate) {
        Parcel newRequest = newRequest();
        // The other delegate is written with ParcelHelper.writeStrongInterface, and the reply is
        // one int: 0 means not equal, and any other value means equal.
        ParcelHelper.writeStrongInterface(newRequest, indoorLevelDelegate);
        Parcel transactForReply = transactForReply(4, newRequest);
        boolean equal = transactForReply.readInt() != 0;
        transactForReply.recycle();
        return equal;
    }

    @Override // maps.model.delegate.IndoorLevelDelegate
    public final String getName() {
        // getName uses code 1 and getShortName uses code 2; both read one string and recycle the
        // reply before returning it.
        Parcel transactForReply = transactForReply(1, newRequest());
        String readString = transactForReply.readString();
        transactForReply.recycle();
        return readString;
    }

    @Override // maps.model.delegate.IndoorLevelDelegate
    public final String getShortName() {
        Parcel transactForReply = transactForReply(2, newRequest());
        String readString = transactForReply.readString();
        transactForReply.recycle();
        return readString;
    }

    @Override // maps.model.delegate.IndoorLevelDelegate
    public final int getVersion() {
        Parcel transactForReply = transactForReply(5, newRequest());
        int readInt = transactForReply.readInt();
        transactForReply.recycle();
        return readInt;
    }
}
