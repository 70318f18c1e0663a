/*
 * Gathers the members injectors of every screen, fragment, dialog and presenter into public
 * fields, which callers read and then call with the object to fill. Each field is mutable and
 * starts null, so it must be assigned before a screen reads it. The raw ScreenInjector type means
 * the compiler does not check that the object passed matches the screen a field is named for.
 * Implementing ModuleMarker lets the whole component reach screens as that interface.
 */
package app.di;

/**
 * The app-wide graph as screens and fragments use it: one injector per screen, each filling the
 * injected fields of the object handed to inject (or injectMembers). DaggerAppComponent builds them.
 */
public abstract class AppComponent implements ModuleMarker {
    public ScreenInjector baseActivityInjector;
    public ScreenInjector navigationInjector;
    public ScreenInjector busFragmentInjector;

    // Start and sign-in
    public ScreenInjector splashActivityInjector;
    public ScreenInjector landingInjector;
    public ScreenInjector loginInjector;
    public ScreenInjector signupInjector;
    public ScreenInjector enrollTouchIdInjector;
    public ScreenInjector fingerprintDialogInjector;

    // Requesting care
    public ScreenInjector mapInjector;
    public ScreenInjector editRequestAddressInjector;
    public ScreenInjector editRequestNotesInjector;
    public ScreenInjector selectMarketActivityInjector;
    public ScreenInjector serviceClosedActivityInjector;
    /**
     * Named like a presenter, but held as a ScreenInjector like every other field, so it fills the
     * injected fields of the object passed to it.
     */
    public ScreenInjector unavailablePresenter;
    public ScreenInjector selectDependentActivityInjector;
    public ScreenInjector newRequestInjector;
    public ScreenInjector confirmPhoneInjector;
    public ScreenInjector enterConfirmCodeInjector;
    public ScreenInjector confirmationInjector;
    public ScreenInjector newCareRequestConfirmationInjector;
    public ScreenInjector newStatusInjector;
    /**
     * Some names end in MembersInjector and others in Injector, but all share the same
     * ScreenInjector type and behave alike.
     */
    public ScreenInjector careRequestStatusActivityMembersInjector;
    public ScreenInjector requestCareCancelActivityInjector;
    public ScreenInjector newCareRequestCompleteActivityInjector;
    public ScreenInjector providerBiosInjector;

    // Profile and insurance
    public ScreenInjector profileSelectInjector;
    public ScreenInjector profileEditInjector;
    public ScreenInjector editPhoneInjector;
    public ScreenInjector editAddressInjector;
    public ScreenInjector scanInsuranceCardActivityMembersInjector;
    public ScreenInjector captureCardCameraActivityInjector;
    public ScreenInjector verifyInsuranceInjector;
    public ScreenInjector insuranceCardEditActivityMembersInjector;

    // About, help and the rest
    public ScreenInjector navigationMenuInjector;
    public ScreenInjector aboutActivityInjector;
    public ScreenInjector marketFragmentInjector;
    public ScreenInjector marketDetailInjector;
    public ScreenInjector zipCheckFragmentInjector;
    public ScreenInjector faqInjector;
    public ScreenInjector helpActivityInjector;
    public ScreenInjector inviteFriendsInjector;
}
