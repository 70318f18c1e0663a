/*
 * Declares a tile overlay delegate's controls (cache clearing, fade-in, transparency, z-index and
 * visibility) along with removal, an id, a version and identity comparison.
 */
package maps.model.delegate;

import android.os.IInterface;

public interface TileOverlayDelegate extends IInterface {
    void clearTileCache();

    boolean equalsRemote(TileOverlayDelegate tileOverlayDelegate);

    boolean getFadeIn();

    String getId();

    float getTransparency();

    int getVersion();

    float getZIndex();

    boolean isVisible();

    void remove();

    void setFadeIn(boolean fadeIn);

    void setTransparency(float transparency);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);
}
