/*
 * Holds the fields sent to create a care request; it travels inside NewCareRequestWrapper, and
 * both street lines use street_address_ JSON keys.
 */
package com.velroza.model.domain.care;

import com.google.gson.annotations.SerializedName;

public class NewCareRequest {
    public int marketId;
    public long patientId;
    public String chiefComplaint;
    public String requestType;
    @SerializedName("street_address_1")
    public String streetAddressOne;
    @SerializedName("street_address_2")
    public String streetAddressTwo;
    public String city;
    public String state;
    public String zipcode;
    public String twilioConfirmationId;

    public NewCareRequest() {
    }
}
