// Stand-in for the feature-flag library the app's graph builds and starts with the application
// (a minified, unidentified library class in the first commit; nothing of it is served). No flag
// of it is read anywhere in the app, so the stand-in keeps only its enabled switch and the
// application it was started with.
package featureflags;

import android.app.Application;
import android.content.Context;

public class FeatureFlags {
    private final Context context;
    private boolean enabled;
    private Application application;

    public FeatureFlags(Context context) {
        this.context = context;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Starts the flags for the application, when enabled. */
    public void start(Application application) {
        if (enabled) {
            this.application = application;
        }
    }
}
