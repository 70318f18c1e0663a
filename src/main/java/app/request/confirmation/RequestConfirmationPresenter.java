/*
 * Fills the care-request confirmation screen from the session's active care request.
 * loadPatientAndRequest shows the map location at once, then fetches and caches the patient, and
 * on arrival shows name, mobile, symptoms and address before starting two further requests: a
 * service-area check by zip and an insurance lookup by patient id. Their results go to
 * ServiceAreaOpenHandler and InsurancesConsumer, and failures go to the view's showError. The
 * session is read again at each step rather than captured once, so the patient callback uses
 * whatever request is active when it runs.
 */
package app.request.confirmation;

import android.annotation.SuppressLint;
import android.telephony.PhoneNumberUtils;

import com.velroza.model.domain.Patient;
import com.velroza.model.domain.care.CareRequest;

import util.Utils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import app.data.InsuranceRepository;
import app.data.MarketRepository;
import app.data.PatientRepository;
import app.session.SessionManager;
import app.ui.Presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import io.reactivex.internal.functions.Functions;

/**
 * Disposables returned by subscribe are not kept anywhere in this class; the annotation silences
 * the lint check on those ignored results.
 */
@SuppressLint("CheckResult")
public final class RequestConfirmationPresenter extends Presenter<ConfirmationView> {

    public final MarketRepository marketDataInteractor;
    public final InsuranceRepository insuranceDataInteractor;
    public final PatientRepository patientDataInteractor;
    public final SessionManager session;

    /**
     * Each dependency is checked non-null up front, so a null argument fails here with an
     * exception naming the parameter rather than inside a later callback.
     */
    public RequestConfirmationPresenter(SessionManager session, MarketRepository marketDataInteractor, InsuranceRepository insuranceDataInteractor, PatientRepository patientDataInteractor) {
        super(ConfirmationView.class);
        Intrinsics.checkParameterIsNotNull(session, "session");
        Intrinsics.checkParameterIsNotNull(marketDataInteractor, "marketDataInteractor");
        Intrinsics.checkParameterIsNotNull(insuranceDataInteractor, "insuranceDataInteractor");
        Intrinsics.checkParameterIsNotNull(patientDataInteractor, "patientDataInteractor");
        this.session = session;
        this.marketDataInteractor = marketDataInteractor;
        this.insuranceDataInteractor = insuranceDataInteractor;
        this.patientDataInteractor = patientDataInteractor;
    }

