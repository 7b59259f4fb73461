// Stand-in for Adyen's checkout service (checkoutshopper-test.adyen.com, and -live-us for a LIVE
// configuration), the part of the payment processor that Adyen's card component and drop-in call
// from the phone: it serves the public key of the practice's client key
// (GET /checkoutshopper/v1/clientKeys/{clientKey}), with which the component encrypts the card's
// fields, answers the card component's BIN lookups (POST /checkoutshopper/v2/bin/binLookup) with
// the brand that the first digits of the number it encrypted give, if the request supports that
// brand, and answers 404 to the rest (logos), so the components fall back to their own defaults.
// The app names Adyen's hosts itself (EmaPaymentConfiguration.toAdyenEnvironment), so this server
// is reached as an HTTPS proxy: the settings -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=8443
// send the tunnels there, and it answers them with its own certificate for Adyen's hosts
// (checkoutshopper.p12, whose certificate alone is in truststore.p12, which the tests trust through
// -Djavax.net.ssl.trustStore). The same RSA key is the processor's card-encryption key: decrypt()
// reads a field the component encrypted, as the processor does for the practice's server (and for
// the BIN lookups). Run `java adyen.CheckoutServer [port]` (default 8443, Gson on the class path)
// from the repository's root; tests call start(port) and stop().
package adyen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/** Adyen's client-key, BIN-lookup and card-encryption service, reached through HTTPS proxy tunnels. */
public final class CheckoutServer {

    public static final int DEFAULT_PORT = 8443;
    /** The practice's client key on Adyen's test environment ("test_" and 32 letters or digits). */
    public static final String CLIENT_KEY = "test_RIVERSIDEDERMATOLOGYPORTAL2026XY";
    private static final String KEYSTORE = "stubs/adyen/checkoutshopper.p12";
    private static final char[] PASSWORD = "checkoutshopper".toCharArray();
    private static final String ALIAS = "checkoutshopper";
    private static final String HOSTS = "checkoutshopper-test.adyen.com checkoutshopper-live-us.adyen.com";

    private ServerSocket server;
    private ExecutorService executor;

    public static void main(String[] args) throws Exception {
        CheckoutServer adyen = new CheckoutServer();
        adyen.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Adyen checkout stand-in: HTTPS proxy on 127.0.0.1:" + adyen.getPort());
        Runtime.getRuntime().addShutdownHook(new Thread(adyen::stop));
        Thread.currentThread().join();
    }

