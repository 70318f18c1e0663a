/*
 * Models a patient record that the app sorts, compares and passes between Android components as a
 * Parcel. The JSON key dob maps to dateOfBirth through Gson's SerializedName. PatientComparator
 * puts the patient flagged as the user first and orders the rest by ascending id. equals and
 * hashCode cover the same fields, so Patients work as hash keys, while isProfileInfoEqual checks
 * only the name and avatar. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.velroza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Patient implements Parcelable{

    //---------------------------------------------------------
    // Fields
    //---------------------------------------------------------

    public long id;
    public long accountId;
    public String chronoPatientId;
    public String firstName;
    public String lastName;
    public long userId;
    /**
     * Marks a patient as the user: the comparator sorts it first, and User.getUserPatient picks it
     * out by this flag.
     */
    public boolean isUser;
    public String patientEmail;
    public String mobileNumber;

    @SerializedName("dob")
    public String dateOfBirth;
    public Gender gender;
    public String pcpName;
    public String pcpPhone;
    public Avatar avatar;
    public String ehrId;

    public Patient() {}

    //---------------------------------------------------------
    // Patient Sorting
    //---------------------------------------------------------

    public static void sortCollection(List<Patient> patients) {
        // Sorts the given list in place, so the list must be mutable and its elements non-null.
        Collections.sort(patients, new PatientComparator());
    }

    public static class PatientComparator implements Comparator<Patient> {

        /**
         * Example: p1 {isUser=false, id=3} and p2 {isUser=true, id=9} gives 1, so p2 sorts first.
         * If both flags match, ids 3 and 9 give -1. Ids are compared with < and > rather than
         * subtracted, so large long values cannot overflow the int result.
         */
        public int compare(Patient p1, Patient p2){
            // User always comes first
            if (p1.isUser && !p2.isUser){
                return -1;
            }
            if (!p1.isUser && p2.isUser){
                return 1;
            }

            // Sort by ID
            if (p1.id>p2.id) {
                return 1;
            } else if (p1.id<p2.id) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    //---------------------------------------------------------
    // Primitives
    //---------------------------------------------------------

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Patient)) return false;

        Patient patient = (Patient) o;

        // Every field except ehrId takes part, so two records that differ only in ehrId compare
        // equal.
        if (id != patient.id) return false;
        if (accountId != patient.accountId) return false;
        if (userId != patient.userId) return false;
        if (isUser != patient.isUser) return false;
        if (chronoPatientId != null ? !chronoPatientId.equals(patient.chronoPatientId) : patient.chronoPatientId != null)
            return false;
        if (firstName != null ? !firstName.equals(patient.firstName) : patient.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(patient.lastName) : patient.lastName != null)
            return false;
        if (patientEmail != null ? !patientEmail.equals(patient.patientEmail) : patient.patientEmail != null)
            return false;
        if (mobileNumber != null ? !mobileNumber.equals(patient.mobileNumber) : patient.mobileNumber != null)
            return false;
        if (dateOfBirth != null ? !dateOfBirth.equals(patient.dateOfBirth) : patient.dateOfBirth != null)
            return false;
        // Gender is an enum, so an identity check is enough and also handles null.
        if (gender != patient.gender) return false;
        if (pcpName != null ? !pcpName.equals(patient.pcpName) : patient.pcpName != null)
            return false;
        if (pcpPhone != null ? !pcpPhone.equals(patient.pcpPhone) : patient.pcpPhone != null)
            return false;
        return avatar != null ? avatar.equals(patient.avatar) : patient.avatar == null;
    }

    public String getFullName(){
        // Null names become empty strings, so firstName "Ann" with no last name gives "Ann ", and
        // two null names give a single space.
        String firstName = this.firstName == null?"":this.firstName;
        String lastName = this.lastName == null?"":this.lastName;
        return firstName + " " + lastName;
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit long into an int by XOR-ing its high and low halves, then combines the
        // fields with the multiplier 31. It uses the same fields as equals, so equal patients hash
        // alike.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (accountId ^ (accountId >>> 32));
        result = 31 * result + (chronoPatientId != null ? chronoPatientId.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        result = 31 * result + (isUser ? 1 : 0);
        result = 31 * result + (patientEmail != null ? patientEmail.hashCode() : 0);
        result = 31 * result + (mobileNumber != null ? mobileNumber.hashCode() : 0);
        result = 31 * result + (dateOfBirth != null ? dateOfBirth.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (pcpName != null ? pcpName.hashCode() : 0);
        result = 31 * result + (pcpPhone != null ? pcpPhone.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        return result;
    }

    /**
     * Compares only first name, last name and avatar, each null-safely, so other fields such as id
     * may differ. p1 must not be null unless it is this object.
     */
    public boolean isProfileInfoEqual(Patient p1) {
        if (this == p1) {
            return true;
        } else {
            if (this.firstName != null ? this.firstName.equals(p1.firstName) :
                        p1.firstName == null) {
                if (this.lastName != null ? this.lastName.equals(p1.lastName) :
                            p1.lastName == null) {
                    return this.avatar != null ? this.avatar.equals(p1.avatar) : p1.avatar == null;
                }
            }
        }
        return false;
    }

    //---------------------------------------------------------
    // Parcelable implementation
    //---------------------------------------------------------

    public static final Creator<Patient> CREATOR = new Creator<Patient>() {
        public Patient createFromParcel(Parcel in) { return new Patient(in); }
        public Patient[] newArray(int size) {return new Patient[size];}
    };
    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeLong(accountId);
        out.writeString(chronoPatientId);
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeLong(userId);
        // A boolean is written as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        out.writeByte(isUser?(byte)1:(byte)0);
        out.writeString(patientEmail);
        out.writeString(mobileNumber);
        out.writeString(dateOfBirth);
        // -1 stands for a null gender. Otherwise the ordinal is written, so reordering Gender's
        // constants would change which constant a Parcel maps back to.
        out.writeInt(gender != null? gender.ordinal():-1);
        out.writeString(pcpName);
        out.writeString(pcpPhone);
        // Avatar is written as a nested Parcelable and is read back with its own class loader.
        out.writeParcelable(avatar, flags);
        out.writeString(ehrId);
    }
    /**
     * Reads the fields in the exact order writeToParcel writes them. A field added on one side
     * must go at the same position on the other.
     */
    public Patient(Parcel in) {
        id = in.readLong();
        accountId = in.readLong();
        chronoPatientId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        userId = in.readLong();
        isUser = in.readByte()!=0;
        patientEmail = in.readString();
        mobileNumber = in.readString();
        dateOfBirth = in.readString();
        int genderIdx = in.readInt();
        // An index of -1 restores null, and any other value indexes Gender.values().
        gender = genderIdx == -1 ? null : Gender.values()[genderIdx];
        pcpName = in.readString();
        pcpPhone = in.readString();
        avatar = in.readParcelable(Avatar.class.getClassLoader());
        ehrId = in.readString();
    }
}
