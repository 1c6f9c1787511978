/*
 * Stand-in of pdairport's backend for tests (not the real server).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInServer -Dexec.args=8080
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Everything the stand-in holds, in memory. Loaded at start from the seed resources: every classpath
 * resource /backend/seed-*.json (one per area, e.g. seed-core.json) plus /backend/seed.json, merged key by
 * key (arrays are joined, objects merged). The core keys are mapped onto the typed fields below; other
 * areas read their own keys with {@link #seed(String)}.
 *
 * Test hook: {@code server.state()} returns this object. Its public fields and methods may be read and
 * changed by tests (hold {@code synchronized (state)} when changing it while the app is running).
 */
public final class State {

    // ---- the data model (core) ----

    public static final class User {
        public String id;
        public String account;
        public String password;
        public String fullname;
        public String mobile;
        public String companyName;
        public String orgId;
        public String orgNameStr;
        public List<String> orgNames = new ArrayList<>();
        public String roleNameStr;
        public List<String> roleNames = new ArrayList<>();
        /** An absolute URL or a filePath of an upload (served as {base}file/<filePath>). */
        public String photo;
        public String sex;
        public String workNumber;
    }

    /** One app release; the last one in {@link #releases} is the current one. */
    public static final class Release {
        public String versionCode;
        public Integer forceUpdate = 0;
        public String downloadUrl;
        public String remark;
        public String createTime;
    }

    public static final class Settings {
        public int imageSwitch;
        public int scanLogin;
    }

    /** Same fields as the app's HomeResourceResponse. */
    public static final class Resource {
        public String pkVal;
        public String appStyleCode;
        public String pagePosition;
        public String resourceType;
        public String resourceCode;
        public String resourceName;
        public String resourceDesc;
        public String iconUrl;
        public String parentResourceCode;
        public String apiRequestUrl;
        public String apiRequestMethod;
        public String apiRequestBody;
        public String defaultJumpUrl;
        public Integer sort;
        public List<SubResource> subResourceList;
        public Integer isDel;
        public Integer needPermission;
    }

    public static final class SubResource {
        public String resourceCode;
        public String resourceName;
        public String iconUrl;
        public String defaultJumpUrl;
        public Integer sort;
    }

    /** A message to one user; readStatusSn 0 = unread, 1 = read. */
    public static final class Message {
        public String id;
        public String userId;
        public String title;
        public String messageContent;
        public String publicUserName;
        public String createTime;
        public int readStatusSn;
    }

    public static final class Notice {
        public String id;
        public String noticeTitle;
        public String noticeContent;
        public String publicUserName;
        public String publicTime;
    }

    /** A row of a user's to-do list (workbench "my tasks" tile). */
    public static final class Task {
        public String id;
        public String userId;
        public String time;
        public String taskTitle;
        public String subTaskTitle;
        public List<String> dataList = new ArrayList<>();
        public String jumpUrl;
    }

    /** One login of a user (the "used devices" list). */
    public static final class DeviceLog {
        public String id;
        public String userId;
        public String account;
        public String deviceName;
        public String loginTime;
    }

    public static final class Position {
        public String userId;
        public String longitude;
        public String dimension;
        public String deviceCode;
        public String deviceTime;
        public String receivedAt;
    }

    /** A web-login QR code: status "scanned", "confirmed" or "cancelled", and the user who scanned it. */
    public static final class QrLogin {
        public String code;
        public String status;
        public String userId;
    }

    public static final class StoredFile {
        public String fileId;
        public String fileName;
        public String filePath;
        public String contentType;
        public String userId;
        public transient byte[] data;
    }

    // ---- the state ----

