/*
 * Declares an indoor level's names, version, identity comparison and an activate command;
 * IndoorLevelProxy carries them over a binder.
 */
package maps.model.delegate;

import android.os.IInterface;

public interface IndoorLevelDelegate extends IInterface {
    void activate();

    boolean equalsRemote(IndoorLevelDelegate indoorLevelDelegate);

    String getName();

    String getShortName();

    int getVersion();
}
