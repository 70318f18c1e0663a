package com.velroza.service;

import com.velroza.model.domain.Insurance;

import h.c.d_2;

import java.util.List;

import n.c0;
import n.j0.a;
import n.j0.b;
import n.j0.e_2;
import n.j0.j_2;
import n.j0.l_2;
import n.j0.m_2;
import n.j0.o;
import n.j0.q;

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
    @e_2("/api/patients/{patient_id}/insurances")
    d_2<List<Insurance>> getInsurances(@q("patient_id") long patientId);

	/**
	 * Sends the front card image only. The overload below adds card_back. Both use the same path
	 * and insurance[...] field names, and those names must stay identical so the two overloads
	 * send the same keys.
	 */
	@j_2
	@m_2("/api/patients/{patient_id}/insurances")
	d_2<Insurance> addInsurance(@q("patient_id") long patientId,
	                          @o("insurance[priority]") int priority,
	                          @o("insurance[card_front]") TypedFile cardFront);

	/**
	 * Use this overload when a back image exists. Priority and cardFront go out exactly as in the
	 * single-image form.
	 */
	@j_2
	@m_2("/api/patients/{patient_id}/insurances")
	d_2<Insurance> addInsurance(@q("patient_id") long patientId,
	                          @o("insurance[priority]") int priority,
	                          @o("insurance[card_front]") TypedFile cardFront,
		                      @o("insurance[card_back]") TypedFile cardBack);

    /**
     * Both ids fill path placeholders, and the Insurance object goes as the body. The placeholder
     * names must match the annotation strings.
     */
    @l_2("/api/patients/{patient_id}/insurances/{insurance_id}")
    d_2<Insurance> updateInsurance(@q("patient_id") long patientId, @q("insurance_id") long insuranceId,
                                  @a Insurance insurance);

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
    @b("/api/patients/{patient_id}/insurances/{insurance_id}")
    d_2<c0<Void>> deleteInsurance(@q("patient_id") long patientId, @q("insurance_id") long insuranceId);
}