    public final List<User> users = new ArrayList<>();
    /** token -> userId */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final List<Release> releases = new ArrayList<>();
    public Settings settings = new Settings();
    public final List<Resource> resources = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Task> tasks = new ArrayList<>();
    /** Data of the GET workbench tiles, by name (served at standin/tile/{name}), e.g. weather, realtime. */
    public final Map<String, JsonElement> tiles = new LinkedHashMap<>();
    /** Small HTML pages for web tabs / menu items, by name (served at standin/page/{name}). */
    public final Map<String, String> pages = new LinkedHashMap<>();
    /** filePath -> file (uploads and seeded files), served at file/{filePath}. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    public final List<DeviceLog> deviceLogs = new ArrayList<>();
    public final List<Position> positions = new ArrayList<>();
    public final Map<String, QrLogin> qrLogins = new LinkedHashMap<>();
    /** userId -> video room assigned to that user (by whoever sets up the call), handed to the user once. */
    public final Map<String, String> videoRooms = new LinkedHashMap<>();
    /** phone -> last SMS code sent (forgot password). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** reset code (given after a right SMS code) -> userId; used once. */
    public final Map<String, String> resetCodes = new LinkedHashMap<>();
    /** captchaIds sent with logins, in order. */
    public final List<String> captchaIds = new ArrayList<>();

    private final JsonObject seed = new JsonObject();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    State() {
    }

    // ---- test hooks ----

    /** Raw merged seed value of a top-level key (for other areas' own data), or null. */
    public synchronized JsonElement seed(String key) {
        JsonElement e = seed.get(key);
        return e == null ? null : e.deepCopy();
    }

    /** Maps a seed key onto a type with Gson (e.g. an area's list of records); null if absent. */
    public synchronized <T> T seed(String key, Type type) {
        JsonElement e = seed.get(key);
        return e == null ? null : Router.GSON.fromJson(e, type);
    }

