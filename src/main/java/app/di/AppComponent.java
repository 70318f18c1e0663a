package app.di;

import dagger.MembersInjector;

/**
 * The app-wide graph as screens and fragments use it: one members injector per screen, each
 * filling the injected fields of the object handed to injectMembers. DaggerAppComponent builds
 * them.
 */
public abstract class AppComponent implements ModuleMarker {
    public MembersInjector baseActivityInjector;
    public MembersInjector navigationInjector;
    public MembersInjector busFragmentInjector;

    // Start and sign-in
    public MembersInjector splashActivityInjector;
    public MembersInjector landingInjector;
    public MembersInjector loginInjector;
    public MembersInjector signupInjector;
    public MembersInjector enrollTouchIdInjector;
    public MembersInjector fingerprintDialogInjector;

    // Requesting care
    public MembersInjector mapInjector;
    public MembersInjector editRequestAddressInjector;
    public MembersInjector editRequestNotesInjector;
    public MembersInjector selectMarketActivityInjector;
    public MembersInjector serviceClosedActivityInjector;
    public MembersInjector unavailablePresenter;
    public MembersInjector selectDependentActivityInjector;
    public MembersInjector newRequestInjector;
    public MembersInjector confirmPhoneInjector;
    public MembersInjector enterConfirmCodeInjector;
    public MembersInjector confirmationInjector;
    public MembersInjector newCareRequestConfirmationInjector;
    public MembersInjector newStatusInjector;
    public MembersInjector careRequestStatusActivityMembersInjector;
    public MembersInjector requestCareCancelActivityInjector;
    public MembersInjector newCareRequestCompleteActivityInjector;
    public MembersInjector providerBiosInjector;

    // Profile and insurance
    public MembersInjector profileSelectInjector;
    public MembersInjector profileEditInjector;
    public MembersInjector editPhoneInjector;
    public MembersInjector editAddressInjector;
    public MembersInjector scanInsuranceCardActivityMembersInjector;
    public MembersInjector captureCardCameraActivityInjector;
    public MembersInjector verifyInsuranceInjector;
    public MembersInjector insuranceCardEditActivityMembersInjector;

    // About, help and the rest
    public MembersInjector navigationMenuInjector;
    public MembersInjector aboutActivityInjector;
    public MembersInjector marketFragmentInjector;
    public MembersInjector marketDetailInjector;
    public MembersInjector zipCheckFragmentInjector;
    public MembersInjector faqInjector;
    public MembersInjector helpActivityInjector;
    public MembersInjector inviteFriendsInjector;
}
