/*
 * Declares what a polyline delegate exposes: points, color, width, start and end caps, joint type,
 * pattern, z-index, and the geodesic, visible and clickable flags, plus removal, an id, a version,
 * a tag and a RemoteObject wrapper.
 */
package maps.model.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import maps.wrapper.RemoteObject;

public interface PolylineDelegate extends IInterface {
    boolean equalsRemote(PolylineDelegate polylineDelegate);

    int getColor();

    Cap getEndCap();

    int getJointType();

    String getId();

    List<PatternItem> getPattern();

    List<LatLng> getPoints();

    Cap getStartCap();

    float getWidth();

    RemoteObject getWrapper();

    int getVersion();

    float getZIndex();

    boolean isClickable();

    boolean isGeodesic();

    boolean isVisible();

    void remove();

    void setClickable(boolean clickable);

    void setColor(int color);

    void setEndCap(Cap cap);

    void setGeodesic(boolean geodesic);

    /**
     * The joint type is a plain int, as in PolygonDelegate.setStrokeJointType, while caps are
     * passed as Cap objects.
     */
    void setJointType(int jointType);

    void setPattern(List<PatternItem> list);

    void setPoints(List<LatLng> list);

    void setStartCap(Cap cap);

    void setTag(RemoteObject tag);

    void setVisible(boolean visible);

    void setWidth(float width);

    void setZIndex(float zIndex);
}
