/*
 * Stand-in of pdairport's backend for tests (not the real server).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Reply.map;
import static backend.Reply.status;
import static backend.Reply.value;

/**
 * Repair work orders (报修工单, orderCatagory "bxgd") in table "workOrders". Each order names the departments
 * that handle it (orgIds) and keeps one record per department in "processOrgs" ({id, orgId, orgName,
 * processStatus: no_process | processing | processed}); an order saved by the app gets them at first use.
 * Process results (drafts and submitted ones) are in table "processResults".
 * An order moves wait_process -> processing (a department saves) -> wait_check (every department has
 * submitted) -> closed (the reporting department checks it, pass or fail).
 * Also the cars (table "cars") and flights (table "flights") that the repair screens look up.
 */
public final class RepairApi implements Api {

    private State s;

    @Override
    public void register(Router r, State state) {
        s = state;
        r.add("POST", "api/airport/v1/airWorkorder/bxWaitList", c -> list(c, true));
        r.add("POST", "api/airport/v1/airWorkorder/bxDoneList", c -> list(c, false));
        r.add("GET", "api/airport/v1/airWorkorder/get/{id}", c -> {
            JsonObject order = order(c.param("id"));
            return order == null ? Reply.error(404, "工单不存在") : view(order, null);
        });
        r.add("POST", "api/airport/v1/airWorkorderProcessResult/getProcessResult", c -> {
            JsonObject b = c.object();
            JsonObject order = order(str(b, "workorderId"));
            if (order == null) return value(false, "工单不存在", null);
            return value(true, "", result(str(b, "processOrgId")));
        });
        r.add("POST", "api/airport/v1/airWorkorderProcessResult/getProcessResults", c -> {
            String workorderId = c.field("workorderId");
            if (order(workorderId) == null) return value(false, "工单不存在", null);
            List<JsonObject> done = new ArrayList<>();
            for (JsonObject res : s.table("processResults"))
                if (workorderId.equals(str(res, "workorderId")) && res.get("submitted").getAsBoolean()) done.add(res);
            done.sort(Comparator.comparing(res -> str(res, "processTime")));
            return value(true, "", done);
        });
        r.add("POST", "api/airport/v1/airWorkorderProcessResult/save", c -> process(c, false));
        r.add("POST", "api/airport/v1/airWorkorderProcessResult/submit", c -> process(c, true));
        r.add("POST", "api/airport/v1/airWorkorder/check", this::check);
        r.add("POST", "api/airport/v1/airWorkorderProcessOrg/forwardOrder", this::forward);

        r.add("POST", "aircar/api/airport/v1/airCar/carList", c -> cars(c.field("orgId"), false));
        r.add("POST", "aircar/api/airport/v1/airCar/usefullCarList", c -> cars(c.field("orgId"), true));
        r.add("POST", "api/airport/v1/airFlightInfo/getFlightList", c -> {
            String no = c.field("flightNo"), date = c.field("flightDate");
            List<JsonObject> found = new ArrayList<>();
            if (no == null || date == null) return found;
            for (JsonObject f : s.table("flights")) {
                if (!date.equals(str(f, "flightDate"))) continue;
                boolean shared = false;
                for (String code : String.valueOf(str(f, "shareFlight")).split(",")) shared |= code.trim().equalsIgnoreCase(no.trim());
                if (no.trim().equalsIgnoreCase(str(f, "flightNo")) || shared) found.add(f);
            }
            return found;
        });
    }

    // ---- lists ----

