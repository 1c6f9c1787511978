/*
 * Stand-in of pdairport's backend for tests (not the real server).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.Reply.status;
import static backend.Reply.value;

/**
 * Patrol area: plan (patrol) orders, kept in the shared table "workOrders" with orderCatagory "xcgd" and their
 * procedure steps; the fetch of one plan order, the submit of its result (kept in the order's processResultList,
 * which closes it) and the results read back (on paths other areas share: calls about other orders get null,
 * which the router passes on); the cars the patrol screen lists (table "cars"); and the damaged-aircraft moves
 * (table "emergencyMoveInfos") with their list and detail sections.
 */
public final class PatrolApi implements Api {

    static final String PLAN = "xcgd";

    private State s;

    @Override
    public void register(Router r, State state) {
        this.s = state;
        // the app's path for the to-do list ends in a space, which the router drops
        r.add("POST", "api/airport/v1/airWorkorder/planOrderWaitList", c -> planList(c, false));
        r.add("POST", "api/airport/v1/airWorkorder/planOrderDoneList", c -> planList(c, true));
        // get, submit and getProcessResults serve plan orders; others' orders are left to the area that keeps them
        r.add("GET", "api/airport/v1/airWorkorder/get/{id}", c -> plan(c.param("id")));
        r.add("POST", "api/airport/v1/airWorkorderProcessResult/submit", this::submit);
        r.add("POST", "api/airport/v1/airWorkorderProcessResult/getProcessResults", c -> {
            JsonObject order = plan(c.field("workorderId"));
            if (order == null) return null;
            String processOrgId = c.field("processOrgId");
            List<JsonElement> out = new ArrayList<>();
            if (order.has("processResultList")) {
                for (JsonElement e : order.getAsJsonArray("processResultList")) {
                    if (empty(processOrgId) || processOrgId.equals(str(e.getAsJsonObject(), "processOrgId"))) out.add(e);
                }
            }
            return value(true, "", out);
        });
        r.add("POST", "aircar/api/airport/v1/airCar/carList", c -> {
            String orgId = c.field("orgId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject car : s.table("cars")) if (empty(orgId) || orgId.equals(str(car, "orgId"))) out.add(car);
            return out;
        });
        r.add("POST", "api/airport/v1/emergencyMoveInfo/list", c -> {
            JsonObject body = c.object();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject move : s.table("emergencyMoveInfos")) {
                if (!matches(move, body)) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "flightNo", "airNo", "airClass", "agencyName", "airType", "damagedKeyword", "createTime"}) {
                    if (move.has(k)) row.add(k, move.get(k));
                }
                rows.add(row);
            }
            return page(rows, body);
        });
        r.add("POST", "api/airport/v1/emergencyMoveInfo/getExhibitionMoveInfoDtoForApp", c -> {
            String id = c.field("id");
            for (JsonObject move : s.table("emergencyMoveInfos")) {
                if (!move.get("id").getAsString().equals(id)) continue;
                JsonObject dto = new JsonObject();
                dto.addProperty("id", id);
                for (String k : new String[]{"emergency_move_info", "information_notification_info", "executive_work_card_no", "information_notification_management"}) {
                    if (move.has(k)) dto.add(k, move.get(k));
                }
                return dto;
            }
            return Reply.error(404, "记录不存在");
        });
    }

    /** Open plan orders (to do) or closed ones (done), narrowed by the posted querys, newest first, one page. */
    private Object planList(Call c, boolean done) throws Exception {
        JsonObject body = c.object();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.table("workOrders")) {
            if (!PLAN.equals(str(o, "orderCatagory"))) continue;
            if ("closed".equals(str(o, "orderStatus")) != done) continue;
            if (matches(o, body)) rows.add(o);
        }
        return page(rows, body);
    }

    private Object submit(Call c) throws Exception {
        JsonObject body = c.object();
        JsonObject order = plan(str(body, "workorderId"));
        if (order == null) return null;
        if ("closed".equals(str(order, "orderStatus"))) return status(false, "工单已处理");
        if (empty(str(body, "processResult"))) return status(false, "请填写处理结果");
        if (empty(str(body, "processPic")) || "[]".equals(str(body, "processPic"))) return status(false, "请添加图片");
        String now = State.now();
        JsonObject result = new JsonObject();
        result.addProperty("id", s.newId());
        result.addProperty("workorderId", str(order, "id"));
        result.addProperty("processOrgId", str(order, "processOrgId"));
        result.addProperty("orgId", str(body, "orgId"));
        result.addProperty("orgName", str(order, "userOrgName"));
        result.addProperty("carId", str(body, "carId"));
        result.addProperty("processResult", str(body, "processResult"));
        result.addProperty("processPic", str(body, "processPic"));
        result.addProperty("processTime", now);
        result.addProperty("processUserId", c.user().id);
        result.addProperty("processUserName", c.user().fullname);
        if (!order.has("processResultList")) order.add("processResultList", new JsonArray());
        order.getAsJsonArray("processResultList").add(result);
        // the steps' pass (1) / fail (2) as posted, matched by their sort number
        JsonArray posted = body.has("orderProcedures") && body.get("orderProcedures").isJsonArray() ? body.getAsJsonArray("orderProcedures") : new JsonArray();
        if (order.has("orderProcedures")) {
            for (JsonElement step : order.getAsJsonArray("orderProcedures")) {
                for (JsonElement p : posted) {
                    if (p.getAsJsonObject().has("sort") && p.getAsJsonObject().get("sort").getAsInt() == step.getAsJsonObject().get("sort").getAsInt()) {
                        step.getAsJsonObject().add("checkResult", p.getAsJsonObject().get("checkResult"));
                    }
                }
            }
        }
        order.addProperty("orderStatus", "closed");
        String deadline = str(order, "deadlineTime");
        order.addProperty("isTimeOut", deadline != null && now.compareTo(deadline) > 0 ? "1" : "0");
        return status(true, "提交成功");
    }

    /** The plan order of that id, or null. */
    private JsonObject plan(String id) {
        if (id == null) return null;
        for (JsonObject o : s.table("workOrders")) if (id.equals(str(o, "id")) && PLAN.equals(str(o, "orderCatagory"))) return o;
        return null;
    }

    /** Every posted query holds (EQUAL: same text; LIKE: contains, ignoring case). */
    static boolean matches(JsonObject row, JsonObject body) {
        if (!body.has("querys") || !body.get("querys").isJsonArray()) return true;
        for (JsonElement e : body.getAsJsonArray("querys")) {
            JsonObject q = e.getAsJsonObject();
            String want = str(q, "value");
            if (empty(want)) continue;
            String have = str(row, str(q, "property"));
            if (have == null) return false;
            if ("LIKE".equalsIgnoreCase(str(q, "operation"))) {
                if (!have.toLowerCase(Locale.ROOT).contains(want.toLowerCase(Locale.ROOT))) return false;
            } else if (!have.equals(want)) {
                return false;
            }
        }
        return true;
    }

    /** {page, total, rows} of the posted pageBean, newest createTime first. */
    static Object page(List<JsonObject> rows, JsonObject body) {
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime"))).reversed());
        return Reply.page(rows, body, 20);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = key == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
