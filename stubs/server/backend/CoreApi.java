/*
 * Stand-in of pdairport's backend for tests (not the real server).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInServer -Dexec.args=8080
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Reply.map;
import static backend.Reply.status;
import static backend.Reply.value;

/**
 * Core area: version check, captcha switch, login / token refresh, user profile, password (changed and
 * forgotten), account removal, uploads and /file/ downloads, release list, used devices, QR web login,
 * phone position, video room assigned to the user, unread message count, and the workbench tiles named by the
 * seeded resources.
 */
public final class CoreApi implements Api {

    private State s;

    @Override
    public void register(Router r, State state) {
        this.s = state;

        // ---- open ----
        r.open("GET", "app-center/appUpdateVersion/v1/checkWhetherUpdate/android/{version}",
                c -> value(true, "", s.latestRelease()));
        r.open("GET", "app-center/captcha/imageVerifySwitchStatus",
                c -> value(true, "", map("imageSwitch", s.settings.imageSwitch, "scanLogin", s.settings.scanLogin)));
        r.open("POST", "airport/auth", this::login);
        r.open("GET", "airport/forgot/getCaptcha", this::sendSmsCode);
        r.open("POST", "airport/forgot/confirm", this::confirmSmsCode);
        r.open("POST", "airport/forgot/resetPassword", this::resetPassword);
        r.open("GET", "file/{path*}", this::download);
        r.open("GET", "standin/page/{name}", c -> {
            String html = s.pages.get(c.param("name"));
            return html == null ? Reply.error(404, "no page " + c.param("name"))
                    : Reply.bytes(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // ---- need a token ----
        // A refreshed token is a new one; the old one stays valid until it would expire, as signed tokens do.
        r.add("GET", "airport/refresh", c -> map("token", s.issueToken(c.user())));
        r.add("GET", "api/airport/v1/ucUser/getUserCurrentOrg", c -> value(true, "", c.user().orgId));
        r.add("GET", "app-center/appResource/v1/queryAppResource", c -> {
            List<State.Resource> out = new ArrayList<>();
            for (State.Resource res : s.resources) if (res.isDel == null || res.isDel == 0) out.add(res);
            return out;
        });
        r.add("GET", "app-center/api/v1/app/ucUser/getUser/{userId}", c -> {
            State.User u = s.user(c.param("userId"));
            return u == null ? value(false, "用户不存在", null) : value(true, "", userView(u));
        });
        r.add("GET", "api/airport/v1/ucUser/get/{userId}", c -> {
            State.User u = s.user(c.param("userId"));
            return u == null ? Reply.error(404, "用户不存在") : userView(u);
        });
        r.add("POST", "airport/api/airport/v1/ucUser/updateMyPsw", this::changePassword);
        r.add("PATCH", "airport/api/airport/v1/ucUser/update", this::updateUser);
        r.add("DELETE", "airport/api/airport/v1/ucUser/remove/{userId}", c -> {
            State.User me = c.user();
            if (!me.id.equals(c.param("userId"))) return status(false, "只能注销自己的账号");
            s.users.remove(me);
            s.tokens.values().removeIf(me.id::equals);
            return status(true, "账号已注销");
        });
        r.add("POST", "airport/system/file/v1/upload", this::upload);
        r.add("POST", "system/file/v1/upload", this::upload);
        r.add("GET", "app-center/appUpdateVersion/v1/getVersionList/android", c -> {
            List<State.Release> list = new ArrayList<>(s.releases);
            Collections.reverse(list);
            return value(true, "", list);
        });
        r.add("POST", "airport/api/airport/v1/airAppVersionLog/list", c -> {
            List<State.DeviceLog> rows = new ArrayList<>();
            for (State.DeviceLog d : s.deviceLogs) if (d.userId.equals(c.user().id)) rows.add(0, d);
            return map("state", true, "total", rows.size(), "rows", rows);
        });
        r.add("POST", "airport/qrCode/scan", this::qrScan);
        r.add("POST", "airport/qrCode/confirm", this::qrConfirm);
        r.add("POST", "airport/qrCode/cancel", c -> {
            String code = c.query("code");
            if (code == null || code.isEmpty()) return status(false, "缺少二维码");
            State.QrLogin q = s.qrLogins.get(code);
            if (q != null && "confirmed".equals(q.status)) return status(false, "二维码已使用");
            if (q == null) {
                q = new State.QrLogin();
                q.code = code;
                s.qrLogins.put(code, q);
            }
            q.status = "cancelled";
            q.userId = c.user().id;
            return status(true, "已取消登录");
        });
        r.add("POST", "api/airport/v1/airPhonePosition/uploadPosition", c -> {
            JsonObject b = c.object();
            State.Position p = new State.Position();
            p.userId = c.user().id;
            p.longitude = str(b, "longitude");
            p.dimension = str(b, "dimension");
            p.deviceCode = str(b, "deviceCode");
            p.deviceTime = str(b, "deviceTime");
            p.receivedAt = State.now();
            if (p.longitude == null || p.dimension == null) return status(false, "缺少经纬度");
            s.positions.add(p);
            return status(true, "");
        });
        r.add("GET", "api/airport/v1/sendMsg/getRoomId/{userId}", c -> {
            if (!c.user().id.equals(c.param("userId"))) return Reply.error(403, "只能查询自己的视频房间");
            String room = s.videoRooms.remove(c.user().id);
            return room == null ? "" : room;
        });
        r.add("GET", "app-center/airMessages/v1/getNotReadCountByUser", c -> value(true, "", s.unreadCount(c.user().id)));

        // ---- workbench tiles (addresses come from the seeded resources' apiRequestUrl) ----
        r.add("GET", "standin/tile/{name}", c -> {
            JsonElement tile = s.tiles.get(c.param("name"));
            return tile == null ? Reply.error(404, "no tile " + c.param("name")) : tile;
        });
        r.add("POST", "standin/mytask", c -> {
            List<State.Task> mine = new ArrayList<>();
            for (State.Task t : s.tasks) if (c.user().id.equals(t.userId)) mine.add(t);
            return Reply.page(mine, c.object(), Math.max(mine.size(), 1));
        });
        r.add("POST", "standin/notices", c -> {
            List<State.Notice> list = new ArrayList<>(s.notices);
            list.sort((a, b) -> String.valueOf(b.publicTime).compareTo(String.valueOf(a.publicTime)));
            return list;
        });
    }

    /** The user as the app reads it (no password); a photo that is an upload's filePath becomes a URL. */
    public static Map<String, Object> userView(State.User u) {
        String photo = u.photo;
        if (photo != null && !photo.isEmpty() && !photo.startsWith("http") && !photo.startsWith("{base}"))
            photo = "{base}file/" + photo.replaceAll("^/+", "");
        return map("id", u.id, "account", u.account, "fullname", u.fullname, "mobile", u.mobile,
                "companyName", u.companyName, "orgId", u.orgId, "orgNameStr", u.orgNameStr, "orgNames", u.orgNames,
                "roleNameStr", u.roleNameStr, "roleNames", u.roleNames, "photo", photo, "sex", u.sex,
                "workNumber", u.workNumber);
    }

    private Object login(Call c) throws Exception {
        JsonObject b = c.object();
        String username = str(b, "username"), password = str(b, "password"), captchaId = str(b, "captchaId");
        s.captchaIds.add(captchaId);
        if (s.settings.imageSwitch == 1 && (captchaId == null || captchaId.isEmpty()))
            return Reply.error(400, "请先完成图形验证");
        State.User u = s.userByAccount(username);
        if (u == null || password == null || !password.equals(u.password)) return Reply.error(400, "用户名或密码错误");
        String token = s.issueToken(u);
        State.DeviceLog d = new State.DeviceLog();
        d.id = s.newId();
        d.userId = u.id;
        d.account = u.account;
        d.deviceName = c.header("User-Agent") == null ? "unknown" : c.header("User-Agent");
        d.loginTime = State.now();
        s.deviceLogs.add(d);
        return map("username", u.fullname, "account", u.account, "userId", u.id, "token", token);
    }

    private Object changePassword(Call c) throws Exception {
        JsonObject b = c.object();
        State.User me = c.user();
        String userId = str(b, "userId"), oldPassword = str(b, "oldPassword");
        String newPassword = str(b, "newPassword"), checkPass = str(b, "checkPass");
        if (userId != null && !userId.equals(me.id)) return status(false, "只能修改自己的密码");
        if (oldPassword == null || !oldPassword.equals(me.password)) return status(false, "原密码错误");
        if (newPassword == null || newPassword.isEmpty()) return status(false, "新密码不能为空");
        if (checkPass != null && !checkPass.equals(newPassword)) return status(false, "两次输入的密码不一致");
        me.password = newPassword;
        return status(true, "密码已修改");
    }

    private Object updateUser(Call c) throws Exception {
        JsonObject b = c.object();
        State.User me = c.user();
        String id = str(b, "id"), mobile = str(b, "mobile"), photo = str(b, "photo");
        if (id != null && !id.equals(me.id)) return status(false, "只能修改自己的信息");
        if (mobile == null && photo == null) return status(false, "没有要修改的内容");
        if (mobile != null) {
            if (!mobile.matches("\\d{11}")) return status(false, "手机号格式错误");
            State.User other = s.userByMobile(mobile);
            if (other != null && other != me) return status(false, "该手机号已被使用");
            me.mobile = mobile;
        }
        if (photo != null) me.photo = photo;
        return status(true, "更新成功");
    }

    private Object upload(Call c) throws Exception {
        Multipart m = c.multipart();
        Multipart.Part part = m.file("file", "media");
        if (part == null) return Reply.error(400, "没有上传文件");
        String name = m.text("file");
        if (name == null || name.isEmpty()) name = part.filename;
        State.StoredFile f = s.storeFile(name, part.contentType, part.data, c.user().id);
        String json = Router.GSON.toJson(map("fileName", f.fileName, "filePath", f.filePath, "size", f.data.length, "fileId", f.fileId));
        return value(true, "上传成功", json);
    }

    private Object download(Call c) {
        State.StoredFile f = s.files.get(c.param("path"));
        return f == null ? Reply.error(404, "文件不存在") : Reply.bytes(200, f.contentType, f.data);
    }

    private Object sendSmsCode(Call c) {
        String phone = c.query("phoneNum");
        if (phone == null || s.userByMobile(phone) == null) return value(false, "该手机号未注册", null);
        String code = s.digits(6);
        s.smsCodes.put(phone, code);
        System.err.println("[stand-in] SMS to " + phone + ": " + code);
        return value(true, "验证码已发送", map("code", s.newId(), "captcha", ""));
    }

    private Object confirmSmsCode(Call c) {
        String phone = c.query("phoneNum"), captcha = c.query("captcha");
        String expected = phone == null ? null : s.smsCodes.get(phone);
        if (expected == null || !expected.equals(captcha)) return value(false, "验证码错误", null);
        State.User u = s.userByMobile(phone);
        if (u == null) return value(false, "该手机号未注册", null);
        s.smsCodes.remove(phone);
        String reset = s.issueToken(u);
        s.tokens.remove(reset); // only the random string is wanted, not a session
        s.resetCodes.put(reset, u.id);
        return value(true, "验证通过", reset);
    }

    private Object resetPassword(Call c) throws Exception {
        JsonObject b = c.object();
        String code = str(b, "code"), newPassword = str(b, "newPassword");
        if (newPassword == null || newPassword.isEmpty()) return value(false, "新密码不能为空", null);
        String userId = code == null ? null : s.resetCodes.remove(code);
        State.User u = userId == null ? null : s.user(userId);
        if (u == null) return value(false, "重置码无效或已使用", null);
        u.password = newPassword;
        s.tokens.values().removeIf(u.id::equals);
        return value(true, "密码重置成功", null);
    }

    private Object qrScan(Call c) {
        String code = c.query("code");
        if (code == null || code.isEmpty()) return status(false, "缺少二维码");
        State.QrLogin q = s.qrLogins.get(code);
        if (q != null && !"scanned".equals(q.status)) return status(false, "二维码已失效");
        if (q == null) {
            q = new State.QrLogin();
            q.code = code;
            s.qrLogins.put(code, q);
        }
        q.status = "scanned";
        q.userId = c.user().id;
        return status(true, "扫描成功");
    }

    private Object qrConfirm(Call c) {
        State.QrLogin q = c.query("code") == null ? null : s.qrLogins.get(c.query("code"));
        if (q == null) return status(false, "请先扫描二维码");
        if (!"scanned".equals(q.status)) return status(false, "二维码已失效");
        if (!c.user().id.equals(q.userId)) return status(false, "二维码由其他账号扫描");
        q.status = "confirmed";
        return status(true, "登录成功");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
