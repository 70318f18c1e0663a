/*
 * Builds the app-wide objects from two roots: the application Context, and a Retrofit instance
 * that the caller passes in. The Context feeds the preferences, the session, analytics and places.
 * Retrofit feeds the auth API and the three service interfaces, and SessionTimer is then assembled
 * from the session and the auth API. Apart from the Context and the preferences, each provide
 * method builds a new object on every call, so sharing one instance depends on how callers keep
 * the results. interceptRequest is static and takes the session as a parameter, so an HTTP client
 * can use it without holding this module.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.AnalyticsTracker;
import app.analytics.CompositeTracker;
import app.analytics.FirebaseTracker;
import app.analytics.GoogleAnalyticsTracker;
import app.data.PlacesRepository;
import app.data.PlacesService;
import app.data2.AuthApi;
import app.data2.LogSilencer;
import app.data2.RequestTransformer;
import app.data2.RetrofitAuthApi;
import app.data2.TransformerFactory;
import app.session.SessionManager;
import app.session.SessionManagerImpl;
import app.session2.SessionTimer;
import app.ui.LoadingTracker;

import com.squareup.otto.Bus;
import com.velroza.DispatchApplication;
import com.velroza.service.CareService;
import com.velroza.service.ServiceAreaService;
import com.velroza.service.SurveyService;
import com.velroza.ui.landing.login.AppPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * What the graph is made of. The *Factory classes of this package build most bindings; the
 * provide methods here build the rest.
 */
public class AppModule {
    /**
     * Typed as DispatchApplication, so the constructor throws ClassCastException when given any
     * other Application class.
     */
    public final DispatchApplication application;

    public AppModule(Application application) {
        this.application = (DispatchApplication) application;
    }

    /**
     * Sends the session's token with every request, once there is one.
     */
    public static Response interceptRequest(SessionManager session, LogSilencer silencer, Interceptor.Chain chain) throws IOException {
        // The token is read again for every request, so the header follows whatever token the
        // session holds at that moment; with no token the request goes out unchanged.
        Request request = chain.request();
        String jwt = session.getJwt();
        if (jwt != null) {
            // header() replaces any Authorization header already on the request rather than adding
            // a second one.
            request = request.newBuilder().header("Authorization", "Bearer " + jwt).build();
        }
        return chain.proceed(request);
    }

    public Context provideContext() {
        return application;
    }

    public Bus provideBus() {
        // Each call returns a new Bus, and Otto delivers events only to subscribers registered on
        // the same instance, so parts that must talk to each other need the same Bus.
        return new Bus();
    }

    /**
     * The preferences file of the fingerprint sign-in settings.
     */
    public SharedPreferences providePreferences(Context context) {
        // The result is also stored in the static AppPreferences.preferences, so code reading that
        // field sees null until this method has run once; MODE_PRIVATE limits the file to this
        // app.
        AppPreferences.preferences = context.getSharedPreferences("fingerprint_prefs", Context.MODE_PRIVATE);
        return AppPreferences.preferences;
    }

    public SessionManager provideSessionManager(Context context) {
        return new SessionManagerImpl(context);
    }

    /**
     * Every analytics call goes to both trackers.
     */
    public AnalyticsTracker provideAnalyticsTracker(Context context) {
        return new CompositeTracker(new FirebaseTracker(context), new GoogleAnalyticsTracker(context));
    }

    public LogSilencer provideLogSilencer() {
        return new LogSilencer();
    }

    public TransformerFactory provideTransformerFactory(LoadingTracker loadingTracker) {
        return new RequestTransformer(loadingTracker);
    }

    public AuthApi provideAuthApi(Retrofit retrofit) {
        return new RetrofitAuthApi(retrofit);
    }

    /**
     * SessionTimer renews tokens through authApi.loginWithToken and ends sessions through
     * sessionManager.logout, so both must refer to the same signed-in account.
     */
    public SessionTimer provideSessionTimer(SessionManager sessionManager, AuthApi authApi) {
        return new SessionTimer(sessionManager, authApi);
    }

    public CareService provideCareService(Retrofit retrofit) {
        // retrofit.create builds the interface's implementation from its annotations; all three
        // services share the Retrofit passed in, and with it the base URL, client and converters.
        return retrofit.create(CareService.class);
    }

    public ServiceAreaService provideServiceAreaService(Retrofit retrofit) {
        return retrofit.create(ServiceAreaService.class);
    }

    public SurveyService provideSurveyService(Retrofit retrofit) {
        return retrofit.create(SurveyService.class);
    }

    public PlacesService providePlacesService(Context context, TransformerFactory transformerFactory) {
        return new PlacesRepository(context, transformerFactory);
    }
}
