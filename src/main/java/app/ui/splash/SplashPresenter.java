/*
 * Decides where the splash screen goes once the version lookup finishes. The constructor reads the
 * installed versionName from PackageManager. onVersionInfoLoaded stores the server's support
 * number in the session and compares versions, while onVersionInfoError always moves on. Either
 * way the view gets exactly one navigation call.
 */
package app.ui.splash;

import android.content.Context;
import android.content.pm.PackageManager;

import com.velroza.model.domain.VersionInfo;

import app.data.ConfigurationSource;
import app.session.SessionManager;
import app.ui.Presenter;

/**
 * Compares the installed version with the minimum the server accepts. Versions compare part by
 * part, as the numbers VersionInfo gives ("1.2.3" is 1002003).
 */
public class SplashPresenter extends Presenter<SplashView> {
    public ConfigurationSource configurationSource;
    public SessionManager session;
    /**
     * The installed versionName; stays null when the package lookup fails, since the exception is
     * only printed.
     */
    public String appVersion;

    public SplashPresenter(ConfigurationSource configurationSource, SessionManager sessionManager, Context context) {
        super(SplashView.class);
        this.configurationSource = configurationSource;
        this.session = sessionManager;
        try {
            this.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the support number the server sends for the screens that dial it, then opens the
     * force-update screen when this version is below the minimum, or Landing otherwise.
     */
    public void onVersionInfoLoaded(VersionInfo versionInfo) {
        // Stored before the comparison, so the number is kept on both the force-update path and
        // the Landing path.
        session.setContactPhoneNumber(versionInfo.nationalPhoneNumber);
        // Strictly below: a version equal to the minimum goes on to Landing.
        if (VersionInfo.versionToNumber(appVersion) < versionInfo.getMinimumAppVersion()) {
            view.showForceUpdate();
        } else {
            view.openNextScreen();
        }
    }

    /**
     * Without an answer the version cannot be checked, so the app goes on to Landing.
     */
    public void onVersionInfoError(Throwable throwable) {
        view.openNextScreen();
    }
}
