/*
 * Holds one care request's state as a plain data object with public fields and a no-argument
 * constructor; CareService.checkStatus returns it.
 */
package com.velroza.model.domain.care;

import java.util.Date;

public class ActiveCareRequest {
    public Date acceptedAt;
    public String acceptedBy;
    public String chiefComplaint;
    public String chronoAppointmentId;
    public Date createdAt;
    public Date deletedAt;
    public long id;
    public long patientId;
    /**
     * Typed as CareRequestStatus, so the JSON values are the ones that enum maps.
     */
    public CareRequestStatus requestStatus;
    public String requestType;
    public String requestedBy;
    public String streetAddress1;
    public String streetAddress2;
    public Date updatedAt;
    public String zipcode;

    public ActiveCareRequest() {
    }
}
