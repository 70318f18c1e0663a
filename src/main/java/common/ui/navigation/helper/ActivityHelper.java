/*
 * Wraps Activity.finish in a static call that screens use to close themselves.
 */
package common.ui.navigation.helper;

import android.app.Activity;

/**
 * Shared exit for screens that leave through their own buttons as well as Back.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }
}
