/*
 * Drives the start, sign-in, sign-up, fingerprint and stale-session screens against the ApiServer
 * that AppHost.backend starts in this JVM, with the minimum version reset to 1.0.0 before each
 * test. Screens are built with Robolectric controllers, usually from the intent that the previous
 * screen started, so each test follows the app's own navigation. waitForStart and assertStarted
 * poll AppHost until a start is recorded. Every account gets a unique email from newAccount, and
 * signInSession fills a session the way a server sign-in would. Fingerprint tests switch on the
 * device's sensor and install MemoryKeyStore, so key-store calls for AndroidKeyStore resolve
 * inside the JVM.
 */
package com.velroza.ui.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static host.AppHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velroza.R;
import com.velroza.ui.BaseActivity;
import com.velroza.ui.shared.SimpleWebViewActivity;
import com.velroza.ui.landing.login.LoginActivity;
import com.velroza.ui.landing.signup.SignupActivity;
import com.velroza.ui.landing.splash.SplashActivity;
import com.velroza.ui.landing.tour.TourActivity;
import com.velroza.ui.landing.tour.TourPageFragment;
import com.velroza.ui.request.map.RequestCareMapActivity;
import com.velroza.ui.update.ForceUpdateActivity;
import com.velroza.ui.verification.EnrollTouchIdActivity;
import com.velroza.ui.verification.FingerprintDialogFragment;

import com.velroza.model.domain.UserAuthCredentials;

import app.session.SessionManager;
import app.ui.StaleSessionDialog;

import backend.ApiServer;

