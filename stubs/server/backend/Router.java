/*
 * Stand-in of pdairport's backend for tests (not the real server).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInServer -Dexec.args=8080
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Route table: "METHOD path/with/{param}" patterns (a last segment "{name*}" takes the rest of the path).
 * Routes need "Authorization: Bearer <token>" of a known token (else 401) unless added with {@link #open}.
 * A handler returns a {@link Reply} or any object, written as JSON with status 200; "{base}" in text answers
 * is replaced by the server's base address. A handler that returns null leaves the call to the next route of
 * the same method and path (areas sharing a path each answer for their own records), else 404.
 */
public final class Router implements HttpHandler {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.segments = pattern.replaceAll("^/+", "").split("/");
            this.open = open;
            this.handler = handler;
        }

        boolean matches(String[] path, Call call) {
            call.params.clear();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("*}")) {
                    if (i >= path.length) return false;
                    call.params.put(s.substring(1, s.length() - 2), String.join("/", java.util.Arrays.copyOfRange(path, i, path.length)));
                    return true;
                }
                if (i >= path.length) return false;
                if (s.startsWith("{") && s.endsWith("}")) call.params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return false;
            }
            return segments.length == path.length;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final State state;
    private String base = "";

    Router(State state) {
        this.state = state;
    }

    void setBase(String base) {
        this.base = base;
    }

    /** A route that needs a known bearer token. */
    public void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(), pattern, false, handler));
    }

    /** A route open to callers without a token. */
    public void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(), pattern, true, handler));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(); // decoded
        path = path.replaceAll("^/+", "");
        Call call = new Call(exchange, path, base);
        int status = 500;
        try {
            Object out;
            synchronized (state) {
                out = dispatch(call, path.split("/"));
            }
            status = write(exchange, out);
        } catch (Throwable t) {
            t.printStackTrace();
            status = write(exchange, Reply.error(500, String.valueOf(t)));
        } finally {
            System.err.println("[stand-in] " + call.method + " /" + path + " -> " + status);
            exchange.close();
        }
    }

    private Object dispatch(Call call, String[] parts) throws Exception {
        String auth = call.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            call.token = auth.substring(7).trim();
            call.user = state.userByToken(call.token);
        }
        boolean pathKnown = false, methodKnown = false;
        for (Route r : routes) {
            if (!r.matches(parts, call)) continue;
            pathKnown = true;
            if (!r.method.equals(call.method)) continue;
            methodKnown = true;
            if (!r.open && call.user == null) return Reply.error(401, "未登录或登录已过期");
            try {
                Object out = r.handler.handle(call);
                if (out != null) return out; // null: not this area's record; a later route of the same path answers
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
                return Reply.error(400, "请求格式错误: " + e.getMessage());
            }
        }
        return pathKnown && !methodKnown ? Reply.error(405, "method not allowed") : Reply.error(404, "not found: /" + call.path);
    }

    private int write(HttpExchange exchange, Object out) throws IOException {
        Reply reply = out instanceof Reply ? (Reply) out : Reply.json(200, out);
        byte[] data;
        if (reply.bytes != null) {
            data = reply.bytes;
            String ct = reply.contentType == null ? "" : reply.contentType;
            if (ct.startsWith("text/")) data = new String(data, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        } else {
            data = GSON.toJson(reply.json).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(data);
            }
        }
        return reply.status;
    }
}
