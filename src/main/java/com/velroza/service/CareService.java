package com.velroza.service;

import com.velroza.model.domain.Note;
import com.velroza.model.domain.care.ActiveCareRequest;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.model.domain.care.NewCareRequestWrapper;
import com.velroza.model.domain.care.PhoneNumberConfirmation;
import com.velroza.model.domain.care.PhoneNumberConfirmationRequestWrapper;
import com.velroza.service.wrappers.NewNoteWrapper;
import com.velroza.service.wrappers.UpdateStatus;

import h.c.d_2;

import java.util.List;

import n.c0;
import n.j0.a;
import n.j0.e_2;
import n.j0.l_2;
import n.j0.m_2;
import n.j0.q;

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
    @e_2("/api/care_requests/{care_request_id}")
    d_2<ActiveCareRequest> checkStatus(@q("care_request_id") String careRequestId);

    /**
     * Checks the status for a specific Patient care request.
     *
     * @param patientId A {@code long} representing the unique identifier for the patient.
     *
     * @return An {@link CareRequest}.
     *
     * @see CareRequest
     */
    @e_2("/api/care_requests/patient_active_requests/{patient_id}")
    d_2<CareRequest> checkStatusForPatient(@q("patient_id") long patientId);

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
    @m_2("/api/phone_number_confirmations")
    d_2<PhoneNumberConfirmation> confirmPhoneVerifyCode(
            @a PhoneNumberConfirmationRequestWrapper phoneNumberConfirmation);

    /**
     * Posts a note for one care request. The id fills the {care_request_id} placeholder, so the
     * placeholder and the argument's annotation must keep the same name.
     */
    @m_2("/api/care_requests/{care_request_id}/notes")
    d_2<c0<Note>> createNote(@q("care_request_id") long careRequestId, @a NewNoteWrapper newNoteWrapper);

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
    @e_2("/api/accounts/{account_id}/active_care_requests")
    d_2<List<CareRequest>> getActiveCareRequests(@q("account_id") long accountId);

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
    @m_2("/api/care_requests")
    d_2<CareRequest> requestCare(@a NewCareRequestWrapper newCareRequest);

    /**
     * Requests a phone confirmation code
     * <p>
     * Makes an HTTP POST request against the path "/api/phone_number_confirmations/start".
     *
     * @param phoneNumberConfirmation A {@link PhoneNumberConfirmationRequestWrapper} wrapping the Phone Number that needs to be confirmed
     *
     * @see PhoneNumberConfirmation
     */
    @m_2("/api/phone_number_confirmations/start")
    d_2<c0<Void>> requestPhoneConfirmation(
            @a PhoneNumberConfirmationRequestWrapper
                    phoneNumberConfirmation);

    /**
     * Updates the status of a care request on the backend
     *
     * @param updateAction_id the ID of the care request to update
     * @param statusUpdate    a model describing the status update.
     *
     * @return the response, without a body
     */
    @l_2("/api/care_requests/{care_request_id}/update_status")
    d_2<c0<Void>> updateCareRequestStatus(@q("care_request_id") long updateAction_id, @a UpdateStatus statusUpdate);
}
