package app.customtabs;

import android.os.IInterface;

/**
 * The client's callback handed to CustomTabsService.newSession; only its binder crosses to the
 * service, which identifies the session by it.
 */
public interface CustomTabsCallback extends IInterface {
}