    public synchronized void start(int port) throws IOException {
        SSLContext tls;
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore(), PASSWORD);
            tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot read " + KEYSTORE, e);
        }
        ServerSocket s = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "adyen-checkout-server");
            t.setDaemon(true);
            return t;
        });
        executor.execute(() -> {
            while (!s.isClosed()) {
                try {
                    Socket client = s.accept();
                    executor.execute(() -> tunnel(client, tls));
                } catch (IOException closed) {
                    return;
                }
            }
        });
        server = s;
    }

    public synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
                // Already closed.
            }
            executor.shutdownNow();
            server = null;
        }
    }

    public synchronized int getPort() {
        return server.getLocalPort();
    }

    /** The public key of CLIENT_KEY as Adyen gives it: the exponent and the modulus in hex, "10001|…". */
    public static String publicKey() throws GeneralSecurityException, IOException {
        RSAPublicKey key = (RSAPublicKey) keyStore().getCertificate(ALIAS).getPublicKey();
        return key.getPublicExponent().toString(16).toUpperCase() + "|" + hex(key.getModulus());
    }

    /**
     * What a field encrypted by the card component holds (JSON such as {"number":…,"generationtime":…}):
     * "adyenan0_1_1$" + the AES key under RSA + "$" + the 12-byte IV and the AES-CCM cipher text.
     */
    public static String decrypt(String field) throws GeneralSecurityException, IOException {
        String[] parts = field.split("\\$");
        if (parts.length != 3 || !parts[0].equals("adyenan0_1_1")) {
            throw new GeneralSecurityException("Not a field encrypted by the card component");
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore().getKey(ALIAS, PASSWORD));
        byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(parts[1]));
        byte[] sealed = Base64.getDecoder().decode(parts[2]);
        Cipher aes = Cipher.getInstance("AES/CCM/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(Arrays.copyOf(sealed, 12)));
        return new String(aes.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8);
    }

    private static KeyStore keyStore() throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            store.load(in, PASSWORD);
        }
        return store;
    }

    private static String hex(BigInteger value) {
        String hex = value.toString(16).toUpperCase();
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    /** One proxy connection: CONNECT to one of Adyen's hosts, then one HTTPS request in the tunnel. */
    private void tunnel(Socket client, SSLContext tls) {
        try (Socket socket = client) {
            String[] connect = head(reader(socket.getInputStream()))[0].split(" ");
            String host = connect.length == 3 && connect[0].equals("CONNECT") ? connect[1].replaceFirst(":443$", "") : "";
            if (!Arrays.asList(HOSTS.split(" ")).contains(host)) {
                reply(socket.getOutputStream(), "502 Bad Gateway", "{\"status\":502,\"message\":\"Unknown host " + host + "\"}");
                return;
            }
            OutputStream out = socket.getOutputStream();
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            try (SSLSocket https = (SSLSocket) tls.getSocketFactory().createSocket(socket, host, 443, false)) {
                https.setUseClientMode(false);
                BufferedReader in = reader(https.getInputStream());
                String[] head = head(in);
                String[] request = head[0].split(" ");
                String path = request.length == 3 ? request[1].replaceFirst("\\?.*", "") : "";
                String prefix = "/checkoutshopper/";
                if (request[0].equals("GET") && path.equals(prefix + "v1/clientKeys/" + CLIENT_KEY) && host.contains("-test.")) {
                    reply(https.getOutputStream(), "200 OK", "{\"publicKey\":\"" + publicKey() + "\"}");
                } else if (request[0].equals("POST") && path.equals(prefix + "v2/bin/binLookup")
                        && request[1].endsWith("?clientKey=" + CLIENT_KEY) && host.contains("-test.")) {
                    reply(https.getOutputStream(), "200 OK", binLookup(JsonParser.parseString(body(in, head)).getAsJsonObject()));
                } else {
                    reply(https.getOutputStream(), "404 Not Found", "{\"status\":404,\"errorCode\":\"000\",\"message\":\"Not found: " + path + "\"}");
                }
            }
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            // The client went away or sent no request: nothing to answer.
        }
    }

    /**
     * A BIN lookup's answer, {"brands":[…],"requestId":…}: the brand that the first digits of the
     * number give ({"binValue":…} encrypted in encryptedBin), with the policies of Adyen's Brand
     * model, if it is one of the request's supportedBrands; no brand otherwise.
     */
    private static String binLookup(JsonObject request) throws GeneralSecurityException, IOException {
        String bin = JsonParser.parseString(decrypt(request.get("encryptedBin").getAsString())).getAsJsonObject().get("binValue").getAsString();
        String brand = brand(bin);
        JsonArray brands = new JsonArray();
        JsonArray supported = request.getAsJsonArray("supportedBrands");
        if (supported != null && supported.contains(new JsonPrimitive(brand))) {
            JsonObject detected = new JsonObject();
            detected.addProperty("brand", brand);
            detected.addProperty("enableLuhnCheck", true);
            detected.addProperty("supported", true);
            detected.addProperty("cvcPolicy", "required");
            detected.addProperty("expiryDatePolicy", "required");
            brands.add(detected);
        }
        JsonObject answer = new JsonObject();
        answer.add("brands", brands);
        answer.add("requestId", request.get("requestId"));
        return answer.toString();
    }

    /** The brand that a card number's first digits give (amex, visa, mc, discover), or "" for none of them. */
    public static String brand(String number) {
        return number.matches("3[47].*") ? "amex" : number.startsWith("4") ? "visa"
                : number.matches("(5[1-5]|2(22[1-9]|2[3-9]|[3-6]|7[01]|720)).*") ? "mc"
                : number.matches("(6011|65|64[4-9]).*") ? "discover" : "";
    }

    private static BufferedReader reader(InputStream in) {
        return new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
    }

    /** The request line and headers, up to the blank line. */
    private static String[] head(BufferedReader in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            head.append(line).append('\n');
        }
        return head.length() == 0 ? new String[] {""} : head.toString().split("\n");
    }

    /** The body that follows the head, Content-Length bytes of UTF-8. */
    private static String body(BufferedReader in, String[] head) throws IOException {
        int length = Arrays.stream(head).filter(h -> h.toLowerCase().startsWith("content-length:"))
                .mapToInt(h -> Integer.parseInt(h.substring(15).trim())).findFirst().orElse(0);
        char[] body = new char[length];
        for (int read = 0; read < length; ) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                throw new IOException("The request ended before its body");
            }
            read += n;
        }
        return new String(new String(body).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static void reply(OutputStream out, String status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
