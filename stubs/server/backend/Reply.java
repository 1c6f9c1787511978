/*
 * Stand-in of pdairport's backend for tests (not the real server).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInServer -Dexec.args=8080
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A handler's answer when it is not a plain 200 JSON body: a status, and a JSON body or raw bytes. */
public final class Reply {
    final int status;
    final Object json;
    final byte[] bytes;
    final String contentType;

    private Reply(int status, Object json, byte[] bytes, String contentType) {
        this.status = status;
        this.json = json;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    /** JSON body with the given HTTP status. */
    public static Reply json(int status, Object body) {
        return new Reply(status, body, null, "application/json; charset=utf-8");
    }

    /** Raw bytes (files are sent as they are; text types get {base} replaced). */
    public static Reply bytes(int status, String contentType, byte[] data) {
        return new Reply(status, null, data, contentType);
    }

    /** {"message": message} with the status, the error form the app reads from an error body. */
    public static Reply error(int status, String message) {
        return json(status, map("state", false, "message", message));
    }

    /** Ordered map from key, value, key, value... (values may be null). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** {state, message} as most endpoints answer. */
    public static Map<String, Object> status(boolean state, String message) {
        return map("state", state, "code", state ? 200 : 500, "message", message);
    }

    /**
     * {page, total, rows}: the rows of the page that the body's pageBean asks for (page from 1, pageSize rows;
     * without them page 1 of defaultSize rows).
     */
    public static Map<String, Object> page(List<?> rows, JsonObject body, int defaultSize) {
        int page = 1, size = defaultSize;
        JsonObject pageBean = body.has("pageBean") && body.get("pageBean").isJsonObject() ? body.getAsJsonObject("pageBean") : new JsonObject();
        if (pageBean.has("page")) page = Math.max(1, pageBean.get("page").getAsInt());
        if (pageBean.has("pageSize")) size = Math.max(1, pageBean.get("pageSize").getAsInt());
        int from = Math.min((page - 1) * size, rows.size());
        return map("page", page, "total", rows.size(), "rows", new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
    }

    /** {state, code, message, value}, the NetResponse / StatusData form. */
    public static Map<String, Object> value(boolean state, String message, Object value) {
        Map<String, Object> m = status(state, message);
        m.put("value", value);
        return m;
    }
}
