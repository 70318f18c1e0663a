/*
 * Drives the care-request status screen from the session's active request. loadRequest starts two
 * asynchronous lookups: whether service is open at the request's zip code, and the patient's
 * insurances. It also pushes the care team and a map location to the view straight away. The
 * lookup results arrive later through updateStatus and onInsuranceLoaded. Failures go to the view
 * through StatusPresenterErrorConsumer and InsuranceErrorConsumer.
 */
package ui.request.status.presenter;

import android.annotation.SuppressLint;

import app.data.MarketRepository;
import app.data2.TransformerFactory;
import app.session.SessionManager;
import app.session2.NullableValue;
import app.ui.Presenter;
import com.velroza.model.domain.Insurance;
import com.velroza.model.domain.Provider;
import com.velroza.model.domain.ProviderPosition;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.model.domain.care.CareRequestStatus;
import com.velroza.service.InsuranceService;
import com.google.android.gms.maps.model.LatLng;
import io.reactivex.internal.functions.Functions;

public class CareRequestStatusPresenter extends Presenter<CareRequestStatusView> {

    public SessionManager session;

    public InsuranceService insuranceService;

    public MarketRepository marketDataInteractor;

    public TransformerFactory schedulers;

    public CareRequestStatusPresenter(SessionManager session, InsuranceService insuranceService, TransformerFactory schedulers, MarketRepository marketDataInteractor) {
        super(CareRequestStatusView.class);
        this.session = session;
        this.insuranceService = insuranceService;
        this.marketDataInteractor = marketDataInteractor;
        this.schedulers = schedulers;
    }

    @SuppressLint("CheckResult")
    public void loadRequest() {
        // With no active request, nothing is loaded and the view receives no calls.
        CareRequest request = session.getActiveCareRequest();
        if (request != null) {

            Double latitude = request.latitude;
            Double longitude = request.longitude;
            String zipcode = request.zipcode;
            // The open-hours check runs only when a zip code exists. Longer codes are cut to their
            // first five characters, so "123456789" is queried as "12345".
            if (zipcode != null) {
                if (zipcode.length() > 5) {
                    zipcode = zipcode.substring(0, 5);
                }
                // The completion and subscription callbacks are RxJava no-ops. The boolean answer
                // goes to updateStatus, which rereads the active request from the session instead
                // of using this local one.
                marketDataInteractor.isServiceOpenAt(zipcode)
                        .subscribe(this::updateStatus,
                                new StatusPresenterErrorConsumer(CareRequestStatusPresenter.this),
                                Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }

            // Each position keeps the last matching provider in list order. A position with no
            // match stays null and reaches the view as null.
            Provider emt = null;
            Provider virtualDoctor = null;
            Provider advancedLevelProvider = null;
            for (Provider provider : request.providers) {
                if (provider.providerProfilePosition == ProviderPosition.EMT) {
                    emt = provider;
                    // This writes to the provider object held in the request's list, so the "TECH"
                    // fallback stays on that object after this call.
                    if (emt.providerProfileCredentials == null) {
                        emt.providerProfileCredentials = "TECH";
                    }
                }

                if (provider.providerProfilePosition == ProviderPosition.VIRTUAL_DOCTOR) {
                    virtualDoctor = provider;
                }

                if (provider.providerProfilePosition == ProviderPosition.ADVANCED_PRACTICE_PROVIDER) {
                    advancedLevelProvider = provider;
                }
            }

            // The argument order maps the advanced practice provider, virtual doctor and EMT onto
            // the view's mid, virtualDoctor and firstResponder parameters.
            view.showCareTeam(advancedLevelProvider, virtualDoctor, emt);

            // The request's coordinates are used only when both are non-null. Otherwise the
            // session's current coordinates are tried, and if those are null too, no location is
            // shown.
            if (latitude != null && longitude != null) {
                view.showLocation(latitude, longitude);
            } else {
                LatLng coordinates = session.getCurrentCoordinates();
                if (coordinates != null) {
                    view.showLocation(coordinates.latitude, coordinates.longitude);
                }
            }

            // Takes the first insurance, wrapped in NullableValue because RxJava 2 streams cannot
            // emit null, so an empty list becomes an empty wrapper. Any further insurances are
            // ignored. The schedulers transformer is applied before the result reaches
            // onInsuranceLoaded.
            insuranceService.getInsurances(request.patient.id)
                    .map(insurances -> {
                        if (insurances.isEmpty()) {
                            return new NullableValue<Insurance>(null);
                        }
                        return new NullableValue<>(insurances.get(0));
                    })
                    .compose(schedulers.transformer())
                    .subscribe(this::onInsuranceLoaded,
                            new InsuranceErrorConsumer(CareRequestStatusPresenter.this),
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Turns an empty wrapper back into null, so a patient with no insurances reaches
     * showInsurance(null).
     */
    public final void onInsuranceLoaded(NullableValue<Insurance> virtualValue) {
        Insurance value = null;
        if (!virtualValue.isEmpty()) {
            value = virtualValue.get();
        }

        view.showInsurance(value);
    }

    /**
     * The request is read again when the answer arrives, so the status shown belongs to whichever
     * request is active at that moment.
     */
    public final void updateStatus(boolean isServiceAvailable) {
        CareRequest request = session.getActiveCareRequest();
        CareRequestStatus requestStatus = request.requestStatus;
        view.setStatus(requestStatus, isServiceAvailable);
    }
}
