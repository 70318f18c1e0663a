/*
 * Requests a tile across a binder: getTile writes x, y and zoom under code 1 and rebuilds the
 * reply's Tile with Tile.CREATOR.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

public final class TileProviderProxy extends BinderProxy implements TileProviderDelegate {
    public TileProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }

    @Override // maps.model.delegate.TileProviderDelegate
    public final Tile getTile(int x, int y, int zoom) {
        Parcel newRequest = newRequest();
        // The three ints are positional, and TileProviderStub.dispatchTransaction reads them back
        // in the same x, y, zoom order.
        newRequest.writeInt(x);
        newRequest.writeInt(y);
        newRequest.writeInt(zoom);
        Parcel transactForReply = transactForReply(1, newRequest);
        Tile tile = ParcelHelper.readParcelable(transactForReply, Tile.CREATOR);
        transactForReply.recycle();
        return tile;
    }
}
