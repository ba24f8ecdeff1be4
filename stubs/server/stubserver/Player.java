/*
 * The server stand-in's endpoints for the course player, its comments, favourites and face gate.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static stubserver.Tasks.now;
import static stubserver.Tasks.number;
import static stubserver.Tasks.text;

/**
 * Registers named handlers on the given server; each handler reads the call's parameters and the
 * calling user, reads or changes records in the server's shared Store, and rejects bad input by
 * throwing ApiError with code "1001". Course access goes through one lookup: order() finds the
 * caller's company's purchase of the course, and mayWatch() lets admins or allotted staff watch
 * it. buy() checks the company's quota against how many courses it already owns. Face checks here
 * never record a pass; only failures are stored, with status "3". check-face-status asks for a
 * check unless the stored status is "2".
 */
final class Player {
    private static final String[] STARS = {"star_one", "star_two", "star_three", "star_four", "star_five"};
    private static final String[] STAR_NAMES = {"一星", "二星", "三星", "四星", "五星"};

    private Player() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("video-info", true, call -> {
            JsonObject course = course(store, call.param("course_lists_id"));
            JsonObject user = call.user();
            JsonObject order = order(store, call, course);
            JsonObject info = summary(course);
            JsonArray lessons = new JsonArray();
            for (JsonElement element : course.getAsJsonArray("lessons")) {
                JsonObject lesson = element.getAsJsonObject().deepCopy();
                JsonObject last = lastPlay(store, user, text(lesson, "id"));
                int schedule = last == null ? 0 : number(text(last, "play_schedule_time"));
                lesson.addProperty("play_schedule_time", String.valueOf(schedule));
                lesson.addProperty("is_play_done", schedule >= number(text(lesson, "duration_time")) && schedule > 0 ? "1" : "0");
                lessons.add(lesson);
            }
            info.add("info", lessons);
            info.addProperty("is_admin", admin(user) ? "1" : "0");
            info.addProperty("is_collection", favourite(store, user, text(course, "id")) == null ? "0" : "1");
            info.addProperty("is_buy_course", order == null ? "0" : "1");
            info.addProperty("is_allot_course", allotted(order, user) ? "1" : "0");
            info.addProperty("is_watch_course", mayWatch(order, user) ? "1" : "0");
            info.addProperty("order_lists_id", order == null ? "" : text(order, "id"));
            info.addProperty("assign_num", String.valueOf(order == null ? 0 : order.getAsJsonArray("user_ids").size()));
            return info;
        });
        server.on("track-course-add", true, call -> {
            String type = call.param("event_type");
            if (!"view".equals(type) && !"play".equals(type)) {
                throw new StubServer.ApiError("1001", "事件类型错误");
            }
            if (call.param("course_id").isEmpty()) {
                throw new StubServer.ApiError("1001", "参数不完整: course_id");
            }
            if ("play".equals(type) && number(call.param("play_end_time")) < number(call.param("play_start_time"))) {
                throw new StubServer.ApiError("1001", "播放时间错误");
            }
            JsonObject track = new JsonObject();
            track.addProperty("user_id", text(call.user(), "id"));
            for (String field : new String[]{"event_type", "model_type", "course_id", "course_child_id", "play_start_time", "play_end_time", "play_schedule_time"}) {
                track.addProperty(field, call.param(field));
            }
            track.addProperty("created_at", now());
            store.add("course_tracks", track);
            return null;
        });
        server.on("collection-add", true, call -> {
            course(store, call.param("object_id"));
            if (favourite(store, call.user(), call.param("object_id")) != null) {
                throw new StubServer.ApiError("1001", "已收藏该课程");
            }
            JsonObject favourite = new JsonObject();
            favourite.addProperty("user_id", text(call.user(), "id"));
            favourite.addProperty("object_id", call.param("object_id"));
            favourite.addProperty("object_child_id", call.param("object_child_id"));
            favourite.addProperty("object_type", call.param("object_type"));
            favourite.addProperty("created_at", now());
            store.add("collections", favourite);
            return null;
        });
        server.on("collection-del", true, call -> {
            JsonObject favourite = favourite(store, call.user(), call.param("object_id"));
            if (favourite == null) {
                throw new StubServer.ApiError("1001", "未收藏该课程");
            }
            store.remove("collections", favourite);
            return null;
        });
        server.on("tags-lists", true, call -> {
            JsonObject stars = new JsonObject();
            for (int i = 0; i < STARS.length; i++) {
                String star = String.valueOf(i + 1);
                JsonObject level = new JsonObject();
                level.addProperty("star_name", STAR_NAMES[i]);
                level.add("child", StubServer.array(store.where("comment_tags", t -> text(t, "star_num").equals(star))));
                stars.add(STARS[i], level);
            }
            return stars;
        });
        server.on("comment-lists", true, call -> {
            String child = call.param("object_child_id");
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject comment : store.where("comments", c -> text(c, "object_id").equals(call.param("object_id"))
                    && (child.isEmpty() || text(c, "object_child_id").equals(child)))) {
                JsonObject shown = comment.deepCopy();
                shown.remove("tag_ids");
                JsonArray tags = new JsonArray();
                for (JsonElement id : comment.getAsJsonArray("tag_ids")) {
                    JsonObject tag = store.find("comment_tags", "tag_id", id.getAsString());
                    if (tag != null) {
                        tags.add(tag);
                    }
                }
                shown.add("tags", tags);
                comments.add(shown);
            }
            return Store.page(comments, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("comment-create", true, call -> {
            JsonObject course = course(store, call.param("object_id"));
            if (!mayWatch(order(store, call, course), call.user())) {
                throw new StubServer.ApiError("1001", "暂无学习权限，不能评论");
            }
            int star = number(call.param("star_num"));
            if (star < 1 || star > 5) {
                throw new StubServer.ApiError("1001", "请选择评分");
            }
            JsonArray tagIds = new JsonArray();
            for (String id : call.param("tag_ids").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                JsonObject tag = store.get("comment_tags", "tag_id", id.trim(), "标签不存在");
                if (number(text(tag, "star_num")) != star) {
                    throw new StubServer.ApiError("1001", "标签与评分不符");
                }
                tagIds.add(id.trim());
            }
            if (tagIds.size() == 0) {
                throw new StubServer.ApiError("1001", "请选择标签");
            }
            if (tagIds.size() > 2) {
                throw new StubServer.ApiError("1001", "最多选择两个标签");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("object_id", text(course, "id"));
            comment.addProperty("object_child_id", call.param("object_child_id"));
            comment.addProperty("user_id", text(call.user(), "id"));
            comment.addProperty("phone", text(call.user(), "phone"));
            comment.addProperty("avatar", text(call.user(), "avatar"));
            comment.addProperty("star_num", String.valueOf(star));
            comment.add("tag_ids", tagIds);
            comment.addProperty("created_at", now());
            store.add("comments", comment);
            return null;
        });
        server.on("course-recommendlist", true, call -> {
            List<String> classes = new ArrayList<>();
            for (String id : call.param("id").replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (!id.isEmpty()) {
                    classes.add(id);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject course : store.all("courses")) {
                if (text(course, "id").equals(call.param("course_id"))) {
                    continue;
                }
                for (JsonElement id : course.getAsJsonArray("classify_id")) {
                    if (classes.contains(id.getAsString())) {
                        list.add(summary(course));
                        break;
                    }
                }
            }
            return list;
        });
        server.on("shop-course-buy", true, call -> {
            JsonObject course = course(store, call.param("course_lists_id"));
            if (!admin(call.user())) {
                throw new StubServer.ApiError("1001", "只有管理员可以购买课程");
            }
            if (order(store, call, course) != null) {
                throw new StubServer.ApiError("1001", "企业已购买该课程");
            }
            buy(store, call.user(), Collections.singletonList(course));
            return null;
        });
        server.on("auth-admin-users", true, call -> {
            JsonArray admins = new JsonArray();
            for (JsonObject user : store.where("users", u -> admin(u) && text(u, "nickname").contains(call.param("nickname").trim())
                    && text(u, "company_id").equals(text(call.user(), "company_id")))) {
                JsonObject admin = new JsonObject();
                admin.addProperty("user_id", text(user, "id"));
                for (String field : new String[]{"nickname", "avatar", "phone", "position", "initials"}) {
                    admin.addProperty(field, text(user, field));
                }
                admin.addProperty("role_id", text(user, "role"));
                admin.addProperty("role_name", text(store.find("admin_roles", "role_id", text(user, "role")), "role_name"));
                admins.add(admin);
            }
            return admins;
        });
        server.on("msg-course-allot", true, call -> {
            JsonObject course = course(store, call.param("course_lists_id"));
            JsonObject admin = store.get("users", "id", call.param("admin_user_id"), "管理员不存在");
            if (!admin(admin) || !text(admin, "company_id").equals(text(call.user(), "company_id"))) {
                throw new StubServer.ApiError("1001", "该用户不是本企业管理员");
            }
            JsonObject order = order(store, call, course);
            if (mayWatch(order, call.user())) {
                throw new StubServer.ApiError("1001", "您已拥有该课程的学习权限");
            }
            JsonObject message = new JsonObject();
            message.addProperty("message_title", text(call.user(), "nickname") + (order == null ? "申请购买" : "申请分配")
                    + "课程《" + text(course, "title") + "》");
            message.addProperty("course_lists_id", text(course, "id"));
            message.addProperty("send_user_id", text(call.user(), "id"));
            message.addProperty("receiver_user_id", text(admin, "id"));
            message.addProperty("created_at", now());
            store.add("allot_messages", message);
            for (String side : new String[]{"send", "receiver"}) {
                JsonObject row = new JsonObject();
                row.addProperty("message_id", text(message, "id"));
                row.addProperty("user_id", text("send".equals(side) ? call.user() : admin, "id"));
                row.addProperty("message_users_type", side);
                row.addProperty("read_type", "send".equals(side) ? "1" : "0");
                store.add("allot_message_users", row);
            }
            return null;
        });
        server.on("msg-allot-lists", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.where("allot_message_users", r -> text(r, "user_id").equals(text(call.user(), "id")))) {
                JsonObject message = store.find("allot_messages", "id", text(row, "message_id"));
                if (message != null) {
                    rows.add(allotMessage(store, call, row, message));
                    row.addProperty("read_type", "1");
                }
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("course-allot", true, call -> {
            if (!admin(call.user())) {
                throw new StubServer.ApiError("1001", "只有管理员可以分配课程");
            }
            JsonObject order = store.find("company_courses", "id", call.param("order_lists_id"));
            if (order == null || !text(order, "course_lists_id").equals(call.param("course_lists_id"))
                    || !text(order, "company_id").equals(text(call.user(), "company_id"))) {
                throw new StubServer.ApiError("1001", "企业未购买该课程");
            }
            List<String> ids = new ArrayList<>();
            for (String id : call.param("user_array").split(",")) {
                JsonObject user = store.find("users", "id", id.trim());
                if (user == null || !text(user, "company_id").equals(text(order, "company_id"))) {
                    throw new StubServer.ApiError("1001", "员工不存在");
                }
                ids.add(id.trim());
            }
            JsonArray allotted = order.getAsJsonArray("user_ids");
            JsonArray added = new JsonArray();
            for (String id : ids) {
                if (!allotted.contains(new JsonPrimitive(id))) {
                    allotted.add(id);
                    added.add(id);
                }
            }
            if (added.size() > 0) {
                JsonObject log = new JsonObject();
                log.addProperty("order_lists_id", text(order, "id"));
                log.addProperty("course_lists_id", text(order, "course_lists_id"));
                log.addProperty("add_user_id", text(call.user(), "id"));
                log.add("user_ids", added);
                log.addProperty("created_at", now());
                store.add("course_allot_logs", log);
            }
            return null;
        });
        server.on("msg-inform-delete", true, call -> {
            JsonObject row = store.find("allot_message_users", "id", call.param("message_users_id"));
            if (row == null || !text(row, "user_id").equals(text(call.user(), "id"))) {
                throw new StubServer.ApiError("1001", "消息不存在");
            }
            store.remove("allot_message_users", row);
            return null;
        });
        server.on("task-check-face-status", true, call -> {
            JsonObject task = task(store, call.param("task_id"));
            JsonObject check = faceCheck(store, call.user(), call.param("task_id"));
            boolean needed = "1".equals(text(task, "is_auth_face")) && (check == null || !"2".equals(text(check, "auth_face_status")));
            JsonObject status = new JsonObject();
            status.addProperty("status_value", needed ? "1" : "0");
            return status;
        });
        server.on("face-auth-token", true, call -> {
            String type = call.param("type");
            if (!"enter".equals(type) && !"course".equals(type) && !"task".equals(type)) {
                throw new StubServer.ApiError("1001", "认证类型错误");
            }
            if (!"enter".equals(type) && call.param("object_id").isEmpty()) {
                throw new StubServer.ApiError("1001", "参数不完整: object_id");
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("user_id", text(call.user(), "id"));
            token.addProperty("type", type);
            token.addProperty("object_id", call.param("object_id"));
            token.addProperty("created_at", now());
            store.add("face_tokens", token);
            JsonObject data = new JsonObject();
            data.addProperty("token", text(token, "token"));
            return data;
        });
        server.on("face-auth-materials", true, call -> {
            if (store.where("face_tokens", t -> text(t, "user_id").equals(text(call.user(), "id")) && "enter".equals(text(t, "type"))).isEmpty()) {
                throw new StubServer.ApiError("1001", "请先进行实人认证");
            }
            if ("0".equals(text(call.user(), "face_auth_status"))) {
                call.user().addProperty("face_auth_status", "1");
            }
            return null;
        });
        server.on("task-update-face-status", true, call -> {
            task(store, call.param("task_id"));
            String type = call.param("type");
            if (!"pass".equals(type) && !"not_pass".equals(type)) {
                throw new StubServer.ApiError("1001", "认证结果错误");
            }
            if (store.where("face_tokens", t -> text(t, "user_id").equals(text(call.user(), "id"))
                    && text(t, "object_id").equals(call.param("task_id"))).isEmpty()) {
                throw new StubServer.ApiError("1001", "请先进行实人认证");
            }
            if ("pass".equals(type)) {
                // No verification service confirms a face here, so a pass cannot be recorded.
                throw new StubServer.ApiError("1001", "实人认证未通过");
            }
            JsonObject check = faceCheck(store, call.user(), call.param("task_id"));
            if (check == null) {
                check = new JsonObject();
                check.addProperty("task_id", call.param("task_id"));
                check.addProperty("user_id", text(call.user(), "id"));
                store.add("task_face_checks", check);
            }
            check.addProperty("auth_face_status", "3");
            check.addProperty("created_at", now());
            return null;
        });
        server.on("video-company", true, call -> Store.page(companyVideos(store, call), call.intParam("page", 1), call.intParam("pageSize", 10)));
        server.on("video-recommend", true, call -> {
            store.get("company_videos", "id", call.param("id"), "视频不存在");
            JsonArray list = new JsonArray();
            for (JsonObject video : companyVideos(store, call)) {
                if (!text(video, "id").equals(call.param("id"))) {
                    list.add(video);
                }
            }
            return list;
        });
    }

    /**
     * The user's company buys the courses from its remaining quota: a company course for each, and
     * one purchase order that lists them.
     */
    static void buy(Store store, JsonObject user, List<JsonObject> courses) {
        String company = text(user, "company_id");
        JsonObject quota = store.find("course_quotas", "company_id", company);
        int bought = store.where("company_courses", o -> text(o, "company_id").equals(company)).size();
        if (quota == null || number(text(quota, "total")) - bought < courses.size()) {
            throw new StubServer.ApiError("1001", "企业剩余课程数量不足");
        }
        String now = now();
        JsonArray ids = new JsonArray();
        for (JsonObject course : courses) {
            JsonObject order = new JsonObject();
            order.addProperty("company_id", company);
            order.addProperty("course_lists_id", text(course, "id"));
            order.add("user_ids", new JsonArray());
            order.addProperty("created_at", now);
            store.add("company_courses", order);
            ids.add(text(course, "id"));
        }
        int orderId = 0;
        for (JsonObject other : store.all("course_orders")) {
            orderId = Math.max(orderId, number(text(other, "order_id")));
        }
        JsonObject purchase = new JsonObject();
        purchase.addProperty("order_id", String.valueOf(orderId + 1));
        purchase.addProperty("company_id", company);
        purchase.addProperty("user_id", text(user, "id"));
        purchase.add("course_lists_ids", ids);
        purchase.addProperty("created_at", now);
        store.add("course_orders", purchase);
    }

    private static JsonObject course(Store store, String id) {
        return store.get("courses", "id", id, "课程不存在");
    }

    /** The course record without its lessons, as the list beans read it. */
    private static JsonObject summary(JsonObject course) {
        JsonObject summary = course.deepCopy();
        summary.remove("lessons");
        return summary;
    }

    /** The caller's company's purchase of the course, or null. */
    private static JsonObject order(Store store, StubServer.Call call, JsonObject course) {
        for (JsonObject order : store.where("company_courses", o -> text(o, "course_lists_id").equals(text(course, "id")))) {
            if (text(order, "company_id").equals(text(call.user(), "company_id"))) {
                return order;
            }
        }
        return null;
    }

    private static boolean admin(JsonObject user) {
        return "1".equals(text(user, "adminUser"));
    }

    private static boolean allotted(JsonObject order, JsonObject user) {
        return order != null && order.getAsJsonArray("user_ids").contains(new JsonPrimitive(text(user, "id")));
    }

    /** A bought course may be watched by the company's admins and the staff it was allotted to. */
    private static boolean mayWatch(JsonObject order, JsonObject user) {
        return order != null && (admin(user) || allotted(order, user));
    }

    private static JsonObject favourite(Store store, JsonObject user, String courseId) {
        for (JsonObject favourite : store.where("collections", f -> text(f, "object_id").equals(courseId))) {
            if (text(favourite, "user_id").equals(text(user, "id"))) {
                return favourite;
            }
        }
        return null;
    }

    /** The user's latest play event of the lesson, or null. */
    private static JsonObject lastPlay(Store store, JsonObject user, String lessonId) {
        for (JsonObject track : store.where("course_tracks", t -> "play".equals(text(t, "event_type")))) {
            if (text(track, "course_child_id").equals(lessonId) && text(track, "user_id").equals(text(user, "id"))) {
                return track;
            }
        }
        return null;
    }

    private static JsonObject allotMessage(Store store, StubServer.Call call, JsonObject row, JsonObject message) {
        JsonObject course = course(store, text(message, "course_lists_id"));
        JsonObject order = order(store, call, course);
        JsonObject sender = store.find("users", "id", text(message, "send_user_id"));
        JsonObject receiver = store.find("users", "id", text(message, "receiver_user_id"));
        JsonObject item = new JsonObject();
        item.addProperty("message_id", text(message, "id"));
        item.addProperty("message_title", text(message, "message_title"));
        item.addProperty("message_users_id", text(row, "id"));
        item.addProperty("message_users_type", text(row, "message_users_type"));
        item.addProperty("messages_created_at", text(message, "created_at"));
        item.addProperty("read_type", text(row, "read_type"));
        item.addProperty("is_admin", admin(call.user()) ? "1" : "0");
        item.addProperty("is_buy_course", order == null ? "0" : "1");
        item.addProperty("is_allot_user", allotted(order, sender) ? "1" : "0");
        item.addProperty("order_lists_id", order == null ? "" : text(order, "id"));
        for (String side : new String[]{"send", "receiver"}) {
            JsonObject user = "send".equals(side) ? sender : receiver;
            item.addProperty(side + "_user_id", text(user, "id"));
            item.addProperty(side + "_username", text(user, "nickname"));
            item.addProperty(side + "_avatar", text(user, "avatar"));
            item.addProperty(side + "_phone", text(user, "phone"));
        }
        item.add("course", summary(course));
        return item;
    }

    private static JsonObject task(Store store, String id) {
        JsonObject task = store.find("tasks", "id", id);
        if (task == null) {
            task = store.get("tasks", "task_id", id, "任务不存在");
        }
        return task;
    }

    private static JsonObject faceCheck(Store store, JsonObject user, String taskId) {
        for (JsonObject check : store.where("task_face_checks", c -> text(c, "task_id").equals(taskId))) {
            if (text(check, "user_id").equals(text(user, "id"))) {
                return check;
            }
        }
        return null;
    }

    private static List<JsonObject> companyVideos(Store store, StubServer.Call call) {
        return store.where("company_videos", v -> text(v, "company_id").equals(text(call.user(), "company_id")));
    }
}
