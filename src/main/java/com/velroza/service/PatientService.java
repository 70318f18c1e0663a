package com.velroza.service;

import com.velroza.model.domain.Patient;
import com.velroza.model.domain.User;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * A {@link retrofit.http Retrofit interface} for interacting with the Patients Endpoint of the web application.
 */
public interface PatientService {

    /**
     * Retrieves {@link Patient} data for a valid Account.
     * <p>
     * Makes an HTTP GET request against the path "/api/accounts/{account_id}/patients". The URI variable, "{account_id}", represents the unique
     * identifier for a valid Account resource. from which the retrievable Patient data will be associated. If the GET succeeds, the response
     * body will contain an JSON array of Patient data. Otherwise, it will contain {@link ServiceError}.
     *
     * @param accountId The unique identifier associated with an Account resource.
     *
     * @return An {@link Patient List}.
     *
     * @see Patient
     * @see ServiceError
     */
    @GET("/api/accounts/{account_id}/patients")
    Observable<List<Patient>> getPatients(@Path("account_id") long accountId);

    /**
     * Creates a new {@link Patient} for a valid Account.
     * <p>
     * Makes an HTTP POST request against the path "/api/accounts/{account_id}/patients". The URI variable, "{account_id}", represents the unique
     * identifier for a valid Account resource. from which the Patient resource will be associated.
     * <p>
     * If the POST succeeds, the response body will be the persisted Patient data.
     *
     * @param accountId         The unique identifier associated with an Account resource.
     * @param patientDataOrigin A {@link Patient} containing the data of the new Patient resource
     *
     * @return A {@link Patient}.
     *
     * @see Patient
     * @see ServiceError
     */
    @POST("/api/accounts/{account_id}/patients")
    Observable<Patient> createPatient(@Path("account_id") long accountId, @Body Patient patientDataOrigin);

    /**
     * Same path as the body-based createPatient. Here the patient goes as a part named patient
     * with application/json encoding, so patientJson must hold JSON the caller has already
     * serialized. The image travels as a separate part.
     */
    @Multipart
    @POST("/api/accounts/{account_id}/patients")
	Observable<Patient> createPatient(@Path("account_id") long accountId,
	                           @Part(value = "patient", encoding = "application/json") RequestBody patientJson,
	                           @Part MultipartBody.Part image);

    /**
     * Updates values for a {@link Patient}
     * <p>
     * Makes an HTTP request against the path "/api/patients/{id}". The URI variable, "{id}", represents the unique
     * identifier for a valid Patient resource. from which the Patient resource will be updated.
     * <p>
     * If the request succeeds, the response body will be the persisted Patient data.
     *
     * @param patientId         The {@link Patient#id unique identifier} associated with an Patient resource.
     * @param patientDataOrigin A {@link Patient} containing the updated Patient data
     *
     * @return A {@link Patient}.
     *
     * @see Patient
     * @see ServiceError
     */
    @PATCH("/api/patients/{id}")
    Observable<Patient> updatePatient(@Path("id") long patientId, @Body Patient patientDataOrigin);

    /**
     * Counterpart of the multipart createPatient for updates. The patient part needs
     * application/json content, and the image goes with it in the same request.
     */
    @Multipart
    @PATCH("/api/patients/{id}")
	Observable<Patient> updatePatient(@Path("id") long patientId,
	                           @Part(value = "patient", encoding = "application/json") RequestBody patientJson,
	                           @Part MultipartBody.Part image);

    /**
     * Retrieves {@link Patient patient}.
     * <p>
     * Makes an HTTP GET request against the path "/api/patients/{id}". The URI variable, "{id}", represents the unique identifier for a
     * valid Patient resource that must be retrieved.
     *
     * @param patientId A {@code long} containing the {@link Patient#id unique identifier} associated with an Patient resource.
     *
     * @return A {@link Patient patient}.
     *
     * @see Patient
     * @see ServiceError
     */
    @GET("/api/patients/{id}")
    Observable<Patient> getPatient(@Path("id") long patientId);


    /**
     * Removes {@link Patient patient} from a valid Account.
     * <p>
     * Makes an HTTP DELETE request against the path "/api/accounts/{account_id}/patients/{patient_id}/detach". The URI variables, "{account_id}"and
     * {patient_id} represent the unique identifier for a valid Account and Patient resources, respectively.
     * <p>
     * If the DELETE succeeds, the response body will contain User data. Otherwise, it will contain {@link ServiceError}.
     *
     * @param accountId A {@code long} containing the unique identifier associated with an Account resource.
     * @param patientId A {@code long} containing the {@link Patient#id unique identifier} associated with an Patient resource.
     *
     * @return A {@link User user}.
     *
     * @see Patient
     * @see ServiceError
     */
    @DELETE("/api/accounts/{account_id}/patients/{patient_id}/detach")
    Observable<User> deletePatient(@Path("account_id") long accountId, @Path("patient_id") long patientId);

}
