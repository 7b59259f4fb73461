// Stand-in for the practice's server: the HTTP plumbing - requests with their query, form and
// JSON bodies and session cookie, replies, errors in the app's error shape, routes, paging.
package practiceserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {

    static final String SESSION_COOKIE = "JSESSIONID";

    private Http() {
    }

    /** Who may call a route. */
    enum Access { OPEN, PATIENT }

    interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A failure the server answers with an error status and a LoginEntity-shaped body. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String key;

        Failure(int status, String key, String message) {
            super(message);
            this.status = status;
            this.key = key;
        }
    }

    static Failure badRequest(String message) {
        return new Failure(400, "invalidRequest", message);
    }

    static Failure notFound(String what) {
        return new Failure(404, "notFound", what + " was not found.");
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Access access;
        final Handler handler;
        final String template;

        Route(String method, String template, Access access, Handler handler) {
            this.method = method;
            this.template = template;
            this.access = access;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{([^}]+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }

        Map<String, String> match(String path) {
            Matcher m = pattern.matcher(path);
            if (!m.matches()) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < names.size(); i++) params.put(names.get(i), m.group(i + 1));
            return params;
        }
    }

    static final class Request {
        final String method;
        final String path;
        final Map<String, String> pathParams;
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;
        final PracticeData data;
        String sessionId;
        PracticeData.Account account;
        PracticeData.Patient patient;

        Request(String method, String path, Map<String, String> pathParams, String rawQuery, Headers headers,
                byte[] body, PracticeData data) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = decodePairs(rawQuery);
            this.headers = headers;
            this.body = body;
            this.data = data;
        }

        String param(String name) {
            return pathParams.get(name);
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                throw badRequest("'" + param(name) + "' is not a valid " + name + ".");
            }
        }

        /** A query parameter; a bare flag such as ?getByVisitId reads as "". */
        String query(String name) {
            return query.get(name);
        }

        boolean hasQuery(String name) {
            return query.containsKey(name);
        }

        int queryInt(String name, int fallback) {
            String v = query.get(name);
            if (v == null || v.isBlank()) return fallback;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw badRequest("'" + v + "' is not a valid " + name + ".");
            }
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Map<String, String> form() {
            return decodePairs(bodyText());
        }

        JsonObject jsonObject() {
            try {
                JsonElement e = JsonParser.parseString(bodyText());
                if (!e.isJsonObject()) throw badRequest("The request body must be a JSON object.");
                return e.getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw badRequest("The request body is not valid JSON.");
            }
        }

        /** The session cookie the app sends back (Cookie: a=1;b=2). */
        String cookie(String name) {
            List<String> values = headers.get("Cookie");
            if (values == null) return null;
            for (String header : values) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                        return part.substring(eq + 1).trim();
                    }
                }
            }
            return null;
        }

        /**
         * The patient a path names, which must be the signed-in one (by id or encrypted id).
         */
        PracticeData.Patient ownPatient(String pathParam) {
            String id = param(pathParam);
            if (id.equals(String.valueOf(patient.id)) || id.equals(patient.encryptedId)) return patient;
            throw new Failure(403, "accessDenied", "You may not access another patient's records.");
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final List<String> cookies = new ArrayList<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(JsonElement body) {
            return json(200, body);
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json;charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        static Reply text(String contentType, String body) {
            return new Reply(200, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        Reply cookie(String setCookie) {
            cookies.add(setCookie);
            return this;
        }
    }

    static Map<String, String> decodePairs(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** One page of the items, by paging.pageNumber (from 1) and paging.pageSize (all when absent). */
    static <T> List<T> page(List<T> items, Request r) {
        int size = r.queryInt("paging.pageSize", Integer.MAX_VALUE);
        int number = Math.max(1, r.queryInt("paging.pageNumber", 1));
        if (size <= 0) throw badRequest("paging.pageSize must be positive.");
        long from = (long) (number - 1) * size;
        if (from >= items.size()) return Collections.emptyList();
        return new ArrayList<>(items.subList((int) from, (int) Math.min(items.size(), from + size)));
    }

    /**
     * Sorts by sorting.sortBy (one of the given fields, else the fallback) and sorting.sortOrder
     * (ASC or DESC, ASC when absent).
     */
    static <T> List<T> sort(List<T> items, Request r, Map<String, Comparator<T>> fields, String fallback) {
        String by = r.query("sorting.sortBy");
        Comparator<T> c = by == null ? null : fields.get(by);
        if (c == null) c = fields.get(fallback);
        String order = r.query("sorting.sortOrder");
        if (order != null && order.toUpperCase(Locale.ROOT).startsWith("DESC")) c = c.reversed();
        List<T> out = new ArrayList<>(items);
        out.sort(c);
        return out;
    }
}
