// Stand-in for a library the app's graph builds (ImageLoaderFactory) and starts with the
// application (DispatchApplication: featureFlags.get().a(app)): a context, the switch d that the
// graph turns on, and a(application), which starts it when the switch is on. Nothing in the app
// reads anything back from it.
package f.d.a;

import android.app.Application;
import android.content.Context;

public class a {
    public final Context context;
    public boolean d;
    public Application application;

    public a(Context context) {
        this.context = context;
    }

    public void a(Application application) {
        if (d) {
            this.application = application;
        }
    }
}
