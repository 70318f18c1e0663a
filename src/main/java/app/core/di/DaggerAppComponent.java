/*
 * Builds the app's whole object graph from one AppModule and hands it out as injectors for each
 * activity and fragment. Builder.build checks the module and calls the constructor, whose
 * initialize wires providers in dependency order: application and context, then the HTTP client,
 * Retrofit and services, then repositories, then the screen injectors that take those providers.
 * Screen injectors come from three helpers: screen adapts a generated members injector, loaderOf
 * wraps a presenter provider in a PresenterLoaderFactory, and presenterScreen joins base activity
 * injection with such a loader. The lambda providers call module methods only when their get()
 * runs, not while the graph is wired.
 */
package app.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.about.AboutActivityMembersInjector;
import app.about.MarketFragmentMembersInjector;
import app.about.faq.AboutFaqActivityMembersInjector;
import app.about.faq.FaqPresenterFactory;
import app.about.market.MarketDetailActivityMembersInjector;
import app.about.market.MarketDetailPresenterFactory;
import app.about.market.ServiceAreaZipCheckFragmentMembersInjector;
import app.analytics.AnalyticsTracker;
import app.base.Base;
import app.data.CareRequestRepository;
import app.data.ConfigurationSource;
import app.data.ConfigurationSourceFactory;
import app.data.InsuranceRepository;
import app.data.InsuranceRepositoryFactory;
import app.data.LocationTracker;
import app.data.MarketRepository;
import app.data.MarketRepositoryFactory;
import app.data.PatientRepository;
import app.data.PatientRepositoryFactory;
import app.data.PlacesService;
import app.data.UserRepository;
import app.data.UserRepositoryFactory;
import app.data2.AuthApi;
import app.data2.FaqRepository;
import app.data2.LogSilencer;
import app.data2.TransformerFactory;
import app.di.AppComponent;
import app.di.AppModule;
import app.di.ApplicationFactory;
import app.di.AuthInterceptorFactory;
import app.di.ConfigurationServiceFactory;
import app.di.CoordinatorFactory;
import app.di.FaqRepositoryFactory;
import app.di.GsonFactory;
import app.di.ImageLoaderFactory;
import app.di.ImageManagerFactory;
import app.di.InsuranceServiceFactory;
import app.di.LoadingTrackerFactory;
import app.di.LocationTrackerFactory;
import app.di.LoggingInterceptorFactory;
import app.di.MarketServiceFactory;
import app.di.PatientServiceFactory;
import app.di.PhoneCallHelperFactory;
import app.di.PinnedClientFactory;
import app.di.ProviderBioServiceFactory;
import app.di.RetrofitFactory;
import app.di.RootDetectorFactory;
import app.di.ScreenInjector;
import app.di.UserServiceFactory;
import app.fingerprint.EnrollTouchIdMembersInjector;
import app.fingerprint.FingerprintDialogMembersInjector;
import app.fingerprint.FingerprintStorage;
import app.fingerprint.FingerprintStorageFactory;
import app.insurance.ui.CameraController;
import app.insurance.ui.CameraControllerFactory;
import app.insurance.ui.CaptureCardCameraInjector;
import app.insurance.ui.edit.InsuranceCardEditActivity_MembersInjector;
import app.insurance.ui.edit.InsuranceCardEditPresenter_Factory;
import app.insurance.ui.scan.ScanInsuranceCardActivity_MembersInjector;
import app.insurance.ui.scan.ScanInsuranceCardPresenter_Factory;
import app.insurance.ui.verify.VerifyInsuranceDetailsActivity_MembersInjector;
import app.insurance.ui.verify.VerifyInsuranceDetailsPresenter_Factory;
import app.invite.ui.InviteFriendsActivity_MembersInjector;
import app.landing.LandingActivityInjector;
import app.landing.LandingPresenterFactory;
import app.landing.login.LoginActivityInjector;
import app.landing.login.LoginPresenterFactory;
import app.landing.signup.SignupActivityInjector;
import app.landing.signup.SignupPresenterFactory;
import app.profile.edit.EditPhoneMembersInjector;
import app.profile.edit.ProfilePresenter_Factory;
import app.profile.list.PatientListPresenter_Factory;
import app.profile.list.ProfileSelectMembersInjector;
import app.request.address.AddressSearchPresenter_Factory;
import app.request.address.EditRequestAddressMembersInjector;
import app.request.address.EditRequestAddressNotesMembersInjector;
import app.request.cancel.CancelRequestPresenter;
import app.request.closed.ServiceClosedPresenter;
import app.request.complete.ProviderListPresenter;
import app.request.confirmation.NewCareRequestConfirmationInjector;
import app.request.confirmation.RequestCareConfirmationInjector;
import app.request.confirmation.RequestConfirmationPresenterProvider;
import app.request.confirmation.RequestPresenterProvider;
import app.request.create.NewRequestActivityInjector;
import app.request.create.NewRequestPresenterFactory;
import app.request.map.RequestCareMapActivityInjector;
import app.request.map.RequestCareMapPresenterFactory;
import app.request.market.MarketPresenterFactory;
import app.request.market.SelectMarketMembersInjector;
import app.request.phone.ConfirmPhoneMembersInjector;
import app.request.phone.ConfirmPhonePresenterFactory;
import app.request.phone.EnterConfirmCodeMembersInjector;
import app.request.phone.EnterConfirmCodePresenterFactory;
import app.request.select.SelectDependentMembersInjector;
import app.request.select.SelectDependentPresenterFactory;
import app.root.PhoneCallHelper;
import app.root.RootDetector;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.share.ShareHelper;
import app.share.Sharer;
import app.ui.BaseActivityInjector;
import app.ui.BaseFragmentInjector;
import app.ui.BusFragmentInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.ui.PresenterLoaderFactory;
import app.ui.help.inject.HelpActivityInjector;
import app.ui.navigation.NavigationMenuFragmentInjector;
import app.ui.profile.edit.ProfileEditPresenter;
import app.ui.splash.SplashPresenter;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.velroza.DispatchApplication;
import com.velroza.service.CareService;
import com.velroza.service.ConfigurationService;
import com.velroza.service.InsuranceService;
import com.velroza.service.MarketService;
import com.velroza.service.PatientService;
import com.velroza.service.ProviderBioService;
import com.velroza.service.ServiceAreaService;
import com.velroza.service.SurveyService;
import com.velroza.service.UserService;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.profile.EditAddressActivity;
import com.velroza.ui.request.closed.ServiceClosedActivity;
import com.velroza.ui.request.complete.NewCareRequestCompleteActivity;
import com.velroza.ui.request.unavailable.ServiceNotAvailableActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;


