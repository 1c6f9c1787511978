/*
 * Stand-in of pdairport's backend for tests (not the real server).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Reply.map;
import static backend.Reply.status;

/**
 * What several areas use: the data dictionaries (seed key "dicts": {typeKey: [{id,key,name,text}]}), the
 * organisations (table "orgs": {id,name,code}) and the saving of work orders (table "workOrders"), which repair
 * orders and vehicle tasks share.
 */
public final class SharedApi implements Api {

    @Override
    public void register(Router r, State s) {
        r.add("GET", "sys/dataDict/v1/getByTypeKey", c -> {
            JsonElement dicts = s.seed("dicts");
            String key = c.query("typeKey");
            if (dicts == null || key == null || !dicts.getAsJsonObject().has(key)) return new ArrayList<>();
            return dicts.getAsJsonObject().get(key);
        });
        r.add("GET", "api/airport/v1/ucUser/getUsersOrg", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject org : s.table("orgs")) if (org.get("id").getAsString().equals(c.user().orgId)) mine.add(org);
            return map("state", true, "value", mine);
        });
        r.add("POST", "api/airport/v1/ucOrg/getByParentAndDem", c -> s.table("orgs"));
        r.add("POST", "api/airport/v1/airWorkorder/save", c -> {
            JsonObject order = c.object();
            synchronized (s) {
                String id = s.newId();
                order.addProperty("id", id);
                order.addProperty("orderNo", "WO" + id);
                order.addProperty("createTime", State.now());
                order.addProperty("userId", c.user().id);
                order.addProperty("userName", c.user().fullname);
                if (!order.has("orderCatagory")) order.addProperty("orderCatagory", "bxgd");
                order.addProperty("orderStatus", "clgd".equals(order.get("orderCatagory").getAsString()) ? "processing" : "wait_process");
                s.table("workOrders").add(order);
            }
            return status(true, "保存成功");
        });
    }
}
