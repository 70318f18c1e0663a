/*
 * Finds the device's position and street address, and geocodes typed addresses, reporting results
 * as events on the Otto bus. requestLocation either reuses a recent stored location or starts
 * SmartLocation updates guarded by a timeout. onLocationUpdated stops at a good enough fix,
 * finishLocation posts the coordinates and starts reverse geocoding, and onReverseGeocoded saves
 * and posts the address. The locating flag blocks overlapping requests, and the loading tracker
 * acquired at the start is released when a result or error is posted. Raw fixes also go to
 * locationSubject.
 */
package app.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Bus;

import app.analytics.AnalyticsTracker;
import app.root.PhoneCallHelper;
import app.session.SessionManager;
import app.ui.LoadingTracker;
import app.model.holder.ActiveFlag;
import app.model.holder.AddressHolder;
import app.model.holder.DestinationHolder;
import app.model.holder.CachedLocationEvent;
import app.model.holder.ErrorHolder;
import app.ui.holder.LocationDisabled;
import app.model.holder.LocationHolder;
import app.model.holder.GeocodingFailedEvent;

import io.nlopez.smartlocation.OnGeocodingListener;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.OnReverseGeocodingListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.geocoding.providers.AndroidGeocodingProvider;
import io.nlopez.smartlocation.geocoding.utils.LocationAddress;
import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.utils.LocationState;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeoutException;

public class GoogleLocationTracker implements LocationTracker {
    /**
     * Static, so the 1000 ms test-mode value set by any constructor applies to every instance from
     * then on; otherwise it allows 10000 ms, ten seconds, to get a lock.
     */
    public static long lockTimeoutMs = 10000;
    public Bus bus;
    public Context context;
    /**
     * Set from the stored coordinates at construction, cleared when a fresh lookup starts, and set
     * again by finishLocation; getLastLatLng returns it.
     */
    public LatLng lastLatLng;
    /**
     * Latest fix in the current lookup, which onLockTimeout falls back to; null once a lookup has
     * finished through onLocationUpdated.
     */
    public Location lastLocation;
    public SessionManager preferences;
    public AnalyticsTracker logger;
    /**
     * Receives every raw fix, inaccurate ones included, before the stop check runs.
     */
    public PublishSubject<Location> locationSubject = PublishSubject.create();
    /**
     * High-accuracy SmartLocation parameters, reused for every lookup.
     */
    public LocationParams locationRequest = new LocationParams(LocationAccuracy.HIGH, 250, 0.0f);
    public LoadingTracker loader;
    public boolean locating;
    /**
     * Holds the pending timeout; it is removed and set to null when a good fix arrives or a new
     * lookup starts.
     */
    public Handler timeoutHandler;
    /**
     * Number of fixes received in the current lookup; reset to zero when a lookup starts.
     */
    public int updateCount;

    public GoogleLocationTracker(Context context, Bus bus, LoadingTracker loadingTracker, SessionManager preferences, AnalyticsTracker analyticsTracker, PhoneCallHelper phoneCallHelper) {
        this.context = context;
        this.bus = bus;
        this.loader = loadingTracker;
        this.preferences = preferences;
        this.logger = analyticsTracker;
        if (phoneCallHelper.isTestMode()) {
            lockTimeoutMs = 1000;
        }
        this.lastLatLng = preferences.getCurrentCoordinates();
    }

    @Override
    public boolean isLocating() {
        return this.locating;
    }

