/*
 * Declares what a polygon delegate exposes: outline points, holes, fill and stroke color, stroke
 * width, joint type and pattern, z-index, and the geodesic, visible and clickable flags, plus
 * removal, an id, a version, a tag and a RemoteObject wrapper.
 */
package maps.model.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import maps.wrapper.RemoteObject;

public interface PolygonDelegate extends IInterface {
    boolean equalsRemote(PolygonDelegate polygonDelegate);

    int getFillColor();

    /**
     * Holes use a raw List, so their element types are not checked at compile time, unlike
     * getPoints and setPoints, which are typed as List of LatLng.
     */
    List getHoles();

    String getId();

    List<LatLng> getPoints();

    int getStrokeColor();

    int getStrokeJointType();

    List<PatternItem> getStrokePattern();

    float getStrokeWidth();

    RemoteObject getWrapper();

    int getVersion();

    float getZIndex();

    boolean isClickable();

    boolean isGeodesic();

    boolean isVisible();

    void remove();

    void setClickable(boolean clickable);

    void setFillColor(int color);

    void setGeodesic(boolean geodesic);

    void setHoles(List holes);

    void setPoints(List<LatLng> points);

    void setStrokeColor(int color);

    void setStrokeJointType(int jointType);

    void setStrokePattern(List<PatternItem> list);

    void setStrokeWidth(float width);

    void setTag(RemoteObject tag);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);
}
