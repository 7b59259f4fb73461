// Stand-in for Google's Maps web services (maps.googleapis.com) that the pharmacy search calls
// (app/api/GoogleApi.kt): the Geocoding API and the Places API's nearby search, text search and
// place details, answering in Google's JSON from a few seeded pharmacies near seeded addresses.
// A small HTTP server (JDK httpserver + Gson) on this machine's loopback; the app is pointed at it
// with -Dgooglemaps.url=http://127.0.0.1:PORT. Run `java googlemaps.GoogleMapsServer [port]`
// (default 8091); tests call start(port) and stop().
package googlemaps;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Google's geocode, nearby-search, text-search and details services. Every call needs a key (else
 * REQUEST_DENIED, as Google answers); what is not found is ZERO_RESULTS (NOT_FOUND for details).
 */
public final class GoogleMapsServer {

    public static final int DEFAULT_PORT = 8091;

    /** A place Google knows: a pharmacy, or an address that geocodes. */
    public static final class Place {
        public final String placeId;
        public final String name;
        public final String streetNumber;
        public final String route;
        public final String city;
        public final String state;
        public final String zip;
        public final String phone;
        public final double lat;
        public final double lng;

        Place(String placeId, String name, String streetNumber, String route, String city, String state, String zip,
              String phone, double lat, double lng) {
            this.placeId = placeId;
            this.name = name;
            this.streetNumber = streetNumber;
            this.route = route;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.phone = phone;
            this.lat = lat;
            this.lng = lng;
        }

        String street() {
            return streetNumber + " " + route;
        }

        String formattedAddress() {
            return street() + ", " + city + ", " + state + " " + zip + ", USA";
        }
    }

    /** Patients' home addresses (the practice server's seeded patients). */
    public final List<Place> addresses = List.of(
            new Place("ChIJ-home-18-elm-street", "18 Elm Street", "18", "Elm Street", "Springfield", "NJ", "07081",
                    null, 40.7010, -74.3230),
            new Place("ChIJ-home-7-birch-lane", "7 Birch Lane", "7", "Birch Lane", "Evanston", "IL", "60201",
                    null, 42.0451, -87.6877));

    /** Pharmacies: three within a few kilometres of 18 Elm Street, Springfield NJ, one in Newark. */
    public final List<Place> pharmacies = List.of(
            new Place("ChIJ-pharmacy-springfield-family", "Springfield Family Pharmacy", "250", "Morris Avenue",
                    "Springfield", "NJ", "07081", "(973) 555-0161", 40.7065, -74.3135),
            new Place("ChIJ-pharmacy-millburn-avenue", "Millburn Avenue Drugs", "12", "Millburn Avenue",
                    "Millburn", "NJ", "07041", "(973) 555-0172", 40.7248, -74.3040),
            new Place("ChIJ-pharmacy-union-center", "Union Center Pharmacy", "1001", "Stuyvesant Avenue",
                    "Union", "NJ", "07083", "(908) 555-0183", 40.6976, -74.2632),
            new Place("ChIJ-pharmacy-broad-street", "Broad Street Pharmacy", "900", "Broad Street",
                    "Newark", "NJ", "07102", "(973) 555-0194", 40.7357, -74.1724));

