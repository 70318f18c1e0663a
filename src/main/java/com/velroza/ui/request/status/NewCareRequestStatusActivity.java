/*
 * Shows the status of the session's active care request: a map pin at the request location,
 * patient name, phone, symptoms, address, a status header, a four-step progress view, and cancel,
 * call and close controls. onCreate inflates the layout and asks the map fragment for its map
 * asynchronously. Once the map is ready, it reads the active request from the presenter's session
 * and pushes each value through the presenter's view. The step view and button listeners are set
 * up synchronously in onCreate, so they do not wait for the map. Views are looked up through a
 * lazily built id-to-view cache.
 */
package com.velroza.ui.request.status;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.view.ids.ViewIds;
import app.root.PhoneCallHelper;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.session.SessionManager;
import app.cardstack.LabeledFlag;
import ui.request.status.presenter.MarketOpenConsumer;
import ui.request.status.presenter.NewCareRequestStatusPresenter;
import ui.request.status.presenter.NewCareRequestStatusView;
import ui.request.status.presenter.NewStatusPresenterErrorConsumer;

import com.velroza.R;
import com.velroza.model.ModelExtensionsKt;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.model.domain.care.CareRequestStatus;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.component.VerticalStepGroupView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.maps.CameraUpdateFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import io.reactivex.internal.functions.Functions;

public final class NewCareRequestStatusActivity extends PresenterActivity<NewCareRequestStatusPresenter, NewCareRequestStatusView> implements NewCareRequestStatusView {

    /**
     * Set by inject. callPhoneNumber throws if it runs before injection.
     */
    public PhoneCallHelper device;

    /**
     * Image request manager handed to the step view. onCreate throws if it is still unset when the
     * steps are built.
     */
    public RequestManager imageLoader;

    /**
     * Null until onMapReady runs, and showMapLocation does nothing while it is null.
     */
    public GoogleMap googleMap;

    /**
     * Found by id in onCreate. A missing fragment makes onCreate throw.
     */
    public SupportMapFragment mapFragment;

    /**
     * Map from view id to view, created on first use by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    /**
     * Static accessor that lets CareRequestStatusClickListener reach this activity's presenter.
     */
    public static final NewCareRequestStatusPresenter presenterOf(NewCareRequestStatusActivity activity) {
        return activity.presenter;
    }

    @Override
    public String getScreenName() {
        return "clicktocall_cr_status";
    }

