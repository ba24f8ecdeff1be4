/*
 * The server stand-in's endpoints for announcements and mien posts: the company's
 * "notices" with their "notice_comments", and its "miens". A listed record counts as read by the
 * caller (read_user_ids), which the home tab's unread numbers count.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Tasks.now;
import static stubserver.Tasks.text;

final class Notices {
    private Notices() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("notices-lists", true, call -> {
            JsonObject user = call.user();
            boolean writer = may(user, "app_notice");
            JsonObject page = Store.page(newestFirst(ofCompany(store, "notices", user)), call.intParam("page", 1), call.intParam("pageSize", 10));
            for (int i = 0; i < page.getAsJsonArray("data").size(); i++) {
                JsonObject notice = page.getAsJsonArray("data").get(i).getAsJsonObject();
                markRead(store.find("notices", "id", text(notice, "id")), user);
                notice.addProperty("user_name", text(store.find("users", "id", text(notice, "user_id")), "nickname"));
                notice.addProperty("power_delete", writer ? "1" : "0");
                notice.remove("read_user_ids");
            }
            return page;
        });
        server.on("notices-add", true, call -> {
            JsonObject user = call.user();
            if (!may(user, "app_notice")) {
                throw new StubServer.ApiError("1001", "无权发布公告");
            }
            if (call.param("title").trim().isEmpty() || call.param("content").trim().isEmpty()) {
                throw new StubServer.ApiError("1001", "公告标题和内容不能为空");
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("company_id", text(user, "company_id"));
            notice.addProperty("user_id", text(user, "id"));
            notice.addProperty("title", call.param("title").trim());
            notice.addProperty("content", call.param("content").trim());
            notice.addProperty("created_at", now());
            store.add("notices", notice);
            return null;
        });
        server.on("comment-lists-notice", true, call -> {
            JsonObject user = call.user();
            notice(store, user, call.param("object_id"));
            List<JsonObject> comments = newestFirst(store.where("notice_comments", c -> text(c, "notice_id").equals(call.param("object_id"))))
                    .stream().map(comment -> {
                        JsonObject author = store.find("users", "id", text(comment, "user_id"));
                        JsonObject row = new JsonObject();
                        row.addProperty("comment_id", text(comment, "id"));
                        row.addProperty("nickname", text(author, "nickname"));
                        row.addProperty("avatar", text(author, "avatar"));
                        row.addProperty("content", text(comment, "content"));
                        row.addProperty("created_at", text(comment, "created_at"));
                        row.addProperty("is_power_delete", mayDelete(user, comment) ? "1" : "0");
                        return row;
                    }).collect(Collectors.toList());
            return Store.page(comments, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("comment-create-notice", true, call -> {
            JsonObject user = call.user();
            notice(store, user, call.param("object_id"));
            String content = call.param("content").trim();
            if (content.isEmpty() || content.length() > 140) {
                throw new StubServer.ApiError("1001", "评论内容为1-140个字");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("notice_id", call.param("object_id"));
            comment.addProperty("user_id", text(user, "id"));
            comment.addProperty("content", content);
            comment.addProperty("created_at", now());
            store.add("notice_comments", comment);
            return null;
        });
        server.on("comment-delete", true, call -> {
            JsonObject comment = store.get("notice_comments", "id", call.param("comment_id"), "评论不存在或已被删除");
            notice(store, call.user(), text(comment, "notice_id"));
            if (!mayDelete(call.user(), comment)) {
                throw new StubServer.ApiError("1001", "无权删除该评论");
            }
            store.remove("notice_comments", comment);
            return null;
        });
        server.on("mien-lists", true, call -> {
            JsonObject user = call.user();
            boolean writer = may(user, "app_company_news");
            JsonObject page = Store.page(newestFirst(ofCompany(store, "miens", user)), call.intParam("page", 1), call.intParam("pageSize", 10));
            for (int i = 0; i < page.getAsJsonArray("data").size(); i++) {
                JsonObject mien = page.getAsJsonArray("data").get(i).getAsJsonObject();
                markRead(store.find("miens", "mien_id", text(mien, "mien_id")), user);
                JsonObject author = store.find("users", "id", text(mien, "user_id"));
                mien.addProperty("nickname", text(author, "nickname"));
                mien.addProperty("position", text(author, "position"));
                mien.addProperty("company_name", text(call.company(), "company_name"));
                mien.addProperty("allow_delete", writer ? "1" : "0");
                mien.remove("read_user_ids");
            }
            return page;
        });
    }

    private static List<JsonObject> ofCompany(Store store, String collection, JsonObject user) {
        return store.where(collection, record -> text(record, "company_id").equals(text(user, "company_id")))
                .stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort(Comparator.comparing((JsonObject record) -> text(record, "created_at"))
                .thenComparing(record -> text(record, "id").length()).thenComparing(record -> text(record, "id")).reversed());
        return records;
    }

    /** The notice of the user's company with that id. */
    private static JsonObject notice(Store store, JsonObject user, String id) {
        JsonObject notice = store.find("notices", "id", id);
        if (notice == null || !text(notice, "company_id").equals(text(user, "company_id"))) {
            throw new StubServer.ApiError("1001", "公告不存在或已被删除");
        }
        return notice;
    }

    private static boolean mayDelete(JsonObject user, JsonObject comment) {
        return text(comment, "user_id").equals(text(user, "id")) || may(user, "app_notice");
    }

    /** The write right of one of the user's permissions (app_notice, app_company_news, ...). */
    static boolean may(JsonObject user, String permission) {
        try {
            return "1".equals(user.getAsJsonObject("permission").getAsJsonObject("manager").getAsJsonObject(permission).get("write").getAsString());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void markRead(JsonObject record, JsonObject user) {
        if (!record.has("read_user_ids")) {
            record.add("read_user_ids", new JsonArray());
        }
        JsonPrimitive id = new JsonPrimitive(text(user, "id"));
        if (!record.getAsJsonArray("read_user_ids").contains(id)) {
            record.getAsJsonArray("read_user_ids").add(id);
        }
    }
}
