/*
 * Stand-in of pdairport's backend for tests (not the real server).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInServer -Dexec.args=8080
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Reply.map;
import static backend.Reply.status;
import static backend.Reply.value;

/**
 * Vehicle service (the app's …/aircar/ address): cars to borrow, car uses (table "carUses": {id,carId,userId,
 * orgId,startTime,endTime}), the vehicle tasks of a use (the shared table "workOrders", rows with orderCatagory
 * clgd and a carUseId, saved through SharedApi), their process results (table "carProcessResults"), the task
 * types per organisation (seed "carTaskTypes": [{orgId,name,code,discribe}]) and each car's recorded positions
 * (table "carPositions": {carId,time,latGd,lonGd,direction,speed}), from which the current position and the
 * tracks are answered. Cars are the records of table "cars" ({id,carNo,carDispName,carType,orgId,deviceCode…}).
 */
public final class CarApi implements Api {

    private static final String BASE = "aircar/api/airport/v1/";
    private State s;

    @Override
    public void register(Router r, State state) {
        this.s = state;
        r.add("POST", BASE + "airCarWorkOrder/getCarListForApp", this::carsToBorrow);
        r.add("POST", BASE + "airCarWorkOrder/addCarUseHistoryForApp", this::borrow);
        r.add("POST", BASE + "airCarWorkOrder/getCarUseListForApp", this::uses);
        r.add("GET", BASE + "airCarWorkOrder/getOrderTypeList/{orgId}", c -> {
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : s.table("carTaskTypes"))
                if (c.param("orgId").equals(str(t, "orgId")))
                    types.add(pick(t, "name", "code", "discribe"));
            return value(true, "", types);
        });
        r.add("POST", BASE + "airCarWorkOrder/addProcessResultForApp", c -> process(c, false));
        r.add("POST", BASE + "airCarWorkOrder/closeTaskForApp", c -> process(c, true));
        r.add("POST", BASE + "airCarWorkOrder/giveBackCarForApp", this::giveBack);
        r.add("POST", BASE + "airCarPosition/getCarPostion", c -> {
            JsonObject car = find("cars", "carNo", c.field("carNo"));
            List<Object> out = new ArrayList<>();
            List<JsonObject> track = car == null ? new ArrayList<>() : track(str(car, "id"), null, State.now());
            if (!track.isEmpty()) {
                JsonObject last = track.get(track.size() - 1).deepCopy();
                last.addProperty("carNo", str(car, "carNo"));
                last.addProperty("deviceCode", str(car, "deviceCode"));
                out.add(last);
            }
            return out;
        });
        r.add("POST", BASE + "airCarPosition/getCarHistory", c -> {
            JsonObject b = c.object();
            JsonObject car = find("cars", "id", str(b, "carId"));
            List<Object> out = new ArrayList<>();
            if (car != null) {
                String end = str(b, "endDate");
                out.add(map("carId", str(car, "id"), "carNo", str(car, "carNo"),
                        "historys", track(str(car, "id"), str(b, "startDate"), end == null || end.isEmpty() ? State.now() : end)));
            }
            return out;
        });
    }

    /** Every car, with the name of whoever holds it by the latest open use ("" when free). */
    private Object carsToBorrow(Call c) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject car : s.table("cars")) {
            JsonObject use = openUse(str(car, "id"));
            State.User holder = use == null ? null : s.user(str(use, "userId"));
            rows.add(map("id", str(car, "id"), "carNo", str(car, "carNo"), "carDispName", dispName(car),
                    "orgId", str(car, "orgId"), "deviceCode", str(car, "deviceCode"),
                    "userName", holder == null ? "" : holder.fullname));
        }
        return map("rows", rows);
    }

    private Object borrow(Call c) throws Exception {
        JsonObject b = c.object();
        JsonObject car = find("cars", "id", str(b, "id"));
        if (car == null) return value(false, "车辆不存在", null);
        for (JsonObject use : s.table("carUses"))
            if (str(car, "id").equals(str(use, "carId")) && c.user().id.equals(str(use, "userId")) && isEmpty(str(use, "endTime")))
                return value(false, "您已在使用该车辆", null);
        JsonObject use = new JsonObject();
        use.addProperty("id", s.newId());
        use.addProperty("carId", str(car, "id"));
        use.addProperty("userId", c.user().id);
        use.addProperty("orgId", c.user().orgId);
        use.addProperty("startTime", State.now());
        s.table("carUses").add(use);
        return value(true, "借车成功", map("id", str(use, "id")));
    }

    /** The uses matching every posted query (EQUAL, LIKE; "endTimeNull" = not returned yet), newest first, paged. */
    private Object uses(Call c) throws Exception {
        JsonObject b = c.object();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject use : s.table("carUses")) {
            JsonObject row = useView(use);
            if (matches(row, b.getAsJsonArray("querys"))) rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject u) -> str(u, "startTime")).reversed());
        return map("rows", Reply.page(rows, b, Math.max(1, rows.size())).get("rows"));
    }

    private static boolean matches(JsonObject row, JsonArray querys) {
        if (querys == null) return true;
        for (JsonElement e : querys) {
            JsonObject q = e.getAsJsonObject();
            String property = str(q, "property"), want = str(q, "value");
            if ("endTimeNull".equals(property)) {
                if (isEmpty(str(row, "endTime")) != "y".equals(want)) return false;
                continue;
            }
            String have = str(row, property);
            boolean ok = "LIKE".equalsIgnoreCase(str(q, "operation"))
                    ? have != null && want != null && have.contains(want)
                    : have != null && have.equals(want);
            if (!ok) return false;
        }
        return true;
    }

    /** A use as the app reads it: the car's number and name, its tasks and their process results. */
    private JsonObject useView(JsonObject use) {
        JsonObject row = use.deepCopy();
        JsonObject car = find("cars", "id", str(use, "carId"));
        row.addProperty("carNo", car == null ? null : str(car, "carNo"));
        row.addProperty("carDispName", car == null ? null : dispName(car));
        row.addProperty("deviceCode", car == null ? null : str(car, "deviceCode"));
        row.addProperty("sortTime", str(use, "startTime"));
        JsonArray orders = new JsonArray();
        for (JsonObject order : s.table("workOrders")) {
            if (!str(use, "id").equals(str(order, "carUseId"))) continue;
            JsonObject o = pick(order, "id", "orderCatagory", "orderType", "orderTypeName", "discribe", "orderStatus", "createTime", "endTime");
            if (isEmpty(str(o, "orderTypeName"))) {
                JsonObject type = find("carTaskTypes", "code", str(order, "orderType"));
                if (type != null) o.addProperty("orderTypeName", str(type, "name"));
            }
            JsonArray results = new JsonArray();
            for (JsonObject res : s.table("carProcessResults"))
                if (str(order, "id").equals(str(res, "workorderId"))) results.add(res.deepCopy());
            o.add("processResultList", results);
            orders.add(o);
        }
        row.add("carWorkOrderList", orders);
        return row;
    }

    /** addProcessResultForApp, or closeTaskForApp when close: records the result on a running task. */
    private Object process(Call c, boolean close) throws Exception {
        JsonObject b = c.object();
        JsonObject order = find("workOrders", "id", str(b, "workorderId"));
        if (order == null || !"clgd".equals(str(order, "orderCatagory"))) return status(false, "车辆任务不存在");
        if (!"processing".equals(str(order, "orderStatus"))) return status(false, "任务已结束");
        if (isEmpty(str(b, "processResult"))) return status(false, "请填写处理结果");
        addResult(order, c.user(), str(b, "processResult"), str(b, "processPic"));
        if (close) closeOrder(order);
        return status(true, close ? "任务已结束" : "处理成功");
    }

    /** Ends the caller's use; its running vehicle tasks are closed with the posted processResult (required then). */
    private Object giveBack(Call c) throws Exception {
        JsonObject b = c.object();
        JsonObject use = find("carUses", "id", str(b, "id"));
        if (use == null || (str(b, "carId") != null && !str(b, "carId").equals(str(use, "carId"))))
            return status(false, "用车记录不存在");
        if (!c.user().id.equals(str(use, "userId"))) return status(false, "只能归还自己借用的车辆");
        if (!isEmpty(str(use, "endTime"))) return status(false, "车辆已归还");
        List<JsonObject> running = new ArrayList<>();
        for (JsonObject order : s.table("workOrders"))
            if (str(use, "id").equals(str(order, "carUseId")) && "clgd".equals(str(order, "orderCatagory"))
                    && "processing".equals(str(order, "orderStatus"))) running.add(order);
        JsonObject result = b.has("processResult") && b.get("processResult").isJsonObject() ? b.getAsJsonObject("processResult") : null;
        if (!running.isEmpty()) {
            if (result == null || isEmpty(str(result, "processResult"))) return status(false, "请先结束车辆任务");
            for (JsonObject order : running) {
                addResult(order, c.user(), str(result, "processResult"), str(result, "processPic"));
                closeOrder(order);
            }
        }
        use.addProperty("endTime", State.now());
        return status(true, "还车成功");
    }

    private void addResult(JsonObject order, State.User user, String text, String pics) {
        JsonObject res = new JsonObject();
        res.addProperty("id", s.newId());
        res.addProperty("workorderId", str(order, "id"));
        res.addProperty("processUserId", user.id);
        res.addProperty("processUserName", user.fullname);
        res.addProperty("processTime", State.now());
        res.addProperty("processResult", text);
        res.addProperty("processPic", pics);
        s.table("carProcessResults").add(res);
    }

    private static void closeOrder(JsonObject order) {
        order.addProperty("orderStatus", "closed");
        order.addProperty("endTime", State.now());
    }

    /** The car's recorded positions from start (null: from the first) to end, oldest first. */
    private List<JsonObject> track(String carId, String start, String end) {
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject p : s.table("carPositions")) {
            String t = str(p, "time");
            if (carId.equals(str(p, "carId")) && t != null && (start == null || t.compareTo(start) >= 0) && t.compareTo(end) <= 0)
                points.add(p);
        }
        points.sort(Comparator.comparing((JsonObject p) -> str(p, "time")));
        return points;
    }

    private JsonObject openUse(String carId) {
        JsonObject latest = null;
        for (JsonObject use : s.table("carUses"))
            if (carId.equals(str(use, "carId")) && isEmpty(str(use, "endTime"))
                    && (latest == null || str(use, "startTime").compareTo(str(latest, "startTime")) > 0)) latest = use;
        return latest;
    }

    private JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject row : s.table(table)) if (value.equals(str(row, key))) return row;
        return null;
    }

    private static String dispName(JsonObject car) {
        return isEmpty(str(car, "carDispName")) ? str(car, "carNo") : str(car, "carDispName");
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
