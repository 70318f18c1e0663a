/*
 * Keeps the session in an in-memory SessionState and mirrors some values into the private "prefs"
 * SharedPreferences file: the user's email, the ids of seen care requests, and the encrypted
 * refresh token under "session_jwt". Construction and resetSession both start a fresh SessionState
 * and then call restoreUserEmail. The token methods need a CryptoObject whose cipher the caller
 * has already set up for encryption or decryption. The pending-request and unseen-update flags
 * live outside SessionState and survive a reset.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArraySet;
import android.util.Base64;

import com.velroza.model.domain.Address;
import com.velroza.model.domain.Market;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.User;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.model.domain.care.CareRequestStatus;
import com.velroza.session.SessionState;
import com.google.android.gms.maps.model.LatLng;

import app.session2.NullableValue;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;

public class SessionManagerImpl implements SessionManager {
    /**
     * resetSession replaces this object, so code holding the reference keeps the cleared old
     * state.
     */
    public SessionState session;
    public final Context context;
    /**
     * Kept in memory only, so resetSession and logout leave these flags untouched.
     */
    public boolean requestPending;
    public boolean unseenUpdates;

    public SessionManagerImpl(Context context) {
        this.context = context;
        this.session = new SessionState();
        restoreUserEmail();
    }

    @Override
    public void initialize(Context context) {
    }

    @Override
    public boolean isMarketSet() {
        return session.marketSetForCurrentSession;
    }

    @Override
    public String getRefreshToken() {
        return session.authCreds != null ? session.authCreds.refreshToken : null;
    }

    @Override
    public String getContactPhoneNumber() {
        return session.contactPhoneNumber;
    }

    @Override
    public void mergeAuthCredentials(UserAuthCredentials userAuthCredentials) {
        // Creates empty credentials on first use so the merge always has a target.
        if (session.authCreds == null) {
            session.authCreds = new UserAuthCredentials();
        }
        session.authCreds.merge(userAuthCredentials);
    }

    @Override
    public boolean isCareRequestSeen(long careRequestId) {
        // Ids are stored as decimal strings, so id 42 is looked up as "42"; with no stored set,
        // the empty default makes the result false.
        Set<String> ids = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getStringSet("seen_cr_ids", new ArraySet<>());
        ids.toString();
        return ids.contains(String.valueOf(careRequestId));
    }

    @Override
    public void setUnseenUpdates(boolean unseenUpdates) {
        this.unseenUpdates = unseenUpdates;
    }

    @Override
    public void updatePatient(Patient patient) {
        // Works on a copy because the stored list may be unmodifiable, as the singleton list built
        // by createGuestSession is.
        final List<Patient> patients = new ArrayList<>(session.user.patients);
        int matchingPatient = -1;
        // Only the first patient with a matching id is replaced; with no match the list keeps its
        // content but is still reassigned and resetUserPatient still runs.
        for (int i = 0; i < patients.size(); i++) {
            if (patients.get(i).id == patient.id) {
                matchingPatient = i;
                break;
            }
        }
        if (matchingPatient > -1) {
            // Swap them
            patients.set(matchingPatient, patient);
        }

        session.user.patients = patients;
        session.user.resetUserPatient();
    }

    @Override
    public void setContactPhoneNumber(String number) {
        this.session.contactPhoneNumber = number;
    }

    @Override
    public boolean hasCareRequestAddress() {
        return this.session.careRequestAddress != null;
    }

    @Override
    public void setCareRequestAddress(Address address) {
        this.session.careRequestAddress = address;
    }

    @Override
    public void resetSession() {
        // The old state's fields are nulled before the swap, so anyone still holding the old
        // object sees it cleared; restoreUserEmail then gives the new state a user with the stored
        // email.
        session.user = null;
        session.authCreds = null;
        session.activeCareRequest = null;
        session.currentCoordinates = null;
        session.currentDeviceAddress = null;
        session.careRequestAddress = null;
        session.lastSystemTimeLocationReceived = 0;
        session = new SessionState();
        restoreUserEmail();
    }

    @Override
    public Address getCurrentAddress() {
        // The care request address takes precedence over the device address; null is returned only
        // when neither is set.
        if (session.careRequestAddress != null) {
            return session.careRequestAddress;
        }
        if (session.currentDeviceAddress != null) {
            return session.currentDeviceAddress;
        }
        return null;
    }

    public final void restoreUserEmail() {
        SharedPreferences sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // With the empty-string default a user is created even when no email is stored, so
        // session.user is set after construction and reset.
        String email = sp.getString("email_address", "");
        if (email != null) {
            session.user = new User();
            session.user.email = email;
        }
    }

    @Override
    public void clearStoredToken() {
        SharedPreferences sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Removes only the stored token; the in-memory credentials stay, so isLoggedIn can still
        // be true.
        sp.edit().remove("session_jwt").apply();
    }

    @Override
    public CareRequest getActiveCareRequest() {
        return session.activeCareRequest;
    }

    @Override
    public String getJwt() {
        return session.authCreds != null ? session.authCreds.jwt : null;
    }

    @Override
    public void createGuestSession() {
        // Builds a placeholder user and patient with ids of -1 and fixed contact details, plus a
        // REQUESTED care request for that patient, all in memory only.
        Patient patient = new Patient();
        patient.accountId = -1L;
        patient.userId = -1L;
        patient.isUser = true;
        patient.mobileNumber = "5555555555";

        User user = new User();
        // Reads the email from the current user, so session.user must be non-null.
        user.email = session.user.email;
        user.firstName = "";
        user.lastName = "";
        user.accountId = -1L;
        user.id = -1L;
        user.mobileNumber = "5555555555";
        user.patients = Collections.singletonList(patient);

        session.user = user;

        CareRequest careRequest = new CareRequest();
        careRequest.requestStatus = CareRequestStatus.REQUESTED;
        careRequest.requestType = "mobile_android";
        careRequest.chiefComplaint = "";
        careRequest.addressOne = "";
        careRequest.zipcode = "12345";
        careRequest.longitude = careRequest.latitude = 0.0;
        careRequest.patient = patient;

        session.activeCareRequest = careRequest;
    }

    @Override
    public User getUser() {
        return session.user;
    }

    @Override
    public boolean hasUnseenUpdates() {
        return unseenUpdates;
    }

    @Override
    public boolean isLoggedIn() {
        // Both a user and credentials are required; right after construction a user holding only
        // the email exists but authCreds is null, so this is false.
        return session.user != null && session.authCreds != null;
    }

    @Override
    public void clearCareRequest() {
        // Also drops the coordinates and device address but keeps lastSystemTimeLocationReceived,
        // so getLastLocationTime can report a time for a location that is no longer held.
        session.careRequestPhone = null;
        session.careRequestAddress = null;
        session.activeCareRequest = null;
        session.currentCoordinates = null;
        session.currentDeviceAddress = null;
    }

    @Override
    public Address getDeviceAddress() {
        return session.currentDeviceAddress;
    }

    @Override
    public LatLng getCurrentCoordinates() {
        return this.session.currentCoordinates;
    }

    @Override
    public boolean isRequestPending() {
        return requestPending;
    }

    @Override
    public void setRequestPending(boolean request) {
        requestPending = request;
    }

    @Override
    public void storeEncryptedToken(FingerprintManagerCompat.CryptoObject cipherHolder) {
        // Any exception, such as missing credentials or a cipher failure, is caught and ignored,
        // and then nothing is written.
        try {
            SharedPreferences sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            Cipher cipher = cipherHolder.getCipher();
            // The token is turned into bytes with the platform default charset, which matches the
            // new String in loadEncryptedToken.
            byte[] refreshToken = cipher.doFinal(session.authCreds.refreshToken.getBytes());
            String encodedToken = Base64.encodeToString(refreshToken, Base64.NO_WRAP);
            sp.edit().putString("session_jwt", encodedToken).apply();
        } catch (Exception e) {
        }
    }

    @Override
    public void setActiveCareRequest(NullableValue<CareRequest> activeCareRequest) {
        // A null wrapper and an empty wrapper both clear the active request; only clearing also
        // resets requestPending, while setting a request leaves the flag as it is.
        final CareRequest careRequest = activeCareRequest == null || activeCareRequest.isEmpty() ? null : activeCareRequest.get();
        this.session.activeCareRequest = careRequest;
        if (careRequest == null) {
            this.requestPending = false;
        }
    }

    @Override
    public void setUser(User user) {
        session.user = user;
        final SharedPreferences sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // user must be non-null; its email is persisted so restoreUserEmail can rebuild the user
        // after a reset.
        sp.edit().putString("email_address", session.user.email).apply();
        user.toString();
        Patient.sortCollection(user.patients);
    }

    @Override
    public void addPatient(Patient patient) {
        // Copies into an ArrayList first so the add works even when the current list is
        // unmodifiable; the list is then sorted again.
        session.user.patients = new ArrayList<>(session.user.patients);
        session.user.patients.add(patient);
        Patient.sortCollection(session.user.patients);
    }

    @Override
    public boolean hasStoredToken() {
        SharedPreferences sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Checks only that the key exists, not that it will decrypt.
        return sp.contains("session_jwt");
    }

    @Override
    public void setCurrentLocation(LatLng coordinates, Address deviceAddress) {
        session.currentCoordinates = coordinates;
        session.currentDeviceAddress = deviceAddress;
        // Stamped with wall-clock milliseconds on every call, even when both arguments are null.
        session.lastSystemTimeLocationReceived = System.currentTimeMillis();
    }

    @Override
    public void loadEncryptedToken(FingerprintManagerCompat.CryptoObject cipherHolder) {
        // Any exception is caught and ignored; getRefreshToken shows whether a token was loaded.
        try {
            SharedPreferences sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            String encodedToken = sp.getString("session_jwt", "");
            Cipher cipher = cipherHolder.getCipher();
            // The steps run as decode, ensure a session and user exist, decrypt, then create
            // credentials if needed; if decryption throws, the user may already exist while
            // authCreds is left as it was.
            byte[] refreshToken = Base64.decode(encodedToken, Base64.NO_WRAP);
            if (session == null) {
                session = new SessionState();
                restoreUserEmail();
            }
            if (session.user == null) {
                session.user = new User();
            }
            byte[] token = cipher.doFinal(refreshToken);
            if (session.authCreds == null) {
                session.authCreds = new UserAuthCredentials();
            }
            session.authCreds.refreshToken = new String(token);
        } catch (Exception e) {
        }
    }

    @Override
    public void setNearestMarket(Market market) {
        this.session.nearestMarket = market;
        // The flag is set even for a null market; getNearestMarket then substitutes the default.
        this.session.marketSetForCurrentSession = true;
    }

    @Override
    public long getLastLocationTime() {
        return this.session.lastSystemTimeLocationReceived;
    }

    @Override
    public Market getNearestMarket() {
        if (this.session.nearestMarket == null) {
            this.session.nearestMarket = Market.defaultMarket();
        }
        return this.session.nearestMarket;
    }

    @Override
    public void logout() {
        // resetSession runs first and restores the email into the new user before the email key is
        // removed, so the in-memory user keeps the old email until the next reset.
        resetSession();
        final SharedPreferences sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        sp.edit().remove("session_jwt").apply();
        sp.edit().remove("email_address").apply();
    }

    @Override
    public void markCareRequestSeen(long careRequestId) {
        final SharedPreferences sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Adds to a copy of the stored set rather than to the returned set; marking the same id
        // twice stores it once.
        final Set<String> ids = new HashSet<>(sp.getStringSet("seen_cr_ids", new ArraySet<>()));
        ids.add(String.valueOf(careRequestId));
        sp.edit().putStringSet("seen_cr_ids", ids).apply();
        ids.toString();
    }

    @Override
    public Patient getPatientById(final long patientId) {
        // session.user must be non-null; a null patients list returns null, as does an id with no
        // match.
        if (session.user.patients != null) {
            for (Patient patient : session.user.patients) {
                if (patient.id == patientId) {
                    return patient;
                }
            }
        }
        return null;
    }
}