import host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Start and sign-in screens, driven as a user from where the app opens each screen, against
 * the backend stand-in (stubs/backend) started in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SigninTest {
    /**
     * The password every account from newAccount gets. The full sign-up accepts it, so it passes
     * every password check.
     */
    private static final String PASSWORD = "Passw0rd!";
    /**
     * Static so that the static helpers can reach it; setUp replaces it with the server that
     * AppHost.backend returns.
     */
    private static ApiServer server;

    private Application app;

    @Before
    public void setUp() {
        server = AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        // A minimum equal to this app's 1.0.0 lets the launcher go on to Landing. Tests that need
        // the update path raise it.
        server.setMinimumVersion("1.0.0");
    }

    // The launcher screen checks the client version and opens Landing.
    @Test
    public void appStartChecksVersionAndOpensLanding() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Polled rather than read at once, because the start follows the version check, not the
        // splash's creation.
        Intent next = waitForStart(splash);
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        // Splash keeps no history, so Back on Landing leaves the app.
        ActivityInfo splashInfo = app.getPackageManager().getActivityInfo(new ComponentName(app, SplashActivity.class), 0);
        // The flag comes from the manifest entry for the splash, read through the package manager.
        assertTrue((splashInfo.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        // The support number the server sends is kept for the screens that dial it.
        assertEquals("303-555-0100", splash.sessionManager.getContactPhoneNumber());
    }

    // A version below the server's minimum gets the force-update screen, alone in its task.
    @Test
    public void appStartWithOldVersionOpensForceUpdate() {
        // 2.0.0 is above this app's 1.0.0, so the force-update screen opens.
        server.setMinimumVersion("2.0.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = waitForStart(splash);
        assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ForceUpdateActivity update = Robolectric.buildActivity(ForceUpdateActivity.class, next).setup().get();
        assertNotNull(((ImageView) update.findViewById(R.id.act_force_update_img)).getDrawable());
        assertEquals(app.getString(R.string.force_update_message), ((TextView) update.findViewById(R.id.act_force_update_tv_header)).getText().toString());
        AppHost.tap(update.findViewById(R.id.act_force_update_btn_update_now));
        Intent store = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link ends in id= followed by this app's package name.
        assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
    }

    // Versions compare part by part, and a splash paused and resumed in its wait opens
    // Landing once.
    @Test
    public void appStartComparesVersionsByPartAndOpensLandingOnce() {
        // Older than this app's 1.0.0.
        server.setMinimumVersion("0.10.1");
        // Compared part by part, 0 is below 1 at the first part, so 0.10.1 is older than 1.0.0
        // whatever its later parts are. The pause and resume happen during the wait, and the 2500
        // ms settle afterwards gives a second start time to show up; none may appear.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().resume();

        Intent next = waitForStart(controller.get());
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        AppHost.settle(2500);
        assertNull(AppHost.nextStarted());
    }

    // Without a session Landing offers sign in, sign up and the tour.
    @Test
    public void landingWithoutSessionShowsItsButtons() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // The idle lets Landing finish its start-up before its buttons are read, and with no
        // session nothing is started.
        idleFor(1000);

        assertEquals(View.VISIBLE, landing.btnLogin.getVisibility());
        assertEquals("Already have an account? Sign In", landing.btnLogin.getText().toString());
        assertEquals(View.VISIBLE, landing.btnSignUp.getVisibility());
        assertEquals(View.VISIBLE, landing.btnTakeTour.getVisibility());
        assertNull(AppHost.nextStarted());
    }

    // A signed-in session goes straight on to the map.
    @Test
    public void landingWithSessionGoesToMap() {
        String email = newAccount();
        // Only created at this point, so the session is filled before Landing starts and resumes.
        ActivityController<LandingActivity> controller = Robolectric.buildActivity(LandingActivity.class).create();
        signInSession(controller.get().sessionManager, email);

        controller.start().resume().visible();

        assertStarted(controller.get(), RequestCareMapActivity.class);
        // Landing closes, so back from the map leaves the app instead of opening the map again.
        assertTrue(controller.get().isFinishing());
    }

    // Take tour opens the tour; the pages end with the treatments list, and Sign up leaves it.
    @Test
    public void tourFromLandingShowsPagesAndSignsUp() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        idleFor(1000);
        AppHost.tap(landing.btnTakeTour);
        Intent next = waitForStart(landing);
        assertEquals(TourActivity.class.getName(), next.getComponent().getClassName());

        TourActivity tour = Robolectric.buildActivity(TourActivity.class, next).setup().get();
        // Six pages in all; setCurrentItem jumps to the last one, index 5, without animation.
        assertEquals(6, tour.vpTour.getAdapter().getCount());
        assertEquals(View.VISIBLE, tour.btnSignup.getVisibility());
        assertEquals(View.VISIBLE, tour.btnSkip.getVisibility());

        tour.vpTour.setCurrentItem(5, false);
        idleFor(100);
        // The last page's fragment is taken from the adapter, after the idle has let the page be
        // shown.
        TourPageFragment last = (TourPageFragment) tour.vpTour.getAdapter().instantiateItem(tour.vpTour, 5);
        assertEquals(View.VISIBLE, last.rvTreatments.getVisibility());
        assertEquals(View.GONE, last.tvBody.getVisibility());
        String[] names = app.getResources().getStringArray(R.array.treatments);
        // The list holds one row more than there are treatment names.
        assertEquals(names.length + 1, last.rvTreatments.getAdapter().getItemCount());

        AppHost.tap(tour.btnSignup);
        assertStarted(tour, SignupActivity.class);
    }

    // From the menu the tour has a title and no Sign up or Skip buttons.
    @Test
    public void tourFromMenuHidesItsButtons() {
        // The extra marks the tour as opened from the navigation menu.
        Intent intent = new Intent(app, TourActivity.class).putExtra("extra_is_from_nav_menu", true);
        TourActivity tour = Robolectric.buildActivity(TourActivity.class, intent).setup().get();

        assertEquals(View.GONE, tour.btnSignup.getVisibility());
        assertEquals(View.GONE, tour.btnSkip.getVisibility());
        assertEquals(app.getString(R.string.tour_title), tour.getTitle().toString());
    }

    // Sign in with email and password lands on the map with the session signed in.
    @Test
    public void loginWithEmailAndPasswordOpensMap() {
        String email = newAccount();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        idleFor(1000);
        AppHost.tap(landing.btnLogin);
        Intent next = waitForStart(landing);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.etEmail.setText(email);
        login.etPassword.setText(PASSWORD);
        // Sign-in goes to the server, and the start of the map screen is awaited below.
        AppHost.tap(login.findViewById(R.id.act_login_btn_login));

        assertStarted(login, RequestCareMapActivity.class);
        assertTrue(login.sessionManager.isLoggedIn());
        // The map opens once, with the account the server holds already loaded; its email is kept
        // for the next sign-in.
        assertEquals("Ana", login.sessionManager.getUser().firstName);
        // After settling, no second start may appear, so the map was opened once.
        AppHost.settle(500);
        assertNull(AppHost.nextStarted());
        // The email reaches the prefs file under email_address. It is polled because it may be
        // written after the map has opened, and the user's first name is checked again once it is
        // there.
        waitUntil(() -> email.equals(app.getSharedPreferences("prefs", 0).getString("email_address", null)));
        assertEquals("Ana", login.sessionManager.getUser().firstName);
    }

    // A wrong password shows the server's message and keeps the user on the screen.
    @Test
    public void loginWithWrongPasswordShowsServerMessage() {
        String email = newAccount();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etEmail.setText(email);
        login.etPassword.setText("Wrong-pass1");
        AppHost.tap(login.findViewById(R.id.act_login_btn_login));

        // The server's message reaches the screen only after the reply, so the screen text is
        // polled until it appears.
        waitUntil(() -> AppHost.screen(login).contains("Invalid email or password"));
        assertFalse(login.sessionManager.isLoggedIn());
        assertNull(AppHost.nextStarted());
    }

    // Forgot password opens the reset page in the browser.
    @Test
    public void forgotPasswordOpensResetPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.tap(login.findViewById(R.id.act_login_btn_forgot));

        Intent next = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://patients.care-portal.example/#/reset-password", next.getDataString());
    }

    // The four sign-up steps create the account on the server and open the map.
    @Test
    public void signupInFourStepsCreatesAccount() {
        // A fresh random address, so the account cannot already exist on the server shared by
        // these tests.
        String email = "new-" + UUID.randomUUID() + "@mail.example";
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        idleFor(1000);
        AppHost.tap(landing.btnSignUp);
        Intent next = waitForStart(landing);
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());

        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, next).setup().get();
        typeAndNext(signup, R.id.frag_signup_email_et_email, email);
        typeAndNext(signup, R.id.frag_signup_password_et_password, PASSWORD);
        typeAndNext(signup, R.id.frag_signup_phone_et_phone, "(303) 555-0123");
        // After three steps the Next button shows the finish label, which marks the name step as
        // the last.
        assertEquals(app.getString(R.string.signup_btn_finish), signup.btnNext.getText().toString());
        ((EditText) signup.findViewById(R.id.frag_signup_name_et_first)).setText("Ana");
        // The first name was set without tapping Next; typing the last name then taps Next once to
        // finish the name step.
        typeAndNext(signup, R.id.frag_signup_name_et_last, "Ruiz");

        assertStarted(signup, RequestCareMapActivity.class);
        // The map opens once, with the new account loaded.
        assertEquals("Ruiz", signup.sessionManager.getUser().lastName);
        assertEquals(email, signup.sessionManager.getUser().email);
        AppHost.settle(500);
        assertNull(AppHost.nextStarted());
        // The server now accepts the new credentials, and signIn returns a token in its first
        // slot.
        assertNotNull(server.signIn(email, PASSWORD)[0]);
    }

    // Each step keeps the user there with the field's error on bad input.
    @Test
    public void signupStepsRejectBadInput() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();

        typeAndNext(signup, R.id.frag_signup_email_et_email, "not-an-email");
        assertError(signup, R.id.frag_signup_email_et_email, R.string.validation_email_invalid);

        // A bad value keeps the user on its step, so the same field is filled again with a good
        // value to move on.
        typeAndNext(signup, R.id.frag_signup_email_et_email, "someone@mail.example");
        // An empty password gets the invalid message. password1 then gets the minimum-characters
        // message.
        typeAndNext(signup, R.id.frag_signup_password_et_password, "");
        assertError(signup, R.id.frag_signup_password_et_password, R.string.validation_password_invalid);
        typeAndNext(signup, R.id.frag_signup_password_et_password, "password1");
        assertError(signup, R.id.frag_signup_password_et_password, R.string.validation_password_minmum_characters);

        typeAndNext(signup, R.id.frag_signup_password_et_password, PASSWORD);
        // A number this short is refused at the phone step.
        typeAndNext(signup, R.id.frag_signup_phone_et_phone, "555-01");
        assertError(signup, R.id.frag_signup_phone_et_phone, R.string.invalid_phone_number);

        typeAndNext(signup, R.id.frag_signup_phone_et_phone, "3035550123");
        // The first name was never filled in, so both name fields report their errors.
        typeAndNext(signup, R.id.frag_signup_name_et_last, "");
        assertError(signup, R.id.frag_signup_name_et_first, R.string.signup_name_first_name_invalid);
        assertError(signup, R.id.frag_signup_name_et_last, R.string.signup_name_last_name_invalid);
        assertNull(AppHost.nextStarted());
    }

    // The terms and privacy links of the name step open the web page screen.
    @Test
    public void termsAndPrivacyLinksOpenWebPages() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        typeAndNext(signup, R.id.frag_signup_email_et_email, "someone@mail.example");
        typeAndNext(signup, R.id.frag_signup_password_et_password, PASSWORD);
        typeAndNext(signup, R.id.frag_signup_phone_et_phone, "3035550123");
        // Reaching the name step shows the agreement text with its two clickable links.
        TextView agreement = signup.findViewById(R.id.frag_signup_tv_agreement);

        clickLink(agreement, "terms of service");
        Intent terms = AppHost.nextStarted();
        assertEquals(SimpleWebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("extra_content_url").endsWith("/terms-of-service-embedded"));

        clickLink(agreement, "privacy policy");
        Intent privacy = AppHost.nextStarted();
        assertTrue(privacy.getStringExtra("extra_content_url").endsWith("/privacy-policy-embedded"));
    }

    // On a fingerprint device the first sign-in offers enrollment; a scan turns it on.
    @Test
    public void fingerprintEnrollmentTurnsFingerprintSignInOn() {
        EnrollTouchIdActivity enroll = loginAndOpenEnrollment(newAccount());
        // Permission is granted after the enrollment screen opens and before Use is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);

        assertNotNull(enroll.ivFingerprintStatus.getDrawable());
        AppHost.tap(enroll.findViewById(R.id.act_enroll_touch_btn_do_use));
        idleFor(100);
        // The prompt is found by its fragment tag once the tap's work has run on the looper.
        FingerprintDialogFragment dialog = (FingerprintDialogFragment) enroll.getSupportFragmentManager().findFragmentByTag("FingerprintDialogFragment");
        assertNotNull(dialog.ivFingerprintIcon.getDrawable());
        // authenticationSucceeds reports a successful scan to the authentication that the prompt
        // started.
        fingerprintShadow().authenticationSucceeds();

        assertStarted(enroll, RequestCareMapActivity.class);
        // The preferences are read directly, to see that both flags and the stored token were
        // written.
        SharedPreferences prefs = enroll.fingerprintStorage.preferences;
        assertTrue(prefs.getBoolean("fingerprint_enrollment_seen", false));
        assertTrue(prefs.getBoolean("fingerprint_auth_enabled", false));
        assertTrue(enroll.sessionManager.hasStoredToken());
    }

    // Declining turns fingerprint sign-in off and goes on to the map.
    @Test
    public void fingerprintEnrollmentDeclined() {
        EnrollTouchIdActivity enroll = loginAndOpenEnrollment(newAccount());

        AppHost.tap(enroll.findViewById(R.id.act_enroll_touch_btn_do_not_use));

        assertStarted(enroll, RequestCareMapActivity.class);
        // The default here is true, so a false result proves the flag was written as false and is
        // not merely missing.
        assertFalse(enroll.fingerprintStorage.preferences.getBoolean("fingerprint_auth_enabled", true));
        assertFalse(enroll.fingerprintStorage.isFingerprintEnabled());
    }

    // After enrollment, Landing signs in with a fingerprint scan and opens the map.
    @Test
    public void fingerprintSignInFromLanding() {
        String email = newAccount();
        // Enrollment is completed first, so fingerprint sign-in is switched on before Landing
        // opens.
        enrollFingerprint(email);

        ActivityController<LandingActivity> controller = Robolectric.buildActivity(LandingActivity.class).create();
        // resetSession runs between create and start, so it takes effect before Landing resumes,
        // and the signed-in state checked below has to come from the scan.
        controller.get().sessionManager.resetSession();
        LandingActivity landing = controller.start().resume().visible().get();
        idleFor(100);
        // The prompt shows up as a FingerprintDialogFragment once the looper has run.
        assertNotNull(landing.getSupportFragmentManager().findFragmentByTag("FingerprintDialogFragment"));
        fingerprintShadow().authenticationSucceeds();

        assertStarted(landing, RequestCareMapActivity.class);
        assertTrue(landing.sessionManager.isLoggedIn());
        assertEquals(email, landing.sessionManager.getUser().email);
    }

    // The screen going off and on keeps one fingerprint prompt, and its scan still signs in.
    @Test
    public void fingerprintPromptOutlivesAPause() {
        enrollFingerprint(newAccount());
        ActivityController<LandingActivity> controller = Robolectric.buildActivity(LandingActivity.class).create();
        controller.get().sessionManager.resetSession();
        LandingActivity landing = controller.start().resume().visible().get();
        idleFor(100);

        // A full off-and-on cycle: pause, stop, restart, start, resume.
        controller.pause().stop().restart().start().resume();
        idleFor(100);
        // Exactly one prompt fragment must remain, rather than a second one added when the screen
        // resumed again.
        assertEquals(1, landing.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FingerprintDialogFragment).count());
        fingerprintShadow().authenticationSucceeds();

        assertStarted(landing, RequestCareMapActivity.class);
        assertTrue(landing.sessionManager.isLoggedIn());
        assertTrue(landing.isFinishing());
    }

    // A stored token the server refuses ends in the failure message and is dropped.
    @Test
    public void fingerprintSignInWithRefusedTokenShowsFailure() {
        enrollFingerprint(newAccount());
        // A stored token that no longer decrypts to one the server knows.
        app.getSharedPreferences("prefs", 0).edit()
                .putString("session_jwt", android.util.Base64.encodeToString(new byte[32], android.util.Base64.NO_WRAP)).commit();

        // The stored token was overwritten after enrollment, so the fingerprint setting still
        // stands but the token behind it is not one the server knows.
        ActivityController<LandingActivity> controller = Robolectric.buildActivity(LandingActivity.class).create();
        controller.get().sessionManager.resetSession();
        LandingActivity landing = controller.start().resume().visible().get();
        idleFor(100);
        fingerprintShadow().authenticationSucceeds();

        // The failure toast follows the server's refusal, so it is polled for before its text is
        // compared.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.fingerprint_session_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(landing.sessionManager.hasStoredToken());
        assertFalse(landing.sessionManager.isLoggedIn());
    }

    // Near the token's expiry the warning appears; Stay signed in renews the token.
    @Test
    public void staleSessionWarningStaysSignedIn() {
        String email = newAccount();
        BaseActivity screen = openSignedInTourWithExpiringToken(email).get();
        AlertDialog dialog = staleDialog(screen);
        // The message only starts with the resource text, because more text follows it; the
        // rotation test sees that text end in a closing parenthesis.
        assertTrue(messageOf(dialog).startsWith(app.getString(R.string.stale_session_dialog_message)));

        AppHost.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        SessionManager session = screen.sessionManager;
        // Renewal counts as done when the session holds a three-part token that no longer ends in
        // .expiring, which is one issued by the server rather than by the test.
        waitUntil(() -> session.getJwt() != null && session.getJwt().split("\\.").length == 3
                && !session.getJwt().endsWith(".expiring"));
        assertTrue(session.isLoggedIn());
        // The warning's fragment is gone once the user chooses to stay signed in.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("StaleSessionDialog"));
    }

    // Sign out in the warning ends the session and opens Landing.
    @Test
    public void staleSessionWarningSignsOut() {
        BaseActivity screen = openSignedInTourWithExpiringToken(newAccount()).get();

        // The negative button is the sign-out choice in the warning.
        AppHost.tap(staleDialog(screen).getButton(AlertDialog.BUTTON_NEGATIVE));

        Intent next = waitForStart(screen);
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(screen.sessionManager.isLoggedIn());
    }

    // The warning outlives a rotation, still counts down and stays signed in; the countdown of
    // the one before stops.
    @Test
    public void staleSessionWarningOutlivesARotation() {
        ActivityController<TourActivity> controller = openSignedInTourWithExpiringToken(newAccount());
        // The fragment from before the rotation is kept so that its timer can be checked
        // afterwards.
        StaleSessionDialog before = (StaleSessionDialog) controller.get().getSupportFragmentManager().findFragmentByTag("StaleSessionDialog");

        // recreate replaces the activity the way a configuration change does, and the warning must
        // be found again on the new activity.
        controller.recreate();
        BaseActivity screen = controller.get();
        AlertDialog dialog = staleDialog(screen);
        // The new dialog's message must come to end in a closing parenthesis, and polling gives
        // its countdown time to run.
        waitUntil(() -> messageOf(dialog).endsWith(")"));
        // java.util.Timer.schedule throws IllegalStateException once the timer has been cancelled,
        // so this shows that the old dialog's countdown was stopped.
        assertThrows(IllegalStateException.class, () -> before.timer.schedule(new TimerTask() {
            @Override public void run() { }
        }, 0));

        AppHost.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        SessionManager session = screen.sessionManager;
        waitUntil(() -> session.getJwt() != null && !session.getJwt().endsWith(".expiring"));
        assertTrue(session.isLoggedIn());
    }

    // The menu's sign-out item ends the session and opens Landing in a new task.
    @Test
    public void signOutFromMenu() {
        String email = newAccount();
        Intent intent = new Intent(app, TourActivity.class).putExtra("extra_is_from_nav_menu", true);
        ActivityController<TourActivity> controller = Robolectric.buildActivity(TourActivity.class, intent).create();
        TourActivity tour = controller.get();
        signInSession(tour.sessionManager, email);
        // Marked as seen before sign-out, so the last check shows that sign-out removes the mark.
        tour.fingerprintStorage.preferences.edit().putBoolean("fingerprint_enrollment_seen", true).commit();
        controller.start().resume().visible();
        idleFor(100);

        // The home item opens the navigation drawer, and finishSlide is called on the drawer
        // before its menu is read.
        shadowOf(tour).clickMenuItem(android.R.id.home);
        AppHost.finishSlide(tour.drawer);
        RecyclerView menu = tour.findViewById(R.id.frag_navigation_menu_rv_menu);
        // Scrolling first lays out row 6, the row tapped here as sign-out, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        menu.scrollToPosition(6);
        idleFor(100);
        AppHost.tap(menu.findViewHolderForAdapterPosition(6).itemView);
        idleFor(100);

        Intent next = waitForStart(tour);
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK on the Landing intent means Landing opens in a new task without the screens
        // that came before it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(tour.sessionManager.isLoggedIn());
        assertFalse(tour.fingerprintStorage.preferences.contains("fingerprint_enrollment_seen"));
    }

    // ---- helpers ----

    private String newAccount() {
        // A random address keeps each account apart on the shared server. Every account gets the
        // same password, names and phone.
        String email = "user-" + UUID.randomUUID() + "@mail.example";
        server.addAccount(email, PASSWORD, "Ana", "Ruiz", "3035550123");
        return email;
    }

    /** Signs the session in as the server's sign-in would leave it. */
    private void signInSession(SessionManager session, String email) {
        // server.signIn returns the token first and the refresh token second.
        String[] tokens = server.signIn(email, PASSWORD);
        UserAuthCredentials credentials = new UserAuthCredentials();
        credentials.jwt = tokens[0];
        credentials.refreshToken = tokens[1];
        session.mergeAuthCredentials(credentials);
        // A minimal user: only the email and an empty patient list are set.
        com.velroza.model.domain.User user = new com.velroza.model.domain.User();
        user.email = email;
        user.patients = Collections.emptyList();
        session.setUser(user);
    }

    private void enableFingerprintDevice() {
        // Fingerprint support is switched on in all three places a device reports it (system
        // feature, detected hardware and one enrolled fingerprint), and the in-memory key store is
        // installed beside them.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        fingerprintShadow().setIsHardwareDetected(true);
        fingerprintShadow().setDefaultFingerprints(1);
        MemoryKeyStore.install();
    }

    private ShadowFingerprintManager fingerprintShadow() {
        // Shadow.extract reaches Robolectric's shadow of the system FingerprintManager, whose
        // state the tests set and whose scans they trigger.
        return (ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    private EnrollTouchIdActivity loginAndOpenEnrollment(String email) {
        // Enabled before login, so that sign-in leads to the enrollment screen rather than to the
        // map.
        enableFingerprintDevice();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.etEmail.setText(email);
        login.etPassword.setText(PASSWORD);
        AppHost.tap(login.findViewById(R.id.act_login_btn_login));
        Intent next = waitForStart(login);
        assertEquals(EnrollTouchIdActivity.class.getName(), next.getComponent().getClassName());
        // Sign-in reports the credentials and then the account, each routed the same way.
        waitUntil(() -> "Ana".equals(login.sessionManager.getUser().firstName));
        // Every start recorded after the first, including the second routing the comment above
        // describes, is thrown away, so later polls see only new starts.
        drainStarted();
        // The login screen is paused and stopped before the enrollment screen is built, as if the
        // user had left it.
        controller.pause().stop();
        return Robolectric.buildActivity(EnrollTouchIdActivity.class, next).setup().get();
    }

    private void enrollFingerprint(String email) {
        EnrollTouchIdActivity enroll = loginAndOpenEnrollment(email);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        AppHost.tap(enroll.findViewById(R.id.act_enroll_touch_btn_do_use));
        idleFor(100);
        // The scan completes enrollment, and the map start is awaited and then cleared with the
        // rest.
        fingerprintShadow().authenticationSucceeds();
        assertStarted(enroll, RequestCareMapActivity.class);
        drainStarted();
    }

    private static void drainStarted() {
        // The settle lets pending starts be recorded. The empty loop then uses up each one until
        // nextStarted returns null.
        AppHost.settle(200);
        while (AppHost.nextStarted() != null) {
        }
    }

    /** A menu tour screen signed in with a token that expires in a minute. */
    private ActivityController<TourActivity> openSignedInTourWithExpiringToken(String email) {
        Intent intent = new Intent(app, TourActivity.class).putExtra("extra_is_from_nav_menu", true);
        ActivityController<TourActivity> controller = Robolectric.buildActivity(TourActivity.class, intent).create();
        SessionManager session = controller.get().sessionManager;
        signInSession(session, email);
        UserAuthCredentials expiring = new UserAuthCredentials();
        // exp is in epoch seconds, one minute ahead of now. For example, a clock reading of
        // 1,000,000 ms gives 1000 + 60 = 1060.
        long exp = new Date().getTime() / 1000 + 60;
        // The payload is encoded URL-safe, without padding or line breaks, as JWT segments are.
        // The token ends in .expiring so that a renewed one can be told apart from it.
        expiring.jwt = "e30." + android.util.Base64.encodeToString(("{\"exp\":" + exp + "}").getBytes(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP) + ".expiring";
        // Merged over the signed-in credentials, so the session's token becomes the one near
        // expiry.
        session.mergeAuthCredentials(expiring);
        controller.start().resume().visible();
        // The idle lets the warning appear before the controller is returned.
        idleFor(100);
        return controller;
    }

    private AlertDialog staleDialog(BaseActivity screen) {
        DialogFragment fragment = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("StaleSessionDialog");
        // Fails with a readable message if the warning never appeared.
        assertNotNull("stale-session warning shown", fragment);
        // Just over one second of looper time runs before the dialog is taken from the fragment.
        idleFor(1100);
        return (AlertDialog) fragment.getDialog();
    }

    private static String messageOf(AlertDialog dialog) {
        // The text is read from the AlertDialog's standard message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void typeAndNext(SignupActivity signup, int fieldId, String text) {
        EditText field = signup.findViewById(fieldId);
        // The field's resource name in the failure message shows which step was expected but is
        // not on the screen.
        assertNotNull("step with field " + app.getResources().getResourceEntryName(fieldId), field);
        field.setText(text);
        AppHost.tap(signup.btnNext);
        // 10 ms of looper time lets the step's validation or the move to the next page run.
        idleFor(10);
    }

    private void assertError(Activity activity, int fieldId, int messageId) {
        EditText field = activity.findViewById(fieldId);
        // The error is checked for null first, so a missing error fails here rather than with a
        // NullPointerException on toString.
        assertNotNull(field.getError());
        assertEquals(app.getString(messageId), field.getError().toString());
    }

    private static void clickLink(TextView view, String phrase) {
        Spanned text = (Spanned) view.getText();
        // Only spans covering the phrase's first occurrence are taken. Exactly one must be there,
        // and it is clicked as a tap on the link would click it.
        int start = text.toString().indexOf(phrase);
        ClickableSpan[] spans = text.getSpans(start, start + phrase.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        Intent next = waitForStart(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static Intent waitForStart(Activity from) {
        // A one-element array holds the result because a lambda can assign only through an
        // effectively final reference. Each poll uses up one recorded start.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = AppHost.nextStarted()) != null);
        return next[0];
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Stand-in for the device's key store, which Robolectric does not provide: an "AndroidKeyStore"
     * JCA provider that keeps its AES keys in memory.
     */
    public static final class MemoryKeyStore extends Provider {
        /**
         * Keys by alias. The map is static and shared by every Store and AesGenerator in the JVM,
         * so keys outlive a single test.
         */
        static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

        public MemoryKeyStore() {
            // Registered under the name AndroidKeyStore, with a KeyStore type and an AES
            // KeyGenerator. JCA creates both from their class names, which is why they are public
            // static nested classes.
            super("AndroidKeyStore", 1.0, "in-memory key store for tests");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", AesGenerator.class.getName());
        }

        static void install() {
            // Added only once: a later call finds the provider already registered and does
            // nothing.
            if (Security.getProvider("AndroidKeyStore") == null) {
                Security.addProvider(new MemoryKeyStore());
            }
        }

        public static final class Store extends KeyStoreSpi {
            /**
             * The password is ignored, and an unknown alias gives null.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            /**
             * Only Key entries are kept; byte-array keys and certificates throw.
             */
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            /**
             * Store and load do nothing, so keys live only in KEYS.
             */
            @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
            @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
        }

        public static final class AesGenerator extends KeyGeneratorSpi {
            /**
             * Set only by the spec-taking engineInit; the other two init methods leave it as it
             * was.
             */
            private String alias;
            private SecureRandom random = new SecureRandom();

            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(int keysize, SecureRandom random) { }
            @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                // The spec must be a KeyGenParameterSpec, and its alias names the entry the
                // generated key is stored under.
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }
            @Override protected SecretKey engineGenerateKey() {
                // 32 random bytes make a 256-bit AES key, which is stored under the alias before
                // it is returned. With no alias set, ConcurrentHashMap.put throws
                // NullPointerException.
                byte[] bytes = new byte[32];
                random.nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }
    }
}