import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import ui.request.status.presenter.CareRequestStatusMembersInjector;
import ui.request.status.presenter.CareRequestStatusPresenterFactory;
import ui.request.status.presenter.NewCareRequestStatusMembersInjector;
import ui.request.status.presenter.NewCareRequestStatusPresenterFactory;
import ui.request.status.presenter.ProviderBiosMembersInjector;
import ui.request.status.presenter.ProviderBiosPresenterFactory;

/**
 * The app-wide graph, written the way Dagger 2 generates a component: a Builder takes the
 * AppModule, and the constructor creates every provider and members injector once. Bindings
 * shared across the app (bus, session, loading tracker, HTTP stack, services, repositories that
 * hold no screen state) are singletons through DoubleCheck; presenters and presenter loaders are
 * new per screen.
 */
public final class DaggerAppComponent extends AppComponent {
    /**
     * Each provider field is assigned exactly once, inside initialize; they are public and
     * non-final, so reading any of them before the constructor returns gives null.
     */
    public Provider<DispatchApplication> applicationProvider;
    public Provider<Context> contextProvider;
    public Provider<Bus> busProvider;
    public Provider<LoadingTracker> loadingTrackerProvider;
    public Provider<SessionManager> sessionManagerProvider;
    public Provider<SharedPreferences> preferencesProvider;
    public Provider<FingerprintStorage> fingerprintStorageProvider;
    public Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Filled from ImageLoaderFactory with the module and context, and held by DoubleCheck so every
     * get() returns the same value.
     */
    public Provider<f.d.a.a> featureFlags;
    public Provider<Gson> serializer;
    public Provider<LogSilencer> logSilencerProvider;
    public Provider<Interceptor> interceptorProvider;
    public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<ConfigurationService> configurationServiceProvider;
    public Provider<InsuranceService> insuranceServiceProvider;
    public Provider<MarketService> marketServiceProvider;
    public Provider<PatientService> patientServiceProvider;
    public Provider<ProviderBioService> providerBioServiceProvider;
    public Provider<UserService> userServiceProvider;
    public Provider<CareService> careServiceProvider;
    public Provider<ServiceAreaService> serviceAreaServiceProvider;
    public Provider<SurveyService> surveyServiceProvider;
    public Provider<AuthApi> authApiProvider;
    public Provider<TransformerFactory> transformerFactoryProvider;
    public Provider<SessionTimer> sessionTimerProvider;
    public Provider<PhoneCallHelper> phoneCallHelperProvider;
    public Provider<Base> baseProvider;
    public Provider<RootDetector> rootDetectorProvider;
    public Provider<RequestManager> requestManagerProvider;
    public Provider<FaqRepository> faqRepositoryProvider;
    public Provider<ConfigurationSource> configurationSourceProvider;
    public Provider<InsuranceRepository> insuranceRepositoryProvider;
    public Provider<MarketRepository> marketRepositoryProvider;
    public Provider<PatientRepository> patientRepositoryProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<CareRequestRepository> careRequestRepositoryProvider;
    public Provider<LocationTracker> locationTrackerProvider;
    public Provider<PlacesService> placesServiceProvider;
    public Provider<CameraController> cameraControllerProvider;
    public Provider<Sharer> sharerProvider;

