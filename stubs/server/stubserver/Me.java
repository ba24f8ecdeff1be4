/*
 * The server stand-in's endpoints for the "me" pages: profile, favourites, orders, mall, feedback, help.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Tasks.now;
import static stubserver.Tasks.text;

final class Me {
    private static Path uploads;

    private Me() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("modify-avatar", true, call -> {
            byte[] image = call.files.get("avatar");
            if (image == null || image.length == 0) {
                throw new StubServer.ApiError("1001", "请选择头像");
            }
            call.user().addProperty("avatar", save(image));
            JsonObject data = new JsonObject();
            data.add("avatar", call.user().get("avatar"));
            return data;
        });
        server.on("collection-lists", true, call -> {
            String title = call.param("title").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject favourite : store.where("collections", f -> text(f, "user_id").equals(text(call.user(), "id")))) {
                JsonObject course = store.find("courses", "id", text(favourite, "object_id"));
                if (course != null && text(course, "title").contains(title)) {
                    rows.add(favouriteRow(store, course));
                }
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("offline-order-lists", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : store.where("offline_orders", o -> text(o, "user_id").equals(text(call.user(), "id"))
                    && text(o, "order_status").equals(call.param("order_status")))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"order_sn", "order_status", "price", "created_at"}) {
                    row.add(field, order.get(field));
                }
                JsonObject course = store.find("offline_courses", "id", text(order, "offline_id"));
                JsonObject offline = new JsonObject();
                for (String field : new String[]{"id", "title", "cover", "user_name", "position"}) {
                    offline.addProperty(field, text(course, field));
                }
                row.add("offline", offline);
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject row) -> text(row, "created_at")).reversed());
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("shop-packs-lists", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pack : store.where("shop_packs", p -> call.param("type_id").isEmpty()
                    || text(p, "type_id").equals(call.param("type_id")))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"pack_id", "pack_name", "pack_introduce", "cover"}) {
                    row.add(field, pack.get(field));
                }
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("shop-packs-info", true, call -> {
            JsonObject pack = pack(store, call);
            JsonObject user = call.user();
            JsonObject info = pack.deepCopy();
            info.remove("course_ids");
            boolean allotted = true;
            for (JsonObject course : courses(store, pack)) {
                JsonObject order = order(store, user, course);
                allotted &= order != null && order.getAsJsonArray("user_ids").contains(new JsonPrimitive(text(user, "id")));
            }
            info.addProperty("is_admin", admin(user) ? "1" : "0");
            info.addProperty("is_buy_course", unbought(store, user, pack).isEmpty() ? "0" : "1");
            info.addProperty("is_allot_user", allotted ? "1" : "0");
            info.addProperty("user_id", text(user, "id"));
            return info;
        });
        server.on("shop-packs-courses", true, call -> {
            JsonObject pack = pack(store, call);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject course : courses(store, pack)) {
                JsonObject row = course.deepCopy();
                row.remove("lessons");
                row.addProperty("pack_courses_id", text(pack, "pack_id") + "-" + text(course, "id"));
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("shop-packs-buy", true, call -> {
            JsonObject pack = pack(store, call);
            JsonObject user = call.user();
            if (!admin(user)) {
                throw new StubServer.ApiError("1001", "只有管理员可以购买课程包");
            }
            List<JsonObject> wanted = unbought(store, user, pack);
            if (wanted.isEmpty()) {
                throw new StubServer.ApiError("1001", "企业已购买该课程包");
            }
            Player.buy(store, user, wanted);
            return null;
        });
        server.on("msg-packs-allot", true, call -> {
            JsonObject pack = pack(store, call);
            JsonObject user = call.user();
            JsonObject admin = store.get("users", "id", call.param("admin_user_id"), "管理员不存在");
            if (!admin(admin) || !text(admin, "company_id").equals(text(user, "company_id"))) {
                throw new StubServer.ApiError("1001", "该用户不是本企业管理员");
            }
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject course : courses(store, pack)) {
                JsonObject order = order(store, user, course);
                if (order != null && (admin(user) || order.getAsJsonArray("user_ids").contains(new JsonPrimitive(text(user, "id"))))) {
                    continue;
                }
                JsonObject message = new JsonObject();
                message.addProperty("message_title", text(user, "nickname") + (order == null ? "申请购买" : "申请分配")
                        + "课程包《" + text(pack, "pack_name") + "》中的课程《" + text(course, "title") + "》");
                message.addProperty("course_lists_id", text(course, "id"));
                message.addProperty("send_user_id", text(user, "id"));
                message.addProperty("receiver_user_id", text(admin, "id"));
                message.addProperty("created_at", now());
                messages.add(message);
            }
            if (messages.isEmpty()) {
                throw new StubServer.ApiError("1001", "您已拥有该课程包的学习权限");
            }
            for (JsonObject message : messages) {
                store.add("allot_messages", message);
                for (String side : new String[]{"send", "receiver"}) {
                    JsonObject row = new JsonObject();
                    row.addProperty("message_id", text(message, "id"));
                    row.addProperty("user_id", text("send".equals(side) ? user : admin, "id"));
                    row.addProperty("message_users_type", side);
                    row.addProperty("read_type", "send".equals(side) ? "1" : "0");
                    store.add("allot_message_users", row);
                }
            }
            return null;
        });
        server.on("feedback-add", true, call -> {
            String content = call.param("content").trim();
            if (content.length() < 6) {
                throw new StubServer.ApiError("1001", "反馈不能少于6个字");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user_id", text(call.user(), "id"));
            feedback.addProperty("content", content);
            feedback.addProperty("created_at", now());
            store.add("feedbacks", feedback);
            return null;
        });
        server.on("support-lists", true, call -> Store.page(
                store.where("supports", s -> text(s, "title").contains(call.param("title").trim())),
                call.intParam("page", 1), call.intParam("pageSize", 10)));
    }

    /** A favourite course as the favourites list reads it. */
    private static JsonObject favouriteRow(Store store, JsonObject course) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"course_lists_id", "course_lists_title", "cover", "intro", "author_position",
                "course_num", "study_num", "is_subject"}) {
            row.addProperty(field, text(course, field));
        }
        row.addProperty("name", text(course, "author_name"));
        JsonArray categories = course.getAsJsonArray("classify_id");
        if (categories != null && categories.size() > 0) {
            row.addProperty("category_name", text(store.find("course_categories", "category_id", categories.get(0).getAsString()), "category_name"));
        }
        return row;
    }

    private static JsonObject pack(Store store, StubServer.Call call) {
        return store.get("shop_packs", "pack_id", call.param("pack_id"), "课程包不存在");
    }

    private static List<JsonObject> courses(Store store, JsonObject pack) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement id : pack.getAsJsonArray("course_ids")) {
            JsonObject course = store.find("courses", "id", id.getAsString());
            if (course != null) {
                courses.add(course);
            }
        }
        return courses;
    }

    /** The pack's courses that the user's company has not bought. */
    private static List<JsonObject> unbought(Store store, JsonObject user, JsonObject pack) {
        List<JsonObject> unbought = new ArrayList<>();
        for (JsonObject course : courses(store, pack)) {
            if (order(store, user, course) == null) {
                unbought.add(course);
            }
        }
        return unbought;
    }

    /** The user's company's purchase of the course, or null. */
    private static JsonObject order(Store store, JsonObject user, JsonObject course) {
        for (JsonObject order : store.where("company_courses", o -> text(o, "course_lists_id").equals(text(course, "id")))) {
            if (text(order, "company_id").equals(text(user, "company_id"))) {
                return order;
            }
        }
        return null;
    }

    private static boolean admin(JsonObject user) {
        return "1".equals(text(user, "adminUser"));
    }

    private static String save(byte[] image) {
        try {
            if (uploads == null) {
                uploads = Files.createTempDirectory("stub-avatars");
            }
            boolean png = image.length > 3 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
            Path file = Files.createTempFile(uploads, "avatar", png ? ".png" : ".jpg");
            Files.write(file, image);
            return file.toUri().toString();
        } catch (IOException e) {
            throw new StubServer.ApiError("1001", "头像保存失败");
        }
    }
}
