/*
 * Checks that the client proxy from CustomTabsServiceStub.asInterface turns warmUp and newSession
 * calls into transactions on a local Binder, Browser, and reads the replies back as booleans.
 * Browser checks the interface token, records the flags and callback binder it unmarshals, and
 * replies with a result code. Its refuse field makes every call reply with an exception instead,
 * and that exception must reach the caller. Each test builds its own Browser, so no state carries
 * between tests.
 */
package app.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The custom-tabs service binder, as a client calls it: warm-up and a new session.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsTest {
    /**
     * enforceInterface throws unless the caller wrote exactly this token, so it has to match the
     * token the proxy writes before its arguments.
     */
    static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    /** The browser's side: answers warm-up (2) and new session (3), remembering what it got. */
    static class Browser extends Binder {
        /**
         * -1 means warm-up never reached the handler; the refusal test relies on it still being -1
         * afterwards.
         */
        long warmUpFlags = -1;
        IBinder sessionCallback;
        /**
         * When set, every transaction whose token checks out replies with this exception and
         * nothing else.
         */
        RuntimeException refuse;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(DESCRIPTOR);
            // The refusal is checked before the codes are dispatched, so a refused call reads no
            // arguments and changes no field.
            if (refuse != null) {
                reply.writeException(refuse);
                return true;
            }
            if (code == 2) {
                warmUpFlags = data.readLong();
                reply.writeNoException();
                // Warm-up always answers 1, which the proxy reads back as true.
                reply.writeInt(1);
                return true;
            }
            if (code == 3) {
                sessionCallback = data.readStrongBinder();
                reply.writeNoException();
                // The answer depends on what arrived: 1 only when a non-null callback binder was
                // unmarshalled, so a session with a real client binder comes back true.
                reply.writeInt(sessionCallback != null ? 1 : 0);
                return true;
            }
            // Returning false tells Binder the code was not handled.
            return false;
        }
    }

    /**
     * A lambda can implement CustomTabsCallback because it has a single abstract method; this one
     * always returns the given binder.
     */
    static CustomTabsCallback callback(IBinder binder) {
        return () -> binder;
    }

    @Test
    public void aClientWarmsTheServiceUpAndOpensASession() throws RemoteException {
        Browser browser = new Browser();
        // Browser never calls attachInterface, so queryLocalInterface finds nothing and calls go
        // through marshalled transactions rather than a direct Java call.
        CustomTabsService service = CustomTabsService.CustomTabsServiceStub.asInterface(browser);
        Binder client = new Binder();

        assertTrue(service.warmUp(0L));
        assertTrue(service.newSession(callback(client)));

        assertEquals(0L, browser.warmUpFlags);
        assertSame(client, browser.sessionCallback);
        // The proxy's asBinder must hand back the very binder it wraps.
        assertSame(browser, service.asBinder());
    }

    @Test
    public void noBinderGivesNoService() {
        assertNull(CustomTabsService.CustomTabsServiceStub.asInterface(null));
    }

    @Test
    public void theServicesRefusalReachesTheClient() throws RemoteException {
        Browser browser = new Browser();
        browser.refuse = new SecurityException("not allowed");
        CustomTabsService service = CustomTabsService.CustomTabsServiceStub.asInterface(browser);
        try {
            service.warmUp(0L);
            fail("the refusal was lost");
        } catch (SecurityException expected) {
            assertEquals("not allowed", expected.getMessage());
        }
        // The flags were never read, which shows the refusal came before any argument was
        // consumed.
        assertEquals(-1L, browser.warmUpFlags);
    }
}
