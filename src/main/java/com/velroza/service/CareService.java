package com.velroza.service;

import com.velroza.model.domain.Note;
import com.velroza.model.domain.care.ActiveCareRequest;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.model.domain.care.NewCareRequestWrapper;
import com.velroza.model.domain.care.PhoneNumberConfirmation;
import com.velroza.model.domain.care.PhoneNumberConfirmationRequestWrapper;
import com.velroza.service.wrappers.NewNoteWrapper;
import com.velroza.service.wrappers.UpdateStatus;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * A {@link retrofit.http Retrofit interface} for interacting with the Care Endpoint of the web application.
 */
public interface CareService {
    /**
     * Checks the status for a specific care request.
     *
     * @param careRequestId A {@link String} representing the unique identifier for the care request.
     *
     * @return An {@link ActiveCareRequest}.
     *
     * @see ActiveCareRequest
     */
    @GET("/api/care_requests/{care_request_id}")
    Observable<ActiveCareRequest> checkStatus(@Path("care_request_id") String careRequestId);

    /**
     * Checks the status for a specific Patient care request.
     *
     * @param patientId A {@code long} representing the unique identifier for the patient.
     *
     * @return An {@link CareRequest}.
     *
     * @see CareRequest
     */
    @GET("/api/care_requests/patient_active_requests/{patient_id}")
    Observable<CareRequest> checkStatusForPatient(@Path("patient_id") long patientId);

    /**
     * Confirms a Code for phone number validation.
     * <p>
     * Makes an HTTP POST request against the path "/api/phone_number_confirmations".
     *
     * @param phoneNumberConfirmation A {@link PhoneNumberConfirmationRequestWrapper} wrapping the confirmation request.
     *
     * @return The resulting {@link PhoneNumberConfirmation}.
     *
     * @see PhoneNumberConfirmation
     */
    @POST("/api/phone_number_confirmations")
    Observable<PhoneNumberConfirmation> confirmPhoneVerifyCode(
            @Body PhoneNumberConfirmationRequestWrapper phoneNumberConfirmation);

    /**
     * Posts a note for one care request. The id fills the {care_request_id} placeholder, so the
     * placeholder and the argument's annotation must keep the same name.
     */
    @POST("/api/care_requests/{care_request_id}/notes")
    Observable<Response<Note>> createNote(@Path("care_request_id") long careRequestId, @Body NewNoteWrapper newNoteWrapper);

    /**
     * Retrieves a {@link List}, of {@link CareRequest} data.
     * <p>
     * Makes an HTTP GET request against the path "/api/accounts/{account_id}/active_care_requests". The URI variable, "{account_id}",
     * represents the unique identifier for a valid Account resource. If the GET succeeds, the response body wil contain an JSON array of
     * CareRequest data. Otherwise, it will contain {@link ServiceError}.
     *
     * @param accountId A {@code long} containing the unique identifier associated with an Account resource.
     *
     * @return A {@link CareRequest List}.
     *
     * @see ServiceError
     */
    @GET("/api/accounts/{account_id}/active_care_requests")
    Observable<List<CareRequest>> getActiveCareRequests(@Path("account_id") long accountId);

    /**
     * Submits a new care request to be stored within the remote data store.
     * <p>
     * Makes an HTTP POST request against the path "/api/care_requests".
     * <p>
     * If the POST succeeds, the response body will be the persisted CareRequest data.
     *
     * @param newCareRequest A {@link NewCareRequestWrapper} wrapping a new CareRequest resource.
     *
     * @return A {@link CareRequest}.
     *
     * @see CareRequest
     */
    @POST("/api/care_requests")
    Observable<CareRequest> requestCare(@Body NewCareRequestWrapper newCareRequest);

    /**
     * Requests a phone confirmation code
     * <p>
     * Makes an HTTP POST request against the path "/api/phone_number_confirmations/start".
     *
     * @param phoneNumberConfirmation A {@link PhoneNumberConfirmationRequestWrapper} wrapping the Phone Number that needs to be confirmed
     *
     * @see PhoneNumberConfirmation
     */
    @POST("/api/phone_number_confirmations/start")
    Observable<Response<Void>> requestPhoneConfirmation(
            @Body PhoneNumberConfirmationRequestWrapper
                    phoneNumberConfirmation);

    /**
     * Updates the status of a care request on the backend
     *
     * @param careRequestId   the ID of the care request to update
     * @param statusUpdate    a model describing the status update.
     *
     * @return the response, without a body
     */
    @PATCH("/api/care_requests/{care_request_id}/update_status")
    Observable<Response<Void>> updateCareRequestStatus(@Path("care_request_id") long careRequestId, @Body UpdateStatus statusUpdate);
}
