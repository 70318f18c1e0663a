/*
 * Keeps fingerprint sign-in settings in SharedPreferences: an enabled flag, which also requires
 * the session manager to hold a stored token, and an IV byte array stored as Base64. Static
 * helpers check the device for a reader and enrolled fingerprints without needing an instance.
 */
package app.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.util.Base64;

import app.session.SessionManager;

public class FingerprintStorage {

    public SharedPreferences preferences;
    public SessionManager sessionManager;

    public FingerprintStorage(SessionManager sessionManager, SharedPreferences preferences) {
        this.preferences = preferences;
        this.sessionManager = sessionManager;
    }

    /**
     * Hardware is checked before enrollment, and the manager is fetched again for each step; a
     * missing reader, no hardware or no enrolled fingerprints all return false.
     */
    public static boolean isFingerprintAvailable(Context context) {
        FingerprintManager hardwareManager = fingerprintManager(context);
        if (hardwareManager != null && hardwareManager.isHardwareDetected()) {
            FingerprintManager enrollmentManager = fingerprintManager(context);
            return enrollmentManager != null && enrollmentManager.hasEnrolledFingerprints();
        }
        return false;
    }

    /**
     * The device's fingerprint manager, or null on a device without a fingerprint reader.
     */
    public static FingerprintManager fingerprintManager(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                ? context.getSystemService(FingerprintManager.class) : null;
    }

    /**
     * Fingerprint sign-in is on when the user turned it on and an encrypted refresh token is
     * stored for the scan to unlock.
     */
    public boolean isFingerprintEnabled() {
        return preferences.getBoolean("fingerprint_auth_enabled", false) && sessionManager.hasStoredToken();
    }

    public void disableFingerprint() {
        // Clears only the flag and leaves the stored IV untouched, so isFingerprintEnabled then
        // reports false.
        preferences.edit()
                .putBoolean("fingerprint_auth_enabled", false)
                .apply();
    }

    public byte[] getCryptoIv() {
        // Reads back the text that setCryptoIv wrote; malformed Base64 makes decode throw
        // IllegalArgumentException.
        String ivBase64 = preferences.getString("crypto_iv", "");
        return Base64.decode(ivBase64, Base64.NO_WRAP);
    }

    public void setCryptoIv(byte[] iv) {
        // NO_WRAP keeps the encoded IV on one line; apply() returns before the write reaches disk,
        // but reads through these preferences see the new value at once.
        String ivBase64 = Base64.encodeToString(iv, Base64.NO_WRAP);
        preferences.edit()
                .putString("crypto_iv", ivBase64)
                .apply();
    }
}
