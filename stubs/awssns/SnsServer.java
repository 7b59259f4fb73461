// Stand-in for Amazon Simple Notification Service (SNS) and for Amazon Cognito Identity, whose
// short-lived credentials the app's SNS calls are signed with (core/push/PushRegistrar, through
// aws-android-sdk-sns). A small HTTP server (JDK httpserver + Gson) on this machine's loopback that
// speaks both services' wire protocols: Cognito's JSON (GetId, GetCredentialsForIdentity) and SNS's
// query protocol with XML replies (CreatePlatformEndpoint, GetEndpointAttributes,
// SetEndpointAttributes). It keeps the identity pool and platform application of the practice's
// push configuration (PushRecords of the practice stand-in) and really stores the endpoints the app
// creates. The app is pointed at it with -Dsns.url=http://127.0.0.1:PORT (the AWS region stays
// us-east-1). Run `java awssns.SnsServer [port]` (default 8092); tests call start(port) and stop().
package awssns;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** SNS platform endpoints and the Cognito identities that may create them. */
public final class SnsServer {

    public static final int DEFAULT_PORT = 8092;
    /** The identity pool and platform application the practice's push configuration names. */
    public static final String IDENTITY_POOL = "us-east-1:4f0c2a8e-6b1d-4c3a-9e57-2d8b6f1a0c93";
    public static final String PLATFORM_APPLICATION = "arn:aws:sns:us-east-1:501234567890:app/GCM/patientportal-telemedicine";

    /** A platform endpoint: one device's push token under the platform application. */
    public static final class Endpoint {
        public final String arn;
        public volatile String token;
        public volatile String customUserData;
        public volatile boolean enabled = true;

        Endpoint(String arn, String token, String customUserData) {
            this.arn = arn;
            this.token = token;
            this.customUserData = customUserData;
        }
    }

    /**
     * Only this fixed identity pool and platform application exist here, so any other ID or ARN
     * gets a not-found error, whereas AWS knows whatever pools and applications the account has
     * created.
     */
    private final Set<String> identityPools = Set.of(IDENTITY_POOL);
    private final Set<String> applications = Set.of(PLATFORM_APPLICATION);
    private final List<String> identities = new ArrayList<>();
    /**
     * Identities and endpoints live only in memory and are lost when the process ends, unlike AWS,
     * which keeps them.
     */
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public static void main(String[] args) throws Exception {
        SnsServer sns = new SnsServer();
        sns.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("SNS stand-in listening on http://127.0.0.1:" + sns.getPort());
        Runtime.getRuntime().addShutdownHook(new Thread(sns::stop));
        Thread.currentThread().join();
    }

