/*
 * Checks the map-object delegates in both directions across a Binder. Lookups in the same process
 * return the object itself, and a tile request through the proxy comes back as the same tile. A
 * caller with the wrong interface token is refused, and marker calls reach a hand-written Binder
 * under the expected transaction codes. RecordingMarker plays the remote side: it reads the
 * arguments in the order they are written and answers in the AIDL reply layout.
 */
package maps.model.delegate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;

import java.util.ArrayList;
import java.util.List;

import maps.wrapper.RemoteObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Map-object calls marshalled through a Binder proxy to a stub.
 */
@RunWith(RobolectricTestRunner.class)
public class DelegateTest {

    /** A tile provider serving a tile whose bytes tell the coordinates asked for. */
    static class CoordinateTiles extends TileProviderStub {
        @Override
        public Tile getTile(int x, int y, int zoom) {
            // Each coordinate is cast to one byte, so values above 127 would wrap; the small
            // numbers used here round-trip exactly.
            return new Tile(256, 256, new byte[] {(byte) x, (byte) y, (byte) zoom});
        }
    }

    @Test
    public void aTileRequestCrossesTheBinderToTheProviderStubAndBack() {
        CoordinateTiles stub = new CoordinateTiles();
        // In the same process the caller gets the provider itself.
        assertSame(stub, TileProviderStub.asTileProviderDelegate(stub));
        assertNull(TileProviderStub.asTileProviderDelegate(null));

        // Through the proxy the call goes as transaction 1 and the tile comes back in the reply.
        Tile tile = new TileProviderProxy(stub).getTile(3, 5, 12);

        assertEquals(256, tile.width);
        // A width and bytes that arrive intact show the tile was written into the reply and read
        // back.
        assertArrayEquals(new byte[] {3, 5, 12}, tile.data);
    }

    @Test
    public void aCallWithAnotherInterfaceTokenIsRefusedByTheStub() {
        // The provider is the same one, but the proxy is built with another interface name, so the
        // test expects the stub's token check to throw SecurityException.
        BinderProxy stranger = new BinderProxy(new CoordinateTiles(), "some.other.Interface");
        try {
            stranger.transactForReply(1, stranger.newRequest());
            fail("the stub served a caller of another interface");
        } catch (SecurityException expected) {
            // enforceInterface refuses the token.
        }
    }

    /** The remote side of a marker: records each call's code and reads its arguments. */
    static class RecordingMarker extends Binder {
        /**
         * Holds the transaction codes in the order they arrived.
         */
        final List<Integer> codes = new ArrayList<>();
        String title;
        LatLng position;
        boolean visible;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The token check comes first and consumes the token, so the reads below start at the
            // arguments.
            data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            codes.add(code);
            switch (code) {
                case 5: title = data.readString(); break;
                case 3: position = ParcelHelper.readParcelable(data, LatLng.CREATOR); break;
                case 14: visible = ParcelHelper.readBoolean(data); break;
                default: break;
            }
            // Every reply starts with a no-exception header, then any result, in the AIDL reply
            // layout.
            reply.writeNoException();
            // Only codes 6 and 15 return a value: the stored title and the stored visibility,
            // which getTitle and isVisible read back.
            if (code == 6) {
                reply.writeString(title);
            } else if (code == 15) {
                ParcelHelper.writeBoolean(reply, visible);
            }
            // Returning true marks every code as handled, including the ones this class ignores.
            return true;
        }
    }

    @Test
    public void markerCallsGoOutUnderTheirTransactionCodesWithTheirArguments() {
        RecordingMarker remote = new RecordingMarker();
        MarkerDelegate marker = MarkerStub.asMarkerDelegate(remote);

        marker.setTitle("Patient home");
        marker.setPosition(new LatLng(39.74, -104.99));
        marker.setVisible(true);

        assertEquals("Patient home", marker.getTitle());
        assertTrue(marker.isVisible());
        // LatLng compares by coordinates, so this shows the position passed through the parcel
        // unchanged.
        assertEquals(new LatLng(39.74, -104.99), remote.position);
        // setTitle, setPosition, setVisible, getTitle and isVisible ran in that order, which gives
        // the codes 5, 3, 14, 6, 15.
        assertEquals(List.of(5, 3, 14, 6, 15), remote.codes);
    }

    /** An in-process marker that does nothing: only its identity matters here. */
    static class LocalMarker extends MarkerStub {
        public boolean equalsRemote(MarkerDelegate other) { return other == this; }
        public float getAlpha() { return 1; }
        public RemoteObject getIcon() { return null; }
        public String getId() { return "m1"; }
        public LatLng getPosition() { return null; }
        public float getRotation() { return 0; }
        public String getSnippet() { return null; }
        public String getTitle() { return null; }
        public int getVersion() { return 0; }
        public float getZIndex() { return 0; }
        public void hideInfoWindow() {}
        public boolean isDraggable() { return false; }
        public boolean isFlat() { return false; }
        public boolean isInfoWindowShown() { return false; }
        public boolean isVisible() { return true; }
        public void remove() {}
        public void setAlpha(float alpha) {}
        public void setAnchor(float x, float y) {}
        public void setDraggable(boolean draggable) {}
        public void setFlat(boolean flat) {}
        public void setIcon(RemoteObject icon) {}
        public void setInfoWindowAnchor(float x, float y) {}
        public void setPosition(LatLng position) {}
        public void setRotation(float rotation) {}
        public void setSnippet(String snippet) {}
        public void setTag(RemoteObject tag) {}
        public void setTitle(String title) {}
        public void setVisible(boolean visible) {}
        public void setZIndex(float zIndex) {}
        public void showInfoWindow() {}
    }

    @Test
    public void anInProcessMarkerStubComesBackAsItself() {
        LocalMarker local = new LocalMarker();
        // A MarkerStub passed to asMarkerDelegate is returned as it is, not wrapped in a proxy.
        assertSame(local, MarkerStub.asMarkerDelegate(local));
    }
}
