/*
 * Carries every MarkerDelegate call over a binder and holds no state beyond the binder and
 * descriptor kept by BinderProxy. Each method starts with newRequest, appends its arguments in a
 * fixed order and picks a transaction code. Commands and setters go through transactVoid, which
 * recycles the request. Getters go through transactForReply, read exactly one value and recycle
 * the reply. Codes run from 1 to 30, one per method, and only the code tells the far side what to
 * do. Pairs are not always adjacent: setFlat uses 20 and isFlat uses 13, so one code cannot be
 * derived from the other.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import maps.wrapper.RemoteObject;

public final class MarkerProxy extends BinderProxy implements MarkerDelegate {
    public MarkerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final float getAlpha() {
        // Alpha comes back as one float under code 28, while setAlpha sends under 27.
        Parcel transactForReply = transactForReply(28, newRequest());
        float readFloat = transactForReply.readFloat();
        transactForReply.recycle();
        return readFloat;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final RemoteObject getIcon() {
        Parcel transactForReply = transactForReply(30, newRequest());
        // The icon arrives as a strong binder and is wrapped by RemoteObject.Stub.asInterface
        // before the reply is recycled.
        RemoteObject icon = RemoteObject.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return icon;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final String getId() {
        // The id is one string under code 2, read before the reply goes back to the pool.
        Parcel transactForReply = transactForReply(2, newRequest());
        String readString = transactForReply.readString();
        transactForReply.recycle();
        return readString;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final float getRotation() {
        Parcel transactForReply = transactForReply(26, newRequest());
        float readFloat = transactForReply.readFloat();
        transactForReply.recycle();
        return readFloat;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final String getSnippet() {
        Parcel transactForReply = transactForReply(8, newRequest());
        String readString = transactForReply.readString();
        transactForReply.recycle();
        return readString;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final String getTitle() {
        Parcel transactForReply = transactForReply(6, newRequest());
        String readString = transactForReply.readString();
        transactForReply.recycle();
        return readString;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final int getVersion() {
        // The version is a plain int under code 17.
        Parcel transactForReply = transactForReply(17, newRequest());
        int readInt = transactForReply.readInt();
        transactForReply.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final float getZIndex() {
        Parcel transactForReply = transactForReply(23, newRequest());
        float readFloat = transactForReply.readFloat();
        transactForReply.recycle();
        return readFloat;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void hideInfoWindow() {
        // Hiding and showing the info window send only the token, under codes 12 and 11.
        transactVoid(12, newRequest());
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final boolean isDraggable() {
        Parcel transactForReply = transactForReply(10, newRequest());
        // Flag getters decode their reply with ParcelHelper.readBoolean, while the flag setters
        // encode with ParcelHelper.writeBoolean.
        boolean result = ParcelHelper.readBoolean(transactForReply);
        transactForReply.recycle();
        return result;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final boolean isFlat() {
        Parcel transactForReply = transactForReply(13, newRequest());
        boolean result = ParcelHelper.readBoolean(transactForReply);
        transactForReply.recycle();
        return result;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final boolean isInfoWindowShown() {
        // isInfoWindowShown uses code 21, well apart from show and hide at 11 and 12.
        Parcel transactForReply = transactForReply(21, newRequest());
        boolean result = ParcelHelper.readBoolean(transactForReply);
        transactForReply.recycle();
        return result;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final boolean isVisible() {
        Parcel transactForReply = transactForReply(15, newRequest());
        boolean result = ParcelHelper.readBoolean(transactForReply);
        transactForReply.recycle();
        return result;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void remove() {
        // remove sends only the token under code 1; the proxy keeps no removed state, so it does
        // not block later calls itself.
        transactVoid(1, newRequest());
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setAlpha(float alpha) {
        Parcel newRequest = newRequest();
        newRequest.writeFloat(alpha);
        transactVoid(27, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setAnchor(float x, float y) {
        Parcel newRequest = newRequest();
        // x is written before y, and parcels are read by position, so swapping these two lines
        // swaps the anchor axes. setInfoWindowAnchor uses the same order under code 19.
        newRequest.writeFloat(x);
        newRequest.writeFloat(y);
        transactVoid(24, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setDraggable(boolean draggable) {
        Parcel newRequest = newRequest();
        // Draggable is sent under code 9 and read back by isDraggable under 10.
        ParcelHelper.writeBoolean(newRequest, draggable);
        transactVoid(9, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setFlat(boolean flat) {
        Parcel newRequest = newRequest();
        ParcelHelper.writeBoolean(newRequest, flat);
        transactVoid(20, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setIcon(RemoteObject icon) {
        Parcel newRequest = newRequest();
        // The icon is sent as a strong interface under code 18, the same way setTag sends its tag
        // under 29.
        ParcelHelper.writeStrongInterface(newRequest, icon);
        transactVoid(18, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setInfoWindowAnchor(float x, float y) {
        Parcel newRequest = newRequest();
        newRequest.writeFloat(x);
        newRequest.writeFloat(y);
        transactVoid(19, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setPosition(LatLng position) {
        Parcel newRequest = newRequest();
        // The LatLng goes through ParcelHelper.writeParcelable under code 3, and getPosition reads
        // it back under 4 with LatLng.CREATOR.
        ParcelHelper.writeParcelable(newRequest, position);
        transactVoid(3, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setRotation(float rotation) {
        Parcel newRequest = newRequest();
        // Rotation is sent as given under code 25, with no normalization on this side; for
        // example, 370 reaches the far side as 370.
        newRequest.writeFloat(rotation);
        transactVoid(25, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setSnippet(String snippet) {
        Parcel newRequest = newRequest();
        // writeString accepts null, so a null snippet is sent as a null string under code 7.
        newRequest.writeString(snippet);
        transactVoid(7, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setTitle(String title) {
        Parcel newRequest = newRequest();
        newRequest.writeString(title);
        // The title goes as one string under code 5 and is read back by getTitle under 6.
        transactVoid(5, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setVisible(boolean visible) {
        Parcel newRequest = newRequest();
        ParcelHelper.writeBoolean(newRequest, visible);
        transactVoid(14, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setZIndex(float zIndex) {
        Parcel newRequest = newRequest();
        // The z-index is one float under code 22, and getZIndex reads it under 23.
        newRequest.writeFloat(zIndex);
        transactVoid(22, newRequest);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void showInfoWindow() {
        transactVoid(11, newRequest());
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final boolean equalsRemote(MarkerDelegate markerDelegate) {
        Parcel newRequest = newRequest();
        ParcelHelper.writeStrongInterface(newRequest, markerDelegate);
        Parcel transactForReply = transactForReply(16, newRequest);
        // The other marker is written with writeStrongInterface; a reply int of 0 means different,
        // and any other value means equal.
        boolean equal = transactForReply.readInt() != 0;
        transactForReply.recycle();
        return equal;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final LatLng getPosition() {
        Parcel transactForReply = transactForReply(4, newRequest());
        // LatLng.CREATOR tells the helper how to rebuild the position from the reply before the
        // reply is recycled.
        LatLng latLng = ParcelHelper.readParcelable(transactForReply, LatLng.CREATOR);
        transactForReply.recycle();
        return latLng;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setTag(RemoteObject tag) {
        Parcel newRequest = newRequest();
        ParcelHelper.writeStrongInterface(newRequest, tag);
        transactVoid(29, newRequest);
    }
}