    public synchronized void start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "sns-server");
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
        }
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    /** The endpoints created so far, in order. */
    public synchronized List<Endpoint> endpoints() {
        return new ArrayList<>(endpoints.values());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
        Reply reply;
        try {
            // AWS serves Cognito and SNS at separate hosts; here both share one address and are
            // told apart by the X-Amz-Target header, which only Cognito's JSON protocol sends.
            reply = target != null ? cognito(target, JsonParser.parseString(body).getAsJsonObject()) : sns(form(body));
        } catch (Failure f) {
            reply = target != null
                    ? new Reply(f.status, "application/x-amz-json-1.1", "{\"__type\":\"" + f.code + "\",\"message\":\"" + f.getMessage() + "\"}")
                    : new Reply(f.status, "text/xml", "<ErrorResponse xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\"><Error><Type>Sender</Type><Code>"
                    + f.code + "</Code><Message>" + xml(f.getMessage()) + "</Message></Error><RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- Cognito Identity

    private synchronized Reply cognito(String target, JsonObject request) {
        String operation = target.substring(target.indexOf('.') + 1);
        if (operation.equals("GetId")) {
            String pool = request.has("IdentityPoolId") ? request.get("IdentityPoolId").getAsString() : "";
            if (!identityPools.contains(pool)) throw new Failure(400, "ResourceNotFoundException", "IdentityPool '" + pool + "' not found.");
            String id = "us-east-1:" + UUID.randomUUID();
            identities.add(id);
            return json("{\"IdentityId\":\"" + id + "\"}");
        }
        if (operation.equals("GetCredentialsForIdentity")) {
            String id = request.has("IdentityId") ? request.get("IdentityId").getAsString() : "";
            if (!identities.contains(id)) throw new Failure(400, "ResourceNotFoundException", "Identity '" + id + "' not found.");
            // These credentials are invented, and this server checks neither their expiry nor the
            // signature on any SNS request, whereas AWS rejects unsigned, wrongly signed or
            // expired requests.
            long expiration = System.currentTimeMillis() / 1000 + 3600;
            return json("{\"IdentityId\":\"" + id + "\",\"Credentials\":{\"AccessKeyId\":\"ASIA" + id.hashCode()
                    + "\",\"SecretKey\":\"" + UUID.randomUUID() + "\",\"SessionToken\":\"" + UUID.randomUUID()
                    + "\",\"Expiration\":" + expiration + "}}");
        }
        throw new Failure(400, "UnknownOperationException", "Unknown operation " + operation);
    }

    // ---------------------------------------------------------------- SNS

    private synchronized Reply sns(Map<String, String> request) {
        String action = request.getOrDefault("Action", "");
        switch (action) {
            case "CreatePlatformEndpoint": {
                String application = request.getOrDefault("PlatformApplicationArn", "");
                String token = request.get("Token");
                String userData = request.getOrDefault("CustomUserData", "");
                if (!applications.contains(application)) throw new Failure(404, "NotFound", "PlatformApplication does not exist");
                if (token == null || token.isEmpty()) throw new Failure(400, "InvalidParameter", "Invalid parameter: Token");
                for (Endpoint e : endpoints.values()) {
                    if (e.token.equals(token)) {
                        // As SNS does: the same token with the same attributes is the same endpoint.
                        if (!e.customUserData.equals(userData)) {
                            throw new Failure(400, "InvalidParameter", "Invalid parameter: Token Reason: Endpoint " + e.arn
                                    + " already exists with the same Token, but different attributes.");
                        }
                        return result(action, "<EndpointArn>" + e.arn + "</EndpointArn>");
                    }
                }
                String arn = application.replace(":app/", ":endpoint/") + "/" + UUID.randomUUID();
                endpoints.put(arn, new Endpoint(arn, token, userData));
                return result(action, "<EndpointArn>" + arn + "</EndpointArn>");
            }
            case "GetEndpointAttributes": {
                Endpoint e = endpoint(request);
                return result(action, "<Attributes>" + entry("Enabled", String.valueOf(e.enabled)) + entry("Token", e.token)
                        + entry("CustomUserData", e.customUserData) + "</Attributes>");
            }
            case "SetEndpointAttributes": {
                Endpoint e = endpoint(request);
                for (int i = 1; request.containsKey("Attributes.entry." + i + ".key"); i++) {
                    String key = request.get("Attributes.entry." + i + ".key");
                    String value = request.getOrDefault("Attributes.entry." + i + ".value", "");
                    if (key.equals("Token")) e.token = value;
                    else if (key.equals("CustomUserData")) e.customUserData = value;
                    else if (key.equals("Enabled")) e.enabled = Boolean.parseBoolean(value);
                    else throw new Failure(400, "InvalidParameter", "Invalid parameter: Attributes Reason: Unknown attribute " + key);
                }
                return new Reply(200, "text/xml", "<SetEndpointAttributesResponse xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\">"
                        + metadata() + "</SetEndpointAttributesResponse>");
            }
            // Only three SNS actions are handled; others that SNS accepts, such as Publish or
            // DeleteEndpoint, fail here with InvalidAction.
            default:
                throw new Failure(400, "InvalidAction", "The action " + action + " is not valid for this endpoint.");
        }
    }

    private Endpoint endpoint(Map<String, String> request) {
        Endpoint e = endpoints.get(request.getOrDefault("EndpointArn", ""));
        if (e == null) throw new Failure(404, "NotFound", "Endpoint does not exist");
        return e;
    }

    private static Reply result(String action, String content) {
        return new Reply(200, "text/xml", "<" + action + "Response xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\"><"
                + action + "Result>" + content + "</" + action + "Result>" + metadata() + "</" + action + "Response>");
    }

    private static String entry(String key, String value) {
        return "<entry><key>" + key + "</key><value>" + xml(value) + "</value></entry>";
    }

    private static String metadata() {
        return "<ResponseMetadata><RequestId>" + UUID.randomUUID() + "</RequestId></ResponseMetadata>";
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Reply json(String body) {
        return new Reply(200, "application/x-amz-json-1.1", body);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
