/*
 * Drives the care-request map screen. It reacts to Otto bus events about location, addresses and
 * geocoding, asks the location tracker and market repository for positions, nearest markets and
 * opening hours, and tells the view what to show. attachView registers on the bus and refreshView
 * unregisters, so the @Subscribe methods only fire between those calls. refreshRequestStatus is
 * the main path: it picks a status screen from the active care request and then calls loadMarket
 * to position the map. Most lookup failures fall back to the market picker while the session has
 * no market.
 */
package com.velroza.ui.request.map;

import android.annotation.SuppressLint;
import android.location.Location;

import androidx.annotation.NonNull;

import com.velroza.R;
import com.velroza.model.domain.Address;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.model.domain.care.CareRequestStatus;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import app.data.CareRequestRepository;
import app.data.LocationTracker;
import app.data.MarketRepository;
import app.session2.NullableValue;
import app.session.SessionManager;
import app.ui.Presenter;
import app.ui.PresenterView;
import app.model.holder.ActiveFlag;
import app.model.holder.AddressHolder;
import app.model.holder.DestinationHolder;
import app.model.holder.CachedLocationEvent;
import app.model.holder.ErrorHolder;
import app.model.holder.LocationHolder;
import app.core.ui.location.ServicesDisabledHolder;
import app.model.holder.GeocodingFailedEvent;
import app.request.map.RequestCareMapView;

import io.reactivex.functions.Consumer;

import icepick.State;

import static java.net.HttpURLConnection.HTTP_GONE;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;

public class RequestCareMapPresenter extends Presenter<RequestCareMapView> {

    public Bus bus;
    public SessionManager session;
    public CareRequestRepository careRequestRepository;
    public LocationTracker locationHelper;
    public MarketRepository marketRepository;

    /**
     * Set by the first refreshRequestStatus and kept in saved state, so the permission-gated first
     * load happens once and not again after a restore.
     */
    @State
    public boolean firstStatusCheck;

    public RequestCareMapPresenter(Bus bus, SessionManager session, CareRequestRepository careRequestRepository, MarketRepository marketRepository, LocationTracker locationHelper) {
        super(RequestCareMapView.class);
        this.bus = bus;
        this.session = session;
        this.careRequestRepository = careRequestRepository;
        this.marketRepository = marketRepository;
        this.locationHelper = locationHelper;
    }

    @Override
    public void attachView(@NonNull PresenterView presenterView) {
        // The cast throws if the view is not a RequestCareMapView. Registering is what lets the
        // bus handlers below receive events.
        view = (RequestCareMapView) presenterView;
        bus.register(this);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // From here on, no bus events reach this presenter until attachView registers it again.
        bus.unregister(this);
    }


    /**
     * Each call adds a new one-shot subscription. The location goes to onLocationReceived for a
     * nearest-market lookup, and a failure goes to onLocationLookupFailed.
     */
    public final void requestLocation(boolean autoUpdate) {
        // Only the first location emitted is used.
        locationHelper.getLocationSubject()
                .take(1)
                .subscribe(this::onLocationReceived, this::onLocationLookupFailed);

        locationHelper.requestLocation(autoUpdate);
    }

    /**
     * The event's content is ignored. Any update reruns the whole status refresh, which also
     * reloads the market.
     */
    public void onRequestUpdated(@NonNull NullableValue requestUpdatedEvent) {
        refreshRequestStatus();
    }

    /**
     * The availability flag becomes geocodeAddress's available. It is unboxed, so a null Boolean
     * throws.
     */
    public void onAddressChecked(Address address, Boolean available) {
        geocodeAddress(available, address);
    }

    @Subscribe
    public void onLocationAddressFound(@NonNull AddressHolder addressHolder) {
        final Address address = addressHolder.address;
        // The stored request address is cleared, and the found address is only shown, not saved to
        // the session.
        session.setCareRequestAddress(null);
        view.showAddress(address);
    }

    /**
     * With a cached position, the nearest market is looked up; without one, markets are offered.
     * The pin is drawn either way, so drawPin gets null when nothing is cached.
     */
    @Subscribe
    public void onLocationCacheUsable(@NonNull CachedLocationEvent event) {
        LatLng latLngCache = locationHelper.getLastLatLng();
        if (latLngCache != null) {
            // The subscriber ignores the market it receives. Only a failure acts, through
            // onGeocodeFailed.
            marketRepository.findNearestMarket(latLngCache.latitude, latLngCache.longitude)
                    .subscribe(market -> { }, this::onGeocodeFailed);
        } else {
            view.showSelectMarket();
        }
        view.drawPin(latLngCache);
        view.refreshRequestViews();
    }