    /**
     * Does nothing without an active care request. Location comes from the request only when both
     * latitude and longitude are set; otherwise the session's current coordinates are used, and if
     * those are absent no location is shown.
     */
    public final void loadPatientAndRequest() {
        if (this.session.getActiveCareRequest() != null) {
            CareRequest request = this.session.getActiveCareRequest();
            Intrinsics.checkExpressionValueIsNotNull(request, "session.activeCareRequest");
            Double latitude = request.latitude;
            if (latitude == null || request.longitude == null) {
                if (this.session.getCurrentCoordinates() != null) {
                    this.view.showLocation(this.session.getCurrentCoordinates().latitude, this.session.getCurrentCoordinates().longitude);
                }
            } else {
                ConfirmationView confirmationView = this.view;
                Intrinsics.checkExpressionValueIsNotNull(latitude, "request.latitude");
                double doubleValue = latitude.doubleValue();
                Double longitude = request.longitude;
                Intrinsics.checkExpressionValueIsNotNull(longitude, "request.longitude");
                confirmationView.showLocation(doubleValue, longitude.doubleValue());
            }

            PatientRepository patientRepository = patientDataInteractor;
            long id = session.getActiveCareRequest().patient.id;
            // The scheduler transformer is applied before the save step is attached, so the
            // caching in doOnNext runs downstream of whatever threading that transformer sets.
            Observable patientRequest = patientRepository.patientService.getPatient(id).compose(patientRepository.scheduler.transformer());
            // Stores each loaded patient before it reaches the subscriber
            Consumer savePatient = (Consumer<Patient>) patientRepository.preferences::updatePatient;
            Observable patientUpdates = patientRequest.doOnNext(savePatient);

            // Bound to the presenter as receiver; invoke renders the patient and starts the
            // follow-up requests. The name, owner and signature overrides only supply Kotlin
            // reflection metadata for this function reference.
            final class PatientLoadedHandler extends FunctionReference implements Function1 {
                @Override
                public Object invoke(Object o) {
                    Patient patient = (Patient) o;
                    RequestConfirmationPresenter presenter = (RequestConfirmationPresenter) receiver;
                    // First and last name are joined with one space; a null part appears as the
                    // text null.
                    presenter.view.showPatientName(patient.firstName + " " + patient.lastName);
                    // The mobile number is normalized first and then formatted with US
                    // conventions.
                    String mobile = PhoneNumberUtils.formatNumber(Utils.normalizePhoneNumber(patient.mobileNumber), "US");
                    ConfirmationView view = presenter.view;
                    view.showPatientMobile(mobile);
                    // Symptoms carry a literal label, e.g. a chief complaint of cough is shown as
                    // Symptoms: cough.
                    presenter.view.showSymptoms("Symptoms: " + presenter.session.getActiveCareRequest().chiefComplaint);
                    ConfirmationView addressView = presenter.view;
                    CareRequest request = presenter.session.getActiveCareRequest();
                    String addressFormatted = request.getAddressFormatted();
                    addressView.showAddress(addressFormatted);
                    CareRequest activeRequest = presenter.session.getActiveCareRequest();
                    // The service-area check keys on the zip of the request address. A closed area
                    // shows the next opening time; a failed check is shown.
                    Observable serviceAreaRequest = presenter.marketDataInteractor.isServiceOpenAt(activeRequest.getAddress().zip);
                    // The handler is bound to this presenter and receives the service check's
                    // Boolean result.
                    ServiceAreaOpenHandler serviceAreaOpenHandler = new ServiceAreaOpenHandler(presenter);
                    serviceAreaRequest.subscribe(new FunctionConsumer(serviceAreaOpenHandler), (Consumer<Throwable>) error -> presenter.view.showError(error), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    // The insurance-required prompt depends only on a date of birth being on
                    // record, not on the service check just started.
                    if (patient.dateOfBirth != null) {
                        presenter.view.showInsuranceRequired();
                    }
                    InsuranceRepository insuranceRepository = presenter.insuranceDataInteractor;
                    long patientId = presenter.session.getActiveCareRequest().patient.id;
                    // Insurances are fetched by patient id. showInsurances fires only for a
                    // non-empty list; a failure is shown.
                    insuranceRepository.insuranceService.getInsurances(patientId).compose(insuranceRepository.scheduler.transformerWithRetry(false)).subscribe(new InsurancesConsumer<>(presenter), (Consumer<Throwable>) error -> presenter.view.showError(error), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    // Unit satisfies FunctionConsumer, which rejects a null return.
                    return Unit.INSTANCE;
                }

                public PatientLoadedHandler(RequestConfirmationPresenter presenter) {
                    super(1, presenter);
                }

                @Override
                public final String getName() {
                    return "onPatientLoaded";
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(RequestConfirmationPresenter.class);
                }

                @Override
                public final String getSignature() {
                    return "onPatientLoaded(Lcom/velroza/model/domain/Patient;)V";
                }
            }
            PatientLoadedHandler patientLoadedHandler = new PatientLoadedHandler(this);
            FunctionConsumer onPatientLoaded = new FunctionConsumer(patientLoadedHandler);

            // Routes a patient-load failure to the view's showError; bound to the presenter like
            // the handler above.
            final class ServiceErrorHandler extends FunctionReference implements Function1 {
                @Override
                public Object invoke(Object o) {
                    Throwable error = (Throwable) o;
                    ((RequestConfirmationPresenter) receiver).view.showError(error);
                    return Unit.INSTANCE;
                }

                public ServiceErrorHandler(RequestConfirmationPresenter presenter) {
                    super(1, presenter);
                }

                @Override
                public final String getName() {
                    return "onServiceError";
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(RequestConfirmationPresenter.class);
                }

                @Override
                public final String getSignature() {
                    return "onServiceError(Ljava/lang/Throwable;)V";
                }
            }
            ServiceErrorHandler serviceErrorHandler = new ServiceErrorHandler(this);
            // Subscribing starts the patient request; onPatientLoaded runs once per emitted
            // patient, after it is saved, and completion and subscription events are ignored.
            patientUpdates.subscribe(onPatientLoaded, new FunctionConsumer(serviceErrorHandler), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

}
