/*
 * Loads the user's active care request from the care service, keeps it in the session store, and
 * sends phone confirmation requests. getActiveCareRequest drops completed requests already marked
 * seen, takes the first one left, wraps it in a NullableValue and saves it through the session
 * manager on each emission. On error, onCareRequestError clears the saved request when the status
 * is 404 or 410. Both service calls pass through the transformer from TransformerFactory.
 */
package app.data;

import com.velroza.model.domain.care.CareRequest;
import com.velroza.model.domain.care.CareRequestStatus;
import com.velroza.model.domain.care.PhoneNumberConfirmation;
import com.velroza.model.domain.care.PhoneNumberConfirmationRequestWrapper;
import com.velroza.service.CareService;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import app.data2.TransformerFactory;
import app.session.SessionManager;
import app.session2.NullableValue;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CareRequestRepository {
    public CareService careService;
    public SessionManager preferences;
    public TransformerFactory scheduler;

    public CareRequestRepository(TransformerFactory scheduler, CareService careService, SessionManager preferences) {
        this.scheduler = scheduler;
        this.careService = careService;
        this.preferences = preferences;
    }

    /**
     * Returns null, not an Observable, when no user is stored, so callers must check before
     * subscribing. Example: for the list [a seen COMPLETE request, request A, request B] it yields
     * A. A list holding only seen COMPLETE requests yields an empty NullableValue.
     */
    public Observable<NullableValue<CareRequest>> getActiveCareRequest() {
        if (this.preferences.getUser() != null) {
            Observable observable = this.careService.getActiveCareRequests(this.preferences.getUser().accountId).map(list -> {
                ArrayList arrayList = new ArrayList();
                // Completed requests the user has already seen are skipped.
                for (CareRequest careRequest : list) {
                    if (careRequest.requestStatus != CareRequestStatus.COMPLETE || !this.preferences.isCareRequestSeen(careRequest.id)) {
                        arrayList.add(careRequest);
                    }
                }
                return arrayList;
            }).map(list -> {
                // An empty list maps to an empty NullableValue rather than to no emission, so
                // subscribers still get a value and the stored request is overwritten with empty.
                if (list.isEmpty()) {
                    return new NullableValue<>(null);
                }
                return new NullableValue<>(list.get(0));
            }).compose(this.scheduler.transformer());
            // Saving is attached after the transformer, so it runs downstream of it, once for each
            // value subscribers receive.
            Consumer saveCareRequest = (Consumer<NullableValue>) this.preferences::setActiveCareRequest;
            Observable withSave = observable.doOnNext(saveCareRequest);
            Consumer onError = (Consumer<Throwable>) this::onCareRequestError;
            return withSave.doOnError(onError);
        }
        return null;
    }

    /**
     * Resets both the stored request, to an empty NullableValue, and the saved care request
     * address.
     */
    public void clearCareRequest(Object obj) {
        this.preferences.setActiveCareRequest(new NullableValue((CareRequest) null));
        this.preferences.setCareRequestAddress(null);
    }

    /* Clears the stored care request when the server answers 404 or 410. */
    public final void onCareRequestError(Throwable th) {
        // Both error types are checked against the same two codes. A RetrofitError that carries no
        // response, such as a network failure, never counts as gone.
        int[] goneStatuses = {404, 410};
        boolean gone = false;
        if (th instanceof RetrofitError) {
            Response response = ((RetrofitError) th).getResponse();
            if (response != null) {
                int status = response.getStatus();
                for (int index = 0; index < 2; index++) {
                    if (status == goneStatuses[index]) {
                        gone = true;
                        break;
                    }
                }
            }
        } else if (th instanceof HttpException) {
            int status = ((HttpException) th).code();
            for (int index = 0; index < 2; index++) {
                if (status == goneStatuses[index]) {
                    gone = true;
                    break;
                }
            }
        }
        // Other errors and other codes, such as 500, leave the stored request as it is. The error
        // still reaches subscribers, because doOnError does not consume it.
        if (gone) {
            this.preferences.setActiveCareRequest((NullableValue<CareRequest>) null);
        }
    }

    /**
     * Wraps the confirmation in the request wrapper the service takes, and emits the raw retrofit2
     * Response, which has no body.
     */
    public Observable<retrofit2.Response<Void>> requestPhoneConfirmation(PhoneNumberConfirmation phoneNumberConfirmation) {
        return this.careService.requestPhoneConfirmation(new PhoneNumberConfirmationRequestWrapper(phoneNumberConfirmation)).compose(this.scheduler.transformer());
    }
}
