/*
 * Declares what a circle delegate exposes: getters and setters for its geometry, colors, stroke
 * width and pattern, z-index, visibility and clickability, plus removal, an id, a version, a tag
 * and a RemoteObject wrapper.
 */
package maps.model.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import maps.wrapper.RemoteObject;

public interface CircleDelegate extends IInterface {
    /**
     * The argument is another CircleDelegate, not an Object, so only delegates of the same kind
     * are compared.
     */
    boolean equalsRemote(CircleDelegate circleDelegate);

    LatLng getCenter();

    int getFillColor();

    String getId();

    double getRadius();

    int getStrokeColor();

    List<PatternItem> getStrokePattern();

    float getStrokeWidth();

    RemoteObject getWrapper();

    int getVersion();

    float getZIndex();

    boolean isClickable();

    boolean isVisible();

    void remove();

    void setCenter(LatLng latLng);

    void setClickable(boolean clickable);

    void setFillColor(int color);

    void setRadius(double radius);

    void setStrokeColor(int color);

    void setStrokePattern(List<PatternItem> list);

    void setStrokeWidth(float width);

    void setTag(RemoteObject tag);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);
}
