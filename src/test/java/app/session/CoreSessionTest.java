/*
 * Checks the SessionManager rules through the injected graph: signing in merges the login
 * credentials and sets the user, resetSession and logout clear different amounts, and the refresh
 * token can be stored encrypted and read back only with the matching cipher. It also checks that
 * the active care request is kept in the session from server answers. setUp takes the server, the
 * session manager and the "prefs" SharedPreferences file; each test signs in with its own address,
 * and signIn first adds that account to the server. Calls through repositories are subscribed with
 * empty handlers, and AppHost.settle then gives them time to finish before the session is read,
 * while direct API calls block with blockingFirst.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.core.di.DaggerAppComponent;
import app.data.CareRequestRepository;

import backend.ApiServer;

import com.velroza.DispatchApplication;
import com.velroza.model.domain.User;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.model.domain.UserCredentials;
import com.velroza.model.domain.care.NewCareRequest;
import com.velroza.model.domain.care.NewCareRequestWrapper;
import com.velroza.model.domain.care.PhoneConfirmationMethod;
import com.velroza.model.domain.care.PhoneNumberConfirmation;
import com.velroza.model.domain.care.PhoneNumberConfirmationRequestWrapper;
import com.velroza.service.CareService;

import host.AppHost;

import java.util.Date;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session rules the screens rest on: when the app counts as signed in, what survives in the
 * "prefs" file, the stored (encrypted) refresh token, and the active care request kept from the
 * server. All through the graph DispatchApplication builds, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreSessionTest {
    /**
     * One password for every account, so signIn can both create the account and log in with it.
     */
    private static final String PASSWORD = "Secret#123";

    private ApiServer server;
    private DaggerAppComponent graph;
    private SessionManager session;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        server = AppHost.backend();
        // The cast exposes the generated component's provider fields, which the tests read objects
        // from directly.
        graph = (DaggerAppComponent) DispatchApplication.appComponent;
        session = graph.sessionManagerProvider.get();
        // The same named private file the session writes to, so the tests can check what was
        // persisted.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /** Signs in as the login screen does: credentials first, then the user with them. */
    private UserAuthCredentials signIn(String email) {
        server.addAccount(email, PASSWORD, "Ana", "Ruiz", "3035550100");
        UserAuthCredentials credentials = graph.authApiProvider.get().login(new UserCredentials(email, PASSWORD)).blockingFirst();
        session.mergeAuthCredentials(credentials);
        session.setUser(graph.userServiceProvider.get().getUser().blockingFirst());
        return credentials;
    }

    @Test
    public void signedInNeedsCredentialsAndOnlyTheEmailOutlivesTheSession() {
        // A fresh session counts as signed out until credentials are merged.
        assertFalse(session.isLoggedIn());
        signIn("ana@example.com");
        assertTrue(session.isLoggedIn());
        assertEquals("ana@example.com", prefs.getString("email_address", null));

        // resetSession drops the credentials but keeps the user, including the email; only logout
        // removes the stored email.
        session.resetSession();
        assertFalse(session.isLoggedIn());
        assertNull(session.getJwt());
        assertEquals("ana@example.com", session.getUser().email);

        session.logout();
        assertFalse(prefs.contains("email_address"));
        // A new SessionManagerImpl sees only what was persisted, so an empty email there shows
        // logout cleared storage and not just the in-memory user.
        assertEquals("", new SessionManagerImpl(RuntimeEnvironment.getApplication()).getUser().email);
    }

    @Test
    public void aStoredRefreshTokenSignsInAgain() {
        String refreshToken = signIn("ben@example.com").refreshToken;
        session.resetSession();

        // Logging in with a refresh token is asynchronous; the handlers ignore the outcome, and
        // settle waits up to 1500 ms so the assertions can check the session state it leaves.
        graph.userRepositoryProvider.get().login(refreshToken).subscribe(item -> { }, error -> { });
        AppHost.settle(1500);

        assertTrue(session.isLoggedIn());
        // The session keeps the same refresh token it was given, rather than one issued by the
        // server.
        assertEquals(refreshToken, session.getRefreshToken());
        User user = session.getUser();
        assertEquals("ben@example.com", user.email);
    }

    @Test
    public void theRefreshTokenIsStoredEncryptedAndOnlyTheRightKeyRestoresIt() throws Exception {
        String refreshToken = signIn("cy@example.com").refreshToken;
        // The key and IV built here are reused for the decrypting cipher at 318, while 313 uses a
        // different key with the same IV.
        SecretKeySpec key = new SecretKeySpec("0123456789abcdef".getBytes("UTF-8"), "AES");
        IvParameterSpec iv = new IvParameterSpec(new byte[16]);
        Cipher encrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
        encrypt.init(Cipher.ENCRYPT_MODE, key, iv);

        // The cipher arrives wrapped in a CryptoObject, already initialised for encryption, the
        // way a fingerprint prompt hands one over.
        session.storeEncryptedToken(new FingerprintManagerCompat.CryptoObject(encrypt));
        assertTrue(session.hasStoredToken());
        // What is kept under "session_jwt" must differ from the plain token.
        assertNotEquals(refreshToken, prefs.getString("session_jwt", null));

        session.resetSession();
        Cipher wrongKey = Cipher.getInstance("AES/CBC/PKCS5Padding");
        wrongKey.init(Cipher.DECRYPT_MODE, new SecretKeySpec("fedcba9876543210".getBytes("UTF-8"), "AES"), iv);
        // Decrypting with another key must neither throw out of loadEncryptedToken nor set a
        // token; the refresh token stays null.
        session.loadEncryptedToken(new FingerprintManagerCompat.CryptoObject(wrongKey));
        assertNull(session.getRefreshToken());

        Cipher decrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
        decrypt.init(Cipher.DECRYPT_MODE, key, iv);
        session.loadEncryptedToken(new FingerprintManagerCompat.CryptoObject(decrypt));
        assertEquals(refreshToken, session.getRefreshToken());

        session.logout();
        // logout also removes the encrypted token, so no later sign-in can restore it.
        assertFalse(session.hasStoredToken());
    }

    @Test
    public void theActiveRequestIsKeptUntilItIsCompletedAndSeen() {
        signIn("dee@example.com");
        // The request is created with blocking calls, so it exists on the server before the
        // repository asks for the active one.
        long requestId = createCareRequest();
        CareRequestRepository repository = graph.careRequestRepositoryProvider.get();

        // The repository's answer is stored in the session as a side effect; the subscription
        // itself ignores what it emits.
        repository.getActiveCareRequest().subscribe(item -> { }, error -> { });
        AppHost.settle(1500);
        assertEquals(requestId, session.getActiveCareRequest().id);

        // A completed request stays active until the user has seen it.
        server.setStatus(requestId, "complete");
        repository.getActiveCareRequest().subscribe(item -> { }, error -> { });
        AppHost.settle(1500);
        assertEquals(requestId, session.getActiveCareRequest().id);

        // Marking the request seen stores its id as a string in the "seen_cr_ids" set, and the
        // next query then drops the completed request from the session.
        session.markCareRequestSeen(requestId);
        repository.getActiveCareRequest().subscribe(item -> { }, error -> { });
        AppHost.settle(1500);
        assertNull(session.getActiveCareRequest());
        Set<String> seen = prefs.getStringSet("seen_cr_ids", null);
        assertTrue(seen.contains(String.valueOf(requestId)));
    }

    @Test
    public void serverTimesAreReadAsUtcInAnyTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // A zone behind UTC makes a server time read as local time come out hours wrong; the
        // finally puts the default zone back so later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Denver"));
        try {
            signIn("eve@example.com");
            createCareRequest();
            graph.careRequestRepositoryProvider.get().getActiveCareRequest().subscribe(item -> { }, error -> { });
            AppHost.settle(1500);
            // The request was made just now; read in local time it would be hours off.
            assertEquals(new Date().getTime(), session.getActiveCareRequest().createdAt.getTime(), 60000);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Confirms the user's phone with the code the server sent, then requests care for the user. */
    private long createCareRequest() {
        CareService careService = graph.careServiceProvider.get();
        PhoneNumberConfirmation confirmation = new PhoneNumberConfirmation();
        confirmation.phoneNumber = "3035550100";
        confirmation.method = PhoneConfirmationMethod.SMS;
        // The confirmation must be requested first: only then can server.lastCode return the code
        // sent to that number, which the confirm call then checks.
        careService.requestPhoneConfirmation(new PhoneNumberConfirmationRequestWrapper(confirmation)).blockingFirst();
        confirmation.code = server.lastCode("3035550100");
        PhoneNumberConfirmation confirmed = careService.confirmPhoneVerifyCode(new PhoneNumberConfirmationRequestWrapper(confirmation)).blockingFirst();

        NewCareRequest request = new NewCareRequest();
        // Takes the first patient of the signed-in user, so signIn must have set a user with at
        // least one patient or get(0) throws.
        request.patientId = session.getUser().patients.get(0).id;
        request.chiefComplaint = "Fever";
        request.requestType = "mobile_android";
        request.streetAddressOne = "1600 Main St";
        request.city = "Denver";
        request.state = "CO";
        request.zipcode = "80202";
        // The id returned by the confirm step goes with the request, tying it to the confirmed
        // phone number.
        request.twilioConfirmationId = confirmed.twilioId;
        return careService.requestCare(new NewCareRequestWrapper(request)).blockingFirst().id;
    }
}
