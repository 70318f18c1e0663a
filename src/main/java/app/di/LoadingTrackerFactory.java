/*
 * Builds a LoadingTracker around a Bus. Whether trackers share one Bus depends on busProvider,
 * since each get() asks it again.
 */
package app.di;

import app.ui.LoadingTracker;

import com.google.android.gms.common.internal.Preconditions;
import com.squareup.otto.Bus;

import javax.inject.Provider;

/**
 * Provides a LoadingTracker. Each call builds a new one around the Bus from
 * busProvider.
 */
public final class LoadingTrackerFactory implements Provider<LoadingTracker> {
    public final AppModule module;
    public final Provider<Bus> busProvider;

    public LoadingTrackerFactory(AppModule module, Provider<Bus> busProvider) {
        this.module = module;
        this.busProvider = busProvider;
    }

    @Override
    public LoadingTracker get() {
        // If busProvider returns a new Bus each time, as AppModule.provideBus does, each tracker
        // posts on its own bus.
        Bus bus = busProvider.get();
        LoadingTracker tracker = new LoadingTracker(bus);
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
        return tracker;
    }
}