    @Override
    public void requestLocation(boolean allowCached) {
        // A call made while a lookup runs does nothing, so no second ActiveFlag is posted and the
        // loader is not acquired twice.
        if (!this.locating) {
            this.bus.post(new ActiveFlag(true));
            this.loader.acquire();
            // Assigned inside the condition below, and only after the coordinates and address are
            // known to be stored. Example: a location stored 240000 ms (four minutes) ago passes
            // 240000 < 300000 and is reused; at six minutes the device is asked again.
            long lastLocationTime;
            // A stored location younger than five minutes is reused when allowed.
            if (allowCached && this.preferences.getCurrentCoordinates() != null && this.preferences.getDeviceAddress() != null && (lastLocationTime = this.preferences.getLastLocationTime()) > 0 && System.currentTimeMillis() - lastLocationTime < 300000) {
                if (this.lastLatLng == null) {
                    this.lastLatLng = this.preferences.getCurrentCoordinates();
                }
                // A cached answer is signalled by CachedLocationEvent alone; no LocationHolder or
                // AddressHolder is posted.
                this.bus.post(new CachedLocationEvent());
                this.loader.release();
            } else if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Clearing the last coordinates and the count starts the lookup from scratch, so
                // getLastLatLng returns null until a new fix is finished.
                this.lastLatLng = null;
                this.updateCount = 0;
                Context appContext = SmartLocation.with(this.context).location().smartLocation.context;
                // LocationState is a lazily created shared instance, built here from the
                // application context if it does not exist yet.
                if (LocationState.instance == null) {
                    LocationState.instance = new LocationState(appContext.getApplicationContext());
                }
                LocationState locationState = LocationState.instance;
                // Either the GPS or the network provider is enough. With both off, the loader is
                // released and LocationDisabled is posted instead.
                if (locationState.locationManager.isProviderEnabled("gps") || locationState.locationManager.isProviderEnabled("network")) {
                    // Cancels any timeout left from an earlier lookup, so it cannot end this one.
                    Handler handler = this.timeoutHandler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages((Object) null);
                        this.timeoutHandler = null;
                    }
                    this.locating = true;
                    SmartLocation.LocationControl control = SmartLocation.with(this.context).location();
                    control.params = this.locationRequest;
                    // Continuous updates rather than a single fix, so onLocationUpdated can wait
                    // for an accurate reading.
                    control.oneFix = false;
                    OnLocationUpdatedListener onLocation = this::onLocationUpdated;
                    LocationProvider provider = control.provider;
                    if (provider != null) {
                        provider.start(onLocation, control.params, control.oneFix);
                        this.timeoutHandler = new Handler();
                        // The timeout starts only after the provider has started; if it fires
                        // before a good fix, onLockTimeout decides the outcome.
                        this.timeoutHandler.postDelayed(this::onLockTimeout, lockTimeoutMs);
                        return;
                    }
                    throw new RuntimeException("A provider must be initialized");
                }
                this.loader.release();
                this.bus.post(new LocationDisabled());
            } else {
                // Without fine location permission, the stored location is cleared before the
                // error is posted.
                this.preferences.setCurrentLocation(null, null);
                postLocationError(new IllegalStateException("You need to grant permission to this app"));
            }
        }
    }

    public final void onLocationUpdated(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        float accuracy = location.getAccuracy();
        this.locationSubject.onNext(location);
        // Counted before the check, so the eleventh fix stops the lookup whatever its accuracy.
        // Example: accuracies of 35, 28 and 18 m stop at the third fix, since 18 < 20.
        this.updateCount++;
        this.lastLocation = location;
        // Stop at the first accurate fix or after enough updates.
        if (accuracy < 20.0f || this.updateCount > 10) {
            Handler handler = this.timeoutHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages((Object) null);
                this.timeoutHandler = null;
            }
            // Cleared so the fallback used by onLockTimeout no longer holds this lookup's fix.
            this.lastLocation = null;
            finishLocation(location);
        }
    }

    /**
     * Ends the fix phase: marks the tracker idle, stops updates, posts LocationHolder and hands
     * the fix to reverse geocoding. The loader stays acquired until onReverseGeocoded or
     * postLocationError releases it.
     */
    public final void finishLocation(Location location) {
        this.locating = false;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        SmartLocation.LocationControl control = SmartLocation.with(this.context).location();
        control.provider.stop();
        this.lastLatLng = new LatLng(latitude, longitude);
        this.bus.post(new LocationHolder(this.lastLatLng));
        if (Geocoder.isPresent()) {
            SmartLocation smartLocation = SmartLocation.with(this.context);
            SmartLocation.GeocodingControl geocoding = new SmartLocation.GeocodingControl(smartLocation, new AndroidGeocodingProvider());
            OnReverseGeocodingListener onAddresses = this::onReverseGeocoded;
            geocoding.reverseAdded = true;
            // Limits the reverse lookup to a single address result.
            geocoding.provider.addLocation(location, 1);
            geocoding.start((OnGeocodingListener) null, onAddresses);
            return;
        }
        postLocationError(new RuntimeException("Do you have google play services installed?"));
    }

    /**
     * Only the first address is used; it is stored with the fix's coordinates and posted as an
     * AddressHolder. A null or empty list posts a TimeoutException as the error instead.
     */
    public final void onReverseGeocoded(Location location, List<Address> list) {
        this.loader.release();
        if (list == null || list.isEmpty()) {
            this.logger.trackError("LocationGeocodeFailed - CoordinatesToAddress");
            postLocationError(new TimeoutException("Unable to geocode coordinates"));
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        com.velroza.model.domain.Address fromGoogleAddress = com.velroza.model.domain.Address.fromGoogleAddress(list.get(0));
        this.preferences.setCurrentLocation(latLng, fromGoogleAddress);
        this.bus.post(new AddressHolder(fromGoogleAddress));
    }

    /**
     * Shared error ending: marks the tracker idle, releases the loader and posts an ErrorHolder.
     */
    public final void postLocationError(Throwable th) {
        this.locating = false;
        this.loader.release();
        this.bus.post(new ErrorHolder(th));
    }

    /**
     * Runs lockTimeoutMs after updates start, and the guard skips it if the lookup has already
     * ended. If at least one fix arrived, the latest one is finished even though it was not
     * accurate enough; if none did, a TimeoutException is posted.
     */
    public final void onLockTimeout() {
        if (this.timeoutHandler != null && this.locating) {
            SmartLocation.with(this.context).location().provider.stop();
            if (this.lastLocation != null) {
                this.logger.trackError("LocationLockTimeout - WithAtLeastOneLocationFound");
                finishLocation(this.lastLocation);
                this.lastLocation = null;
                return;
            }
            this.logger.trackError("LocationLockTimeout - NoLocationFound");
            postLocationError(new TimeoutException("unable to find location."));
        }
    }

    /**
     * Forward geocoding of typed text; on success onAddressGeocoded posts a DestinationHolder with
     * the first match's coordinates.
     */
    @Override
    public void geocodeAddress(String address) {
        if (Geocoder.isPresent()) {
            SmartLocation smartLocation = SmartLocation.with(this.context);
            SmartLocation.GeocodingControl geocoding = new SmartLocation.GeocodingControl(smartLocation, new AndroidGeocodingProvider());
            OnGeocodingListener onCoordinates = this::onAddressGeocoded;
            geocoding.directAdded = true;
            // Asks for at most one match for the address text.
            geocoding.provider.addName(address, 1);
            geocoding.start(onCoordinates, (OnReverseGeocodingListener) null);
            return;
        }
        this.loader.release();
        this.logger.trackError("LocationGeocodeFailed - NoGeoCoderPresent");
        // Failure here is signalled by GeocodingFailedEvent, not ErrorHolder.
        this.bus.post(new GeocodingFailedEvent());
    }

    /**
     * Only the first match is used. No match posts GeocodingFailedEvent and releases the loader,
     * while the success path leaves the loader untouched.
     */
    public final void onAddressGeocoded(String query, List<LocationAddress> list) {
        if (list == null || list.isEmpty()) {
            this.loader.release();
            this.logger.trackError("LocationGeocodeFailed - AddressToCoordinates");
            this.bus.post(new GeocodingFailedEvent());
            return;
        }
        LocationAddress result = list.get(0);
        this.bus.post(new DestinationHolder(new LatLng(result.getLocation().getLatitude(), result.getLocation().getLongitude())));
    }

    @Override
    public LatLng getLastLatLng() {
        return this.lastLatLng;
    }

    @Override
    public PublishSubject<Location> getLocationSubject() {
        return this.locationSubject;
    }
}
