/*
 * Stand-in of pdairport's backend for tests (not the real server).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInServer -Dexec.args=8080
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Reply.status;
import static backend.Reply.value;

/**
 * Messages, notices and duty area: the caller's messages, newest first and paged as the posted pageBean says,
 * marking one read (the unread count of CoreApi then drops), the notices newest first, and the caller's shifts
 * (table "duties": {userId, workDate yyyy-MM-dd, scheduleName, scheduleGroupName, startTime, endTime,
 * itemstyleColor, labelColor, phoneBgImg}) between the posted startDate and endDate.
 */
public final class MessageApi implements Api {

    @Override
    public void register(Router r, State s) {
        r.add("POST", "app-center/airMessages/v1/getAllAirMessageByUser", c -> {
            List<State.Message> mine = new ArrayList<>();
            for (State.Message m : s.messages) if (c.user().id.equals(m.userId)) mine.add(0, m);
            // newest first; of equal times the later added comes first
            mine.sort((a, b) -> String.valueOf(b.createTime).compareTo(String.valueOf(a.createTime)));
            return Reply.page(mine, c.object(), 20);
        });
        r.add("POST", "api/airport/v1/airMessageUser/setMessageReaded", c -> {
            String id = c.field("messageId");
            for (State.Message m : s.messages) {
                if (m.id.equals(id) && c.user().id.equals(m.userId)) {
                    m.readStatusSn = 1;
                    return value(true, "已读", id);
                }
            }
            return status(false, "消息不存在");
        });
        r.add("POST", "airport/api/airport/v1/airNotice/getMyNotice", c -> {
            List<State.Notice> list = new ArrayList<>(s.notices);
            list.sort((a, b) -> String.valueOf(b.publicTime).compareTo(String.valueOf(a.publicTime)));
            return list;
        });
        r.add("POST", "api/airport/v1/airScheduleRule/getMyDuty", c -> {
            String start = c.field("startDate"), end = c.field("endDate");
            String day = "\\d{4}-\\d{2}-\\d{2}";
            if (start == null || end == null || !start.matches(day) || !end.matches(day)) return Reply.error(400, "日期格式错误");
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject duty : s.table("duties")) {
                String date = duty.get("workDate").getAsString();
                if (!c.user().id.equals(duty.get("userId").getAsString()) || date.compareTo(start) < 0 || date.compareTo(end) > 0) continue;
                JsonObject out = duty.deepCopy();
                out.remove("userId");
                days.add(out);
            }
            days.sort((a, b) -> a.get("workDate").getAsString().compareTo(b.get("workDate").getAsString()));
            return value(true, "", days);
        });
    }
}
