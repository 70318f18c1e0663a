/*
 * Declares what a ground overlay delegate exposes: its image as a RemoteObject, placement by
 * position or by bounds, bearing, rotation, width, transparency, z-index, visibility and
 * clickability, along with removal, an id, a version and a tag.
 */
package maps.model.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import maps.wrapper.RemoteObject;

public interface GroundOverlayDelegate extends IInterface {
    boolean equalsRemote(GroundOverlayDelegate groundOverlayDelegate);

    float getBearing();

    LatLngBounds getBounds();

    String getId();

    RemoteObject getImage();

    LatLng getPosition();

    float getRotation();

    float getTransparency();

    int getVersion();

    float getWidth();

    float getZIndex();

    boolean isClickable();

    boolean isVisible();

    void remove();

    void setAnchor(float x, float y);

    void setBearing(float bearing);

    void setClickable(boolean clickable);

    void setImage(RemoteObject image);

    void setPosition(LatLng latLng);

    /**
     * Placement can be set from a LatLngBounds as an alternative to setPosition with a single
     * LatLng.
     */
    void setPositionFromBounds(LatLngBounds latLngBounds);

    void setTag(RemoteObject tag);

    void setTransparency(float transparency);

    void setVisible(boolean visible);

    void setWidth(float width);

    void setZIndex(float zIndex);
}
