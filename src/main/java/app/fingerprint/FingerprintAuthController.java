package app.fingerprint;

/**
 * Whether to offer fingerprint sign-in after signing in: four queries and the step to the
 * enrollment screen.
 */
public interface FingerprintAuthController {
    boolean hasSeenFingerprintEnrollment();
    boolean isFingerprintSuppressed();
    boolean isFingerprintAvailable();
    void goToFingerprintEnrollment();
}