    public synchronized User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public synchronized User userByAccount(String account) {
        for (User u : users) if (u.account != null && u.account.equals(account)) return u;
        return null;
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    public synchronized User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    /** Issues a new token for the user (as a login does) and returns it. */
    public synchronized String issueToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, u.id);
        return token;
    }

    /** The current release (the last record), or null. */
    public synchronized Release latestRelease() {
        return releases.isEmpty() ? null : releases.get(releases.size() - 1);
    }

    /** Publishes a new release, which becomes the one the version check answers with. */
    public synchronized Release setRelease(String versionCode, int forceUpdate, String downloadUrl, String remark) {
        Release r = new Release();
        r.versionCode = versionCode;
        r.forceUpdate = forceUpdate;
        r.downloadUrl = downloadUrl;
        r.remark = remark;
        r.createTime = now();
        releases.add(r);
        return r;
    }

    /** The last SMS code sent to that phone (forgot password), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized QrLogin qrLogin(String code) {
        return qrLogins.get(code);
    }

    public synchronized List<Position> positions() {
        return new ArrayList<>(positions);
    }

    /** Adds an unread message for the user. */
    public synchronized Message addMessage(String userId, String title, String content, String from) {
        Message m = new Message();
        m.id = newId();
        m.userId = userId;
        m.title = title;
        m.messageContent = content;
        m.publicUserName = from;
        m.createTime = now();
        m.readStatusSn = 0;
        messages.add(m);
        return m;
    }

    public synchronized int unreadCount(String userId) {
        int n = 0;
        for (Message m : messages) if (userId.equals(m.userId) && m.readStatusSn == 0) n++;
        return n;
    }

    public synchronized StoredFile storeFile(String fileName, String contentType, byte[] data, String userId) {
        StoredFile f = new StoredFile();
        f.fileId = newId();
        f.fileName = fileName;
        String ext = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0 && fileName.length() - dot <= 6) ext = fileName.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
        f.filePath = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + f.fileId + ext;
        f.contentType = contentType != null && !contentType.startsWith("multipart/") ? contentType : guessType(f.filePath);
        f.userId = userId;
        f.data = data;
        files.put(f.filePath, f);
        return f;
    }

    /**
     * An area's records by name (e.g. "workOrders", "orgs"), shared by the areas that serve them; filled at
     * first use from the seed key of that name (an array of objects).
     */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonElement e = seed.get(n);
            if (e != null && e.isJsonArray()) for (JsonElement row : e.getAsJsonArray()) rows.add(row.getAsJsonObject().deepCopy());
            return rows;
        });
    }

    /** A new id, unique within this server. */
    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** A random code of that many digits. */
    public synchronized String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String guessType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".html") || p.endsWith(".htm")) return "text/html; charset=utf-8";
        if (p.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (p.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- loading the seed ----

    static State load() throws IOException {
        State s = new State();
        for (String name : seedNames()) {
            try (InputStream in = State.class.getResourceAsStream("/backend/" + name)) {
                if (in == null) continue;
                JsonElement e = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                merge(s.seed, e.getAsJsonObject());
            }
        }
        s.fromSeed();
        return s;
    }

    /** seed.json and every seed-*.json under /backend on the class path, sorted by name. */
    private static List<String> seedNames() throws IOException {
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> dirs = State.class.getClassLoader().getResources("backend");
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] list;
                try {
                    list = new File(url.toURI()).list();
                } catch (java.net.URISyntaxException e) {
                    throw new IOException(e);
                }
                if (list != null) Collections.addAll(names, list);
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                    String n = en.nextElement().getName();
                    if (n.startsWith("backend/") && n.indexOf('/', 8) < 0) names.add(n.substring(8));
                }
            }
        }
        names.removeIf(n -> !(n.equals("seed.json") || (n.startsWith("seed-") && n.endsWith(".json"))));
        return new ArrayList<>(names);
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            JsonElement add = e.getValue();
            if (old != null && old.isJsonArray() && add.isJsonArray()) {
                old.getAsJsonArray().addAll(add.getAsJsonArray());
            } else if (old != null && old.isJsonObject() && add.isJsonObject()) {
                merge(old.getAsJsonObject(), add.getAsJsonObject());
            } else {
                into.add(e.getKey(), add.deepCopy());
            }
        }
    }

    private void fromSeed() {
        addAll(users, "users", new TypeToken<List<User>>() {}.getType());
        addAll(releases, "releases", new TypeToken<List<Release>>() {}.getType());
        if (seed.has("settings")) settings = Router.GSON.fromJson(seed.get("settings"), Settings.class);
        addAll(resources, "resources", new TypeToken<List<Resource>>() {}.getType());
        addAll(messages, "messages", new TypeToken<List<Message>>() {}.getType());
        addAll(notices, "notices", new TypeToken<List<Notice>>() {}.getType());
        addAll(tasks, "tasks", new TypeToken<List<Task>>() {}.getType());
        if (seed.has("tiles")) for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tiles").entrySet()) tiles.put(e.getKey(), e.getValue().deepCopy());
        if (seed.has("pages")) for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) pages.put(e.getKey(), text(e.getValue()));
        if (seed.has("files")) {
            // "files": {"<filePath>": {"contentType": "...", "base64": "..."}}
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
                JsonObject o = e.getValue().getAsJsonObject();
                StoredFile f = new StoredFile();
                f.fileId = newId();
                f.filePath = e.getKey();
                f.fileName = e.getKey().substring(e.getKey().lastIndexOf('/') + 1);
                f.contentType = o.has("contentType") ? o.get("contentType").getAsString() : guessType(f.filePath);
                f.data = o.has("base64") ? Base64.getDecoder().decode(o.get("base64").getAsString())
                        : text(o.get("text")).getBytes(StandardCharsets.UTF_8);
                files.put(f.filePath, f);
            }
        }
    }

    /** A string, or an array of lines joined with newlines (for readable HTML in the seed). */
    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonArray()) return e.getAsString();
        StringBuilder sb = new StringBuilder();
        for (JsonElement line : (JsonArray) e) sb.append(line.getAsString()).append('\n');
        return sb.toString();
    }

    private <T> void addAll(List<T> list, String key, Type type) {
        List<T> got = seed(key, type);
        if (got != null) list.addAll(got);
    }
}