    /**
     * The second argument is never read; initialize does all the wiring, so the component is
     * complete once this returns.
     */
    public DaggerAppComponent(Builder builder, Object unused) {
        initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(Builder builder) {
        // Read once into a local that every lambda below captures, so changing builder.appModule
        // after build() does not affect this component.
        AppModule module = builder.appModule;

        // The application, and what everything else stands on
        this.applicationProvider = new ApplicationFactory(module);
        // Not wrapped in DoubleCheck, so each get() calls provideContext again; every binding
        // below that needs a Context goes through this provider.
        this.contextProvider = () -> module.provideContext();
        this.busProvider = DoubleCheck.provider(() -> module.provideBus());
        // Generated factories receive provider fields as constructor arguments and keep the value
        // the field holds right now, so busProvider must already be assigned here or the factory
        // would hold null. Lambdas instead read fields such as contextProvider each time they run,
        // so their order in this method matters less.
        this.loadingTrackerProvider = DoubleCheck.provider(new LoadingTrackerFactory(module, busProvider));
        this.sessionManagerProvider = DoubleCheck.provider(() -> module.provideSessionManager(contextProvider.get()));
        this.preferencesProvider = DoubleCheck.provider(() -> module.providePreferences(contextProvider.get()));
        // Not wrapped in DoubleCheck, so whether get() gives a new FingerprintStorage each time is
        // up to FingerprintStorageFactory; the session manager and preferences providers it is
        // built from are singletons either way.
        this.fingerprintStorageProvider = new FingerprintStorageFactory(sessionManagerProvider, preferencesProvider);
        this.analyticsTrackerProvider = DoubleCheck.provider(() -> module.provideAnalyticsTracker(contextProvider.get()));
        this.featureFlags = DoubleCheck.provider(new ImageLoaderFactory(module, contextProvider));
        this.phoneCallHelperProvider = new PhoneCallHelperFactory(module, contextProvider);
        this.baseProvider = new CoordinatorFactory(module);
        // Needs baseProvider and phoneCallHelperProvider, both assigned just before, because the
        // factory captures their current values.
        this.rootDetectorProvider = new RootDetectorFactory(module, baseProvider, phoneCallHelperProvider);
        this.requestManagerProvider = DoubleCheck.provider(new ImageManagerFactory(module, contextProvider));
        // The raw Provider cast stores the factory as Provider<FaqRepository> without a generic
        // check, which the method's @SuppressWarnings covers; like the factories around it, it has
        // no DoubleCheck.
        this.faqRepositoryProvider = (Provider) new FaqRepositoryFactory(module, contextProvider);

        // HTTP: the pin on the server's certificate applies to https hosts only
        this.serializer = DoubleCheck.provider(new GsonFactory(module));
        // The network stack is wired bottom-up: serializer and log silencer, then the auth and
        // logging interceptors, then the OkHttp client built from them, then Retrofit built from
        // the client, then each service created from that Retrofit. All are DoubleCheck
        // singletons, so every service shares one OkHttpClient and its connection pool.
        this.logSilencerProvider = DoubleCheck.provider(() -> module.provideLogSilencer());
        this.interceptorProvider = DoubleCheck.provider(new AuthInterceptorFactory(module, sessionManagerProvider, logSilencerProvider));
        this.loggingInterceptorProvider = DoubleCheck.provider(new LoggingInterceptorFactory(module));
        this.okHttpClientProvider = DoubleCheck.provider(new PinnedClientFactory(module, interceptorProvider, loggingInterceptorProvider));
        // Gson and the log silencer are shared: the same serializer feeds Retrofit, and the same
        // log silencer instance reaches both the auth interceptor and Retrofit.
        this.retrofitProvider = DoubleCheck.provider(new RetrofitFactory(module, serializer, logSilencerProvider, okHttpClientProvider));
        this.configurationServiceProvider = DoubleCheck.provider(new ConfigurationServiceFactory(module, retrofitProvider));
        this.insuranceServiceProvider = DoubleCheck.provider(new InsuranceServiceFactory(module, retrofitProvider));
        this.marketServiceProvider = DoubleCheck.provider(new MarketServiceFactory(module, retrofitProvider));
        this.patientServiceProvider = DoubleCheck.provider(new PatientServiceFactory(module, retrofitProvider));
        this.providerBioServiceProvider = DoubleCheck.provider(new ProviderBioServiceFactory(module, retrofitProvider));
        this.userServiceProvider = DoubleCheck.provider(new UserServiceFactory(module, retrofitProvider));
        // These four services come straight from module methods; each lambda reads
        // retrofitProvider when first called, and DoubleCheck keeps the service it returns for
        // later calls.
        this.careServiceProvider = DoubleCheck.provider(() -> module.provideCareService(retrofitProvider.get()));
        this.serviceAreaServiceProvider = DoubleCheck.provider(() -> module.provideServiceAreaService(retrofitProvider.get()));
        this.surveyServiceProvider = DoubleCheck.provider(() -> module.provideSurveyService(retrofitProvider.get()));
        this.authApiProvider = DoubleCheck.provider(() -> module.provideAuthApi(retrofitProvider.get()));

        // Data
        this.transformerFactoryProvider = DoubleCheck.provider(() -> module.provideTransformerFactory(loadingTrackerProvider.get()));
        // Requesting the session timer pulls in authApiProvider, which asks retrofitProvider,
        // which asks the OkHttp client and its interceptors; so the first injection that needs a
        // timer also builds the whole HTTP stack if nothing has yet.
        this.sessionTimerProvider = DoubleCheck.provider(() -> module.provideSessionTimer(sessionManagerProvider.get(), authApiProvider.get()));
        // The repository factories below are not DoubleCheck-wrapped, so any sharing of repository
        // instances between screens depends on the factories; what they always share is the
        // singleton transformer factory, services and session manager passed in.
        this.configurationSourceProvider = new ConfigurationSourceFactory(transformerFactoryProvider, configurationServiceProvider);
        this.insuranceRepositoryProvider = new InsuranceRepositoryFactory(transformerFactoryProvider, insuranceServiceProvider);
        this.marketRepositoryProvider = new MarketRepositoryFactory(transformerFactoryProvider, serviceAreaServiceProvider, marketServiceProvider, sessionManagerProvider);
        this.patientRepositoryProvider = new PatientRepositoryFactory(sessionManagerProvider, transformerFactoryProvider, patientServiceProvider);
        this.userRepositoryProvider = new UserRepositoryFactory(sessionManagerProvider, transformerFactoryProvider, userServiceProvider, authApiProvider);
        // Builds a new CareRequestRepository on every get(); the map, new-request, confirm-phone,
        // confirm-code and cancel screens each take this provider, so each gets its own repository
        // over the shared care service.
        this.careRequestRepositoryProvider = () -> new CareRequestRepository(transformerFactoryProvider.get(), careServiceProvider.get(), sessionManagerProvider.get());
        // Raw cast as with the FAQ binding; DoubleCheck makes one location tracker for the whole
        // component, fed by seven providers that must all be assigned above.
        this.locationTrackerProvider = (Provider) DoubleCheck.provider(new LocationTrackerFactory(module, contextProvider, busProvider, loadingTrackerProvider, sessionManagerProvider, analyticsTrackerProvider, phoneCallHelperProvider));
        this.placesServiceProvider = DoubleCheck.provider(() -> module.providePlacesService(contextProvider.get(), transformerFactoryProvider.get()));
        this.cameraControllerProvider = new CameraControllerFactory(loadingTrackerProvider, busProvider);
        // Also a new ShareHelper per get(); the invite-friends screen is its one consumer in this
        // method.
        this.sharerProvider = () -> new ShareHelper(contextProvider.get(), loadingTrackerProvider.get());

        // Base screens and fragments
        this.baseActivityInjector = screen(new BaseActivityInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider));
        // presenterScreen and the hand-written injector lambdas below call baseActivityInjector,
        // reading the field when injection runs, after initialize has finished, so the order of
        // assignments here does not affect them. Both fragment injectors take only the bus.
        this.navigationInjector = screen(new BaseFragmentInjector(busProvider));
        this.busFragmentInjector = screen(new BusFragmentInjector(busProvider));

        // Start and sign-in
        this.splashActivityInjector = presenterScreen(loaderOf(() -> new SplashPresenter(configurationSourceProvider.get(), sessionManagerProvider.get(), contextProvider.get())));
        // Most activity injectors take the same six base providers in one order (bus, session
        // manager, loading tracker, analytics, fingerprint storage, session timer), then a
        // presenter loader and any extras. MembersInjectors.noOp() tells each presenter factory
        // that nothing needs injecting into the presenter after its constructor.
        this.landingInjector = screen(new LandingActivityInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new LandingPresenterFactory(MembersInjectors.noOp(), sessionManagerProvider, configurationSourceProvider))));
        this.loginInjector = screen(new LoginActivityInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new LoginPresenterFactory(MembersInjectors.noOp(), userRepositoryProvider, sessionManagerProvider))));
        this.signupInjector = screen(new SignupActivityInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new SignupPresenterFactory(MembersInjectors.noOp(), userRepositoryProvider, analyticsTrackerProvider))));
        this.enrollTouchIdInjector = screen(new EnrollTouchIdMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider));
        // The fingerprint dialog skips the six base providers; it gets the bus, fingerprint
        // storage, user repository and session manager directly.
        this.fingerprintDialogInjector = screen(new FingerprintDialogMembersInjector(busProvider, fingerprintStorageProvider, userRepositoryProvider, sessionManagerProvider));

        // Requesting care
        this.mapInjector = screen(new RequestCareMapActivityInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new RequestCareMapPresenterFactory(MembersInjectors.noOp(), busProvider, sessionManagerProvider, careRequestRepositoryProvider, marketRepositoryProvider, locationTrackerProvider)),
                phoneCallHelperProvider));
        this.editRequestAddressInjector = screen(new EditRequestAddressMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new AddressSearchPresenter_Factory(MembersInjectors.noOp(), sessionManagerProvider, placesServiceProvider))));
        this.editRequestNotesInjector = screen(new EditRequestAddressNotesMembersInjector(busProvider));
        this.selectMarketActivityInjector = screen(new SelectMarketMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new MarketPresenterFactory(MembersInjectors.noOp(), sessionManagerProvider, marketRepositoryProvider))));
        // Built once outside the lambda, so every ServiceClosedActivity injection reuses this
        // injector and its loader provider. The lambda then sets the session field, which
        // presenterScreen does not; the cast means it must only be given a ServiceClosedActivity,
        // as any other type throws ClassCastException.
        ScreenInjector serviceClosedScreen = presenterScreen(loaderOf(() -> new ServiceClosedPresenter()));
        this.serviceClosedActivityInjector = instance -> {
            serviceClosedScreen.injectMembers(instance);
            ((ServiceClosedActivity) instance).session = sessionManagerProvider.get();
        };
        // Injects the base fields and the phone call helper only; ServiceNotAvailableActivity gets
        // no presenter loader from this component.
        this.unavailablePresenter = instance -> {
            baseActivityInjector.injectMembers(instance);
            ((ServiceNotAvailableActivity) instance).phoneDialer = phoneCallHelperProvider.get();
        };
        // Besides its loader, the dependent picker gets the single Glide RequestManager.
        this.selectDependentActivityInjector = screen(new SelectDependentMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new SelectDependentPresenterFactory(MembersInjectors.noOp(), sessionManagerProvider, patientRepositoryProvider)),
                requestManagerProvider));
        this.newRequestInjector = screen(new NewRequestActivityInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new NewRequestPresenterFactory(MembersInjectors.noOp(), sessionManagerProvider, careRequestRepositoryProvider, marketRepositoryProvider))));
        this.confirmPhoneInjector = screen(new ConfirmPhoneMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new ConfirmPhonePresenterFactory(MembersInjectors.noOp(), careRequestRepositoryProvider))));
        this.enterConfirmCodeInjector = screen(new EnterConfirmCodeMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new EnterConfirmCodePresenterFactory(MembersInjectors.noOp(), careRequestRepositoryProvider))));
        this.confirmationInjector = screen(new RequestCareConfirmationInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new RequestPresenterProvider(MembersInjectors.noOp(), sessionManagerProvider))));
        this.newCareRequestConfirmationInjector = screen(new NewCareRequestConfirmationInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new RequestConfirmationPresenterProvider(MembersInjectors.noOp(), sessionManagerProvider, marketRepositoryProvider, insuranceRepositoryProvider, patientRepositoryProvider)),
                requestManagerProvider, phoneCallHelperProvider));
        this.newStatusInjector = screen(new NewCareRequestStatusMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new NewCareRequestStatusPresenterFactory(MembersInjectors.noOp(), sessionManagerProvider, marketRepositoryProvider)),
                phoneCallHelperProvider, requestManagerProvider));
        // The status presenter gets insuranceServiceProvider and transformerFactoryProvider
        // directly, next to the market repository, rather than an insurance repository.
        this.careRequestStatusActivityMembersInjector = screen(new CareRequestStatusMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new CareRequestStatusPresenterFactory(MembersInjectors.noOp(), sessionManagerProvider, insuranceServiceProvider, transformerFactoryProvider, marketRepositoryProvider)),
                phoneCallHelperProvider, requestManagerProvider));
        // Each presenter the loader builds gets a new CareRequestRepository, since
        // careRequestRepositoryProvider creates one per get().
        this.requestCareCancelActivityInjector = presenterScreen(loaderOf(() -> new CancelRequestPresenter(careRequestRepositoryProvider.get())));
        ScreenInjector completeScreen = presenterScreen(loaderOf(() -> new ProviderListPresenter(sessionManagerProvider.get())));
        // Runs the shared presenter-screen injection first, then sets imageLoader to the single
        // RequestManager and device to whatever PhoneCallHelperFactory returns; the casts require
        // a NewCareRequestCompleteActivity.
        this.newCareRequestCompleteActivityInjector = instance -> {
            completeScreen.injectMembers(instance);
            ((NewCareRequestCompleteActivity) instance).imageLoader = requestManagerProvider.get();
            ((NewCareRequestCompleteActivity) instance).device = phoneCallHelperProvider.get();
        };
        this.providerBiosInjector = screen(new ProviderBiosMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new ProviderBiosPresenterFactory(MembersInjectors.noOp(), sessionManagerProvider, transformerFactoryProvider, providerBioServiceProvider)),
                requestManagerProvider));

        // Profile and insurance
        this.profileSelectInjector = screen(new ProfileSelectMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new PatientListPresenter_Factory(MembersInjectors.noOp(), sessionManagerProvider, patientRepositoryProvider)),
                requestManagerProvider));
        // ProfileEditPresenter is built by lambda from patient and insurance repositories out of
        // unscoped factories and the singleton session manager.
        this.profileEditInjector = presenterScreen(loaderOf(() -> new ProfileEditPresenter(patientRepositoryProvider.get(), insuranceRepositoryProvider.get(), sessionManagerProvider.get())));
        this.editPhoneInjector = screen(new EditPhoneMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new ProfilePresenter_Factory(MembersInjectors.noOp(), patientRepositoryProvider))));
        // No presenter loader for EditAddressActivity: base fields plus its session manager, read
        // from the singleton provider at injection time.
        this.editAddressInjector = instance -> {
            baseActivityInjector.injectMembers(instance);
            ((EditAddressActivity) instance).sessionManager = sessionManagerProvider.get();
        };
        // The scan, verify and card-edit presenters each get insuranceRepositoryProvider; the
        // capture camera screen between them gets a camera controller instead of a presenter
        // loader.
        this.scanInsuranceCardActivityMembersInjector = screen(new ScanInsuranceCardActivity_MembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new ScanInsuranceCardPresenter_Factory(MembersInjectors.noOp(), insuranceRepositoryProvider))));
        this.captureCardCameraActivityInjector = screen(new CaptureCardCameraInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                cameraControllerProvider));
        this.verifyInsuranceInjector = screen(new VerifyInsuranceDetailsActivity_MembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new VerifyInsuranceDetailsPresenter_Factory(MembersInjectors.noOp(), insuranceRepositoryProvider))));
        this.insuranceCardEditActivityMembersInjector = screen(new InsuranceCardEditActivity_MembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new InsuranceCardEditPresenter_Factory(MembersInjectors.noOp(), insuranceRepositoryProvider))));

        // About, help and the rest
        this.navigationMenuInjector = screen(new NavigationMenuFragmentInjector(fingerprintStorageProvider, sessionManagerProvider));
        // The about screen takes no presenter loader; after the base six it gets the phone helper
        // and market repository.
        this.aboutActivityInjector = screen(new AboutActivityMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                phoneCallHelperProvider, marketRepositoryProvider));
        this.marketFragmentInjector = screen(new MarketFragmentMembersInjector(busProvider, phoneCallHelperProvider, requestManagerProvider, sessionManagerProvider));
        this.marketDetailInjector = screen(new MarketDetailActivityMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new MarketDetailPresenterFactory(MembersInjectors.noOp()))));
        // The zip-check fragment talks to ServiceAreaService directly, with the transformer
        // factory, rather than through the market repository.
        this.zipCheckFragmentInjector = screen(new ServiceAreaZipCheckFragmentMembersInjector(busProvider, serviceAreaServiceProvider, transformerFactoryProvider, requestManagerProvider));
        this.faqInjector = screen(new AboutFaqActivityMembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                loaderOf(new FaqPresenterFactory(MembersInjectors.noOp(), faqRepositoryProvider))));
        this.helpActivityInjector = screen(new HelpActivityInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                phoneCallHelperProvider));
        // Takes sharerProvider, so each get() the injector makes returns a new ShareHelper.
        this.inviteFriendsInjector = screen(new InviteFriendsActivity_MembersInjector(busProvider, sessionManagerProvider, loadingTrackerProvider, analyticsTrackerProvider, fingerprintStorageProvider, sessionTimerProvider,
                sharerProvider));
    }

    /**
     * The component's form of a members injector.
     */
    private ScreenInjector screen(MembersInjector injector) {
        // The method reference captures this injector object once, so the returned ScreenInjector
        // forwards every injectMembers call to the same instance; no injector is created per
        // screen.
        return injector::injectMembers;
    }

    /**
     * A new loader per screen, which takes its presenter from the given provider when it starts.
     */
    @SuppressWarnings("unchecked")
    private Provider loaderOf(Provider presenterProvider) {
        // Each call makes its own PresenterLoaderFactory sharing contextProvider; the presenter
        // lambdas passed in run only when something calls their get(), so no presenter is built
        // while the graph is wired.
        return new PresenterLoaderFactory(MembersInjectors.noOp(), contextProvider, presenterProvider);
    }

    /**
     * Injects a presenter screen that has no injected fields of its own: the base fields and its
     * presenter loader.
     */
    @SuppressWarnings("unchecked")
    private ScreenInjector presenterScreen(Provider loader) {
        // Base fields are injected first, then presenterLoader receives the provider itself rather
        // than a loader taken from it; the PresenterActivity cast throws ClassCastException for
        // any other type.
        return instance -> {
            baseActivityInjector.injectMembers(instance);
            ((PresenterActivity) instance).presenterLoader = loader;
        };
    }

    /**
     * appModule must be set before build(); build() passes the builder to the constructor, which
     * reads appModule once.
     */
    public static final class Builder {
        public AppModule appModule;

        /**
         * The argument is ignored; appModule starts null.
         */
        public Builder(Object unused) {
        }

        /**
         * May be called again, and the last module wins. A null module is accepted here and
         * rejected by build().
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // Example: new Builder(null).build() with no appModule set throws
            // IllegalStateException with the message "app.di.AppModule must be set".
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // Each build() gives a separate component whose providers hold their own DoubleCheck
            // caches, so singletons are per component.
            return new DaggerAppComponent(this, null);
        }
    }
}
