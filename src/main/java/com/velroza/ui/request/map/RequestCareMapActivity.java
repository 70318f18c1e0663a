/*
 * Shows the home map, where a user sets a location and either requests care or follows an active
 * care request. The presenter drives the screen through the RequestCareMapView methods, while
 * clicks, the menu, permission results and event-bus callbacks pass user actions back to the
 * presenter or open other screens. The GoogleMap arrives asynchronously after onCreate, so map
 * calls check for null until onMapReady stores it. The session's active care request decides which
 * of two widgets is shown, the request button or the status card. refreshRequestViews and
 * showCardWithAnimation make that choice with the same test, so the one-time entry animation
 * reveals exactly the widget that refreshRequestViews left hidden.
 */
package com.velroza.ui.request.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.OnClick;

import com.velroza.R;
import com.velroza.model.domain.Address;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.model.domain.care.CareRequestStatus;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.component.PromptDialogFragment;
import com.velroza.ui.request.address.EditRequestAddressActivity;
import com.velroza.ui.request.closed.ServiceClosedActivity;
import com.velroza.ui.request.complete.NewCareRequestCompleteActivity;
import com.velroza.ui.request.market.SelectMarketActivity;
import com.velroza.ui.request.select.SelectDependentActivity;
import com.velroza.ui.request.status.NewCareRequestStatusActivity;
import com.velroza.ui.request.unavailable.ServiceNotAvailableActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Subscribe;

import util.Utils;

import app.data.MarketRepository;
import app.root.PhoneCallHelper;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.model.holder.ServiceAreaOpenEvent;
import app.model.holder.IntPair;
import app.request.map.RequestCareMapView;
import app.ui.navigation.NavigationItem;
import io.reactivex.internal.functions.Functions;

