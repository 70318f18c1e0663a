/*
 * Turns a confirmed care request into a network call and then attaches an optional note.
 * requestCare reads the session's current address and nearest market into a NewCareRequest,
 * converting the state name to a postal code through a shared lookup table. It sends the request
 * through the repository's care service and scheduler transformer. On success it records the
 * result as the active care request in preferences and then calls createBusinessNote, which posts
 * the address's business name and notes as a note. Failures at either step go to ErrorConsumer,
 * which shows them on the view.
 */
package app.request.create;

import android.annotation.SuppressLint;

import com.velroza.model.domain.Address;
import com.velroza.model.domain.Market;
import com.velroza.model.domain.Note;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.model.domain.care.NewCareRequest;
import com.velroza.model.domain.care.NewCareRequestWrapper;
import com.velroza.service.wrappers.NewNoteWrapper;

import util.validation.PhoneNumberHelper;

import app.data.CareRequestRepository;
import app.data.MarketRepository;
import app.session.SessionManager;
import app.session2.NullableValue;
import app.ui.Presenter;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import java.util.HashMap;

public class NewRequestPresenter extends Presenter<NewRequestView> {
    /**
     * Set by requestCare and read later by createBusinessNote when the request succeeds. A second
     * requestCare before the first one's callback replaces the address that the earlier note is
     * built from.
     */
    public Address address;
    public CareRequestRepository careRequestRepository;
    public MarketRepository marketRepository;
    public SessionManager session;

    /**
     * Sends the request with only the complaint, patient and confirmation id. The hasDnr flag is
     * unboxed but its value is not passed on.
     */
    public void onConfirmed(String chiefComplaint, long patientId, String twilioConfirmationId, Boolean hasDnr) {
        // Unboxing makes a null hasDnr throw NullPointerException before any request is built.
        hasDnr.booleanValue();
        requestCare(chiefComplaint, patientId, twilioConfirmationId);
    }

    public NewRequestPresenter(SessionManager session, CareRequestRepository careRequestRepository, MarketRepository marketRepository) {
        super(NewRequestView.class);
        this.session = session;
        this.careRequestRepository = careRequestRepository;
        this.marketRepository = marketRepository;
    }

