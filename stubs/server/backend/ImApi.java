/*
 * Stand-in of pdairport's backend for tests (not the real server).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInServer -Dexec.args=8080
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Reply.map;

/**
 * Chat area. The chat vendor's server API as the app's RongCloudService calls it, under rongcloud/: issuing a
 * user's chat token and creating a group, both open to callers without an app token but signed with the app
 * key and secret (RC-Signature = hex sha1(secret + RC-Nonce + RC-Timestamp)). And the app's own chat lookups:
 * a group with its member ids, from the groups created here and the seeded ones (table "imGroups":
 * {id, groupName, users: [userId]}).
 */
public final class ImApi implements Api {

    /** The stand-in's app credentials: the placeholders the app's ImConfig carries. */
    static final String APP_KEY = "placeholder-app-key";
    static final String APP_SECRET = "placeholder-app-secret";

    /** Chat tokens issued by getToken: token -> userId. */
    public final Map<String, String> chatTokens = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private State s;

    @Override
    public void register(Router r, State state) {
        this.s = state;
        r.open("POST", "rongcloud/user/getToken.json", c -> {
            Reply refused = checkSignature(c);
            if (refused != null) return refused;
            Map<String, List<String>> form = form(c);
            String userId = first(form, "userId");
            if (userId == null || userId.isEmpty()) return vendorError(400, 1002, "userId is required");
            byte[] b = new byte[24];
            random.nextBytes(b);
            String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
            chatTokens.put(token, userId);
            return map("code", 200, "userId", userId, "token", token);
        });
        r.open("POST", "rongcloud/group/create.json", c -> {
            Reply refused = checkSignature(c);
            if (refused != null) return refused;
            Map<String, List<String>> form = form(c);
            String groupId = first(form, "groupId"), groupName = first(form, "groupName");
            List<String> userIds = form.getOrDefault("userId", new ArrayList<>());
            if (groupId == null || groupId.isEmpty()) return vendorError(400, 1002, "groupId is required");
            if (userIds.isEmpty()) return vendorError(400, 1002, "userId is required");
            JsonObject group = group(groupId);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("id", groupId);
                group.add("users", new JsonArray());
                s.table("imGroups").add(group);
            }
            if (groupName != null) group.addProperty("groupName", groupName);
            JsonArray users = group.getAsJsonArray("users");
            for (String id : userIds) if (!users.contains(new JsonPrimitive(id))) users.add(id);
            return map("code", 200);
        });
        r.add("GET", "api/airport/v1/airRtc/group/{groupId}", c -> {
            JsonObject group = group(c.param("groupId"));
            return group == null ? Reply.error(404, "群组不存在") : group;
        });
    }

    /** The stored group of that id, or null. */
    public JsonObject group(String id) {
        for (JsonObject g : s.table("imGroups")) if (g.get("id").getAsString().equals(id)) return g;
        return null;
    }

    /** null when the call is signed with the app key and secret, else the vendor's refusal. */
    private static Reply checkSignature(Call c) {
        String nonce = c.header("RC-Nonce"), timestamp = c.header("RC-Timestamp"), signature = c.header("RC-Signature");
        if (!APP_KEY.equals(c.header("RC-App-Key"))) return vendorError(401, 1001, "App key is invalid");
        if (nonce == null || timestamp == null || signature == null
                || !sha1Hex(APP_SECRET + nonce + timestamp).equals(signature))
            return vendorError(401, 1004, "Signature error");
        return null;
    }

    private static Reply vendorError(int status, int code, String message) {
        return Reply.json(status, map("code", code, "errorMessage", message));
    }

    /** The urlencoded form body: name -> values in order. */
    private static Map<String, List<String>> form(Call c) throws IOException {
        Map<String, List<String>> form = new LinkedHashMap<>();
        for (String pair : new String(c.bytes(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = Call.decode(eq < 0 ? pair : pair.substring(0, eq));
            form.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : Call.decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static String first(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null ? null : values.get(0);
    }

    private static String sha1Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
