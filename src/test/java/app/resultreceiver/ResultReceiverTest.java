/*
 * Checks CallbackParcel, a Parcelable that carries a result callback: writing a Sender into a
 * Parcel and reading it back through CREATOR gives a copy whose service, when called, reaches the
 * Sender's deliverResult. Sender records every code and bundle it is given, in arrival order.
 * crossed performs that write-and-read trip through a pooled Parcel, and emptyParcel supplies the
 * Parcel the Sender's own constructor is given. The tests call service directly, through an
 * explicit Stub.Proxy, and across repeated crossings.
 */
package app.resultreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The callback parcel: a result sent to the parcel that crossed comes back to its sender.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {

    /** The sender's parcel: keeps each result delivered to it. */
    static class Sender extends CallbackParcel {
        /**
         * codes and results are parallel lists: index i of each belongs to the same delivery, so a
         * null Bundle is kept in place rather than skipped.
         */
        final List<Integer> codes = new ArrayList<>();
        final List<Bundle> results = new ArrayList<>();

        Sender() {
            super(emptyParcel());
        }

        @Override
        public void deliverResult(int resultCode, Bundle resultData) {
            codes.add(resultCode);
            results.add(resultData);
        }
    }

    /**
     * Gives a Parcel whose only content is a null strong binder, rewound so it is read from the
     * start.
     */
    static Parcel emptyParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(null);
        // Writing moves the data position past what was written; without the rewind a reader would
        // start at the end and find no binder.
        parcel.setDataPosition(0);
        return parcel;
    }

    static CallbackParcel crossed(CallbackParcel sent) {
        Parcel parcel = Parcel.obtain();
        try {
            sent.writeToParcel(parcel, 0);
            // The same rewind is needed here before CREATOR reads the written data back.
            parcel.setDataPosition(0);
            return CallbackParcel.CREATOR.createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the Parcel to the pool even when writing or reading
            // throws; the returned copy no longer needs it.
            parcel.recycle();
        }
    }

    @Test
    public void aResultSentThroughTheCrossedParcelReachesTheSender() throws RemoteException {
        Sender sender = new Sender();
        CallbackParcel received = crossed(sender);
        Bundle data = new Bundle();
        data.putString("status", "done");

        // A call made in this process on the copy's service; the assertions check that it arrives
        // at the Sender, not at the copy.
        received.service.onResult(7, data);

        assertEquals(List.of(7), sender.codes);
        assertEquals("done", sender.results.get(0).getString("status"));
    }

    @Test
    public void aResultFromAnotherProcessIsUnpackedFromTheTransaction() throws RemoteException {
        Sender sender = new Sender();
        // The returned copy is dropped; the write is what matters, and the Sender's own service is
        // used below.
        crossed(sender);
        Bundle data = new Bundle();
        data.putInt("count", 3);

        // A caller in another process holds only the binder, so its call goes through the proxy.
        new ResultCallback.Stub.Proxy(sender.service.asBinder()).onResult(-1, data);
        // A null Bundle must cross the proxy and arrive as null, which the third assertion checks.
        new ResultCallback.Stub.Proxy(sender.service.asBinder()).onResult(0, null);

        // Both proxied calls arrive in the order made, and a negative code survives marshalling
        // unchanged.
        assertEquals(List.of(-1, 0), sender.codes);
        assertEquals(3, sender.results.get(0).getInt("count"));
        assertNull(sender.results.get(1));
    }

    @Test
    public void theParcelKeepsOneCallbackForAllItsCopies() {
        Sender sender = new Sender();
        CallbackParcel first = crossed(sender);
        CallbackParcel second = crossed(sender);
        // A parcel that crossed sends on the callback it got, not a new one.
        CallbackParcel third = crossed(first);

        // assertSame holds only if every write of the Sender puts out the same callback binder,
        // including the write made by a copy that is sent on again.
        assertSame(first.service, second.service);
        assertSame(first.service, third.service);
    }
}