    @SuppressLint({"CheckResult"})
    public final void requestCare(String chiefComplaint, long patientId, String twilioConfirmationId) {
        NewCareRequest newRequest = new NewCareRequest();
        // The session must supply a current address and a nearest market. If either is null, the
        // field reads below throw NullPointerException.
        this.address = this.session.getCurrentAddress();
        Market market = this.session.getNearestMarket();
        newRequest.chiefComplaint = chiefComplaint;
        newRequest.patientId = patientId;
        newRequest.marketId = market.id;
        // The request type is fixed for every request this presenter sends.
        newRequest.requestType = "mobile_android";
        newRequest.streetAddressOne = this.address.getAddressOneFormatted();
        newRequest.city = this.address.city;
        String state = this.address.state;
        // Lazily builds the table of state and province names to their postal codes.
        if (PhoneNumberHelper.stateCodes == null) {
            HashMap<String, String> stateCodes = new HashMap<>();
            PhoneNumberHelper.stateCodes = stateCodes;
            stateCodes.put("Alabama", "AL");
            stateCodes.put("Alaska", "AK");
            stateCodes.put("Alberta", "AB");
            stateCodes.put("American Samoa", "AS");
            stateCodes.put("Arizona", "AZ");
            stateCodes.put("Arkansas", "AR");
            stateCodes.put("Armed Forces (AE)", "AE");
            stateCodes.put("Armed Forces Americas", "AA");
            stateCodes.put("Armed Forces Pacific", "AP");
            stateCodes.put("British Columbia", "BC");
            stateCodes.put("California", "CA");
            stateCodes.put("Colorado", "CO");
            stateCodes.put("Connecticut", "CT");
            stateCodes.put("Delaware", "DE");
            stateCodes.put("District Of Columbia", "DC");
            stateCodes.put("Florida", "FL");
            stateCodes.put("Georgia", "GA");
            stateCodes.put("Guam", "GU");
            stateCodes.put("Hawaii", "HI");
            stateCodes.put("Idaho", "ID");
            stateCodes.put("Illinois", "IL");
            stateCodes.put("Indiana", "IN");
            stateCodes.put("Iowa", "IA");
            stateCodes.put("Kansas", "KS");
            stateCodes.put("Kentucky", "KY");
            stateCodes.put("Louisiana", "LA");
            stateCodes.put("Maine", "ME");
            stateCodes.put("Manitoba", "MB");
            stateCodes.put("Maryland", "MD");
            stateCodes.put("Massachusetts", "MA");
            stateCodes.put("Michigan", "MI");
            stateCodes.put("Minnesota", "MN");
            stateCodes.put("Mississippi", "MS");
            stateCodes.put("Missouri", "MO");
            stateCodes.put("Montana", "MT");
            stateCodes.put("Nebraska", "NE");
            stateCodes.put("Nevada", "NV");
            stateCodes.put("New Brunswick", "NB");
            stateCodes.put("New Hampshire", "NH");
            stateCodes.put("New Jersey", "NJ");
            stateCodes.put("New Mexico", "NM");
            stateCodes.put("New York", "NY");
            stateCodes.put("Newfoundland", "NF");
            stateCodes.put("North Carolina", "NC");
            stateCodes.put("North Dakota", "ND");
            stateCodes.put("Northwest Territories", "NT");
            stateCodes.put("Nova Scotia", "NS");
            stateCodes.put("Nunavut", "NU");
            stateCodes.put("Ohio", "OH");
            stateCodes.put("Oklahoma", "OK");
            stateCodes.put("Ontario", "ON");
            stateCodes.put("Oregon", "OR");
            stateCodes.put("Pennsylvania", "PA");
            stateCodes.put("Prince Edward Island", "PE");
            stateCodes.put("Puerto Rico", "PR");
            stateCodes.put("Quebec", "PQ");
            stateCodes.put("Rhode Island", "RI");
            stateCodes.put("Saskatchewan", "SK");
            stateCodes.put("South Carolina", "SC");
            stateCodes.put("South Dakota", "SD");
            stateCodes.put("Tennessee", "TN");
            stateCodes.put("Texas", "TX");
            stateCodes.put("Utah", "UT");
            stateCodes.put("Vermont", "VT");
            stateCodes.put("Virgin Islands", "VI");
            stateCodes.put("Virginia", "VA");
            stateCodes.put("Washington", "WA");
            stateCodes.put("West Virginia", "WV");
            stateCodes.put("Wisconsin", "WI");
            stateCodes.put("Wyoming", "WY");
            stateCodes.put("Yukon Territory", "YT");
        }
        // Lookup is by exact full name, with a fallback to the raw value. For example, "Ontario"
        // becomes "ON", while "ON" is not a key and is kept as "ON". A null state yields a null
        // lookup result and stays null.
        String stateAbbr = PhoneNumberHelper.stateCodes.get(state);
        if (stateAbbr == null) {
            stateAbbr = state;
        }
        newRequest.state = stateAbbr;
        newRequest.zipcode = this.address.zip;
        newRequest.twilioConfirmationId = twilioConfirmationId;
        CareRequestRepository careRequestRepository = this.careRequestRepository;
        // The service result passes through the repository's scheduler transformer and is then
        // wrapped in NullableValue. The wrapping lets createBusinessNote test for an empty result
        // instead of receiving null.
        Observable<NullableValue<CareRequest>> observable = careRequestRepository.careService.requestCare(new NewCareRequestWrapper(newRequest)).compose(careRequestRepository.scheduler.transformer()).map(NullableValue::new);
        // doOnNext stores the result as the active care request before createBusinessNote runs for
        // the same emission. Errors from the call, or from either callback, are routed to
        // ErrorConsumer. The completion action and the subscription callback do nothing.
        observable.doOnNext(careRequestRepository.preferences::setActiveCareRequest).subscribe(this::createBusinessNote, new ErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /** Adds the address's business name and notes to the created care request as a note. */
    @SuppressLint({"CheckResult"})
    public final void createBusinessNote(NullableValue<CareRequest> careRequest) {
        // Runs for every successful request, including when no note ends up being sent.
        this.view.showProgress();
        if (this.address.additionalNotes != null || this.address.businessName != null) {
            // With business name "Main Office" and notes "Use side door", the note reads "Business
            // Name: Main Office, Use side door". With only notes, it is just "Use side door". With
            // only a name, there is no trailing comma.
            StringBuilder builder = new StringBuilder();
            if (this.address.businessName != null) {
                builder.append("Business Name: ");
                builder.append(this.address.businessName);
                if (this.address.additionalNotes != null) {
                    builder.append(", ");
                }
            }
            if (this.address.additionalNotes != null) {
                builder.append(this.address.additionalNotes);
            }
            Note note = new Note();
            note.note = builder.toString();
            // An empty result has no id to attach the note to, so the note is built but not sent.
            if (!careRequest.isEmpty()) {
                CareRequestRepository careRequestRepository = this.careRequestRepository;
                long id = careRequest.get().id;
                // The response is discarded by NoopConsumer. A failure is shown through
                // ErrorConsumer, as the request failure is.
                careRequestRepository.careService.createNote(id, NewNoteWrapper.fromNote(note)).compose(careRequestRepository.scheduler.transformer()).subscribe(NoopConsumer.INSTANCE, new ErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        }
    }
}
