/*
 * Callbacks a map presenter makes on its view, covering pins, camera, location, address, service
 * availability and request state. checkLocationPermission is the only one that returns a value.
 */
package app.request.map;

import com.velroza.model.domain.Address;
import com.velroza.model.domain.care.CareRequest;
import com.google.android.gms.maps.model.LatLng;

import app.ui.PresenterView;

public interface RequestCareMapView extends PresenterView {
    void showServiceNotAvailable();

    void clearLocation();

    void drawPin(LatLng latLng);

    void refreshRequestViews();

    void playEntryAnimation();

    void showServiceAvailable();

    void showLocationServicesDialog();

    boolean checkLocationPermission();

    void moveCamera(LatLng latLng);

    void showAddress(Address address);

    void showServiceClosed();

    void callPhoneNumber(String phoneNumber);

    /**
     * Takes raw coordinates, whereas drawPin and moveCamera take a LatLng.
     */
    void showLocation(double latitude, double longitude);

    void showSelectMarket();

    void showRequest(CareRequest careRequest);

    void showRequestComplete();

    void showLocationText(int stringResource);

    void showRequestStatus();
}
