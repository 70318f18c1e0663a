// Stand-in for the app's backend API server (not the real one): a small in-memory HTTP server
// serving the endpoints of the app's Retrofit interfaces (com.velroza.service.*, the sign-in calls
// behind app.data2.AuthApi) with the JSON the app's models read and write. JDK + Gson only.
// Fixed data (markets, provider profiles, minimum client version) comes from data.json beside it.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves a JSON HTTP API on the loopback address from in-memory maps of accounts, patients,
 * insurances, care requests, phone confirmations and uploaded images, with markets and provider
 * profiles loaded from a JSON data file when the server starts. Every request passes from exchange
 * to dispatch, which holds the object's lock, matches the raw path and method against the route
 * table built in defineRoutes, and fills a Req with decoded path groups, query pairs and the body.
 * For routes marked auth, dispatch resolves the Authorization token to an account before calling
 * the handler. Handlers return a Reply or throw HttpError, which exchange turns into that status
 * with an error body, while any other exception becomes a 500. Public synchronized hooks let tests
 * read confirmation codes, change care-request status, seed accounts and inspect uploads under the
 * same lock.
 */
public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Set<String> STATUSES =
            Set.of("requested", "accepted", "on_route", "on_scene", "complete", "archived", "scheduled");
    private static final Set<String> TEAM_STATUSES = Set.of("accepted", "on_route", "on_scene", "complete");
    private static final List<String> PATIENT_FIELDS = List.of(
            "first_name", "last_name", "patient_email", "mobile_number", "dob", "gender", "pcp_name", "pcp_phone");
    private static final List<String> INSURANCE_FIELDS = List.of("company_name", "group_number", "member_id",
            "subscriber_first_name", "subscriber_last_name", "priority", "street_address_1", "street_address_2",
            "city", "state", "zipcode");
    private static final List<String> MARKET_INTERNAL = List.of("zips", "time_zone", "hours");

    // ---- state, all guarded by this ----
    private final JsonObject data;
    private final List<JsonObject> markets = new ArrayList<>();
    private final Map<String, Long> sequences = new HashMap<>();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> jwts = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<Long, JsonObject> patients = new LinkedHashMap<>();
    private final Map<Long, JsonObject> insurances = new LinkedHashMap<>();
    private final Map<Long, CareRequest> careRequests = new LinkedHashMap<>();
    private final Map<String, Confirmation> confirmationsByPhone = new HashMap<>();
    private final Map<String, Confirmation> confirmationsById = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final byte[] jwtKey = new byte[32];
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private static final class Account {
        long id, userId;
        String email, password, firstName, lastName, mobileNumber;
        final List<Long> patientIds = new ArrayList<>();
    }

    private static final class Session {
        final long accountId, expiresAt;
        Session(long accountId, long expiresAt) { this.accountId = accountId; this.expiresAt = expiresAt; }
    }

    private static final class CareRequest {
        long id, accountId, patientId;
        JsonObject json;  // the CareRequest keys except "patient"
        final List<JsonObject> notes = new ArrayList<>();
    }

    private static final class Confirmation {
        String id, phone, channel, platform, code;
        boolean confirmed;
    }

    private static final class Upload {
        final String type; final byte[] bytes;
        Upload(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    private static final class Part {
        final String name, type; final byte[] bytes;
        Part(String name, String type, byte[] bytes) { this.name = name; this.type = type; this.bytes = bytes; }
        String text() { return new String(bytes, StandardCharsets.UTF_8); }
    }

    private static final class Req {
        String[] params;
        Map<String, String> query = new HashMap<>();
        byte[] body;
        String contentType = "";
        Account account;

        boolean isMultipart() { return contentType.toLowerCase(Locale.ROOT).startsWith("multipart/"); }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) { }
            throw new HttpError(400, "Request body must be a JSON object");
        }

        long id(int i) { return Long.parseLong(params[i]); }
    }

    private static final class Reply {
        final int status; final JsonElement json; final Upload raw;
        Reply(int status, JsonElement json, Upload raw) { this.status = status; this.json = json; this.raw = raw; }
    }

    private static final class HttpError extends RuntimeException {
        final int status; final JsonObject body = new JsonObject();
        HttpError(int status, String message) { super(message); this.status = status; body.addProperty("error", message); }
        HttpError(int status, Map<String, String> fieldErrors) {
            super(String.join(", ", fieldErrors.entrySet().stream().map(e -> e.getKey().replace('_', ' ')
                    + " " + e.getValue()).toArray(String[]::new)));
            this.status = status;
            body.addProperty("error", getMessage());
            JsonObject errors = new JsonObject();
            fieldErrors.forEach((k, v) -> { JsonArray a = new JsonArray(); a.add(v); errors.add(k, a); });
            body.add("errors", errors);
        }
    }

    private interface Handler { Reply handle(Req r) throws Exception; }

    private static final class Route {
        final Pattern methods, path; final boolean auth; final Handler handler;
        Route(String methods, String path, boolean auth, Handler handler) {
            this.methods = Pattern.compile(methods); this.path = Pattern.compile(path); this.auth = auth; this.handler = handler;
        }
    }

    // ---- Start / stop ----

    private ApiServer(int port) throws IOException {
        data = loadData();
        for (JsonElement m : data.getAsJsonArray("markets")) markets.add(m.getAsJsonObject().deepCopy());
        random.nextBytes(jwtKey);
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; }));
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] stand-in API server listening on " + server.url());
        Thread.currentThread().join();
    }

    /** Base URL with a trailing slash, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private static JsonObject loadData() throws IOException {
        String override = System.getProperty("backend.data");
        if (override != null) return JsonParser.parseString(Files.readString(Path.of(override))).getAsJsonObject();
        for (String name : new String[]{"backend/data.json", "stubs/backend/data.json", "data.json"}) {
            try (InputStream in = ApiServer.class.getClassLoader().getResourceAsStream(name)) {
                if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        return JsonParser.parseString(Files.readString(Path.of("stubs/backend/data.json"))).getAsJsonObject();
    }

    // ---- Hooks for tests (the SMS/call stand-in, status changes made by the care team, seeding) ----

    /** The last confirmation code made for a phone number (any formatting), or null. */
    public synchronized String lastCode(String phone) {
        Confirmation c = confirmationsByPhone.get(digits(phone));
        return c == null ? null : c.code;
    }

    /** Sets a care request's status: "requested", "accepted", "on_route", "on_scene", "complete",
     *  "archived", "scheduled" (or the app's enum names, e.g. EN_ROUTE, ARRIVED). */
    public synchronized void setStatus(long careRequestId, String status) {
        CareRequest cr = careRequests.get(careRequestId);
        if (cr == null) throw new IllegalArgumentException("no care request " + careRequestId);
        String s = status.toLowerCase(Locale.ROOT);
        s = s.equals("en_route") ? "on_route" : s.equals("arrived") ? "on_scene" : s;
        if (!STATUSES.contains(s)) throw new IllegalArgumentException("unknown status " + status);
        applyStatus(cr, s);
    }

    public synchronized String status(long careRequestId) {
        CareRequest cr = careRequests.get(careRequestId);
        return cr == null ? null : cr.json.get("request_status").getAsString();
    }

    /** Id of the newest care request, 0 when none. */
    public synchronized long lastCareRequestId() {
        return careRequests.keySet().stream().mapToLong(Long::longValue).max().orElse(0);
    }

    /** Texts of the notes posted for a care request. */
    public synchronized List<String> notes(long careRequestId) {
        List<String> out = new ArrayList<>();
        CareRequest cr = careRequests.get(careRequestId);
        if (cr != null) for (JsonObject n : cr.notes) out.add(str(n, "note"));
        return out;
    }

    /** Registers an account (same checks as POST /api/users); returns the account id. */
    public synchronized long addAccount(String email, String password, String firstName, String lastName, String mobileNumber) {
        return newAccount(email, password, firstName, lastName, mobileNumber).id;
    }

    /** Signs in as POST /api/users/sign_in does; returns {jwt, refreshToken}. */
    public synchronized String[] signIn(String email, String password) {
        JsonObject creds = issueTokens(checkPassword(email, password));
        return new String[]{str(creds, "jwt"), str(creds, "refresh_token")};
    }

    public synchronized void setMinimumVersion(String version) {
        data.getAsJsonObject("client_version").addProperty("minimum_version", version);
    }

    /** Replaces a market's hours with one schedule, e.g. ("00:00", "24:00", "Monday", ...);
     *  no days means never open. */
    public synchronized void setMarketHours(int marketId, String open, String close, String... days) {
        JsonObject h = new JsonObject();
        h.add("days", GSON.toJsonTree(days));
        h.addProperty("open", open);
        h.addProperty("close", close);
        JsonArray hours = new JsonArray();
        hours.add(h);
        market(marketId).add("hours", hours);
    }

    /** Links a patient to a health record (the app then locks name, email, birthday and gender). */
    public synchronized void linkEhr(long patientId, String ehrId) {
        patients.get(patientId).addProperty("ehr_id", ehrId);
    }

    /** Bytes of an uploaded image (insurance card, avatar) by its URL or path, or null. */
    public synchronized byte[] uploaded(String urlOrPath) {
        String key = urlOrPath.replaceFirst("^.*?/uploads/", "").replaceFirst("^uploads/", "");
        Upload u = uploads.get(key);
        return u == null ? null : u.bytes.clone();
    }

    // ---- Routes ----

    private void route(String methods, String path, boolean auth, Handler handler) {
        routes.add(new Route(methods, path, auth, handler));
    }

    private void defineRoutes() {
        // Sign-in (AuthApi) and users
        route("POST", "/api/users/sign_in", false, r -> ok(issueTokens(checkPassword(
                str(unwrap(r.json(), "user"), "email"), str(unwrap(r.json(), "user"), "password")))));
        route("POST", "/api/users", false, this::register);
        route("POST", "/api/users/refresh", false, this::refresh);
        route("GET", "/api/users/user\\.json", true, r -> ok(userJson(r.account)));
        route("GET", "/api/client_version/mobile_android", false, r -> ok(data.get("client_version")));
        // Markets and service areas
        route("GET", "/api/markets", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : markets) a.add(marketJson(m));
            return ok(a);
        });
        route("GET", "/api/markets/nearest", false, this::nearestMarket);
        route("GET", "/api/markets/(\\d+)", false, r -> ok(marketJson(market((int) r.id(0)))));
        route("GET", "/api/service_areas/zipcode/([^/]+)", false, r -> ok(new JsonPrimitive(marketForZip(r.params[0]) != null)));
        route("GET", "/api/service_areas/zipcode/([^/]+)/client_time/([^/]+)", false, this::serviceOpen);
        // Patients
        route("GET", "/api/accounts/(\\d+)/patients", true, r -> {
            JsonArray a = new JsonArray();
            for (long id : own(r, 0).patientIds) a.add(patients.get(id));
            return ok(a);
        });
        route("POST", "/api/accounts/(\\d+)/patients", true, this::createPatient);
        route("DELETE", "/api/accounts/(\\d+)/patients/(\\d+)/detach", true, this::detachPatient);
        route("GET", "/api/patients/(\\d+)", true, r -> ok(patient(r, r.id(0))));
        route("PATCH", "/api/patients/(\\d+)", true, this::updatePatient);
        // Insurances
        route("GET", "/api/patients/(\\d+)/insurances", true, r -> {
            long pid = patient(r, r.id(0)).get("id").getAsLong();
            JsonArray a = new JsonArray();
            insurances.values().stream().filter(i -> i.get("patient_id").getAsLong() == pid)
                    .sorted((x, y) -> Integer.compare(x.get("priority").getAsInt(), y.get("priority").getAsInt()))
                    .forEach(a::add);
            return ok(a);
        });
        route("POST", "/api/patients/(\\d+)/insurances", true, this::addInsurance);
        route("PATCH", "/api/patients/(\\d+)/insurances/(\\d+)", true, r -> {
            JsonObject ins = insurance(r);
            JsonObject b = unwrap(r.json(), "insurance");
            for (String f : INSURANCE_FIELDS) if (b.has(f) && !b.get(f).isJsonNull()) ins.add(f, b.get(f));
            ins.addProperty("updated_at", now());
            return ok(ins);
        });
        route("DELETE", "/api/patients/(\\d+)/insurances/(\\d+)", true, r -> {
            insurances.remove(insurance(r).get("id").getAsLong());
            return new Reply(204, null, null);
        });
        // Care requests
        route("GET", "/api/accounts/(\\d+)/active_care_requests", true, r -> {
            long aid = own(r, 0).id;
            JsonArray a = new JsonArray();
            for (CareRequest cr : careRequests.values())
                if (cr.accountId == aid && !"archived".equals(status(cr.id))) a.add(careJson(cr));
            return ok(a);
        });
        route("POST", "/api/care_requests", true, this::createCareRequest);
        route("PATCH", "/api/care_requests/(\\d+)/update_status", true, r -> {
            CareRequest cr = careRequest(r, r.id(0));
            JsonObject b = unwrap(r.json(), "care_request");
            String s = str(b, "request_status");
            if (s == null || !STATUSES.contains(s)) throw new HttpError(422, Map.of("request_status", "is not included in the list"));
            if (str(b, "comment") != null) cr.json.addProperty("comment", str(b, "comment"));
            applyStatus(cr, s);
            return ok(careJson(cr));
        });
        route("POST", "/api/care_requests/(\\d+)/notes", true, r -> {
            CareRequest cr = careRequest(r, r.id(0));
            JsonObject b = r.json();
            JsonObject n = b.has("note") && b.get("note").isJsonObject() ? b.getAsJsonObject("note") : b;
            if (blank(str(n, "note"))) throw new HttpError(422, Map.of("note", "can't be blank"));
            JsonObject note = new JsonObject();
            note.addProperty("note", str(n, "note"));
            note.addProperty("featured", n.has("featured") && n.get("featured").getAsBoolean());
            cr.notes.add(note);
            return new Reply(201, note, null);
        });
        // Phone confirmation (the SMS / call is printed to stdout)
        route("POST", "/api/phone_number_confirmations/start", true, this::startConfirmation);
        route("POST", "/api/phone_number_confirmations", true, this::confirmCode);
        // Provider profiles, uploaded images
        route("GET", "/profiles/([^/]+)", false, r -> {
            JsonArray a = new JsonArray();
            for (String id : r.params[0].split(",")) {
                if (!id.trim().matches("\\d+")) throw new HttpError(400, "Provider ids must be numbers");
                for (JsonElement p : data.getAsJsonArray("providers")) {
                    JsonObject o = p.getAsJsonObject();
                    if (o.getAsJsonObject("provider").get("id").getAsLong() == Long.parseLong(id.trim())) {
                        JsonObject bio = o.getAsJsonObject("bio").deepCopy();
                        bio.add("provider", o.get("provider"));
                        a.add(bio);
                    }
                }
            }
            return ok(a);
        });
        route("GET", "/uploads/(.+)", false, r -> {
            Upload u = uploads.get(r.params[0]);
            if (u == null) throw new HttpError(404, "Not found");
            return new Reply(200, null, u);
        });
    }

    // ---- HTTP plumbing ----

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), ex.getRequestBody().readAllBytes());
        } catch (HttpError e) {
            reply = new Reply(e.status, e.body, null);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, new HttpError(500, String.valueOf(e)).body, null);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        byte[] out = reply.raw != null ? reply.raw.bytes
                : reply.json != null ? GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8) : null;
        ex.getResponseHeaders().set("Content-Type", reply.raw != null ? reply.raw.type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out == null ? -1 : out.length);
        if (out != null) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
    }

    private synchronized Reply dispatch(String method, String rawPath, String rawQuery, Headers headers, byte[] body) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(rawPath);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.methods.matcher(method).matches()) continue;
            Req r = new Req();
            r.params = new String[m.groupCount()];
            for (int i = 0; i < r.params.length; i++) r.params[i] = decodePathSegment(m.group(i + 1));
            if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.query.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
            r.body = body;
            if (headers.getFirst("Content-Type") != null) r.contentType = headers.getFirst("Content-Type");
            if (route.auth) r.account = authenticate(headers.getFirst("Authorization"));
            return route.handler.handle(r);
        }
        throw pathKnown ? new HttpError(405, "Method not allowed") : new HttpError(404, "Not found");
    }

    /** Percent-decodes a path segment; '+' stays a plus sign (as in "14:05:09+0000"). */
    private static String decodePathSegment(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Reply ok(JsonElement json) {
        return new Reply(200, json, null);
    }

    /** Splits a multipart/form-data body into its parts by name. */
    private static Map<String, Part> multipart(Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType);
        if (!bm.find()) throw new HttpError(400, "Missing multipart boundary");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;  // CRLF after the boundary line
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String head = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            String name = find(head, "[;\\s]name=\"([^\"]*)\"");
            String type = find(head, "(?i)content-type:\\s*([^\\r\\n]+)");
            parts.put(name, new Part(name, type, Arrays.copyOfRange(body, headerEnd + 4, next - 2)));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    // ---- Accounts and tokens ----

    private long next(String kind) {
        return sequences.merge(kind, 1L, Long::sum);
    }

    private Reply register(Req r) {
        JsonObject b = unwrap(r.json(), "user");
        JsonObject meta = b.has("user_metadata") && b.get("user_metadata").isJsonObject() ? b.getAsJsonObject("user_metadata") : b;
        Account a = newAccount(str(b, "email"), str(b, "password"), str(meta, "first_name"),
                str(meta, "last_name"), str(meta, "mobile_number"));
        return new Reply(201, issueTokens(a), null);
    }

    private Account newAccount(String email, String password, String firstName, String lastName, String mobile) {
        Map<String, String> errors = new LinkedHashMap<>();
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.put("email", "is invalid");
        else if (accountByEmail(email) != null) errors.put("email", "has already been taken");
        if (password == null || password.length() < 8) errors.put("password", "is too short (minimum is 8 characters)");
        if (blank(firstName)) errors.put("first_name", "can't be blank");
        if (blank(lastName)) errors.put("last_name", "can't be blank");
        if (!errors.isEmpty()) throw new HttpError(422, errors);
        Account a = new Account();
        a.id = next("account");
        a.userId = next("user");
        a.email = email.trim();
        a.password = password;
        a.firstName = firstName;
        a.lastName = lastName;
        a.mobileNumber = mobile == null ? null : digits(mobile);
        accounts.put(a.id, a);
        JsonObject p = new JsonObject();
        p.addProperty("id", next("patient"));
        p.addProperty("account_id", a.id);
        p.addProperty("user_id", a.userId);
        p.addProperty("is_user", true);
        p.addProperty("first_name", firstName);
        p.addProperty("last_name", lastName);
        p.addProperty("patient_email", a.email);
        if (a.mobileNumber != null) p.addProperty("mobile_number", a.mobileNumber);
        patients.put(p.get("id").getAsLong(), p);
        a.patientIds.add(p.get("id").getAsLong());
        return a;
    }

    private Account accountByEmail(String email) {
        for (Account a : accounts.values()) if (email != null && a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    private Account checkPassword(String email, String password) {
        Account a = accountByEmail(email);
        if (a == null || !a.password.equals(password)) throw new HttpError(401, "Invalid email or password");
        return a;
    }

    private Reply refresh(Req r) {
        JsonObject b = r.json();
        String token = str(b, "refresh_token");
        Long accountId = token == null ? null : refreshTokens.get(token);
        if (accountId == null) throw new HttpError(401, "Invalid refresh token");
        JsonObject creds = issueTokens(accounts.get(accountId));
        refreshTokens.remove(str(creds, "refresh_token"));
        creds.addProperty("refresh_token", token);  // the refresh token stays the same
        return ok(creds);
    }

    /** Makes a signed JWT (HS256) and a refresh token for the account; returns UserAuthCredentials JSON. */
    private JsonObject issueTokens(Account a) {
        long now = System.currentTimeMillis() / 1000;
        long exp = now + (data.has("jwt_lifetime_seconds") ? data.get("jwt_lifetime_seconds").getAsLong() : 3600);
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", a.userId);
        claims.addProperty("account_id", a.id);
        claims.addProperty("email", a.email);
        claims.addProperty("iat", now);
        claims.addProperty("exp", exp);
        claims.addProperty("jti", randomHex(8));
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String signed = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        String jwt;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            jwt = signed + "." + b64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String refresh = randomHex(24);
        jwts.put(jwt, new Session(a.id, exp * 1000));
        refreshTokens.put(refresh, a.id);
        JsonObject creds = new JsonObject();
        creds.addProperty("jwt", jwt);
        creds.addProperty("refresh_token", refresh);
        return creds;
    }

    private Account authenticate(String header) {
        if (blank(header)) throw new HttpError(401, "You need to sign in before continuing");
        String token = header.trim().startsWith("Bearer ") ? header.trim().substring(7).trim() : header.trim();
        Session s = jwts.get(token);
        if (s == null) throw new HttpError(401, "Invalid token");
        if (s.expiresAt < System.currentTimeMillis()) throw new HttpError(401, "Token expired");
        return accounts.get(s.accountId);
    }

    /** The account named in the path (group i), which must be the caller's. */
    private static Account own(Req r, int i) {
        if (r.id(i) != r.account.id) throw new HttpError(403, "Not allowed for this account");
        return r.account;
    }

    private JsonObject userJson(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.userId);
        u.addProperty("account_id", a.id);
        u.addProperty("mobile_number", a.mobileNumber);
        u.addProperty("first_name", a.firstName);
        u.addProperty("last_name", a.lastName);
        u.addProperty("email", a.email);
        JsonArray list = new JsonArray();
        for (long id : a.patientIds) list.add(patients.get(id));
        u.add("patients", list);
        return u;
    }

    // ---- Markets and service areas ----

    private JsonObject market(int id) {
        for (JsonObject m : markets) if (m.get("id").getAsInt() == id) return m;
        throw new HttpError(404, "Market not found");
    }

    private JsonObject marketForZip(String zip) {
        String z5 = zip == null ? "" : zip.trim().length() > 5 ? zip.trim().substring(0, 5) : zip.trim();
        for (JsonObject m : markets) for (JsonElement z : m.getAsJsonArray("zips")) if (z.getAsString().equals(z5)) return m;
        return null;
    }

    /** The Market JSON the app reads: fixed data minus internal keys, hours as schedules. */
    private static JsonObject marketJson(JsonObject m) {
        JsonObject out = m.deepCopy();
        MARKET_INTERNAL.forEach(out::remove);
        JsonArray schedules = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("hours")) {
            JsonObject h = e.getAsJsonObject(), s = new JsonObject();
            s.addProperty("open_at", timeOfDay(str(h, "open")));
            s.addProperty("close_at", timeOfDay(str(h, "close")));
            s.add("days", h.get("days"));
            schedules.add(s);
        }
        out.add("schedules", schedules);
        return out;
    }

    /** "08:00" -> "2000-01-01T08:00:00.000Z" (the app's date format, read as a time of day). */
    private static String timeOfDay(String hhmm) {
        int min = minutes(hhmm);
        return String.format(Locale.US, "2000-01-%02dT%02d:%02d:00.000Z", 1 + min / 1440, min % 1440 / 60, min % 60);
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private Reply nearestMarket(Req r) {
        String zip = r.query.get("zip"), lat = r.query.get("lat"), lng = r.query.get("lng");
        JsonObject best = null;
        if (zip != null) {
            if (!zip.trim().matches("\\d{5}(-\\d{4})?")) throw new HttpError(400, "zip must be a 5 digit postal code");
            best = marketForZip(zip);
            if (best == null) {  // otherwise the market with the numerically closest served zip
                int z = Integer.parseInt(zip.trim().substring(0, 5));
                int bestGap = Integer.MAX_VALUE;
                for (JsonObject m : markets) for (JsonElement e : m.getAsJsonArray("zips")) {
                    int gap = Math.abs(Integer.parseInt(e.getAsString()) - z);
                    if (gap < bestGap) { bestGap = gap; best = m; }
                }
            }
        } else if (lat != null && lng != null) {
            double la, ln;
            try { la = Double.parseDouble(lat); ln = Double.parseDouble(lng); }
            catch (NumberFormatException e) { throw new HttpError(400, "lat and lng must be numbers"); }
            double bestKm = Double.MAX_VALUE;
            for (JsonObject m : markets) {
                double km = distanceKm(la, ln, m.get("latitude").getAsDouble(), m.get("longitude").getAsDouble());
                if (km < bestKm) { bestKm = km; best = m; }
            }
        } else {
            throw new HttpError(400, "Send lat and lng, or zip");
        }
        if (best == null) throw new HttpError(404, "No market found");
        return ok(marketJson(best));
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Whether the zip's market is open at the client's time of day (HH:mm:ssZ, today in that offset). */
    private Reply serviceOpen(Req r) {
        JsonObject m = marketForZip(r.params[0]);
        OffsetTime clientTime;
        try {
            clientTime = OffsetTime.parse(r.params[1].replace(' ', '+'), DateTimeFormatter.ofPattern("HH:mm:ssZ"));
        } catch (RuntimeException e) {
            throw new HttpError(400, "client_time must look like 14:05:09-0700");
        }
        if (m == null) return ok(new JsonPrimitive(false));
        ZonedDateTime local = clientTime.atDate(LocalDate.now(clientTime.getOffset()))
                .atZoneSameInstant(ZoneId.of(str(m, "time_zone")));
        return ok(new JsonPrimitive(isOpen(m, local.getDayOfWeek(), local.getHour() * 60 + local.getMinute())));
    }

    private static boolean isOpen(JsonObject market, DayOfWeek day, int minute) {
        String dayName = day.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        for (JsonElement e : market.getAsJsonArray("hours")) {
            JsonObject h = e.getAsJsonObject();
            boolean today = false;
            for (JsonElement d : h.getAsJsonArray("days")) today |= d.getAsString().equals(dayName);
            int open = minutes(str(h, "open")), close = minutes(str(h, "close"));
            boolean inHours = close > open ? minute >= open && minute < close : minute >= open || minute < close;
            if (today && inHours) return true;
        }
        return false;
    }

    // ---- Patients and insurances ----

    /** The patient, which must belong to the caller's account. */
    private JsonObject patient(Req r, long id) {
        if (!r.account.patientIds.contains(id)) throw new HttpError(404, "Patient not found");
        return patients.get(id);
    }

    private Reply createPatient(Req r) {
        Account a = own(r, 0);
        JsonObject fields = new JsonObject();
        writePatient(r, fields);
        JsonObject p = new JsonObject();
        long id = next("patient");
        p.addProperty("id", id);
        p.addProperty("account_id", a.id);
        p.addProperty("is_user", false);
        fields.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        patients.put(id, p);
        a.patientIds.add(id);
        return new Reply(201, p, null);
    }

    private Reply updatePatient(Req r) {
        JsonObject p = patient(r, r.id(0));
        JsonObject updated = p.deepCopy();
        writePatient(r, updated);
        PATIENT_FIELDS.forEach(f -> { if (updated.has(f)) p.add(f, updated.get(f)); });
        if (updated.has("avatar")) p.add("avatar", updated.get("avatar"));
        if (p.get("is_user").getAsBoolean()) {
            r.account.firstName = str(p, "first_name");
            r.account.lastName = str(p, "last_name");
            r.account.mobileNumber = str(p, "mobile_number");
        }
        return ok(p);
    }

    /** Copies the patient fields sent (JSON body, or multipart "patient" JSON part plus an image
     *  part) onto p, checks them, and stores an uploaded image as the avatar. */
    private void writePatient(Req r, JsonObject p) {
        JsonObject b;
        Part image = null;
        if (r.isMultipart()) {
            Map<String, Part> parts = multipart(r);
            Part json = parts.get("patient");
            if (json == null) throw new HttpError(422, Map.of("patient", "can't be blank"));
            try { b = JsonParser.parseString(json.text()).getAsJsonObject(); }
            catch (RuntimeException e) { throw new HttpError(400, "The patient part must be JSON"); }
            for (Part part : parts.values()) if (!part.name.equals("patient") && part.bytes.length > 0) image = part;
        } else {
            b = r.json();
        }
        b = unwrap(b, "patient");
        for (String f : PATIENT_FIELDS) if (b.has(f) && !b.get(f).isJsonNull()) p.add(f, b.get(f));
        if (p.has("mobile_number")) p.addProperty("mobile_number", digits(str(p, "mobile_number")));
        Map<String, String> errors = new LinkedHashMap<>();
        if (blank(str(p, "first_name"))) errors.put("first_name", "can't be blank");
        if (blank(str(p, "last_name"))) errors.put("last_name", "can't be blank");
        if (p.has("dob") && !str(p, "dob").matches("\\d{4}-\\d{2}-\\d{2}")) errors.put("dob", "must be yyyy-MM-dd");
        if (p.has("gender") && !Set.of("Male", "Female", "Other").contains(str(p, "gender"))) errors.put("gender", "is not included in the list");
        if (!errors.isEmpty()) throw new HttpError(422, errors);
        if (image != null) {
            String url = store("avatars/" + randomHex(8) + ".jpg", image);
            JsonObject avatar = new JsonObject();
            avatar.addProperty("url", url);
            for (String size : new String[]{"medium", "small", "thumb"}) {
                JsonObject u = new JsonObject();
                u.addProperty("url", url);
                avatar.add(size, u);
            }
            p.add("avatar", avatar);
        }
    }

    private Reply detachPatient(Req r) {
        Account a = own(r, 0);
        JsonObject p = patient(r, r.id(1));
        if (p.get("is_user").getAsBoolean()) throw new HttpError(422, "The account holder cannot be removed");
        a.patientIds.remove(r.id(1));
        return ok(userJson(a));
    }

    private Reply addInsurance(Req r) {
        long pid = patient(r, r.id(0)).get("id").getAsLong();
        if (!r.isMultipart()) throw new HttpError(400, "Expected multipart/form-data");
        Map<String, Part> parts = multipart(r);
        Part front = parts.get("insurance[card_front]"), back = parts.get("insurance[card_back]");
        if (front == null || front.bytes.length == 0) throw new HttpError(422, Map.of("card_front", "can't be blank"));
        long id = next("insurance");
        JsonObject ins = new JsonObject();
        ins.addProperty("id", id);
        ins.addProperty("patient_id", pid);
        for (String f : INSURANCE_FIELDS) {
            Part part = parts.get("insurance[" + f + "]");
            if (part != null) ins.addProperty(f, part.text().trim());
        }
        int priority;
        try {
            priority = ins.has("priority") ? Integer.parseInt(str(ins, "priority")) : nextPriority(pid);
        } catch (NumberFormatException e) {
            throw new HttpError(422, Map.of("priority", "is not a number"));
        }
        ins.addProperty("priority", priority);
        ins.addProperty("card_front_url", store("insurances/" + id + "/card_front.jpg", front));
        if (back != null && back.bytes.length > 0) ins.addProperty("card_back_url", store("insurances/" + id + "/card_back.jpg", back));
        ins.addProperty("updated_at", now());
        insurances.put(id, ins);
        return new Reply(201, ins, null);
    }

    private int nextPriority(long patientId) {
        int p = 1;
        for (JsonObject i : insurances.values())
            if (i.get("patient_id").getAsLong() == patientId) p = Math.max(p, i.get("priority").getAsInt() + 1);
        return p;
    }

    /** The insurance in the path (patient group 0, insurance group 1), for the caller's patient. */
    private JsonObject insurance(Req r) {
        long pid = patient(r, r.id(0)).get("id").getAsLong();
        JsonObject ins = insurances.get(r.id(1));
        if (ins == null || ins.get("patient_id").getAsLong() != pid) throw new HttpError(404, "Insurance not found");
        return ins;
    }

    private String store(String key, Part part) {
        uploads.put(key, new Upload(part.type != null ? part.type : "image/jpeg", part.bytes));
        return url() + "uploads/" + key;
    }

    // ---- Care requests and phone confirmation ----

    private CareRequest careRequest(Req r, long id) {
        CareRequest cr = careRequests.get(id);
        if (cr == null || cr.accountId != r.account.id) throw new HttpError(404, "Care request not found");
        return cr;
    }

    private Reply createCareRequest(Req r) {
        JsonObject b = unwrap(r.json(), "care_request");
        Map<String, String> errors = new LinkedHashMap<>();
        long pid = b.has("patient_id") ? b.get("patient_id").getAsLong() : 0;
        if (!r.account.patientIds.contains(pid)) errors.put("patient", "must exist");
        if (blank(str(b, "chief_complaint"))) errors.put("chief_complaint", "can't be blank");
        if (blank(str(b, "street_address_1"))) errors.put("street_address_1", "can't be blank");
        if (blank(str(b, "zipcode"))) errors.put("zipcode", "can't be blank");
        JsonObject market = null;
        int mid = b.has("market_id") ? b.get("market_id").getAsInt() : 0;
        for (JsonObject m : markets) if (m.get("id").getAsInt() == mid) market = m;
        if (market == null) market = marketForZip(str(b, "zipcode"));
        if (market == null) errors.put("market", "must exist");
        Confirmation c = confirmationsById.get(String.valueOf(str(b, "twilio_confirmation_id")));
        if (c == null || !c.confirmed) errors.put("twilio_confirmation_id", "is not a confirmed phone number");
        if (!errors.isEmpty()) throw new HttpError(422, errors);

        CareRequest cr = new CareRequest();
        cr.id = next("care_request");
        cr.accountId = r.account.id;
        cr.patientId = pid;
        cr.json = new JsonObject();
        cr.json.addProperty("id", cr.id);
        cr.json.addProperty("market_id", market.get("id").getAsInt());
        String created = now();
        cr.json.addProperty("created_at", created);
        cr.json.addProperty("updated_at", created);
        cr.json.addProperty("request_status", "requested");
        cr.json.addProperty("request_type", str(b, "request_type"));
        for (String f : List.of("street_address_1", "street_address_2", "city", "state", "zipcode", "chief_complaint"))
            if (str(b, f) != null) cr.json.addProperty(f, str(b, f));
        cr.json.add("providers", new JsonArray());
        careRequests.put(cr.id, cr);
        return new Reply(201, careJson(cr), null);
    }

    /** Changes the status; once accepted, the market's care team is assigned. */
    private void applyStatus(CareRequest cr, String status) {
        cr.json.addProperty("request_status", status);
        cr.json.addProperty("updated_at", now());
        JsonArray team = cr.json.getAsJsonArray("providers");
        if (TEAM_STATUSES.contains(status) && team.size() == 0) {
            for (JsonElement p : data.getAsJsonArray("providers"))
                if (p.getAsJsonObject().get("market_id").getAsInt() == cr.json.get("market_id").getAsInt())
                    team.add(p.getAsJsonObject().get("provider"));
        }
    }

    /** The CareRequest JSON the app reads, with the patient as it is now. */
    private JsonObject careJson(CareRequest cr) {
        JsonObject out = cr.json.deepCopy();
        out.add("patient", patients.get(cr.patientId));
        return out;
    }

    private Reply startConfirmation(Req r) {
        JsonObject b = unwrap(r.json(), "phone_number_confirmation");
        String phone = digits(str(b, "phone_number"));
        String channel = str(b, "channel");
        Map<String, String> errors = new LinkedHashMap<>();
        if (phone.length() < 10) errors.put("phone_number", "is invalid");
        if (!"sms".equals(channel) && !"call".equals(channel)) errors.put("channel", "must be sms or call");
        if (!errors.isEmpty()) throw new HttpError(422, errors);
        Confirmation c = new Confirmation();
        c.id = "PN" + randomHex(16);
        c.phone = phone;
        c.channel = channel;
        c.platform = str(b, "platform");
        c.code = String.format(Locale.US, "%04d", random.nextInt(10000));
        confirmationsByPhone.put(phone, c);
        confirmationsById.put(c.id, c);
        System.out.println("[backend] " + (channel.equals("sms") ? "SMS to " : "Call to ") + phone
                + ": your confirmation code is " + c.code);
        return new Reply(201, confirmationJson(c), null);
    }

    private Reply confirmCode(Req r) {
        JsonObject b = unwrap(r.json(), "phone_number_confirmation");
        String phone = digits(str(b, "phone_number"));
        Confirmation c = confirmationsByPhone.get(phone);
        if (c == null) throw new HttpError(404, "No confirmation was started for this phone number");
        if (!c.confirmed && c.code.equals(str(b, "code"))) c.confirmed = true;
        JsonObject out = confirmationJson(c);
        out.addProperty("confirmed", c.confirmed && c.code.equals(str(b, "code")));
        return ok(out);
    }

    private static JsonObject confirmationJson(Confirmation c) {
        JsonObject o = new JsonObject();
        o.addProperty("platform", c.platform);
        o.addProperty("phone_number", c.phone);
        o.addProperty("channel", c.channel);
        o.addProperty("twilio_id", c.id);
        o.addProperty("confirmed", c.confirmed);
        return o;
    }

    // ---- Small helpers ----

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** {"key": {...}} -> the inner object; anything else as it is. */
    private static JsonObject unwrap(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : o;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Now in the app's date format (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'), UTC. */
    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
