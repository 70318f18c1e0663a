/*
 * Static validation and conversion helpers. normalize does the phone number work and
 * isValidPhoneNumber builds on it, while the email check and the dp conversion stand alone.
 * stateCodes is shared static state that is null until filled.
 */
package util.validation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.HashMap;

/**
 * Static helpers for phone numbers, email addresses and sizes. The request form fills stateCodes
 * (state name to postal code) the first time it needs it.
 */
public class PhoneNumberHelper {
    public static HashMap<String, String> stateCodes;

    /**
     * Keeps the digits only and drops a leading US country code, so "+1 (555) 123-4567" gives
     * "5551234567". A null number stays null.
     */
    public static String normalize(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^\\d]", "");
        // Only an 11-digit string led by 1 loses its first digit. A ten-digit number starting with
        // 1 keeps every digit, and so does any longer number.
        if (digits.length() == 11 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        return digits;
    }

    /**
     * A US number: ten digits once the formatting and any leading country code are dropped.
     */
    public static boolean isValidPhoneNumber(String number) {
        return number != null && normalize(number).length() == 10;
    }

    public static boolean isValidEmail(String email) {
        // Null or empty input fails before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static int dpToPx(Context context, int dp) {
        // At density 2.625, 16 dp becomes 42 px after rounding.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
