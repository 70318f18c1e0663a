package app.session;

import android.content.Context;

import com.velroza.model.domain.Address;
import com.velroza.model.domain.Market;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.User;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.model.domain.care.CareRequest;
import com.google.android.gms.maps.model.LatLng;

import app.session2.NullableValue;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Session state contract. In SessionManagerImpl only the email address, the encrypted refresh
 * token and seen care request ids live in shared preferences; user, credentials, care request,
 * location and market are held in memory and are lost on resetSession or logout.
 */
public interface SessionManager
{
    /**
     * SessionManagerImpl does nothing here; its constructor already builds the session and
     * restores the saved email, so no call is needed before use.
     */
    void initialize(Context context);

    /**
     * true if market has been set
     */
    boolean isMarketSet();

    /**
     * @return the refresh token, or null if no credentials are stored
     */
    String getRefreshToken();

    /**
     * Gets contact phone number from the session object
     */
    String getContactPhoneNumber();

    /**
     * Merges the given credentials into the session object
     */
    void mergeAuthCredentials(UserAuthCredentials userAuthCredentials);

    /**
     * Checks if a care request has been seen
     * @param careRequestId care request to lookup
     * @return true if seen, false otherwise.
     */
    boolean isCareRequestSeen(long careRequestId);

    /**
     * Sets whether unseen updates exist
     * @param unseenUpdates true if unseen updates exist
     */
    void setUnseenUpdates(boolean unseenUpdates);

    /**
     * Replaces the stored patient that has the same id as the given one
     */
    void updatePatient(Patient patient);

    /**
     * Stores a mobile number to session object
     * @param number the number to store
     */
    void setContactPhoneNumber(String number);

    /**
     * Return true if care request address is stored in the session
     */
    boolean hasCareRequestAddress();

    /**
     * Sets a care request address on the session object
     * @param address the address to set
     */
    void setCareRequestAddress(Address address);

    /**
     * Resets all values on the session object except the user emails address
     */
    void resetSession();

    /**
     * get current address
     * @return current address from care request address or device address
     */
    Address getCurrentAddress();

    /**
     * Clears the refresh token from disk
     */
    void clearStoredToken();

    /**
     * @return true if an encrypted token is stored on disk
     */
    boolean hasStoredToken();

    /**
     * @return the active care request from the session object
     */
    CareRequest getActiveCareRequest();

    /**
     * @return session JWT token, or null if no credentials are stored
     */
    String getJwt();

    /**
     * Sets up a new guest session and stores it into the session.
     */
    void createGuestSession();

    /**
     * @return the actively logged in user
     */
    User getUser();

    /**
     * @return true if unseen notifications/care requests exist
     */
    boolean hasUnseenUpdates();

    /**
     * true if user is loggedIn
     */
    boolean isLoggedIn();

    /**
     * Clears care request data from the session object
     */
    void clearCareRequest();

    /**
     * get device address
     * @return the current device address, may be null
     */
    Address getDeviceAddress();

    /**
     * @return coordinates from session object
     */
    LatLng getCurrentCoordinates();

    /**
     * @return true if request is pending
     */
    boolean isRequestPending();

    /**
     * Sets the value for request pending
     * @param pending indicating whether request pending or not
     */
    void setRequestPending(boolean pending);

    /**
     * Encrypts token using cipher and stores it to disk
     */
    void storeEncryptedToken(FingerprintManagerCompat.CryptoObject cipherHolder);

    /**
     * Sets new active care request on the session object
     * @param activeCareRequest the active care request
     */
    void setActiveCareRequest(NullableValue<CareRequest> activeCareRequest);

    /**
     * Sets a user model
     * @param user the user to set
     */
    void setUser(User user);

    /**
     * Adds a patient to the user model in the session object
     * @param patient the patient to add
     */
    void addPatient(Patient patient);

    /**
     * Decrypts the refresh token stored on disk and sets it on
     * the session credentials.
     */
    void loadEncryptedToken(FingerprintManagerCompat.CryptoObject cipherHolder);

    /**
     * Sets coordinates and device address.
     * @param latLng coordinates of client
     * @param deviceAddress Address of device
     */
    void setCurrentLocation(LatLng latLng, Address deviceAddress);

    /**
     * Sets nearest market
     * @param market the market to set
     */
    void setNearestMarket(Market market);

    /**
     * Returns time of last location update
     */
    long getLastLocationTime();

    /**
     * Returns the nearest market, or the default market if none is set
     */
    Market getNearestMarket();

    /**
     * Resets the session and wipes the stored refresh token from disk
     */
    void logout();

    /**
     * Marks the given care request id as seen
     * @param careRequestId The id of the request to mark seen.
     */
    void markCareRequestSeen(long careRequestId);

    /**
     * Returns the user's patient with the given id or null
     * @param patientId The id of the patient to find.
     * @return The patient or null
     */
    Patient getPatientById(long patientId);
}
