/*
 * Combiner for a zip of the version lookup with a timer tick.
 */
package app.ui.splash;

import com.velroza.model.domain.VersionInfo;

import io.reactivex.functions.BiFunction;

/**
 * Zips the version info with the splash timer's tick and keeps the version info.
 */
public final class VersionInfoFunction implements BiFunction<VersionInfo, Long, VersionInfo> {
    /**
     * Stateless, so one shared instance serves every zip.
     */
    public static final VersionInfoFunction INSTANCE = new VersionInfoFunction();

    @Override
    public VersionInfo apply(VersionInfo versionInfo, Long tick) {
        // The tick is dropped; zip still waits for both sources before it emits.
        return versionInfo;
    }
}