    /**
     * Both the stored address and the current location are cleared. Markets are offered while no
     * market has been chosen.
     */
    @Subscribe
    public void onLocationError(@NonNull ErrorHolder errorHolder) {
        session.setCareRequestAddress(null);
        session.setCurrentLocation(null, null);
        if (!session.isMarketSet()) {
            view.showSelectMarket();
        }
        view.clearLocation();
    }

    @Subscribe
    public void onLocationFound(@NonNull LocationHolder locationEvent) {
        LatLng latLng = locationEvent.latLng;
        view.moveCamera(latLng);
    }

    @Subscribe
    public void onLocationSearch(@NonNull ActiveFlag locationEvent) {
        // Only a search that is starting (active true) changes the bar text; an inactive flag does
        // nothing.
        if (locationEvent.active) {
            view.showLocationText(R.string.request_care_search_bar_address_start_text);
        }
    }

    @Subscribe
    public void onLocationServicesDisabled(@NonNull ServicesDisabledHolder locationEvent) {
        view.showLocationServicesDialog();
    }

    @Subscribe
    public void onManualAddressGeocodingFailed(GeocodingFailedEvent geocodeFailedEvent) {
        // Geocoding the typed address failed, so the nearest market is looked up by the current
        // address's zip instead and stored in preferences on the main thread. A null current
        // address would throw here.
        marketRepository.marketService.getNearestMarket(session.getCurrentAddress().zip)
                .observeOn(marketRepository.scheduler.mainThread())
                .doOnNext(marketRepository.preferences::setNearestMarket)
                .subscribe(market -> { }, this::onGeocodeFailed);
        // The message and animation run at once, without waiting for the zip lookup.
        view.showMessage(R.string.request_care_manual_address_geocoding_failed_message);
        view.playEntryAnimation();
    }

    @SuppressLint("CheckResult")
    @Subscribe
    public void onStringAddressGeocodedEvent(DestinationHolder success) {
        final LatLng location = success.latLng;

        CareRequest careRequest = session.getActiveCareRequest();
        if (careRequest != null) {
            // Coordinates are copied in only when one of them is missing. For example, latitude
            // set and longitude null gets both overwritten, while a request with both set keeps
            // its own position.
            if (careRequest.latitude == null || careRequest.longitude == null) {
                careRequest.latitude = location.latitude;
                careRequest.longitude = location.longitude;
            }
        }

        // The map is moved to the geocoded point right away, while the nearest-market lookup runs
        // separately.
        marketRepository.findNearestMarket(location.latitude, location.longitude)
                .subscribe(market -> { }, this::onGeocodeFailed);
        view.showLocation(location.latitude, location.longitude);
        view.refreshRequestViews();
    }


    @SuppressLint("CheckResult")
    public final void geocodeAddress(boolean available, Address address) {
        // When available is false, no opening-hours lookup is made and the not-served screen opens.
        if (available) {
            // The open or closed answer goes to showLocationState. Errors go to
            // onRequestFetchFailed, where a 404 also opens the not-served screen.
            final Consumer<Throwable> onError = this::onRequestFetchFailed;
            marketRepository.isServiceOpenAt(address.zip)
                    .subscribe(this::showLocationState, onError);
        } else {
            showRequestNotFound();
        }
    }

    public final void onLocationReceived(@NonNull Location location) {
        marketRepository.findNearestMarket(location.getLatitude(), location.getLongitude())
                .subscribe(market -> { }, this::onGeocodeFailed);
    }

    /**
     * Location and geocoding failures offer markets only while no market is set. Once one is, the
     * map keeps its state.
     */
    public final void onLocationLookupFailed(Throwable exception) {
        if (!session.isMarketSet()) {
            view.showSelectMarket();
        }
    }

    public final void onGeocodeFailed(Throwable throwable) {
        if (!session.isMarketSet()) {
            view.showSelectMarket();
        }
    }

