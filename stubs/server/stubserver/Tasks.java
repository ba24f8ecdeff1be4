/*
 * The server stand-in's endpoints for company tasks and the message centre, image
 * uploads, and the company's departments and groups that the staff pickers read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class Tasks {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static Path uploads;

    private Tasks() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("org-lists-all", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonObject department : departments(store, call)) {
                JsonObject info = department(store, department);
                JsonArray child = new JsonArray();
                for (JsonObject sub : departments(store, call)) {
                    if (text(sub, "pid").equals(text(department, "id"))) {
                        child.add(department(store, sub));
                    }
                }
                info.add("child", child);
                list.add(info);
            }
            return list;
        });
        server.on("group-list", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonObject group : store.where("groups", g -> text(g, "company_id").equals(text(call.user(), "company_id")))) {
                JsonObject info = group.deepCopy();
                info.remove("user_ids");
                JsonArray staff = new JsonArray();
                for (JsonElement id : group.getAsJsonArray("user_ids")) {
                    JsonObject user = store.find("users", "id", id.getAsString());
                    if (user != null) {
                        staff.add(staffModel(user));
                    }
                }
                info.addProperty("num", String.valueOf(staff.size()));
                info.addProperty("group_num", String.valueOf(staff.size()));
                info.add("staff", staff);
                list.add(info);
            }
            return list;
        });
        server.on("upload-images", true, call -> {
            byte[] image = call.files.get("images");
            if (image == null || image.length == 0) {
                throw new StubServer.ApiError("1001", "请选择图片");
            }
            JsonObject data = new JsonObject();
            data.addProperty("images", save(image));
            return data;
        });

        server.on("task-admin-list", true, call -> Store.page(
                store.where("tasks", t -> text(t, "company_id").equals(text(call.user(), "company_id"))).stream()
                        .map(t -> taskBean(store, t, call.user())).collect(Collectors.toList()),
                call.intParam("page", 1), call.intParam("pageSize", 10)));
        server.on("task-tasklist", true, call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject task : store.all("tasks")) {
                JsonObject result = result(store, text(task, "task_id"), text(call.user(), "id"));
                if (result != null && text(result, "task_status").equals(call.param("taskStatus"))) {
                    list.add(taskBean(store, task, call.user()));
                }
            }
            return Store.page(list, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("task-user-info", true, call -> {
            JsonObject task = task(store, call.param("task_id"));
            JsonObject result = result(store, text(task, "task_id"), call.param("user_id"));
            if (result == null) {
                throw new StubServer.ApiError("1001", "该员工不在此任务中");
            }
            JsonObject data = new JsonObject();
            data.add("task", taskBean(store, task, call.user()));
            data.add("course", course(store, task));
            JsonArray results = new JsonArray();
            results.add(resultBean(store, task, result));
            data.add("task_result", results);
            return data;
        });
        server.on("task-ranking", true, call -> {
            JsonObject task = task(store, call.param("task_id"));
            List<JsonObject> results = results(store, text(task, "task_id"));
            results.sort(Comparator.comparingInt((JsonObject r) -> percent(text(r, "watch_process"))).reversed());
            JsonArray onRank = new JsonArray();
            JsonArray unRank = new JsonArray();
            for (JsonObject result : results) {
                JsonObject user = store.find("users", "id", text(result, "user_id"));
                JsonObject rank = new JsonObject();
                for (String field : new String[]{"id", "nickname", "position", "avatar"}) {
                    rank.addProperty(field, text(user, field));
                }
                rank.addProperty("play_time", text(result, "watch_time"));
                rank.addProperty("play_completion", text(result, "watch_process"));
                (onRank.size() < 3 ? onRank : unRank).add(rank);
            }
            JsonObject data = new JsonObject();
            data.add("on_rank", onRank);
            data.add("un_rank", unRank);
            return data;
        });
        server.on("task-complete", true, call -> {
            JsonObject task = task(store, call.param("task_id"));
            JsonObject result = result(store, text(task, "task_id"), text(call.user(), "id"));
            if (result == null) {
                throw new StubServer.ApiError("1001", "您不在此任务中");
            }
            if ("2".equals(text(result, "task_status"))) {
                throw new StubServer.ApiError("1001", "该任务已提交");
            }
            boolean work = "3".equals(text(task, "task_type"));
            if ("1".equals(text(task, "is_experience")) && call.param("experience").trim().isEmpty()) {
                throw new StubServer.ApiError("1001", work ? "完成进度不能为空" : "心得不能为空");
            }
            if ("1".equals(text(task, "is_plan")) && call.param("plan").trim().isEmpty()) {
                throw new StubServer.ApiError("1001", work ? "成果汇报不能为空" : "改进计划不能为空");
            }
            result.addProperty("task_status", "2");
            result.addProperty("complete_date", now());
            result.addProperty("experience", call.param("experience"));
            result.addProperty("plan", call.param("plan"));
            message(store, task, text(task, "add_by"), "handle", text(call.user(), "nickname") + "完成了任务「" + text(task, "task_title") + "」");
            return null;
        });
        server.on("task-complete-all", true, call -> {
            JsonObject task = task(store, call.param("task_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject result : results(store, text(task, "task_id"))) {
                JsonObject bean = resultBean(store, task, result);
                bean.addProperty("id", text(result, "user_id"));
                for (String field : new String[]{"task_type", "task_title", "is_auth_face", "is_answer"}) {
                    bean.addProperty(field, text(task, field));
                }
                bean.addProperty("face_auth_status", text(result, "auth_face_status"));
                list.add(bean);
            }
            list.sort(Comparator.comparing((JsonObject r) -> text(r, "task_status")).reversed());
            return Store.page(list, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("task-delete", true, call -> {
            JsonObject task = task(store, call.param("task_id"));
            if (!mayManage(task, call.user())) {
                throw new StubServer.ApiError("1001", "没有删除任务权限");
            }
            store.remove("tasks", task);
            for (JsonObject result : results(store, text(task, "task_id"))) {
                store.remove("task_results", result);
            }
            return null;
        });
        server.on("task-admin-info", true, call -> {
            JsonObject task = task(store, call.param("task_id"));
            JsonArray done = new JsonArray();
            JsonArray undone = new JsonArray();
            for (JsonObject result : results(store, text(task, "task_id"))) {
                JsonObject user = store.find("users", "id", text(result, "user_id"));
                if ("2".equals(text(result, "task_status"))) {
                    JsonObject bean = resultBean(store, task, result);
                    bean.addProperty("id", text(result, "id"));
                    done.add(bean);
                } else {
                    JsonObject staff = new JsonObject();
                    for (String field : new String[]{"id", "nickname", "avatar", "phone", "gender", "position", "email", "corporation_id", "company_id", "job_id"}) {
                        staff.addProperty(field, text(user, field));
                    }
                    undone.add(staff);
                }
            }
            JsonObject data = new JsonObject();
            data.add("task", taskBean(store, task, call.user()));
            data.add("course", course(store, task));
            data.add("done", done);
            data.add("undone", undone);
            return data;
        });
        server.on("task-msg-repeat", true, call -> {
            JsonObject task = task(store, call.param("task_id"));
            if (!mayManage(task, call.user())) {
                throw new StubServer.ApiError("1001", "没有提醒权限");
            }
            int sent = 0;
            for (JsonObject result : results(store, text(task, "task_id"))) {
                if (!"2".equals(text(result, "task_status"))) {
                    message(store, task, text(result, "user_id"), "message", text(call.user(), "nickname") + "提醒您完成任务「" + text(task, "task_title") + "」");
                    sent++;
                }
            }
            if (sent == 0) {
                throw new StubServer.ApiError("1001", "员工均已完成该任务");
            }
            return null;
        });
        server.on("task-create", true, call -> {
            if (call.param("task_title").trim().isEmpty()) {
                throw new StubServer.ApiError("1001", "任务标题不能为空");
            }
            List<String> members = new ArrayList<>();
            for (String id : call.param("task_user").replaceAll("[\\[\\]\\s]", "").split(",")) {
                JsonObject user = store.find("users", "id", id);
                if (user != null && text(user, "company_id").equals(text(call.user(), "company_id")) && !members.contains(id)) {
                    members.add(id);
                }
            }
            if (members.isEmpty()) {
                throw new StubServer.ApiError("1001", "请选择任务成员");
            }
            LocalDateTime end;
            try {
                end = LocalDateTime.parse(call.param("end_date"), TIME);
            } catch (DateTimeParseException e) {
                throw new StubServer.ApiError("1001", "任务结束时间格式错误");
            }
            if (end.isBefore(LocalDateTime.now())) {
                throw new StubServer.ApiError("1001", "任务结束时间不能早于任务发布时间");
            }
            boolean learning = "1".equals(call.param("task_type"));
            if (learning && store.find("1".equals(call.param("video_source")) ? "courses" : "company_videos", "id", call.param("course_lists_id")) == null) {
                throw new StubServer.ApiError("1001", "请选择学习视频");
            }
            JsonObject task = new JsonObject();
            task.addProperty("company_id", text(call.user(), "company_id"));
            task.addProperty("task_title", call.param("task_title").trim());
            task.addProperty("task_desc", call.param("task_desc"));
            task.addProperty("task_type", learning ? 1 : 3);
            task.addProperty("add_by", text(call.user(), "id"));
            task.addProperty("add_date", now());
            task.addProperty("end_date", end.format(TIME));
            task.addProperty("course_lists_id", learning ? call.param("course_lists_id") : "");
            task.addProperty("video_source", learning ? call.param("video_source") : "");
            task.addProperty("is_answer", "1".equals(call.param("is_answer")) ? "1" : "2");
            task.addProperty("is_experience", "1".equals(call.param("is_experience")) ? "1" : "2");
            task.addProperty("is_plan", "1".equals(call.param("is_plan")) ? "1" : "2");
            task.addProperty("is_auth_face", learning && "1".equals(call.param("is_auth_face")) ? "1" : "0");
            task.addProperty("task_images", call.param("task_images"));
            store.add("tasks", task);
            task.addProperty("task_id", text(task, "id"));
            message(store, task, text(call.user(), "id"), "send", "您发布了任务「" + text(task, "task_title") + "」");
            for (String id : members) {
                JsonObject result = new JsonObject();
                result.addProperty("task_id", text(task, "task_id"));
                result.addProperty("user_id", id);
                result.addProperty("task_status", "1");
                result.addProperty("complete_date", "");
                result.addProperty("experience", "");
                result.addProperty("plan", "");
                result.addProperty("watch_process", "0%");
                result.addProperty("watch_time", "0分钟");
                result.addProperty("answer_status", "1");
                store.add("task_results", result);
                message(store, task, id, "receiver", text(call.user(), "nickname") + "给您发布了任务「" + text(task, "task_title") + "」");
            }
            return null;
        });

        server.on("msg-task-lists", true, call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject message : messages(store, call.user())) {
                JsonObject bean = message.deepCopy();
                JsonObject task = store.find("tasks", "task_id", text(message, "task_id"));
                JsonObject result = result(store, text(message, "task_id"), text(call.user(), "id"));
                bean.addProperty("task_is_delete", task == null ? "1" : "0");
                bean.addProperty("task_is_complete", result != null && "2".equals(text(result, "task_status")) ? "1" : "0");
                bean.addProperty("is_admin", task != null && mayManage(task, call.user()) ? "1" : "0");
                list.add(bean);
            }
            JsonObject page = Store.page(list, call.intParam("page", 1), call.intParam("pageSize", 10));
            for (JsonElement shown : page.getAsJsonArray("data")) {
                store.find("task_messages", "id", text(shown.getAsJsonObject(), "id")).addProperty("read_type", "1");
            }
            return page;
        });
        server.on("msg-inform-lists", true, call -> {
            JsonObject data = new JsonObject();
            List<JsonObject> allots = new ArrayList<>();
            for (JsonObject row : store.where("allot_message_users", r -> text(r, "user_id").equals(text(call.user(), "id")))) {
                JsonObject message = store.find("allot_messages", "id", text(row, "message_id"));
                if (message != null) {
                    JsonObject item = row.deepCopy();
                    item.addProperty("message_users_id", text(row, "id"));
                    item.addProperty("message_title", text(message, "message_title"));
                    item.addProperty("messages_created_at", text(message, "created_at"));
                    allots.add(item);
                }
            }
            allots.sort(NEWEST);
            if (!allots.isEmpty()) {
                data.add("course_allot", summary(allots));
            }
            List<JsonObject> messages = messages(store, call.user());
            if (!messages.isEmpty()) {
                data.add("task", summary(messages));
            }
            return data;
        });
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The whole number that the text holds, or 0. */
    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The time now, as the records hold their times. */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String save(byte[] image) {
        try {
            if (uploads == null) {
                uploads = Files.createTempDirectory("stub-uploads");
            }
            boolean png = image.length > 3 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
            Path file = Files.createTempFile(uploads, "image", png ? ".png" : ".jpg");
            Files.write(file, image);
            return file.toUri().toString();
        } catch (IOException e) {
            throw new StubServer.ApiError("1001", "图片保存失败");
        }
    }

    private static JsonObject task(Store store, String id) {
        return store.get("tasks", "task_id", id, "该任务不存在或已被删除");
    }

    private static JsonObject result(Store store, String taskId, String userId) {
        for (JsonObject result : results(store, taskId)) {
            if (text(result, "user_id").equals(userId)) {
                return result;
            }
        }
        return null;
    }

    private static List<JsonObject> results(Store store, String taskId) {
        return store.where("task_results", r -> text(r, "task_id").equals(taskId));
    }

    private static boolean mayManage(JsonObject task, JsonObject user) {
        return text(task, "add_by").equals(text(user, "id")) || "1".equals(text(user, "adminUser"));
    }

    private static int percent(String value) {
        try {
            return Integer.parseInt(value.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean overdue(JsonObject task) {
        return LocalDateTime.parse(text(task, "end_date"), TIME).isBefore(LocalDateTime.now());
    }

    /** A member's state: 1 进行中, 2 已完成, 3 未完成 (deadline passed), 4 逾期完成 (done after it). */
    private static int statusKey(JsonObject task, JsonObject result) {
        if ("2".equals(text(result, "task_status"))) {
            return text(result, "complete_date").compareTo(text(task, "end_date")) > 0 ? 4 : 2;
        }
        return overdue(task) ? 3 : 1;
    }

    private static final String[] STATUS = {"", "进行中", "已完成", "未完成", "逾期完成"};

    /** The task as the app's TaskBean, with the viewer's own state where the viewer is a member. */
    private static JsonObject taskBean(Store store, JsonObject task, JsonObject viewer) {
        JsonObject bean = task.deepCopy();
        JsonObject publisher = store.find("users", "id", text(task, "add_by"));
        bean.addProperty("nickname", text(publisher, "nickname"));
        bean.addProperty("avatar", text(publisher, "avatar"));
        bean.addProperty("add_by_name", text(publisher, "nickname"));
        List<JsonObject> results = results(store, text(task, "task_id"));
        long done = results.stream().filter(r -> "2".equals(text(r, "task_status"))).count();
        bean.addProperty("task_user_count", String.valueOf(results.size()));
        bean.addProperty("complete_count", String.valueOf(done));
        bean.addProperty("uncompleted_count", String.valueOf(results.size() - done));
        JsonArray images = new JsonArray();
        for (String image : text(task, "task_images").split(",")) {
            if (!image.isEmpty()) {
                images.add(image);
            }
        }
        bean.add("task_images_data", images);
        bean.addProperty("is_delete", mayManage(task, viewer) ? "1" : "0");
        JsonObject own = result(store, text(task, "task_id"), text(viewer, "id"));
        int key;
        if (own != null) {
            key = statusKey(task, own);
            bean.addProperty("task_status", text(own, "task_status"));
            bean.addProperty("complete_date", text(own, "complete_date"));
        } else {
            key = done == results.size() ? 2 : overdue(task) ? 3 : 1;
            bean.addProperty("task_status", key == 1 ? "1" : "2");
        }
        bean.addProperty("status_key", key);
        bean.addProperty("status_value", key == 3 && own == null ? "已结束" : STATUS[key]);
        bean.addProperty("is_overtime", overdue(task) ? "1" : "0");
        long left = Duration.between(LocalDateTime.now(), LocalDateTime.parse(text(task, "end_date"), TIME)).getSeconds();
        bean.addProperty("is_count_down", left > 0 && left < 24 * 3600 ? "1" : "0");
        bean.addProperty("count_down", String.valueOf(Math.max(0, left)));
        bean.addProperty("question_url", "1".equals(text(task, "is_answer")) ? "https://h5.app.example/task-question/" : "");
        return bean;
    }

    /** A member's result as the app's TaskResultBean / DoneBean / MoreBean. */
    private static JsonObject resultBean(Store store, JsonObject task, JsonObject result) {
        JsonObject bean = result.deepCopy();
        JsonObject user = store.find("users", "id", text(result, "user_id"));
        bean.addProperty("company_user_id", text(result, "user_id"));
        bean.addProperty("nickname", text(user, "nickname"));
        bean.addProperty("avatar", text(user, "avatar"));
        bean.addProperty("position", text(user, "position"));
        bean.addProperty("is_experience", text(task, "is_experience"));
        bean.addProperty("is_plan", text(task, "is_plan"));
        int key = statusKey(task, result);
        bean.addProperty("status_key", key);
        bean.addProperty("status_value", STATUS[key]);
        bean.addProperty("is_overtime", key >= 3 ? "1" : "0");
        boolean learning = "1".equals(text(task, "task_type"));
        bean.addProperty("is_show_study", learning ? "1" : "0");
        JsonObject course = course(store, task);
        bean.addProperty("course_time", course == null ? "" : text(course, "course_time"));
        JsonObject face = null;
        for (JsonObject check : store.where("task_face_checks", c -> text(c, "task_id").equals(text(task, "task_id")))) {
            if (text(check, "user_id").equals(text(result, "user_id"))) {
                face = check;
            }
        }
        bean.addProperty("auth_face_status", face == null ? "0" : text(face, "auth_face_status"));
        return bean;
    }

    /**
     * The task's course as the app's CourseItemBean, or null for a work task: a catalogue course
     * (video_source 1) or one of the company's own videos (video_source 2).
     */
    private static JsonObject course(Store store, JsonObject task) {
        if (text(task, "course_lists_id").isEmpty()) {
            return null;
        }
        JsonObject record = store.find("1".equals(text(task, "video_source")) ? "courses" : "company_videos", "id", text(task, "course_lists_id"));
        if (record == null) {
            return null;
        }
        JsonObject course = record.deepCopy();
        course.remove("lessons");
        course.addProperty("course_lists_id", text(record, "id"));
        course.addProperty("course_title", text(record, "title"));
        course.addProperty("course_cover", text(record, "cover"));
        course.addProperty("course_url", text(record, "url"));
        course.addProperty("course_time", text(record, "total_duration_time").isEmpty() ? "" : text(record, "total_duration_time") + "分钟");
        return course;
    }

    private static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject m) -> text(m, "messages_created_at"))
            .thenComparing(m -> Integer.parseInt(text(m, "id"))).reversed();

    /** The task message records of the user, newest first. */
    private static List<JsonObject> messages(Store store, JsonObject user) {
        List<JsonObject> list = store.where("task_messages", m -> text(m, "user_id").equals(text(user, "id")));
        list.sort(NEWEST);
        return list;
    }

    /** A message-centre row: the newest of the messages (newest first) and how many are unread. */
    private static JsonObject summary(List<JsonObject> messages) {
        JsonObject latest = messages.get(0);
        JsonObject row = new JsonObject();
        for (String field : new String[]{"message_id", "message_title", "message_users_id", "messages_created_at"}) {
            row.addProperty(field, text(latest, field));
        }
        row.addProperty("unread_count", String.valueOf(messages.stream().filter(m -> !"1".equals(text(m, "read_type"))).count()));
        return row;
    }

    private static void message(Store store, JsonObject task, String userId, String type, String title) {
        JsonObject message = new JsonObject();
        message.addProperty("user_id", userId);
        message.addProperty("message_users_type", type);
        message.addProperty("message_title", title);
        message.addProperty("messages_created_at", now());
        message.addProperty("read_type", "0");
        message.addProperty("task_id", text(task, "task_id"));
        message.addProperty("task_title", text(task, "task_title"));
        message.addProperty("task_desc", text(task, "task_desc"));
        message.addProperty("task_type", text(task, "task_type"));
        message.addProperty("video_source", text(task, "video_source"));
        message.addProperty("send_user_id", text(task, "add_by"));
        message.addProperty("receiver_user_id", userId);
        store.add("task_messages", message);
        message.addProperty("message_id", text(message, "id"));
        message.addProperty("message_users_id", text(message, "id"));
    }

    private static List<JsonObject> departments(Store store, StubServer.Call call) {
        return store.where("departments", d -> text(d, "company_id").equals(text(call.user(), "company_id")));
    }

    /** A department with its own staff and, as num, the count of staff in it and below it. */
    private static JsonObject department(Store store, JsonObject department) {
        JsonObject info = department.deepCopy();
        JsonArray staff = new JsonArray();
        for (JsonObject user : store.where("users", u -> text(u, "organization_id").equals(text(department, "id")))) {
            staff.add(staffInfo(user, department));
        }
        info.add("staff", staff);
        info.addProperty("num", String.valueOf(count(store, department)));
        return info;
    }

    private static int count(Store store, JsonObject department) {
        int n = store.where("users", u -> text(u, "organization_id").equals(text(department, "id"))).size();
        for (JsonObject sub : store.where("departments", d -> text(d, "pid").equals(text(department, "id")))) {
            n += count(store, sub);
        }
        return n;
    }

    /** A user as the org tree's StaffInfo. */
    static JsonObject staffInfo(JsonObject user, JsonObject department) {
        JsonObject staff = new JsonObject();
        for (String field : new String[]{"id", "nickname", "avatar", "phone", "email", "position", "company_id", "gender", "job_id"}) {
            staff.addProperty(field, text(user, field));
        }
        staff.addProperty("org_id", text(user, "organization_id"));
        staff.addProperty("org_name", department == null ? "" : text(department, "name"));
        return staff;
    }

    /** A user as a group's StaffModel. */
    static JsonObject staffModel(JsonObject user) {
        JsonObject staff = new JsonObject();
        for (String field : new String[]{"id", "nickname", "avatar", "gender", "position", "corporation_id", "organization_id"}) {
            staff.addProperty(field, text(user, field));
        }
        return staff;
    }
}
