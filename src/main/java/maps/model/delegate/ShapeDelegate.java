/*
 * Declares a reduced shape view: fill and stroke colors, clickability, version, identity
 * comparison and the points as raw binders.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public interface ShapeDelegate extends IInterface {
    boolean equalsRemote(ShapeDelegate shapeDelegate);

    int getFillColor();

    List<IBinder> getPointBinders();

    int getStrokeColor();

    int getVersion();

    boolean isClickable();
}
