package com.velroza.service;

import com.velroza.model.domain.Insurance;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import retrofit.mime.TypedFile;

/**
 * Every path here starts at /api/patients/{patient_id}/insurances, so a patientId is always
 * required.
 */
public interface InsuranceService {
    /**
     * Retrieves {@link Insurance} data for a valid Patient.
     * <p>
     * Makes an HTTP GET request against the path "/api/patients/{patient_id}/insurances". The URI variable, "{patient_id}", represents the unique
     * identifier for a valid Patient resource. from which the retrievable Insurance data will be associated. If the GET succeeds, the response body
     * will contain an JSON array of Insurance data. Otherwise, it will contain {@link ServiceError}.
     *
     * @param patientId The unique identifier associated with a Patient resource.
     *
     * @return An {@link Insurance List}.
     *
     * @see Insurance
     * @see ServiceError
     */
    @GET("/api/patients/{patient_id}/insurances")
    Observable<List<Insurance>> getInsurances(@Path("patient_id") long patientId);

	/**
	 * Sends the front card image only. The overload below adds card_back. Both use the same path
	 * and insurance[...] field names, and those names must stay identical so the two overloads
	 * send the same keys.
	 */
	@Multipart
	@POST("/api/patients/{patient_id}/insurances")
	Observable<Insurance> addInsurance(@Path("patient_id") long patientId,
	                          @Part("insurance[priority]") int priority,
	                          @Part("insurance[card_front]") TypedFile cardFront);

	/**
	 * Use this overload when a back image exists. Priority and cardFront go out exactly as in the
	 * single-image form.
	 */
	@Multipart
	@POST("/api/patients/{patient_id}/insurances")
	Observable<Insurance> addInsurance(@Path("patient_id") long patientId,
	                          @Part("insurance[priority]") int priority,
	                          @Part("insurance[card_front]") TypedFile cardFront,
		                      @Part("insurance[card_back]") TypedFile cardBack);

    /**
     * Both ids fill path placeholders, and the Insurance object goes as the body. The placeholder
     * names must match the annotation strings.
     */
    @PATCH("/api/patients/{patient_id}/insurances/{insurance_id}")
    Observable<Insurance> updateInsurance(@Path("patient_id") long patientId, @Path("insurance_id") long insuranceId,
                                  @Body Insurance insurance);

    /**
     * Deletes an existing {@link Insurance insurance resource} for a valid Patient.
     * <p>
     * Makes an HTTP DELETE request against the path "/api/patients/{patient_id}/insurances/{insurance_id}". The URI variables, "{patient_id}"
     * and "{insurance_id}", represent the unique identifiers for a valid Patient and Insurance resources, respectively.
     * <p>
     * If the DELETE succeeds, the response will have no body payload. Otherwise, it will contain {@link ServiceError}.
     *
     * @param patientId   A {@code long} containing the unique identifier associated with a Patient resource.
     * @param insuranceId A {@code long} containing the unique identifier associated with an Insurance resource.
     *
     * @return A Retrofit response.
     *
     * @see Insurance
     * @see ServiceError
     */
    @DELETE("/api/patients/{patient_id}/insurances/{insurance_id}")
    Observable<Response<Void>> deleteInsurance(@Path("patient_id") long patientId, @Path("insurance_id") long insuranceId);
}