    public final void onCareRequestError(@NonNull Throwable throwable) {
        // A 410 or 404 reruns the status refresh instead of showing an error. Any other error is
        // shown, and then the code tries to restore a map position from the saved address or a
        // fresh market load.
        if (!hasStatusCode(throwable, HTTP_GONE, HTTP_NOT_FOUND)) {
            view.showError(throwable);
            if (session.hasCareRequestAddress()) {
                String address = session.getCurrentAddress().getAddressFormatted();
                locationHelper.geocodeAddress(address);
            } else {
                // With no active request and no saved address, loadMarket can only reach
                // requestLocation(true). It is therefore skipped while the tracker is already
                // locating.
                if (session.getActiveCareRequest() == null
                        && !locationHelper.isLocating()) {
                    loadMarket();
                }
            }
        } else {
            refreshRequestStatus();
        }
    }

    /**
     * Only 404 opens the not-served screen. 410 and every other code are shown as errors.
     */
    public final void onRequestFetchFailed(Throwable throwable) {
        if (hasStatusCode(throwable, HTTP_NOT_FOUND)) {
            showRequestNotFound();
        } else {
            view.showError(throwable);
        }
    }

    /**
     * With no saved address there is no zip to check, so the user is asked to enter the location.
     */
    public final void onMissingAddress() {
        view.showMessage(R.string.request_care_enter_location_manually);
    }

    public final void showRequestNotFound() {
        view.showServiceNotAvailable();
    }

    /**
     * Used for the market-by-id fetch in loadMarket and handled the same way as
     * onRequestFetchFailed.
     */
    public final void onStatusFetchFailed(Throwable throwable) {
        if (hasStatusCode(throwable, HTTP_NOT_FOUND)) {
            showRequestNotFound();
        } else {
            view.showError(throwable);
        }
    }

    public final void loadMarket() {
        // Picks one source in order. An active request gives its market by id, stored as the
        // nearest market, and the request is shown at once. Otherwise a saved address is geocoded
        // by the tracker. Otherwise a live location is requested with auto updates.
        CareRequest careRequest = session.getActiveCareRequest();
        if (careRequest != null) {
            marketRepository.marketService.getMarketById(careRequest.marketId)
                    .observeOn(marketRepository.scheduler.mainThread())
                    .doOnNext(marketRepository.preferences::setNearestMarket)
                    .subscribe(market -> { }, this::onStatusFetchFailed);
            view.showRequest(careRequest);
        } else if (session.hasCareRequestAddress()) {
            String address = session.getCurrentAddress().getAddressFormatted();
            locationHelper.geocodeAddress(address);
        } else {
            requestLocation(true);
        }
    }

    public final void refreshRequestStatus() {
        CareRequest careRequest = session.getActiveCareRequest();
        if (careRequest != null) {
            // Each status shows its screen once, guarded by a session flag. ACCEPTED sets
            // requestPending, EN_ROUTE or ARRIVED set unseenUpdates, and COMPLETE on an unseen
            // request id clears both. For example, a second refresh while ACCEPTED finds
            // requestPending true and shows nothing. Other statuses change nothing here.
            if (careRequest.requestStatus == CareRequestStatus.ACCEPTED && !session.isRequestPending()) {
                view.showRequestStatus();
                session.setRequestPending(true);
            } else if ((careRequest.requestStatus == CareRequestStatus.EN_ROUTE || careRequest.requestStatus == CareRequestStatus.ARRIVED)
                    && !session.hasUnseenUpdates()) {
                view.showRequestStatus();
                session.setUnseenUpdates(true);
            } else if (careRequest.requestStatus == CareRequestStatus.COMPLETE && !session.isCareRequestSeen(careRequest.id)) {
                view.showRequestComplete();
                session.setRequestPending(false);
                session.setUnseenUpdates(false);
            }

        }
        // On the first pass the market loads only if the view reports location permission. Without
        // it, nothing loads until a later refresh, which then loads unconditionally because the
        // flag is already set.
        if (!firstStatusCheck) {
            firstStatusCheck = true;
            if (view.checkLocationPermission()) {
                loadMarket();
            }
        } else {
            loadMarket();
        }
        // The request views are refreshed on every path, after any status screen and market load
        // have been started.
        view.refreshRequestViews();
    }

    public final void showLocationState(boolean isAvailable) {
        if (isAvailable) {
            view.showServiceAvailable();
        } else {
            view.showServiceClosed();
        }
    }
}
