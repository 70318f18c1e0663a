package app.landing.login;

import app.data.UserRepository;
import app.session.SessionManager;
import app.ui.Presenter;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.nio.charset.Charset;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSource;

import org.json.JSONObject;

public class LoginPresenter extends Presenter<LoginView> {
    public UserRepository userRepository;
    public final SessionManager session;

    public LoginPresenter(UserRepository userRepository, SessionManager sessionManager) {
        super(LoginView.class);
        this.userRepository = userRepository;
        this.session = sessionManager;
    }

    /**
     * The checks run in order. With a fingerprint reader, fingerprint not suppressed and the
     * enrollment not yet offered, it goes to the enrollment screen. If it was offered, no token is
     * stored and fingerprint is on, it shows the enrollment dialog. Otherwise it goes to the map.
     */
    public final void routeAfterLogin(Object event) {
        if (view.isFingerprintAvailable() && !view.isFingerprintSuppressed() && !view.isEnrollmentOffered()) {
            view.goToFingerprintEnrollment();
        } else if (view.isFingerprintAvailable() && !view.isFingerprintSuppressed() && view.isEnrollmentOffered()
                && !session.hasStoredToken() && view.isFingerprintEnabled()) {
            view.showFingerprintEnrollment();
        } else {
            view.goToMap();
        }
    }

    /**
     * A 401 shows a message taken from the body, or a fixed text. Any other error goes to the view
     * as is.
     */
    public final void onLoginError(Throwable e) {
        if (hasStatusCode(e, 401)) {
            String message;
            // The labelled block lets a parsed message skip the fallback assignment.
            parsed:
            {
                if (e instanceof HttpException) {
                    // Takes the "error" field of the response body as the message
                    try {
                        ResponseBody responseBody = ((HttpException) e).response().errorBody();
                        BufferedSource source = responseBody.source();
                        String responseText;
                        try {
                            MediaType contentType = responseBody.contentType();
                            // If there is no content type, or it yields null, the same default
                            // Charsets.UTF_8 is used.
                            Charset charset = contentType != null ? contentType.charset(Charsets.UTF_8) : null;
                            if (charset == null) {
                                charset = Charsets.UTF_8;
                            }
                            responseText = source.readString(Util.bomAwareCharset(source, charset));
                        } catch (Throwable readError) {
                            // closeFinally runs on the source on both paths: with the read error on
                            // failure and with null on success.
                            CloseableKt.closeFinally(source, readError);
                            throw readError;
                        }
                        CloseableKt.closeFinally(source, null);
                        JSONObject responseJson = new JSONObject(responseText);
                        // This throws if the body is not JSON, has no "error" field, or that field
                        // is not a string. Each case falls through to the fixed message.
                        message = (String) responseJson.get("error");
                        break parsed;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Reached for a 401 that is not an HttpException, or whose body could not be
                // parsed.
                message = "Invalid email or password";
            }
            view.showError(message);
        } else {
            view.showError(e);
        }
    }
}
