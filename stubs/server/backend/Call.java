/*
 * Stand-in of pdairport's backend for tests (not the real server).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInServer -Dexec.args=8080
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request as a handler sees it: path and query parameters, JSON or multipart body, the caller. */
public final class Call {
    final HttpExchange exchange;
    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    private byte[] body;
    String token;
    State.User user;
    final String base;

    Call(HttpExchange exchange, String path, String base) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = path;
        this.base = base;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.putIfAbsent(decode(k), decode(v));
            }
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public String method() { return method; }

    /** Request path without the leading '/', decoded. */
    public String path() { return path; }

    /** The server's base address, e.g. http://127.0.0.1:8080/ */
    public String base() { return base; }

    /** Query parameter, or null. */
    public String query(String name) { return query.get(name); }

    /** Path parameter named in the route pattern, e.g. {userId}. */
    public String param(String name) { return params.get(name); }

    public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

    /** The bearer token sent, or null. */
    public String token() { return token; }

    /** The caller, known from the bearer token (null on open routes without a valid token). */
    public State.User user() { return user; }

    public byte[] bytes() throws IOException {
        if (body == null) body = exchange.getRequestBody().readAllBytes();
        return body;
    }

    /** Body parsed as JSON (JsonNull when empty). */
    public JsonElement json() throws IOException {
        String text = new String(bytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return JsonNull.INSTANCE;
        return JsonParser.parseString(text);
    }

    /** Body as a JSON object (empty object when the body is empty or not an object). */
    public JsonObject object() throws IOException {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Body mapped to a class with Gson. */
    public <T> T body(Class<T> cls) throws IOException {
        return Router.GSON.fromJson(json(), cls);
    }

    /** String member of the JSON object body, or null. */
    public String field(String name) throws IOException {
        JsonElement e = object().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Body parsed as multipart/form-data. */
    public Multipart multipart() throws IOException {
        return Multipart.parse(header("Content-Type"), bytes());
    }
}