    private HttpServer server;
    private ExecutorService executor;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        GoogleMapsServer google = new GoogleMapsServer();
        google.start(port);
        System.out.println("Google Maps web services stand-in listening on http://127.0.0.1:" + port);
        Runtime.getRuntime().addShutdownHook(new Thread(google::stop));
        Thread.currentThread().join();
    }

    public synchronized void start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "google-maps-stand-in");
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

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JsonObject reply;
        int status = 200;
        if (q.getOrDefault("key", "").isBlank()) {
            reply = status("REQUEST_DENIED");
            reply.addProperty("error_message", "You must use an API key to authenticate each request to Google Maps Platform APIs.");
        } else if (path.equals("/maps/api/geocode/json")) {
            reply = geocode(q.getOrDefault("address", ""));
        } else if (path.equals("/maps/api/place/nearbysearch/json")) {
            reply = nearby(q);
        } else if (path.equals("/maps/api/place/textsearch/json")) {
            reply = textSearch(q.getOrDefault("query", ""));
        } else if (path.equals("/maps/api/place/details/json")) {
            reply = details(q.getOrDefault("place_id", q.getOrDefault("reference", "")));
        } else {
            status = 404;
            reply = status("NOT_FOUND");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The known address whose street, city and zip the text names (punctuation and case aside). */
    private JsonObject geocode(String address) {
        String text = words(address);
        for (Place a : addresses) {
            // A match needs the street, city and zip all in the text, so a partial address such as
            // a city alone gives ZERO_RESULTS, whereas Google's geocoder still returns its best
            // match.
            if (text.contains(words(a.street())) && text.contains(words(a.city)) && text.contains(a.zip)) {
                JsonObject result = new JsonObject();
                result.addProperty("place_id", a.placeId);
                result.addProperty("formatted_address", a.formattedAddress());
                result.add("geometry", geometry(a));
                result.add("address_components", components(a));
                return results(List.of(result));
            }
        }
        return text.isBlank() ? status("INVALID_REQUEST") : results(List.of());
    }

    /** Pharmacies within the radius (metres) of location=lat,lng, nearest first. */
    private JsonObject nearby(Map<String, String> q) {
        String[] at = q.getOrDefault("location", "").split(",");
        if (at.length != 2) return status("INVALID_REQUEST");
        double lat = Double.parseDouble(at[0].trim());
        double lng = Double.parseDouble(at[1].trim());
        // With no radius sent, the search covers 50 km, whereas Google's nearby search answers
        // INVALID_REQUEST unless a radius or rankby=distance is given.
        double radius = Double.parseDouble(q.getOrDefault("radius", "50000"));
        List<Place> found = new ArrayList<>();
        for (Place p : pharmacies) if (distance(lat, lng, p) <= radius) found.add(p);
        // Results always come nearest first, whereas Google ranks nearby results by prominence
        // unless rankby=distance is asked for.
        found.sort(Comparator.comparingDouble(p -> distance(lat, lng, p)));
        List<JsonObject> out = new ArrayList<>();
        for (Place p : found) {
            JsonObject o = summary(p);
            o.addProperty("vicinity", p.street() + ", " + p.city);
            out.add(o);
        }
        return results(out);
    }

    /** Pharmacies whose name or address holds every word of the query. */
    private JsonObject textSearch(String query) {
        if (query.isBlank()) return status("INVALID_REQUEST");
        List<JsonObject> out = new ArrayList<>();
        for (Place p : pharmacies) {
            String text = words(p.name + " " + p.formattedAddress());
            boolean all = true;
            // Each query word must occur literally in a pharmacy's name or address, and only
            // pharmacies are searched, whereas Google's text search matches loosely and covers
            // places of any kind.
            for (String word : words(query).split(" ")) all &= text.contains(word);
            if (all) {
                JsonObject o = summary(p);
                o.addProperty("formatted_address", p.formattedAddress());
                out.add(o);
            }
        }
        return results(out);
    }

    private JsonObject details(String placeId) {
        // Only pharmacies are looked up, so a place_id from geocode gives NOT_FOUND, whereas
        // Google returns details for a geocoded place ID too.
        for (Place p : pharmacies) {
            if (p.placeId.equals(placeId)) {
                JsonObject result = summary(p);
                result.addProperty("formatted_address", p.formattedAddress());
                result.addProperty("formatted_phone_number", p.phone);
                result.add("address_components", components(p));
                JsonObject reply = status("OK");
                reply.add("result", result);
                return reply;
            }
        }
        return status(placeId.isBlank() ? "INVALID_REQUEST" : "NOT_FOUND");
    }

    private static JsonObject summary(Place p) {
        JsonObject o = new JsonObject();
        o.addProperty("place_id", p.placeId);
        o.addProperty("name", p.name);
        o.add("geometry", geometry(p));
        JsonArray types = new JsonArray();
        types.add("pharmacy");
        types.add("store");
        o.add("types", types);
        return o;
    }

    private static JsonObject geometry(Place p) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", p.lat);
        location.addProperty("lng", p.lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        return geometry;
    }

    private static JsonArray components(Place p) {
        JsonArray a = new JsonArray();
        a.add(component(p.streetNumber, p.streetNumber, "street_number"));
        a.add(component(p.route, p.route, "route"));
        a.add(component(p.city, p.city, "locality"));
        a.add(component(p.state.equals("NJ") ? "New Jersey" : "Illinois", p.state, "administrative_area_level_1"));
        a.add(component("United States", "US", "country"));
        a.add(component(p.zip, p.zip, "postal_code"));
        return a;
    }

    private static JsonObject component(String longName, String shortName, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("long_name", longName);
        o.addProperty("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        o.add("types", types);
        return o;
    }

    private static JsonObject results(List<JsonObject> results) {
        JsonObject reply = status(results.isEmpty() ? "ZERO_RESULTS" : "OK");
        JsonArray array = new JsonArray();
        results.forEach(array::add);
        reply.add("results", array);
        return reply;
    }

    private static JsonObject status(String status) {
        JsonObject reply = new JsonObject();
        reply.add("html_attributions", new JsonArray());
        reply.addProperty("status", status);
        return reply;
    }

    /** Metres between a point and a place (haversine). */
    private static double distance(double lat, double lng, Place p) {
        double dLat = Math.toRadians(p.lat - lat);
        double dLng = Math.toRadians(p.lng - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String words(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