    @Override
    public void showAddress(String address) {
        Intrinsics.checkParameterIsNotNull(address, "address");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvRequestAddress);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvRequestAddress");
        textView.setText(address);
    }

    @Override
    public void showPhone(String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvPatientPhone);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvPatientPhone");
        textView.setText(phone);
    }

    @Override
    public void showMarketClosedTime(String openTimeLabel) {
        Intrinsics.checkParameterIsNotNull(openTimeLabel, "openTimeLabel");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvMarketClosedTime);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvMarketClosedTime");
        textView.setVisibility(0);
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.tvMarketClosedHeader);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvMarketClosedHeader");
        textView2.setVisibility(0);
        TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.tvMarketClosedTime);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvMarketClosedTime");
        textView3.setText(openTimeLabel);
    }

    @Override
    public void showComplaint(String complaint) {
        Intrinsics.checkParameterIsNotNull(complaint, "complaint");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvPatientSymptoms);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvPatientSymptoms");
        textView.setText(complaint);
    }

    @Override
    public void callPhoneNumber(String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        PhoneCallHelper phoneCallHelper = this.device;
        if (phoneCallHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("device");
            throw null;
        }
        // The call starts only when the helper reports the device can make calls; otherwise the
        // tap does nothing.
        if (phoneCallHelper.canMakeCalls()) {
            PhoneCallHelper phoneCallHelper2 = this.device;
            if (phoneCallHelper2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("device");
                throw null;
            }
            startActivity(phoneCallHelper2.createCallIntent(phoneNumber));
        }
    }

    @Override
    public void inject(ModuleMarker moduleMarker) {
        // A null marker skips injection and leaves the injected fields unset, so later reads of
        // device or imageLoader throw.
        if (moduleMarker != null) {
            ((AppComponent) moduleMarker).newStatusInjector.inject(this);
        }
    }

    @Override
    public void showStatusMessage(String header) {
        Intrinsics.checkParameterIsNotNull(header, "header");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvStatusHeader);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvStatusHeader");
        textView.setText(header);
    }

    @Override
    public void showPatientName(String patientName) {
        Intrinsics.checkParameterIsNotNull(patientName, "patientName");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvPatientName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvPatientName");
        textView.setText(patientName);
    }

    @Override
    public void hideCancelButton() {
        Button button = (Button) _$_findCachedViewById(ViewIds.btnCancelRequest);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnCancelRequest");
        // 8 is View.GONE, so the button also stops taking layout space.
        button.setVisibility(8);
    }

    @Override
    public void showMapLocation(double lat, double longitude) {
        // A call made before the map is ready is dropped, and the location is not stored for
        // later. Each call adds a new marker without removing earlier ones, then animates the
        // camera to zoom 17 centred on the point.
        if (this.googleMap != null) {
            LatLng latLng = new LatLng(lat, longitude);
            GoogleMap googleMap2 = this.googleMap;
            if (googleMap2 != null) {
                googleMap2.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
            }
            CameraPosition fromLatLngZoom = CameraPosition.fromLatLngZoom(latLng, 17f);
            GoogleMap googleMap3 = this.googleMap;
            if (googleMap3 != null) {
                googleMap3.animateCamera(CameraUpdateFactory.newCameraPosition(fromLatLngZoom));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_status_new);
        // The fragment comes from the layout set just above, so setContentView must run first.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(ViewIds.mapRequestLocation);
        this.mapFragment = supportMapFragment;
        if (supportMapFragment == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The callback runs later, once the map has loaded. All request details below are filled
        // in there, not in onCreate.
        supportMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(GoogleMap googleMap) {
                Intrinsics.checkParameterIsNotNull(googleMap, "googleMap");
                NewCareRequestStatusActivity.this.googleMap = googleMap;
                UiSettings uiSettings = googleMap.getUiSettings();
                if (uiSettings != null) {
                    uiSettings.setMapToolbarEnabled(false);
                }
                GoogleMap googleMap4 = NewCareRequestStatusActivity.this.googleMap;
                if (googleMap4 != null) {
                    googleMap4.setOnMapClickListener(EmptyMapClickListener.INSTANCE);
                }
                NewCareRequestStatusPresenter presenter = NewCareRequestStatusActivity.this.presenter;
                // With no active request, none of the fields below are filled and the map stays
                // unpinned.
                if (presenter.session.getActiveCareRequest() != null) {
                    CareRequest request = presenter.session.getActiveCareRequest();
                    Intrinsics.checkExpressionValueIsNotNull(request, "session.activeCareRequest");
                    Double latitude = request.latitude;
                    // Prefer the request's own coordinates, otherwise fall back to the session location
                    if (latitude != null && request.longitude != null) {
                        NewCareRequestStatusView view = presenter.view;
                        Intrinsics.checkExpressionValueIsNotNull(latitude, "request.latitude");
                        double lat = latitude;
                        Double longitude = request.longitude;
                        Intrinsics.checkExpressionValueIsNotNull(longitude, "request.longitude");
                        view.showMapLocation(lat, longitude);
                    } else if (presenter.session.getCurrentCoordinates() != null) {
                        presenter.view.showMapLocation(presenter.session.getCurrentCoordinates().latitude, presenter.session.getCurrentCoordinates().longitude);
                    }
                    Patient patient = presenter.session.getActiveCareRequest().patient;
                    // First and last name are joined by one space. A null part shows as the text
                    // null, since Java string concatenation writes it that way.
                    presenter.view.showPatientName(patient.firstName + " " + patient.lastName);
                    // Formatted under US rules. A number that formatNumber cannot format (it
                    // returns null, e.g. for an empty one) shows as no number.
                    String mobile = PhoneNumberUtils.formatNumber(util.Utils.normalizePhoneNumber(patient.mobileNumber), "US");
                    NewCareRequestStatusView phoneView = presenter.view;
                    if (mobile == null) {
                        mobile = "";
                    }
                    Intrinsics.checkExpressionValueIsNotNull(mobile, "mobile");
                    phoneView.showPhone(mobile);
                    // The complaint is always shown with a fixed Symptoms: prefix.
                    presenter.view.showComplaint("Symptoms: " + presenter.session.getActiveCareRequest().chiefComplaint);
                    NewCareRequestStatusView addressView = presenter.view;
                    CareRequest addressRequest = presenter.session.getActiveCareRequest();
                    Intrinsics.checkExpressionValueIsNotNull(addressRequest, "session.activeCareRequest");
                    String addressFormatted = addressRequest.getAddressFormatted();
                    Intrinsics.checkExpressionValueIsNotNull(addressFormatted, "session.activeCareRequest.addressFormatted");
                    addressView.showAddress(addressFormatted);
                    CareRequest statusRequest = presenter.session.getActiveCareRequest();
                    Intrinsics.checkExpressionValueIsNotNull(statusRequest, "session.activeCareRequest");
                    CareRequestStatus requestStatus = statusRequest.requestStatus;
                    String header;
                    // SCHEDULED and ACCEPTED share the Visit Scheduled header. EN_ROUTE and
                    // ARRIVED also hide the cancel button, and any other status, REQUESTED
                    // included, gets Visit Requested. For example, ARRIVED hides cancel and shows
                    // Our medical team has arrived.
                    if (requestStatus != CareRequestStatus.SCHEDULED && requestStatus != CareRequestStatus.ACCEPTED) {
                        if (requestStatus == CareRequestStatus.EN_ROUTE) {
                            presenter.view.hideCancelButton();
                            header = "We're on the way!";
                        } else if (requestStatus == CareRequestStatus.ARRIVED) {
                            presenter.view.hideCancelButton();
                            header = "Our medical team has arrived";
                        } else {
                            header = "Visit Requested";
                        }
                    } else {
                        header = "Visit Scheduled";
                    }
                    presenter.view.showStatusMessage(header);
                    // Only a visit still in REQUESTED status checks whether service is open at the
                    // address zip code. The result goes to MarketOpenConsumer and errors go to
                    // NewStatusPresenterErrorConsumer; completion and subscribe callbacks do
                    // nothing.
                    if (presenter.session.getActiveCareRequest().requestStatus == CareRequestStatus.REQUESTED) {
                        CareRequest zipRequest = presenter.session.getActiveCareRequest();
                        Intrinsics.checkExpressionValueIsNotNull(zipRequest, "session.activeCareRequest");
                        String zip = zipRequest.getAddress().zip;
                        Intrinsics.checkExpressionValueIsNotNull(zip, "session.activeCareRequest.address.zip");
                        presenter.marketDataInteractor.isServiceOpenAt(zip).subscribe(new MarketOpenConsumer<>(presenter), new NewStatusPresenterErrorConsumer<>(presenter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    }
                }
            }
        });
        ((Button) _$_findCachedViewById(ViewIds.btnCancelRequest)).setOnClickListener(new CareRequestStatusClickListener(0, this));
        ((TextView) _$_findCachedViewById(ViewIds.tvCallUs)).setOnClickListener(new CareRequestStatusClickListener(1, this));
        ((FrameLayout) _$_findCachedViewById(ViewIds.btnCloseStatus)).setOnClickListener(new CareRequestStatusClickListener(2, this));
        // A step is marked done when the status's step count reaches its position. A step count of
        // 2 marks the first two done and the last two not. Unlike the map callback, this part
        // reads the active request without a null check, so it requires one to exist.
        ArrayList<LabeledFlag> arrayList = new ArrayList<>();
        SessionManager sessionManager = this.sessionManager;
        Intrinsics.checkExpressionValueIsNotNull(sessionManager, "session");
        CareRequestStatus careRequestStatus = sessionManager.getActiveCareRequest().requestStatus;
        Intrinsics.checkExpressionValueIsNotNull(careRequestStatus, "session.activeCareRequest.requestStatus");
        int stepCount = ModelExtensionsKt.stepCount(careRequestStatus);
        arrayList.add(new LabeledFlag(getString(R.string.request_care_status_step_one), stepCount >= 1));
        arrayList.add(new LabeledFlag(getString(R.string.request_care_status_step_two), stepCount >= 2));
        arrayList.add(new LabeledFlag(getString(R.string.request_care_status_step_three), stepCount >= 3));
        arrayList.add(new LabeledFlag(getString(R.string.request_care_status_step_four), stepCount >= 4));
        VerticalStepGroupView verticalStepGroupView = (VerticalStepGroupView) _$_findCachedViewById(ViewIds.stepViewRequestStatus);
        SessionManager sessionManager2 = this.sessionManager;
        Intrinsics.checkExpressionValueIsNotNull(sessionManager2, "session");
        CareRequest activeCareRequest2 = sessionManager2.getActiveCareRequest();
        RequestManager imageRequestManager = this.imageLoader;
        if (imageRequestManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
            throw null;
        }
        // setSteps gets the request, the four step flags and the image loader.
        verticalStepGroupView.setSteps(activeCareRequest2, arrayList, imageRequestManager);
    }

    /**
     * Returns the view for an id, calling findViewById only on a cache miss. A null result is
     * stored too, but a stored null reads as a miss, so that id is looked up again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
