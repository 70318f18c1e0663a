/*
 * Gives each profile test its own fresh account and the means to check it on the server. The
 * constructor registers the account on the backend that AppHost.backend() returns. signIn drives
 * the app's sign-in screen with that account, then signs in again directly on the server to keep a
 * token of its own. The remaining methods read or change the account's patients and insurance
 * cards over HTTP with that token. signIn must run before any server call, because accountId and
 * the token are set only there. Every HTTP or I/O failure surfaces as an AssertionError, so the
 * test fails at the call that went wrong.
 */
package com.velroza.ui.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velroza.R;
import com.velroza.ui.landing.login.LoginActivity;

import app.session.SessionManager;

import backend.ApiServer;

import host.AppHost;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * What the profile and insurance job tests share: a new account on the backend stand-in, signed in
 * on the app's sign-in screen as its user does, and a look at what the server then holds.
 */
public final class ProfileFlows {
    /**
     * The constructor and both sign-ins use this one password for every account this class
     * creates.
     */
    public static final String PASSWORD = "Passw0rd!";

    public final ApiServer server = AppHost.backend();
    /**
     * The random UUID in the address makes each instance's account distinct, so tests sharing one
     * backend never clash on email.
     */
    public final String email = "patient-" + UUID.randomUUID() + "@mail.example";
    /**
     * Null until signIn takes the sign-in screen's session manager.
     */
    public SessionManager session;
    /**
     * Zero until signIn copies it from the signed-in user; every account path below is built from
     * it.
     */
    public long accountId;
    /**
     * The bearer token from a direct server sign-in, separate from the one the app holds; request
     * sends it on every call.
     */
    private String jwt;

    public ProfileFlows() {
        // Registering here means the account exists before any screen opens, so signIn can use it
        // at once.
        server.addAccount(email, PASSWORD, "Ana", "Ruiz", "3035550123");
    }

    /** Signs in on the sign-in screen; the app then holds the user and its patients. */
    public SessionManager signIn() {
        LoginActivity login = AppHost.open(LoginActivity.class);
        login.etEmail.setText(email);
        login.etPassword.setText(PASSWORD);
        AppHost.tap(login.findViewById(R.id.act_login_btn_login));
        // Polls up to 100 rounds of AppHost.settle(50) until the session holds a user with a
        // positive account id; the assertion after the loop fails if none arrived in time.
        for (int i = 0; i < 100 && (login.sessionManager.getUser() == null || login.sessionManager.getUser().accountId <= 0); i++) {
            AppHost.settle(50);
        }
        session = login.sessionManager;
        assertTrue("signed in", session.getUser() != null && session.getUser().accountId > 0);
        // Settling first lets whatever sign-in starts reach the started-screen queue; the loop
        // then empties it, so later follow calls see only screens the test itself causes.
        AppHost.settle(300);
        while (AppHost.nextStarted() != null) {
            // the map the sign-in opens is not part of these tests
        }
        accountId = session.getUser().accountId;
        // Index 0 of the server's sign-in result is used as the JWT; RequestCareTest reads index 1
        // as the refresh token.
        jwt = server.signIn(email, PASSWORD)[0];
        return session;
    }

    /** The account's patients as the server holds them. */
    public JsonArray patients() {
        return call("GET", "api/accounts/" + accountId + "/patients", null).getAsJsonArray();
    }

    public JsonObject patient(long id) {
        return call("GET", "api/patients/" + id, null).getAsJsonObject();
    }

    /** Adds a dependent on the server, as another device of the account would. */
    public long addDependent(String firstName, String lastName) {
        JsonObject patient = new JsonObject();
        patient.addProperty("first_name", firstName);
        patient.addProperty("last_name", lastName);
        JsonObject body = new JsonObject();
        body.add("patient", patient);
        // The reply is read as an object whose id is the new patient's, which callers pass on to
        // patient and removeDependent.
        return call("POST", "api/accounts/" + accountId + "/patients", body.toString()).getAsJsonObject().get("id").getAsLong();
    }

    /** Detaches a dependent on the server, as another device of the account would. */
    public void removeDependent(long id) {
        call("DELETE", "api/accounts/" + accountId + "/patients/" + id + "/detach", null);
    }

    public JsonArray insurances(long patientId) {
        return call("GET", "api/patients/" + patientId + "/insurances", null).getAsJsonArray();
    }

    /** Stores a card on the server as an earlier scan would have. */
    public JsonObject addInsurance(long patientId, String company, String memberId, String groupNumber) {
        // A random boundary keeps the separator from matching any field value.
        String boundary = "b" + UUID.randomUUID();
        StringBuilder body = new StringBuilder();
        String[][] fields = {{"insurance[priority]", "1"}, {"insurance[company_name]", company},
                {"insurance[member_id]", memberId}, {"insurance[group_number]", groupNumber}};
        // Each field becomes one part: a boundary line, a Content-Disposition naming the bracketed
        // field, a blank line, then the value and CRLF.
        for (String[] field : fields) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
                    .append(field[0]).append("\"\r\n\r\n").append(field[1]).append("\r\n");
        }
        // The card_front part carries a short fixed body labelled image/jpeg, and the boundary
        // followed by two dashes closes the form.
        body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"insurance[card_front]\"; filename=\"front.jpg\"\r\n")
                .append("Content-Type: image/jpeg\r\n\r\nfront\r\n--").append(boundary).append("--\r\n");
        return request("POST", "api/patients/" + patientId + "/insurances", body.toString(),
                "multipart/form-data; boundary=" + boundary).getAsJsonObject();
    }

    /** Opens the screen the app started last from the given one. */
    public static <T extends Activity> T follow(Activity from) {
        // Takes the next started intent off the queue; the assertion message names the screen it
        // came from, so an empty queue shows which screen opened nothing.
        Intent next = AppHost.nextStarted();
        assertNotNull(from.getClass().getSimpleName() + " opened a screen", next);
        // The caller picks T, so a different screen only shows up as a ClassCastException where
        // the result is used.
        return AppHost.open(next);
    }

    private JsonElement call(String method, String path, String json) {
        // The JSON content type takes effect only when a body is sent; GET and DELETE calls pass
        // null and send none.
        return request(method, path, json, "application/json");
    }

    private JsonElement request(String method, String path, String body, String contentType) {
        try {
            // The path is appended to server.url() as given, and every path here starts without a
            // slash.
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Authorization", "Bearer " + jwt);
            // Only requests with a body turn on output and declare a content type.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // At status 400 or above the error stream is read instead, so the server's message
            // goes into the failure text.
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                String text = bytes.toString(StandardCharsets.UTF_8);
                if (status >= 400) {
                    throw new AssertionError(method + " " + path + " -> " + status + " " + text);
                }
                // A successful body must be JSON; it is parsed whole into a tree that callers cast
                // to an object or an array.
                return JsonParser.parseString(text);
            }
        } catch (java.io.IOException e) {
            // I/O errors also become assertion failures, so the helpers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