public class RequestCareMapActivity extends PresenterActivity<RequestCareMapPresenter, RequestCareMapView>
    implements OnMapReadyCallback, RequestCareMapView {

    /**
     * Passed to the dialog in showLocationServicesDialog and matched against IntPair.second in
     * onDialogButtonClicked, so both places must keep the same value.
     */
    private static final int RC_LOCATION_SETTINGS = 2;
    /**
     * Used by checkLocationPermission when asking for permission. Any other code there
     * would make onRequestPermissionsResult ignore the answer.
     */
    private static final int MY_LOCATION_REQUEST_CODE = 22;
    /**
     * Group, id and order of the single contact item added in onCreateOptionsMenu. MENU_HELP is
     * the id that onOptionsItemSelected switches on.
     */
    private static final int MENU_GROUP_DEFAULT = 0;
    private static final int MENU_HELP = 21;
    private static final int MENU_ORDER_HELP = 0;
    /**
     * Extra key under which onSearchBarClicked hands the current address to
     * EditRequestAddressActivity. The receiving screen has to read the same key.
     */
    private static final String KEY_ADDRESS = "default_address";

    @Bind(R.id.act_home_tv_current_location)
    public TextView tvCurrentLocation;

    @Bind(R.id.act_home_request_care_btn_request)
    public ImageView btnRequestCare;

    @Bind(R.id.act_home_search_bar)
    public RelativeLayout searchBarContainer;

    @Bind(R.id.act_home_ll_current_location)
    public LinearLayout llBtnUseLocation;

    @Bind(R.id.act_home_card_cr_status)
    public CardView cardRequestStatus;

    @Bind(R.id.act_home_tv_patient_name)
    public TextView tvPatientName;

    @Bind(R.id.act_home_tv_symptoms)
    public TextView tvPatientSymptoms;

    @Bind(R.id.act_home_tv_address)
    public TextView tvPatientAddress;

    @Bind(R.id.act_home_tv_patient_phone)
    public TextView tvPatientPhone;

    @Bind(R.id.act_home_tv_request_status)
    public TextView tvRequestStatus;

    /**
     * callPhoneNumber asks this helper whether the device can place calls, and has it build the
     * call intent.
     */
    public PhoneCallHelper intentFactory;

    @Override
    public String getScreenName() {
        return "Main Map";
    }

    /**
     * Null until onMapReady runs, because getMapAsync in onCreate delivers the map later. Drawing
     * methods check it before use.
     */
    public GoogleMap map;
    /**
     * Becomes true after the first showCardWithAnimation run, so the entry animation plays once
     * per activity instance. Until then, refreshRequestViews keeps the target widget GONE.
     */
    public boolean animationPlayed;
    /**
     * Set once the user declines location. Then refreshRequestViews shows a saved address only
     * if the store has one.
     */
    public boolean locationCleared = false;
    /**
     * Address shown in the location bar. showAddress and refreshRequestViews set it, clearLocation
     * nulls it, and onSearchBarClicked passes it to the address editor, possibly as null.
     */
    public Address address;

    @Override
    public void inject(ModuleMarker component) {
        // Casts the marker to AppComponent, so passing any other ModuleMarker type throws
        // ClassCastException.
        AppComponent appComponent = (AppComponent) component;
        appComponent.mapInjector
            .injectMembers(this);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        LatLng usCenter = new LatLng(39.8282, -98.5795);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(usCenter, 3);
        // Start zoomed out over the whole country
        map.moveCamera(cameraUpdate);
        map.getUiSettings().setMapToolbarEnabled(false);
        // The SuppressLint annotation covers this call. The device's location is then shown only
        // through the pin that moveCamera adds.
        map.setMyLocationEnabled(false);
    }

    /**
     * Reveals the widget that refreshRequestViews left GONE, sliding the card up or popping the
     * button in. After the first run it does nothing, so moveCamera, clearLocation and showRequest
     * can all call it without replaying the animation.
     */
    public final void showCardWithAnimation() {
        // The card is chosen for a care request that is not COMPLETE, as in refreshRequestViews.
        boolean hasRequest = sessionManager.getActiveCareRequest() != null
            && sessionManager.getActiveCareRequest().requestStatus != CareRequestStatus.COMPLETE;
        View targetView = hasRequest ? cardRequestStatus : btnRequestCare;
        int animId = hasRequest
            ? R.anim.slide_in_up
            : R.anim.widget_pop_in;
        if (!animationPlayed) {
            Animation animation = AnimationUtils.loadAnimation(this, animId);
            // Waits 750 ms before animating. The search bar in onCreate waits 1000 ms.
            animation.setStartOffset(750);
            targetView.startAnimation(animation);
            targetView.setVisibility(View.VISIBLE);
            animationPlayed = true;
        }
    }

    @Override
    public void playEntryAnimation() {
        showCardWithAnimation();
    }

    @Override
    public boolean checkLocationPermission() {
        // Without ACCESS_FINE_LOCATION, it asks for the permission and the answer arrives in
        // onRequestPermissionsResult. With the permission, it goes straight to
        // presenter.loadMarket.
        boolean permissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!permissionGranted) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_LOCATION_REQUEST_CODE);
            return false;
        }
        presenter.loadMarket();
        return false;
    }

    @Override
    public void clearLocation() {
        // Runs when location permission is denied or the settings dialog is cancelled. It drops
        // the stored address, the session location and the map pin. Setting locationCleared stops
        // later refreshRequestViews calls from refilling the bar from the session unless a care
        // request address exists. The text and snackbar are skipped when the view field is null.
        locationCleared = true;
        address = null;
        sessionManager.setCurrentLocation(null, null);
        if (map != null) {
            map.clear();
        }
        if (tvCurrentLocation != null) {
            tvCurrentLocation.setText(R.string.request_care_enter_your_location);
            Snackbar.make(tvCurrentLocation, R.string.request_care_enter_location_manually, Snackbar.LENGTH_LONG)
                .show();
        }
        showCardWithAnimation();
    }

    @Override
    public void showRequest(CareRequest careRequest) {
        // With coordinates and a map, the request is pinned and zoomed to level 17. Without
        // coordinates, the formatted address is geocoded through the presenter's location helper.
        if (careRequest.latitude != null && careRequest.longitude != null) {
            LatLng latLng = new LatLng(careRequest.latitude, careRequest.longitude);
            if (map != null) {
                moveCamera(latLng);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
            }
        } else {
            String address = careRequest.getAddressFormatted();
            presenter.locationHelper.geocode(address);
        }
        // moveCamera already reveals the widget when it runs. When the map is missing it never
        // runs, so the widget is revealed here.
        if (map == null) {
            showCardWithAnimation();
        }
    }

    @Override
    public void showServiceNotAvailable() {
        startActivity(new Intent(this, ServiceNotAvailableActivity.class));
    }

    @Override
    public void showServiceClosed() {
        startActivity(new Intent(this, ServiceClosedActivity.class));
    }

    @Override
    public void showSelectMarket() {
        startActivity(new Intent(this, SelectMarketActivity.class));
    }

    @Override
    public void drawPin(LatLng latLng) {
        // Ignores a null point or a missing map.
        if (latLng != null && map != null) {
            moveCamera(latLng);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        }
    }

    @Override
    public void moveCamera(LatLng latLng) {
        // Clears the map first so at most one map_pin marker is shown, then animates to zoom level
        // 17 on the point and reveals the entry widget.
        if (latLng != null && map != null) {
            map.clear();
            map.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
        }
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        }
        showCardWithAnimation();
    }

    @Override
    public void showLocationText(int stringResource) {
        // Takes a string resource id, not literal text.
        tvCurrentLocation.setText(stringResource);
    }

    @Override
    public void showLocationServicesDialog() {
        // The dialog appears only when canShowDialogs allows it and the activity is not finishing.
        // The tag names the fragment in the fragment manager.
        if (canShowDialogs()) {
            DialogFragment dialog = PromptDialogFragment.newInstance(RC_LOCATION_SETTINGS, R.string.request_care_dialog_location_services_body, R.string.request_care_dialog_location_services_btn_enable, R.string.request_care_dialog_location_services_btn_cancel);
            if (!isFinishing()) {
                dialog.show(getSupportFragmentManager(), "PromptDialogFragment");
            }
        }
    }

    @Override
    public void callPhoneNumber(String phoneNumber) {
        // When the device cannot place calls, the method returns without starting anything and
        // without telling the user.
        if (intentFactory.canMakeCalls()) {
            startActivity(intentFactory.createCallIntent(phoneNumber));
        }
    }

    @Override
    public void showAddress(Address address) {
        if (tvCurrentLocation != null) {
            this.address = address;
            tvCurrentLocation.setText(address.addressOne);
            sessionManager.setCareRequestAddress(null);
            btnRequestCare.setEnabled(true);
            cardRequestStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The cast assumes activity_home declares a SupportMapFragment under this id. getMapAsync
        // later calls onMapReady on this activity.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.act_home_map_fragment);
        mapFragment.getMapAsync(this);

        Animation searchAnimation = AnimationUtils.loadAnimation(this, R.anim.widget_pop_in);
        searchAnimation.setStartOffset(1000);
        // The search bar pops in after 1000 ms, independent of the one-time card or button
        // animation.
        searchBarContainer.startAnimation(searchAnimation);
    }

    @Subscribe
    public void onServiceAreaOpen(ServiceAreaOpenEvent event) {
        // Any ServiceAreaOpenEvent on the bus opens dependent selection, the same screen that
        // showServiceAvailable opens.
        startActivity(new Intent(this, SelectDependentActivity.class));
    }

    @Subscribe
    public void onDialogButtonClicked(IntPair code) {
        // second holds the dialog's request code and first holds the pressed button index. Other
        // codes and other button indices are ignored.
        switch (code.second) {
            case RC_LOCATION_SETTINGS:
                switch (code.first) {
                    case 0: // enable
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        break;
                    case 1: // cancel
                        clearLocation();
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single contact item with a phone icon, always shown in the action bar.
        menu.add(MENU_GROUP_DEFAULT, MENU_HELP, MENU_ORDER_HELP, R.string.about_btn_contact_us)
            .setIcon(R.drawable.ic_phone)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returning true for MENU_HELP ends handling there. Any other item goes to the base class.
        switch (menuItem.getItemId()) {
            case MENU_HELP:
                analyticsTracker.trackInteraction("call_dispatch_from_main");
                // Calls the support number through callPhoneNumber, which starts the call intent.
                presenter.view.callPhoneNumber(presenter.session.getContactPhoneNumber());
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public NavigationItem getNavigationItem() {
        return NavigationItem.HOME;
    }

    @Override
    public void showRequestComplete() {
        startActivity(new Intent(this, NewCareRequestCompleteActivity.class));
    }

    @OnClick (R.id.act_home_search_bar)
    public void onSearchBarClicked(View view) {
        analyticsTracker.trackInteraction("address_search");

        // With an active care request, tapping the search bar does nothing.
        if (sessionManager.getActiveCareRequest() == null) {
            Intent intent = new Intent(this, EditRequestAddressActivity.class);
            intent.putExtra(KEY_ADDRESS, address);

            androidx.core.util.Pair<View, String> searchBarElement = new androidx.core.util.Pair<>(view, "search_bar");
            androidx.core.util.Pair<View, String> logoElement = new androidx.core.util.Pair<>(findViewById(R.id.act_home_iv_header_dispatch), "logo");
            androidx.core.util.Pair<View, String> toolbarElement = new androidx.core.util.Pair<>(tbToolbar, "toolbar");

            androidx.core.util.Pair<View, String>[] elements = new androidx.core.util.Pair[] {searchBarElement, logoElement, toolbarElement};
            // ActivityOptions.makeSceneTransitionAnimation takes android.util.Pair, so each
            // androidx pair is copied into a platform pair. The names search_bar, logo and toolbar
            // must match transition names of views in the destination layout for the
            // shared-element animation to run.
            Pair<View, String>[] pairs = new Pair[elements.length];
            for (int i = 0, size = elements.length; i < size; i++) {
                pairs[i] = Pair.create(elements[i].first, elements[i].second);
            }
            ActivityOptions animation = ActivityOptions.makeSceneTransitionAnimation(this, pairs);

            startActivity(intent, animation.toBundle());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_LOCATION_REQUEST_CODE:
                // An empty grantResults array, which happens when the request is interrupted,
                // counts as denial and clears the location. Other request codes are ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.loadMarket();
                } else {
                    clearLocation();
                }
                break;
        }
    }

    @Override
    public void showRequestStatus() {
        // The status card's button also reaches this method through onCareRequestStatusClicked,
        // which logs its own event first, so that click tracks two interactions.
        analyticsTracker.trackInteraction("viewstatus_carerequest");

        Intent careRequestStatusIntent = new Intent(this, NewCareRequestStatusActivity.class);
        startActivity(careRequestStatusIntent);
    }

    @Override
    public void showLocation(double lat, double lng) {
        // A coordinate that is exactly 0 counts as no fix. For example, (0.0, -98.5) returns
        // without moving the map.
        if (lat == 0 || lng == 0) return;
        try {
            LatLng latLng = new LatLng(lat, lng);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
            moveCamera(latLng);
        } catch (Exception e) {
            // Invalid coordinates or no map yet
        }
    }

    @OnClick (R.id.act_home_ll_current_location)
    public void onUseLocationClicked() {
        analyticsTracker.trackInteraction("gps_button_clicked");
        // With no active request, asks the presenter for a fresh location and drops any saved care
        // request address. With one, it re-centers on that request through showRequest.
        CareRequest request = presenter.session.getActiveCareRequest();
        if (request == null) {
            presenter.requestLocation(false);
            presenter.session.setCareRequestAddress(null);
        } else {
            presenter.view.showRequest(request);
        }
    }

    @OnClick (R.id.act_home_request_care_btn_request)
    public void onRequestCareClicked() {
        analyticsTracker.trackInteraction("request_care");
        // Only a saved address with a zip is checked for service availability. The repository's
        // scheduler transformer is applied before subscribing. The result goes to
        // presenter.onAddressChecked along with the address, and errors go to
        // onRequestFetchFailed.
        Address savedAddress = presenter.session.getCurrentAddress();
        if (savedAddress != null) {
            String zip = savedAddress.zip;
            if (zip != null) {
                MarketRepository marketRepository = presenter.marketRepository;
                marketRepository.serviceAreaService.isServiceAvailable(zip).compose(marketRepository.scheduler.transformer())
                    .subscribe(available -> presenter.onAddressChecked(savedAddress, available),
                        error -> presenter.onRequestFetchFailed(error), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                // Returning here keeps onMissingAddress for the cases without an address or
                // without a zip.
                return;
            }
        }
        presenter.onMissingAddress();
    }

    @OnClick (R.id.act_home_btn_cr_status)
    public void onCareRequestStatusClicked() {
        analyticsTracker.trackInteraction("main_status_clicked");
        showRequestStatus();
    }

    @Override
    public void showServiceAvailable() {
        startActivity(new Intent(this, SelectDependentActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility and text are refreshed from session state first. The repository's active care
        // request is then subscribed to: updates go to presenter.onRequestUpdated, errors go to
        // onCareRequestError, and exceptions thrown while subscribing are caught and dropped.
        refreshRequestViews();
        try {
            presenter.careRequestRepository.getActiveCareRequest().subscribe(request -> presenter.onRequestUpdated(request),
                error -> presenter.onCareRequestError(error), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } catch (Exception e) {
            // Subscription failures are ignored
        }
    }

    @Override
    public void refreshRequestViews() {
        // A request counts as active unless it is null or COMPLETE. When active, the status card
        // is shown, and the request and location buttons are INVISIBLE, with the request button
        // disabled. When not active, the reverse holds.
        CareRequest careRequest = sessionManager.getActiveCareRequest();
        boolean active = careRequest != null && careRequest.requestStatus != CareRequestStatus.COMPLETE;
        int cardVisibility = active ? View.VISIBLE : View.INVISIBLE;
        int buttonVisiblity = active ? View.INVISIBLE : View.VISIBLE;

        btnRequestCare.setVisibility(buttonVisiblity);
        btnRequestCare.setEnabled(!active);
        searchBarContainer.setVisibility(View.VISIBLE);
        // The card never stays merely INVISIBLE: it becomes GONE, so it takes no layout space.
        cardRequestStatus.setVisibility(cardVisibility == View.INVISIBLE ? View.GONE : View.VISIBLE);
        llBtnUseLocation.setVisibility(buttonVisiblity);

        // Before the entry animation has played, the widget about to be shown is forced GONE
        // again, so that showCardWithAnimation can make it VISIBLE with the animation.
        if (!animationPlayed) {
            if (active) {
                cardRequestStatus.setVisibility(View.GONE);
            } else {
                btnRequestCare.setVisibility(View.GONE);
            }
        }

        // While the location helper is geocoding, only visibility is updated. The bar and card
        // text stay as they are.
        if (presenter.locationHelper.isGeocoding()) {
            return;
        }

        if (active) {
            address = careRequest.getAddress();

            tvCurrentLocation.setText(careRequest.addressOne);
            Patient patient = careRequest.patient;
            if (patient != null) {
                String name = patient.firstName + " " + patient.lastName;
                tvPatientName.setText(name);
                String phoneNumber = Utils.normalizePhoneNumber(patient.mobileNumber);
                // The mobile number is normalized first and then formatted using US rules. The
                // status text is padded with two spaces on each side.
                phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, "US");
                tvPatientPhone.setText(phoneNumber);
            }
            tvPatientSymptoms.setText("Symptoms: " + careRequest.chiefComplaint);
            tvPatientAddress.setText(careRequest.getAddressFormatted());
            tvRequestStatus.setText("  " + careRequest.getStatusAsString() + "  ");
        } else if (!locationCleared || sessionManager.hasCareRequestAddress()) {
            Address address = sessionManager.getCurrentAddress();
            if (address != null) {
                this.address = address;
                tvCurrentLocation.setText(address.addressOne);
                // A long first address line gets extra left padding. For example, a 41-character
                // line gets 48 dp on the left, while 40 characters or fewer keeps 10 dp. The right
                // side stays 10 dp in both cases.
                if (address.addressOne.length() > 40) {
                    tvCurrentLocation.setPadding(Utils.dpToPx(this, 48), 0, Utils.dpToPx(this, 10), 0);
                } else {
                    tvCurrentLocation.setPadding(Utils.dpToPx(this, 10), 0, Utils.dpToPx(this, 10), 0);
                }
            }
        }
    }

}
