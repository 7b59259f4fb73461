// Stand-in for the practice's server: a small working HTTP server on localhost (port 8080 unless
// set) serving the endpoints the app calls (app/api/PatientPortalApi.kt) from PracticeData. Run
// `java practiceserver.PracticeServer [port]`; tests call start(port) and stop().
package practiceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The practice's server. The app reaches it at http://localhost:8080 (ApiHostManager keeps :8080
 * on http). Paths are those of PatientPortalApi under the Retrofit base URL, e.g.
 * /ema/ws/v3/auth/login. The session is the JSESSIONID cookie set at sign-in.
 */
public final class PracticeServer {

    public static final int DEFAULT_PORT = 8080;

    private final PracticeData data;
    private final MedicationRecords medications = new MedicationRecords();
    private final HistoryRecords history = new HistoryRecords();
    private final HealthRecords healthRecords = new HealthRecords();
    private final BillingRecords billing = new BillingRecords();
    private final PushRecords push = new PushRecords();
    private final ClipboardRecords clipboard = new ClipboardRecords();
    private final PregnancyRecords pregnancies = new PregnancyRecords();
    private final PharmacyRecords pharmacies = new PharmacyRecords();
    private final CheckInRecords checkIn = new CheckInRecords();
    private final VideoVisitRecords videoVisits = new VideoVisitRecords();
    private final TelemedicineRecords telemedicine = new TelemedicineRecords();
    private final List<Http.Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private boolean verbose;

    public PracticeServer() {
        this(PracticeData.seeded());
    }

    public PracticeServer(PracticeData data) {
        this.data = data;
        SignInEndpoints.register(this);
        CareEndpoints.register(this);
        MessageEndpoints.register(this);
        MedicationEndpoints.register(this);
        HistoryEndpoints.register(this);
        HealthRecordEndpoints.register(this);
        BillingEndpoints.register(this);
        PasswordEndpoints.register(this);
        ProfileEndpoints.register(this);
        PushEndpoints.register(this);
        ClipboardEndpoints.register(this);
        PharmacyEndpoints.register(this);
        CheckInEndpoints.register(this);
        VideoVisitEndpoints.register(this);
        TelemedicineEndpoints.register(this);
    }

    /** Runs until killed. The port is the first argument, else -Dpracticeserver.port, else 8080. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("practiceserver.port", DEFAULT_PORT);
        PracticeServer practice = new PracticeServer();
        practice.verbose = true;
        practice.start(port);
        System.out.println("Practice server stand-in listening on http://localhost:" + practice.getPort());
        Runtime.getRuntime().addShutdownHook(new Thread(practice::stop));
        Thread.currentThread().join();
    }

    /** Starts serving on the loopback interface; port 0 takes a free port (see getPort). */
    public synchronized void start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("Already started on port " + getPort());
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "practice-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized int getPort() {
        if (server == null) throw new IllegalStateException("Not started");
        return server.getAddress().getPort();
    }

    /** The store the server answers from, to arrange a case or read back what the app sent. */
    public PracticeData data() {
        return data;
    }

    /** The medication records (current medications, prescriptions, refill requests). */
    public MedicationRecords medications() {
        return medications;
    }

    /** The allergies and family history the server answers from and stores what the app sends in. */
    public HistoryRecords history() {
        return history;
    }

    /** The health records (problem list, lab results) the My Health endpoints answer from. */
    public HealthRecords healthRecords() {
        return healthRecords;
    }

    /** The billing records (balances, statements, cards on file, payments and the processor's answer). */
    public BillingRecords billing() {
        return billing;
    }

    /** The push configuration and the devices the apps register. */
    public PushRecords push() {
        return push;
    }

    /** The health-history questionnaires and the patients' answers. */
    public ClipboardRecords clipboard() {
        return clipboard;
    }

    /** The patients' past pregnancies and OB history. */
    public PregnancyRecords pregnancies() {
        return pregnancies;
    }

    /** The patients' pharmacies and the Surescripts directory the pharmacy endpoints answer from. */
    public PharmacyRecords pharmacies() {
        return pharmacies;
    }

    /** The check-in records: insurance answers, consents, copays, chief complaints, arrivals. */
    public CheckInRecords checkIn() {
        return checkIn;
    }

    /** The video visits' telemedicine consent and the patients' acceptances of it. */
    public VideoVisitRecords videoVisits() {
        return videoVisits;
    }

    /** The e-visit records (concerns and their questions, the e-visits sent, their photos and conversations). */
    public TelemedicineRecords telemedicine() {
        return telemedicine;
    }

    void route(String method, String template, Http.Access access, Http.Handler handler) {
        routes.add(new Http.Route(method, template, access, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Http.Reply reply;
        String method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String path = decodePath(uri.getRawPath());
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            reply = dispatch(method, path, uri.getRawQuery(), exchange, body);
        } catch (Http.Failure f) {
            reply = Http.Reply.json(f.status, Views.error(f.key, f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Http.Reply.json(500, Views.error("serverError", "The server could not complete the request."));
        }
        if (verbose) System.out.println(method + " " + uri + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (String c : reply.cookies) exchange.getResponseHeaders().add("Set-Cookie", c);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Http.Reply dispatch(String method, String path, String rawQuery, HttpExchange exchange, byte[] body)
            throws IOException {
        boolean pathKnown = false;
        for (Http.Route route : routes) {
            Map<String, String> params = route.match(path);
            if (params == null) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            Http.Request request = new Http.Request(method, path, params, rawQuery, exchange.getRequestHeaders(),
                    body, data);
            request.sessionId = request.cookie(Http.SESSION_COOKIE);
            request.account = data.session(request.sessionId);
            if (route.access == Http.Access.PATIENT) {
                if (request.account == null || request.account.kind != PracticeData.AccountKind.PATIENT
                        || request.account.disabled) {
                    throw new Http.Failure(401, "sessionExpired", "Your session has expired. Please log in again.");
                }
                request.patient = data.patient(request.account.userId);
            }
            try {
                return route.handler.handle(request);
            } catch (Http.Failure | IOException e) {
                throw e;
            } catch (IllegalArgumentException e) {
                throw Http.badRequest(e.getMessage());
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        if (pathKnown) throw new Http.Failure(405, "methodNotAllowed", method + " is not supported on " + path + ".");
        throw new Http.Failure(404, "notFound", "No such endpoint: " + path);
    }

    /** Decodes each segment and drops a trailing slash, so .../info/ and .../info are one path. */
    private static String decodePath(String raw) {
        String[] parts = raw.split("/", -1);
        StringBuilder b = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) continue;
            b.append('/').append(URLDecoder.decode(part.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return b.length() == 0 ? "/" : b.toString();
    }
}
