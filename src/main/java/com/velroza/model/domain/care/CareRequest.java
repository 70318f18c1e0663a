/*
 * Models a care request with its patient, address, coordinates, status and providers as public
 * fields. Getters derive views from them: getAddress builds an Address, getAddressFormatted a
 * one-line string, and getStatusAsString a display label. getDoctor and getAdvancedCareProvider
 * fill their fields from the providers list by position on first use and return that value
 * afterwards.
 */
package com.velroza.model.domain.care;

import com.velroza.model.domain.Address;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.Provider;
import com.velroza.model.domain.ProviderPosition;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CareRequest {

    public long id;
    public int marketId;
    public Patient patient;
    public Date createdAt;
    public Date updatedAt;
    public CareRequestStatus requestStatus;
    public String requestType;
    /**
     * Gson reads and writes this field under the JSON key street_address_1 rather than the field
     * name.
     */
    @SerializedName("street_address_1")
    public String addressOne;
    @SerializedName("street_address_2")
    public String addressTwo;
    public String city;
    public String state;
    public String zipcode;
    public String chiefComplaint;
    public String comment;
    public Double latitude;
    public Double longitude;
    public List<Provider> providers;
    public Provider doctor;
    public Provider advancedCareProvider;

    public CareRequest() {
    }

    /**
     * Scans every provider, so if several share a position the last one in the list wins; a null
     * list leaves both fields as they are.
     */
    private void mapProviders(){
        if(providers != null){
            for(Provider p : providers){
                if(p.providerProfilePosition == ProviderPosition.ADVANCED_PRACTICE_PROVIDER){
                    advancedCareProvider = p;
                }
                if(p.providerProfilePosition == ProviderPosition.VIRTUAL_DOCTOR){
                    doctor = p;
                }
            }
        }
    }


    public Address getAddress() {
        Address address = new Address();
        // The two lines are joined with no separator, e.g. "12 Main St" and "Apt 4" give "12 Main
        // StApt 4"; a missing second line counts as empty.
        address.addressOne = addressOne + (addressTwo == null ? "" : addressTwo);
        address.city = city;
        address.state = state;
        address.zip = zipcode;

        // Coordinates are copied only as a pair, so one missing value leaves lat and lng unset.
        if(latitude != null && longitude != null){
            address.lat = latitude;
            address.lng = longitude;
        }

        return address;
    }

    public String getAddressFormatted() {
        // Keeps at most the first five characters of the zip, e.g. "80202-1234" gives "80202";
        // zipcode must not be null here.
        return addressOne + " " + city + ", " + state + " " + zipcode.substring(0, Math.min(5, zipcode.length()));
    }

    public Provider getAdvancedCareProvider() {
        // The scan runs while the field is null, so when no provider matches, each call scans
        // again.
        if(advancedCareProvider == null){
            mapProviders();
        }
        return advancedCareProvider;
    }

    public Provider getDoctor() {
        if(doctor == null){
            mapProviders();
        }
        return doctor;
    }

    /**
     * Any other status, including REQUESTED, COMPLETE, ARCHIVED or null, reads as "Submitted".
     */
    public String getStatusAsString(){
        if(requestStatus == CareRequestStatus.ACCEPTED){
            return "Accepted";
        }else if(requestStatus == CareRequestStatus.EN_ROUTE){
            return "En Route";
        } else if(requestStatus == CareRequestStatus.ARRIVED){
            return "Arrived";
        } else if(requestStatus == CareRequestStatus.SCHEDULED){
            return "Scheduled";
        } else {
            return "Submitted";
        }


    }


}