    /**
     * The orders of a department's to-do tab (wait) or done tab. The "orgId" query names the department
     * (without it, any department); the other querys compare the order's field with the value.
     */
    private Object list(Call c, boolean wait) throws Exception {
        JsonObject b = c.object();
        String org = null;
        List<JsonObject> fieldQuerys = new ArrayList<>();
        if (b.has("querys") && b.get("querys").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("querys")) {
                JsonObject q = e.getAsJsonObject();
                String op = str(q, "operation");
                if (op != null && !op.equals("EQUAL")) return Reply.error(400, "不支持的查询: " + op);
                if ("orgId".equals(str(q, "property"))) org = str(q, "value");
                else fieldQuerys.add(q);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders()) {
            boolean match = true;
            for (JsonObject q : fieldQuerys) match &= String.valueOf(str(q, "value")).equals(str(o, str(q, "property")));
            if (!match) continue;
            if (wait ? waitsFor(o, org) : involves(o, org) && !waitsFor(o, org)) rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).thenComparing(o -> str(o, "id")).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject o : rows) views.add(view(o, org != null ? org : c.user().orgId));
        return Reply.page(views, b, 20);
    }

    /** Whether the order waits for that department (null: any): to handle it, or as its reporter to check it. */
    private static boolean waitsFor(JsonObject o, String org) {
        String status = str(o, "orderStatus");
        if ("wait_process".equals(status) || "processing".equals(status)) {
            for (JsonObject p : processOrgs(o))
                if ((org == null || org.equals(str(p, "orgId"))) && !"processed".equals(str(p, "processStatus"))) return true;
            return false;
        }
        return "wait_check".equals(status) && (org == null || org.equals(str(o, "userOrgId")));
    }

    private static boolean involves(JsonObject o, String org) {
        if (org == null || org.equals(str(o, "userOrgId"))) return true;
        for (JsonObject p : processOrgs(o)) if (org.equals(str(p, "orgId"))) return true;
        return false;
    }

    /** The order as the app reads it; with org, the processOrgId and processStatus of that department's record. */
    private static JsonObject view(JsonObject o, String org) {
        JsonObject v = o.deepCopy();
        v.remove("processOrgs");
        for (JsonObject p : processOrgs(o)) {
            if (org != null && org.equals(str(p, "orgId"))) {
                v.addProperty("processOrgId", str(p, "id"));
                v.addProperty("processStatus", str(p, "processStatus"));
            }
        }
        String deadline = str(o, "deadlineTime");
        boolean late = deadline != null && !"closed".equals(str(o, "orderStatus")) && deadline.compareTo(State.now()) < 0;
        v.addProperty("isTimeOut", late ? "1" : "0");
        return v;
    }

    // ---- processing, check, forward ----

    private Object process(Call c, boolean submit) throws Exception {
        JsonObject b = c.object();
        JsonObject order = order(str(b, "workorderId"));
        if (order == null) return status(false, "工单不存在");
        JsonObject p = processOrg(order, str(b, "processOrgId"));
        if (p == null) return status(false, "该科室不处理此工单");
        String st = str(order, "orderStatus");
        if (!"wait_process".equals(st) && !"processing".equals(st)) return status(false, "工单当前状态不能处理");
        if ("processed".equals(str(p, "processStatus"))) return status(false, "本科室已完成处理");
        JsonArray pics;
        try {
            String text = str(b, "processPic");
            pics = text == null || text.isEmpty() ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            return status(false, "处理照片格式错误");
        }
        for (JsonElement pic : pics) {
            String path = str(pic.getAsJsonObject(), "path");
            if (path == null || !s.files.containsKey(path)) return status(false, "照片未上传: " + path);
        }
        String remark = str(b, "processResult");
        if (submit && pics.size() == 0) return status(false, "请添加处理照片");
        if (submit && (remark == null || remark.trim().isEmpty())) return status(false, "请填写处理结果");

        JsonObject res = result(str(p, "id"));
        String id = str(b, "id");
        if (id != null && (res == null || !id.equals(str(res, "id")))) return status(false, "处理记录不存在");
        if (res == null) {
            res = new JsonObject();
            res.addProperty("id", s.newId());
            res.addProperty("workorderId", str(order, "id"));
            res.addProperty("processOrgId", str(p, "id"));
            s.table("processResults").add(res);
        }
        res.addProperty("orgId", str(p, "orgId"));
        res.addProperty("orgName", str(p, "orgName"));
        res.addProperty("processUserId", c.user().id);
        res.addProperty("processUserName", c.user().fullname);
        res.addProperty("processTime", State.now());
        res.addProperty("processPic", pics.toString());
        res.addProperty("processResult", remark);
        res.addProperty("carId", str(b, "carId"));
        res.addProperty("submitted", submit);

        p.addProperty("processStatus", submit ? "processed" : "processing");
        boolean allDone = true;
        for (JsonObject other : processOrgs(order)) allDone &= "processed".equals(str(other, "processStatus"));
        order.addProperty("orderStatus", allDone ? "wait_check" : "processing");
        return value(true, submit ? "提交成功" : "保存成功", str(res, "id"));
    }

    private Object check(Call c) throws Exception {
        JsonObject b = c.object();
        JsonObject order = order(str(b, "id"));
        if (order == null) return status(false, "工单不存在");
        if (!"wait_check".equals(str(order, "orderStatus"))) return status(false, "工单不在待验收状态");
        if (!String.valueOf(str(b, "userOrgId")).equals(str(order, "userOrgId"))) return status(false, "只有报修科室可以验收");
        String result = str(b, "checkResult");
        if (!"1".equals(result) && !"0".equals(result)) return status(false, "验收结果无效");
        order.addProperty("checkResult", result);
        order.addProperty("checkCompletedTime", State.now());
        order.addProperty("checkUserName", c.user().fullname);
        order.addProperty("orderStatus", "closed");
        return status(true, "1".equals(result) ? "验收通过，工单已关闭" : "验收不通过，工单已关闭");
    }

    private Object forward(Call c) throws Exception {
        JsonObject b = c.object();
        JsonObject order = order(str(b, "workorderId"));
        if (order == null) return status(false, "工单不存在");
        JsonObject p = processOrg(order, str(b, "id"));
        if (p == null) return status(false, "处理记录不存在");
        String st = str(order, "orderStatus");
        if (!"wait_process".equals(st) && !"processing".equals(st)) return status(false, "工单当前状态不能转派");
        if (!"no_process".equals(str(p, "processStatus"))) return status(false, "已开始处理的工单不能转派");
        JsonObject to = org(str(b, "forwardOrgId"));
        if (to == null) return status(false, "请选择转派科室");
        for (JsonObject other : processOrgs(order))
            if (str(to, "id").equals(str(other, "orgId"))) return status(false, "该科室已在处理此工单");
        p.addProperty("forwardFromOrgId", str(p, "orgId"));
        p.addProperty("forwardRemark", str(b, "remark"));
        p.addProperty("orgId", str(to, "id"));
        p.addProperty("orgName", str(to, "name"));
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        for (JsonObject other : processOrgs(order)) {
            ids.add(str(other, "orgId"));
            names.add(str(other, "orgName"));
        }
        order.addProperty("orgIds", String.join(",", ids));
        order.addProperty("orgNames", String.join(",", names));
        return status(true, "转派成功");
    }

    // ---- cars ----

    private List<JsonObject> cars(String orgId, boolean usable) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : s.table("cars")) {
            if (orgId != null && !orgId.isEmpty() && !orgId.equals(str(car, "orgId"))) continue;
            if (usable && !"1".equals(str(car, "carStatus"))) continue;
            out.add(car);
        }
        return out;
    }

    // ---- records ----

    /** The repair orders, each with its department records (made from orgIds for orders the app saved). */
    private List<JsonObject> orders() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.table("workOrders")) {
            if (!"bxgd".equals(str(o, "orderCatagory"))) continue;
            if (!o.has("processOrgs")) {
                JsonArray ps = new JsonArray();
                List<String> names = new ArrayList<>();
                for (String id : String.valueOf(str(o, "orgIds")).split(",")) {
                    JsonObject org = org(id.trim());
                    if (org == null) continue;
                    JsonObject p = new JsonObject();
                    p.addProperty("id", s.newId());
                    p.addProperty("orgId", str(org, "id"));
                    p.addProperty("orgName", str(org, "name"));
                    p.addProperty("processStatus", "no_process");
                    ps.add(p);
                    names.add(str(org, "name"));
                }
                o.add("processOrgs", ps);
                o.addProperty("orgNames", String.join(",", names));
                JsonObject reporter = org(str(o, "userOrgId"));
                if (reporter != null) o.addProperty("userOrgName", str(reporter, "name"));
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject order(String id) {
        for (JsonObject o : orders()) if (str(o, "id").equals(id)) return o;
        return null;
    }

    private static List<JsonObject> processOrgs(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        if (order.has("processOrgs")) for (JsonElement e : order.getAsJsonArray("processOrgs")) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject processOrg(JsonObject order, String id) {
        for (JsonObject p : processOrgs(order)) if (str(p, "id").equals(id)) return p;
        return null;
    }

    private JsonObject result(String processOrgId) {
        for (JsonObject res : s.table("processResults")) if (str(res, "processOrgId").equals(processOrgId)) return res;
        return null;
    }

    private JsonObject org(String id) {
        for (JsonObject org : s.table("orgs")) if (str(org, "id").equals(id)) return org;
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = key == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
