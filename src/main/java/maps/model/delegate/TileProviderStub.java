/*
 * Local side of the tile provider: dispatchTransaction decodes code 1 into the subclass's getTile
 * and writes the result to the reply.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

public abstract class TileProviderStub extends BinderStub implements TileProviderDelegate {
    public TileProviderStub() {
        super("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }

    public static TileProviderDelegate asTileProviderDelegate(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
        if (queryLocalInterface instanceof TileProviderDelegate) {
            return (TileProviderDelegate) queryLocalInterface;
        }
        return new TileProviderProxy(iBinder);
    }

    @Override // maps.model.delegate.BinderStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // Java evaluates arguments left to right, so a request of 3, 5, 10 becomes getTile(3, 5,
        // 10).
        Tile tile = getTile(data.readInt(), data.readInt(), data.readInt());
        // The no-exception header must come first, because the proxy calls readException before it
        // reads the Tile.
        reply.writeNoException();
        ParcelHelper.writeReturnParcelable(reply, tile);
        return true;
    }
}
