/*
 * Declares the operations of a marker delegate. It reads and changes position, title, snippet,
 * icon, anchors, rotation, alpha and z-index, and sets the draggable, flat and visible flags. It
 * also shows and hides the info window and covers removal, identity, version and tag.
 */
package maps.model.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import maps.wrapper.RemoteObject;

public interface MarkerDelegate extends IInterface {
    /**
     * Compares against another MarkerDelegate; MarkerProxy sends that delegate as a strong
     * interface and reads back an int.
     */
    boolean equalsRemote(MarkerDelegate markerDelegate);

    float getAlpha();

    RemoteObject getIcon();

    String getId();

    LatLng getPosition();

    float getRotation();

    String getSnippet();

    String getTitle();

    int getVersion();

    float getZIndex();

    void hideInfoWindow();

    boolean isDraggable();

    boolean isFlat();

    boolean isInfoWindowShown();

    boolean isVisible();

    void remove();

    void setAlpha(float alpha);

    void setAnchor(float x, float y);

    void setDraggable(boolean draggable);

    void setFlat(boolean flat);

    void setIcon(RemoteObject icon);

    void setInfoWindowAnchor(float x, float y);

    void setPosition(LatLng position);

    void setRotation(float rotation);

    void setSnippet(String snippet);

    void setTag(RemoteObject tag);

    void setTitle(String title);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);

    void showInfoWindow();
}
