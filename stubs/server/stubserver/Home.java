/*
 * The server stand-in's endpoints for the four tabs' dashboards: home, work, my statistics,
 * the app's versions, the company's member list and the IM user signature.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static stubserver.Tasks.now;
import static stubserver.Tasks.text;

final class Home {
    /** The user's own settings that user-assign-edit may change. */
    private static final List<String> ASSIGNABLE = Arrays.asList("is_new_enter");
    private static final SecureRandom RANDOM = new SecureRandom();

    private Home() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        final Map<String, String> signatures = new HashMap<>();
        server.on("company-custome", true, call -> store.find("company_customs", "company_id", text(call.user(), "company_id")));
        server.on("home-company", true, call -> {
            String company = text(call.user(), "company_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bought : store.where("company_courses", record -> company.equals(text(record, "company_id")))) {
                JsonObject course = store.find("courses", "id", text(bought, "course_lists_id"));
                if (course != null) {
                    JsonObject row = new JsonObject();
                    row.add("id", bought.get("id"));
                    row.addProperty("status", "1");
                    row.addProperty("corporation_id", company);
                    row.addProperty("lists_id", text(course, "id"));
                    row.add("lists", course);
                    rows.add(row);
                }
            }
            JsonObject data = Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
            data.add("video_company", data.remove("data"));
            JsonObject custom = store.find("company_customs", "company_id", company);
            data.add("logo", custom == null ? new JsonArray() : custom.get("banner_data"));
            return data;
        });
        server.on("versions-lists", true, call -> {
            List<JsonObject> versions = store.where("versions", version -> call.param("app_type").equals(text(version, "app_type")));
            versions.sort(Comparator.comparing((JsonObject version) -> text(version, "versions_created_at")).reversed());
            return Store.page(versions, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("user-assign-edit", true, call -> {
            if (!ASSIGNABLE.contains(call.param("field"))) {
                throw new StubServer.ApiError("1001", "不能修改该项: " + call.param("field"));
            }
            call.user().addProperty(call.param("field"), call.param("value"));
            return null;
        });
        server.on("clock-user-info", true, call -> clockInfo(store, call.user()));
        server.on("home-work", true, call -> {
            JsonObject user = call.user();
            JsonObject data = new JsonObject();
            JsonArray tasks = new JsonArray();
            for (JsonObject task : openTasks(store, user)) {
                JsonObject author = store.find("users", "id", text(task, "add_by"));
                JsonObject bean = new JsonObject();
                for (String field : new String[]{"task_id", "task_title", "task_type", "task_desc"}) {
                    bean.addProperty(field, text(task, field));
                }
                bean.addProperty("task_type_name", typeName(task));
                bean.addProperty("task_result_id", text(result(store, task, user), "id"));
                bean.addProperty("author_name", text(author, "nickname"));
                bean.addProperty("author_avatar", text(author, "avatar"));
                bean.addProperty("created_at", text(task, "add_date"));
                bean.addProperty("user_id", text(user, "id"));
                tasks.add(bean);
            }
            data.add("task", tasks);
            data.add("notice", unread(store, "notices", user));
            data.add("mien", unread(store, "miens", user));
            JsonObject log = studyLog(store, call.param("course_id"));
            if (log != null) {
                data.add("study_log", log);
            }
            data.add("recommend", StubServer.array(store.where("courses", course -> "1".equals(text(course, "is_hot")))));
            return data;
        });
        server.on("task-ranking-lists", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonObject task : openTasks(store, call.user())) {
                if ("1".equals(text(task, "task_type"))) {
                    list.add(ranking(store, task, call.user()));
                }
            }
            return list;
        });
        server.on("company-user-lists", true, call -> {
            if (!call.param("company_id").equals(text(call.user(), "corporation_id"))) {
                throw new StubServer.ApiError("1001", "无权查看该企业成员");
            }
            JsonArray members = new JsonArray();
            for (JsonObject member : store.where("users", u -> text(u, "company_id").equals(text(call.user(), "company_id")))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "nickname", "avatar"}) {
                    item.addProperty(field, text(member, field));
                }
                members.add(item);
            }
            return members;
        });
        server.on("user-census", true, call -> census(store, call.user()));
        server.on("usersig", true, call -> new JsonPrimitive(signatures.computeIfAbsent(text(call.user(), "id"), id -> {
            byte[] bytes = new byte[24];
            RANDOM.nextBytes(bytes);
            StringBuilder sig = new StringBuilder();
            for (byte b : bytes) {
                sig.append(String.format("%02x", b));
            }
            return sig.toString();
        })));
    }

    /** Today's clock-in state: none yet (work_un), clocked in (work_up) or clocked out (work_down). */
    private static JsonObject clockInfo(Store store, JsonObject user) {
        JsonObject setting = store.find("clock_settings", "company_id", text(user, "company_id"));
        String today = LocalDate.now().toString();
        List<JsonObject> clocks = store.where("clocks", clock -> text(clock, "user_id").equals(text(user, "id"))
                && text(clock, "created_at").startsWith(today) && !"3".equals(text(clock, "type")));
        clocks.sort(Comparator.comparing((JsonObject clock) -> text(clock, "created_at")));
        JsonObject info = new JsonObject();
        for (String field : new String[]{"avatar", "nickname", "position", "company_id"}) {
            info.addProperty(field, text(user, field));
        }
        info.addProperty("user_id", text(user, "id"));
        info.addProperty("up_work_date", text(setting, "up_work_date"));
        info.addProperty("down_work_date", text(setting, "down_work_date"));
        info.addProperty("current_time", now().substring(11, 16));
        if (clocks.isEmpty()) {
            info.addProperty("clock_status", "work_un");
            info.addProperty("clock_text", "今日未打卡");
            info.addProperty("user_clock_time", "");
        } else {
            JsonObject last = clocks.get(clocks.size() - 1);
            boolean out = clocks.stream().anyMatch(clock -> "2".equals(text(clock, "type")));
            String time = text(last, "created_at").substring(11, 16);
            info.addProperty("clock_status", out ? "work_down" : "work_up");
            info.addProperty("clock_text", (out ? "下班已打卡 " : "上班已打卡 ") + time);
            info.addProperty("user_clock_time", time);
        }
        return info;
    }

    /** The user's tasks still in progress: not done and not past their end. */
    private static List<JsonObject> openTasks(Store store, JsonObject user) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject task : store.all("tasks")) {
            JsonObject result = result(store, task, user);
            if (result != null && "1".equals(text(result, "task_status"))
                    && LocalDateTime.parse(text(task, "end_date"), Tasks.TIME).isAfter(LocalDateTime.now())) {
                open.add(task);
            }
        }
        return open;
    }

    private static JsonObject result(Store store, JsonObject task, JsonObject user) {
        for (JsonObject result : store.where("task_results", r -> text(r, "task_id").equals(text(task, "task_id")))) {
            if (text(result, "user_id").equals(text(user, "id"))) {
                return result;
            }
        }
        return null;
    }

    private static String typeName(JsonObject task) {
        return "1".equals(text(task, "task_type")) ? "学习任务" : "工作任务";
    }

    /** A learning task with the user's progress and the members ranked by how much they watched. */
    private static JsonObject ranking(Store store, JsonObject task, JsonObject user) {
        JsonObject own = result(store, task, user);
        JsonObject author = store.find("users", "id", text(task, "add_by"));
        JsonObject course = store.find("courses", "id", text(task, "course_lists_id"));
        int total = number(text(course, "min_total_duration_time"));
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"task_id", "task_title", "task_type", "task_desc"}) {
            bean.addProperty(field, text(task, field));
        }
        bean.addProperty("task_type_name", typeName(task));
        bean.addProperty("task_end_date", text(task, "end_date"));
        bean.addProperty("task_result_id", text(own, "id"));
        bean.addProperty("author_name", text(author, "nickname"));
        bean.addProperty("author_avatar", text(author, "avatar"));
        bean.addProperty("user_id", text(user, "id"));
        bean.addProperty("created_at", text(task, "add_date"));
        bean.addProperty("play_completion", text(own, "watch_process"));
        bean.addProperty("play_time", text(own, "watch_time"));
        bean.addProperty("course_total_time", total + "分钟");
        bean.addProperty("not_play_time", Math.max(0, total - number(text(own, "watch_time"))) + "分钟");
        List<JsonObject> results = store.where("task_results", r -> text(r, "task_id").equals(text(task, "task_id")));
        results.sort(Comparator.comparingInt((JsonObject r) -> number(text(r, "watch_process"))).reversed());
        JsonArray onRank = new JsonArray();
        JsonArray unRank = new JsonArray();
        for (JsonObject result : results) {
            JsonObject member = store.find("users", "id", text(result, "user_id"));
            JsonObject rank = new JsonObject();
            for (String field : new String[]{"id", "nickname", "avatar", "position"}) {
                rank.addProperty(field, text(member, field));
            }
            rank.addProperty("play_completion", text(result, "watch_process"));
            rank.addProperty("play_time", text(result, "watch_time"));
            (onRank.size() < 3 ? onRank : unRank).add(rank);
        }
        JsonObject lists = new JsonObject();
        lists.add("on_rank", onRank);
        lists.add("un_rank", unRank);
        bean.add("ranking_lists", lists);
        return bean;
    }

    /** The leading number of a text such as "72分钟", "40%" or "35". */
    private static int number(String text) {
        String digits = text.replaceAll("^\\D*(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** How many of the company's records of that collection the user has not read. */
    private static JsonObject unread(Store store, String collection, JsonObject user) {
        long count = store.where(collection, record -> text(record, "company_id").equals(text(user, "company_id"))).stream()
                .filter(record -> !record.has("read_user_ids") || !record.getAsJsonArray("read_user_ids").contains(user.get("id")))
                .count();
        JsonObject unread = new JsonObject();
        unread.addProperty("unread_num", String.valueOf(count));
        return unread;
    }

    /** Where the user stopped: the lesson last played (the app sends its id as course_id) and its course. */
    private static JsonObject studyLog(Store store, String lessonId) {
        for (JsonObject course : store.all("courses")) {
            for (JsonElement element : course.getAsJsonArray("lessons")) {
                JsonObject lesson = element.getAsJsonObject();
                if (text(lesson, "id").equals(lessonId)) {
                    JsonObject log = new JsonObject();
                    log.addProperty("course_id", lessonId);
                    log.addProperty("course_lists_id", text(course, "id"));
                    log.addProperty("course_lists_title", text(course, "title"));
                    log.addProperty("player_title", text(lesson, "title"));
                    log.addProperty("chapter", text(lesson, "episode"));
                    log.addProperty("course_num", text(course, "course_num"));
                    log.addProperty("study_num", text(course, "study_num"));
                    return log;
                }
            }
        }
        return null;
    }

    /** The user's learning statistics from the play events the player reported (minutes and days; a run of days may end yesterday). */
    private static JsonObject census(Store store, JsonObject user) {
        Map<String, Integer> seconds = new HashMap<>();
        Set<String> days = new TreeSet<>();
        int today = 0;
        for (JsonObject track : store.where("course_tracks", t -> "play".equals(text(t, "event_type")))) {
            int played = Math.max(0, number(text(track, "play_end_time")) - number(text(track, "play_start_time")));
            seconds.merge(text(track, "user_id"), played, Integer::sum);
            if (text(track, "user_id").equals(text(user, "id"))) {
                days.add(text(track, "created_at").substring(0, 10));
                today += text(track, "created_at").startsWith(LocalDate.now().toString()) ? played : 0;
            }
        }
        int total = seconds.getOrDefault(text(user, "id"), 0);
        int series = 0;
        LocalDate day = days.contains(LocalDate.now().toString()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        for (; days.contains(day.toString()); day = day.minusDays(1)) {
            series++;
        }
        int rank = 1;
        for (JsonObject member : store.where("users", u -> text(u, "company_id").equals(text(user, "company_id")))) {
            if (seconds.getOrDefault(text(member, "id"), 0) > total) {
                rank++;
            }
        }
        String company = text(user, "company_id");
        long courses = store.where("company_courses", c -> company.equals(text(c, "company_id"))
                && ("1".equals(text(user, "adminUser")) || c.getAsJsonArray("user_ids").contains(user.get("id")))).size();
        JsonObject data = new JsonObject();
        data.addProperty("study_total_time", String.valueOf(total / 60));
        data.addProperty("study_today_time", String.valueOf(today / 60));
        data.addProperty("study_day", String.valueOf(days.size()));
        data.addProperty("study_average_day", String.valueOf(days.isEmpty() ? 0 : total / 60 / days.size()));
        data.addProperty("study_series_day", String.valueOf(series));
        data.addProperty("distribute_course", String.valueOf(courses));
        data.addProperty("study_rank", String.valueOf(rank));
        return data;
    }
}
