/*
 * Wraps a Context to answer two device questions and to build a dial intent. canMakeCalls reads
 * the telephony service on each call, createCallIntent needs no state, and isTestMode does not use
 * the Context at all.
 */
package app.root;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

/**
 * Tells whether this device can place phone calls and builds the intent that dials a number.
 */
public class PhoneCallHelper {
    public Context context;

    public PhoneCallHelper(Context context) {
        this.context = context;
    }

    /**
     * True when the device has a phone radio.
     */
    public boolean canMakeCalls() {
        // getSystemService can return null on devices without that service, which the next line
        // treats as no calling.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Wi-Fi-only tablets, for example, report PHONE_TYPE_NONE and get false.
        return telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Opens the dialer with the number filled in; the user places the call there.
     */
    public Intent createCallIntent(String phoneNumber) {
        // ACTION_DIAL only fills in the dialer, so it needs no call permission; the number is
        // appended as is, so it should already be in dialable form.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }

    /**
     * True when the app runs inside a test harness.
     */
    public boolean isTestMode() {
        // A static platform check that reads nothing from the stored Context.
        return ActivityManager.isRunningInTestHarness();
    }
}
