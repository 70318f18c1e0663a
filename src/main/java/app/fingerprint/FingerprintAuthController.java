package app.fingerprint;

/**
 * Controls the fingerprint listening state: four state queries and one stop call.
 */
public interface FingerprintAuthController {
    boolean hasSeenFingerprintEnrollment();
    boolean isListening();
    boolean isAuthenticating();
    void stopListening();
}
