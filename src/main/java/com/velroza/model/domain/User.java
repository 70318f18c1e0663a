/*
 * Holds account data and a list of patients, and caches the patient flagged as the user.
 */
package com.velroza.model.domain;

import java.util.List;

public class User {


    //---------------------------------------------------------
    // Fields
    //---------------------------------------------------------

    public long id;
    public long accountId;
    public String mobileNumber;
    public String firstName;
    public String lastName;
    public String email;
    public List<Patient> patients;

    public Patient userPatient;

    public Patient getUserPatient(){
        // Scans only while nothing is cached. If several patients have isUser set, the last one
        // wins, and if none does, the scan repeats on the next call.
        if (userPatient == null && patients != null){
            for(Patient p:patients){
                if (p.isUser){
                    userPatient = p;
                }
            }
        }
        return userPatient;
    }

    /**
     * Forces the next getUserPatient call to rescan patients.
     */
    public void resetUserPatient(){
        userPatient = null;
    }
}
