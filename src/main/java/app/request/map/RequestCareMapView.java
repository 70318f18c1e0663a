package app.request.map;

import com.velroza.model.domain.Address;
import com.velroza.model.domain.care.CareRequest;
import com.google.android.gms.maps.model.LatLng;

import app.ui.PresenterView;

/**
 * showLocation takes latitude and longitude as separate doubles, while drawPin and moveCamera take
 * a LatLng.
 */
public interface RequestCareMapView extends PresenterView {
    void clearMarkers();

    void disableMyLocation();

    void drawPin(LatLng latLng);

    void dismissSheet();

    void enableMyLocation();

    void hideCard();

    void hideProgress();

    boolean isMapReady();

    void moveCamera(LatLng latLng);

    void showAddress(Address address);

    void showCurrentLocation();

    void showError(String message);

    void showLocation(double latitude, double longitude);

    void showMapProgress();

    void showRequest(CareRequest careRequest);

    void showRequestForm();

    void showStep(int step);

    void showUnavailable();

    /**
     * The care address is served and the market is open: the patient is chosen next.
     */
    default void showServiceAvailable() {
        hideCard();
    }

    /**
     * The care address is served but the market is closed now.
     */
    default void showServiceUnavailable() {
        showCurrentLocation();
    }
}
