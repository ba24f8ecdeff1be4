/*
 * The server stand-in's endpoints for clock-in and its records. The company's office and
 * hours are its clock_settings record; a clock is a "clocks" record (type 1 上班, 2 下班, 3 外勤).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Tasks.now;
import static stubserver.Tasks.text;

final class ClockIn {
    private static final String[] TYPE_NAMES = {"上班打卡", "下班打卡", "外勤打卡"};

    private ClockIn() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("clock-setting", true, call -> {
            JsonObject user = call.user();
            JsonObject setting = store.get("clock_settings", "company_id", text(user, "company_id"), "公司未设置考勤");
            String flag = flag(store, user);
            String now = now().substring(11, 16);
            JsonObject data = setting.deepCopy();
            data.addProperty("clock_flag", flag);
            data.addProperty("is_late", "0".equals(flag) && now.compareTo(text(setting, "up_work_date")) > 0 ? "1" : "0");
            data.addProperty("is_retreat", "1".equals(flag) && now.compareTo(text(setting, "down_work_date")) < 0 ? "1" : "0");
            data.add("tip_data", tip(store, user, "1"));
            data.add("tip_data_be_out", tip(store, user, "2"));
            return data;
        });
        server.on("clocks-create", true, call -> {
            JsonObject user = call.user();
            String type = call.param("type");
            if (!type.matches("[123]")) {
                throw new StubServer.ApiError("1001", "打卡类型错误");
            }
            if (call.param("location").trim().isEmpty() || !call.param("longitude").matches("-?[\\d.]+")
                    || !call.param("latiude").matches("-?[\\d.]+")) {
                throw new StubServer.ApiError("1001", "打卡位置不能为空");
            }
            JsonObject setting = store.get("clock_settings", "company_id", text(user, "company_id"), "公司未设置考勤");
            String flag = flag(store, user);
            if (!"3".equals(type) && !type.equals("0".equals(flag) ? "1" : "1".equals(flag) ? "2" : "")) {
                throw new StubServer.ApiError("1001", "2".equals(flag) ? "今日考勤打卡已完成" : "打卡类型错误");
            }
            if ("3".equals(type) && (call.param("description").trim().isEmpty() || call.param("image_url").isEmpty())) {
                throw new StubServer.ApiError("1001", "请先完善外勤打卡信息");
            }
            String now = now();
            boolean late = "1".equals(type) && now.substring(11, 16).compareTo(text(setting, "up_work_date")) > 0;
            boolean early = "2".equals(type) && now.substring(11, 16).compareTo(text(setting, "down_work_date")) < 0;
            boolean outside = "1".equals(call.param("is_outside"));
            JsonObject clock = new JsonObject();
            clock.addProperty("company_id", text(user, "company_id"));
            clock.addProperty("user_id", text(user, "id"));
            clock.addProperty("type", type);
            clock.addProperty("type_name", TYPE_NAMES[Integer.parseInt(type) - 1]);
            clock.addProperty("status", "2".equals(call.param("status")) ? "2" : "1");
            clock.addProperty("status_name", "2".equals(call.param("status")) ? "外出" : "办公");
            clock.addProperty("is_outside", outside ? "1" : "0");
            clock.addProperty("range_title", outside ? "范围外打卡" : "范围内打卡");
            clock.addProperty("is_late", late ? "1" : "0");
            clock.addProperty("is_retreat", early ? "1" : "0");
            clock.addProperty("clock_title", "3".equals(type) ? "外勤打卡" : "1".equals(type) ? (late ? "上班迟到" : "上班正常")
                    : (early ? "下班早退" : "下班正常"));
            clock.addProperty("location", call.param("location"));
            clock.addProperty("longitude", call.param("longitude"));
            clock.addProperty("latitude", call.param("latiude"));
            clock.addProperty("description", call.param("description"));
            clock.addProperty("image_url", call.param("image_url"));
            clock.addProperty("created_at", now);
            store.add("clocks", clock);
            clock.addProperty("clock_id", text(clock, "id"));
            return null;
        });
        server.on("clocks-lists", true, call -> {
            JsonObject user = call.user();
            boolean manager = Notices.may(user, "app_clock");
            List<String> users = Arrays.stream(call.param("user").replaceAll("[\\[\\]\\s]", "").split(","))
                    .filter(id -> !id.isEmpty()).collect(Collectors.toList());
            String from = call.param("startime");
            String to = call.param("endtime");
            if (!to.isEmpty() && !to.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
                throw new StubServer.ApiError("1001", "结束时间格式错误");
            }
            List<JsonObject> clocks = store.where("clocks", clock -> {
                String day = text(clock, "created_at").substring(0, 10);
                return text(clock, "company_id").equals(text(user, "company_id"))
                        && (manager ? users.isEmpty() || users.contains(text(clock, "user_id")) : text(clock, "user_id").equals(text(user, "id")))
                        && (from.length() < 10 || day.compareTo(from.substring(0, 10)) >= 0)
                        && (to.length() < 10 || day.compareTo(to.substring(0, 10)) <= 0);
            });
            clocks.sort(Comparator.comparing((JsonObject clock) -> text(clock, "created_at")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject clock : clocks) {
                JsonObject row = withUser(store, clock);
                for (String field : new String[]{"company_id", "user_id", "status", "status_name", "is_outside", "range_title",
                        "longitude", "latitude", "description", "image_url", "phone", "id"}) {
                    row.remove(field);
                }
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("clocks-info", true, call -> {
            JsonObject user = call.user();
            JsonObject clock = store.get("clocks", "clock_id", call.param("clock_id"), "打卡记录不存在");
            if (!text(clock, "company_id").equals(text(user, "company_id"))
                    || !(Notices.may(user, "app_clock") || text(clock, "user_id").equals(text(user, "id")))) {
                throw new StubServer.ApiError("1001", "无权查看该打卡记录");
            }
            return withUser(store, clock);
        });
    }

    /** Today's attendance clocks of the user: "0" none yet, "1" clocked in, "2" clocked out. */
    private static String flag(Store store, JsonObject user) {
        String today = now().substring(0, 10);
        List<JsonObject> clocks = store.where("clocks", clock -> text(clock, "user_id").equals(text(user, "id"))
                && text(clock, "created_at").startsWith(today) && !"3".equals(text(clock, "type")));
        return clocks.stream().anyMatch(clock -> "2".equals(text(clock, "type"))) ? "2" : clocks.isEmpty() ? "0" : "1";
    }

    /** The company's tip text of the type (1 attendance, 2 field), as its record. */
    private static JsonObject tip(Store store, JsonObject user, String type) {
        return store.where("clock_tips", tip -> text(tip, "company_id").equals(text(user, "company_id"))
                && text(tip, "type").equals(type)).stream().findFirst().orElse(new JsonObject());
    }

    private static JsonObject withUser(Store store, JsonObject clock) {
        JsonObject row = clock.deepCopy();
        JsonObject owner = store.find("users", "id", text(clock, "user_id"));
        for (String field : new String[]{"nickname", "position", "phone"}) {
            row.addProperty(field, text(owner, field));
        }
        return row;
    }
}
