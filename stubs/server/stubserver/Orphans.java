/*
 * The server stand-in's endpoints for the screens that nothing opens: live, 名师在线, company news, staff style, the old
 * tabs and screens. Lives ("lives") are the company's broadcasts: status "1" live, "2" ended, "3"
 * closed; live_way "2" limits who may watch to live_user. Questions ("problems") are asked of a lecturer through a
 * paid order ("problem_orders": "0" unpaid, "1" paid), which only WeChat's report would mark paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.Catalogue.md5;
import static stubserver.Catalogue.orderSn;
import static stubserver.Catalogue.prepay;
import static stubserver.Tasks.TIME;
import static stubserver.Tasks.now;
import static stubserver.Tasks.number;
import static stubserver.Tasks.text;

final class Orphans {

    private Orphans() {
    }

    static void register(final StubServer server) {
        registerLive(server);
        registerTeachers(server);
        registerPosts(server);
        registerLegacy(server);
    }

    private static void registerLive(final StubServer server) {
        final Store store = server.store;
        server.on("live-lists", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject live : newest(ofCompany(store, "lives", call.user()), "start_date")) {
                JsonObject anchor = store.find("users", "id", text(live, "live_add_by"));
                JsonObject row = new JsonObject();
                for (String field : new String[]{"live_id", "live_title", "live_cover", "live_add_by", "live_status",
                        "is_video_store", "is_video_receive", "is_company_video"}) {
                    row.addProperty(field, text(live, field));
                }
                row.addProperty("live_start_date", text(live, "start_date"));
                row.addProperty("live_status_name", statusName(live));
                row.addProperty("live_user_name", text(anchor, "nickname"));
                row.addProperty("is_prohibit", text(anchor, "is_prohibit"));
                row.addProperty("is_visit", mayWatch(live, call.user()) ? "1" : "0");
                row.addProperty("is_view", mayManage(live, call.user()) ? "1" : "0");
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("live-info", true, call -> {
            JsonObject live = onAir(store, call.user());
            if (live == null) {
                return null;
            }
            JsonObject info = new JsonObject();
            for (String field : new String[]{"start_date", "end_date", "live_status", "room", "live_id", "live_add_by"}) {
                info.addProperty(field, text(live, field));
            }
            info.addProperty("url", pushUrl(live));
            return info;
        });
        server.on("live-company-time", true, call -> {
            JsonObject time = new JsonObject();
            time.addProperty("time_date", minutesText(surplus(store, call.user())));
            return time;
        });
        server.on("live-create", true, call -> {
            JsonObject user = call.user();
            if (!Notices.may(user, "app_live")) {
                throw new StubServer.ApiError("1001", "您暂无权限开启直播");
            }
            if ("1".equals(text(user, "is_prohibit"))) {
                throw new StubServer.ApiError("1001", "您的账号已被封禁请联系管理员解禁账号");
            }
            if (surplus(store, user) <= 0) {
                throw new StubServer.ApiError("1001", "当前企业直播时长已用完");
            }
            String title = call.param("live_title").trim();
            if (title.isEmpty() || title.length() > 14) {
                throw new StubServer.ApiError("1001", "直播标题不能为空且不能超过14个字");
            }
            if (call.param("live_cover").isEmpty()) {
                throw new StubServer.ApiError("1001", "请上传直播封面");
            }
            JsonArray members = new JsonArray();
            for (String id : call.param("live_user").replaceAll("[\\[\\]\\s]", "").split(",")) {
                JsonObject member = store.find("users", "id", id);
                if (member != null && text(member, "company_id").equals(text(user, "company_id")) && !members.contains(new JsonPrimitive(id))) {
                    members.add(id);
                }
            }
            boolean invited = "2".equals(call.param("live_way"));
            if (invited && members.size() == 0) {
                throw new StubServer.ApiError("1001", "请选择直播成员");
            }
            JsonObject live = new JsonObject();
            live.addProperty("company_id", text(user, "company_id"));
            live.addProperty("live_title", title);
            live.addProperty("live_cover", call.param("live_cover"));
            live.addProperty("live_add_by", text(user, "id"));
            live.addProperty("live_way", invited ? "2" : "1");
            live.add("live_user", invited ? members : new JsonArray());
            live.addProperty("live_status", "1");
            live.addProperty("start_date", now());
            live.addProperty("end_date", "");
            live.addProperty("is_video_store", "0");
            live.addProperty("is_video_receive", "0");
            live.addProperty("is_company_video", "0");
            live.addProperty("video_url", "");
            live.add("viewer_ids", new JsonArray());
            store.add("lives", live);
            live.addProperty("live_id", text(live, "id"));
            live.addProperty("room", "room-" + text(user, "company_id") + "-" + text(live, "id"));
            JsonObject created = new JsonObject();
            for (String field : new String[]{"live_id", "room", "start_date", "end_date"}) {
                created.addProperty(field, text(live, field));
            }
            created.addProperty("url", pushUrl(live));
            return created;
        });
        server.on("live-play", true, call -> {
            JsonObject live = live(store, call);
            if (!mayWatch(live, call.user())) {
                throw new StubServer.ApiError("1001", "您暂无权限进入该直播");
            }
            JsonArray viewers = live.getAsJsonArray("viewer_ids");
            JsonPrimitive me = new JsonPrimitive(text(call.user(), "id"));
            if ("1".equals(text(live, "live_status")) && !text(live, "live_add_by").equals(me.getAsString()) && !viewers.contains(me)) {
                viewers.add(me);
            }
            JsonObject user = store.find("users", "id", text(live, "live_add_by"));
            JsonObject anchor = new JsonObject();
            anchor.addProperty("live_id", text(live, "live_id"));
            anchor.addProperty("user_id", text(user, "id"));
            anchor.addProperty("user_name", text(user, "nickname"));
            anchor.addProperty("avatar", text(user, "avatar"));
            anchor.addProperty("position", text(user, "position"));
            anchor.addProperty("room", text(live, "room"));
            anchor.addProperty("online_number", String.valueOf(viewers.size()));
            anchor.addProperty("is_close", "1".equals(text(live, "live_status")) ? "0" : "1");
            anchor.addProperty("time", text(live, "start_date"));
            anchor.addProperty("time_date", minutesText(minutes(live)));
            JsonObject play = new JsonObject();
            play.add("anchor", anchor);
            JsonArray urls = new JsonArray();
            urls.add("rtmp://live.app.example/live/" + text(live, "room"));
            urls.add("http://live.app.example/live/" + text(live, "room") + ".flv");
            urls.add("http://live.app.example/live/" + text(live, "room") + ".m3u8");
            play.add("live_url", urls);
            if ("1".equals(text(live, "is_video_store"))) {
                JsonObject record = new JsonObject();
                record.addProperty("video_start_time", text(live, "start_date"));
                record.addProperty("video_end_time", text(live, "end_date"));
                record.addProperty("created_at", text(live, "end_date"));
                record.addProperty("video_url", text(live, "video_url"));
                play.add("live_record", record);
            }
            return play;
        });
        server.on("live-leave", true, call -> {
            live(store, call).getAsJsonArray("viewer_ids").remove(new JsonPrimitive(text(call.user(), "id")));
            return null;
        });
        server.on("live-end", true, call -> {
            JsonObject live = live(store, call);
            if (!mayManage(live, call.user())) {
                throw new StubServer.ApiError("1001", "您暂无权限结束该直播");
            }
            if (!"1".equals(text(live, "live_status"))) {
                throw new StubServer.ApiError("1001", "直播已结束");
            }
            LocalDateTime start = LocalDateTime.parse(text(live, "start_date"), TIME);
            LocalDateTime end = LocalDateTime.now();
            live.addProperty("live_status", "2");
            live.addProperty("end_date", end.format(TIME));
            live.add("viewer_ids", new JsonArray());
            JsonObject profile = store.find("company_profiles", "company_id", text(live, "company_id"));
            if (profile != null) {
                profile.addProperty("live_surplus_time", String.valueOf(Math.max(0, surplus(store, call.user()) - minutes(live))));
            }
            long seconds = Math.max(0, Duration.between(start, end).getSeconds());
            JsonObject ended = new JsonObject();
            ended.addProperty("live_time", String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            return ended;
        });
        server.on("live-video-store", true, call -> {
            JsonObject live = store.ofCompany("lives", "room", call.param("room"), call.user(), "直播间不存在");
            if (!text(live, "live_add_by").equals(text(call.user(), "id"))) {
                throw new StubServer.ApiError("1001", "只有主播可以保存录播");
            }
            if ("1".equals(text(live, "live_status"))) {
                throw new StubServer.ApiError("1001", "直播尚未结束");
            }
            live.addProperty("is_video_store", "1");
            live.addProperty("is_video_receive", "1");
            live.addProperty("video_url", "http://media.example/live/" + text(live, "live_id") + ".mp4");
            return null;
        });
        server.on("live-handle", true, call -> {
            JsonObject live = live(store, call);
            if (!"delete".equals(call.param("type"))) {
                throw new StubServer.ApiError("1001", "操作类型错误");
            }
            if (!mayManage(live, call.user())) {
                throw new StubServer.ApiError("1001", "暂无权限删除该直播");
            }
            store.remove("lives", live);
            return null;
        });
        server.on("live-video-run-course", true, call -> {
            JsonObject live = live(store, call);
            if (!mayManage(live, call.user())) {
                throw new StubServer.ApiError("1001", "暂无权限");
            }
            if (!"1".equals(text(live, "is_video_store")) || !"1".equals(text(live, "is_video_receive"))) {
                throw new StubServer.ApiError("1001", "直播视频尚未生成");
            }
            if ("1".equals(text(live, "is_company_video"))) {
                throw new StubServer.ApiError("1001", "该直播已转为企业视频");
            }
            JsonObject video = new JsonObject();
            video.addProperty("company_id", text(live, "company_id"));
            video.addProperty("title", text(live, "live_title"));
            video.addProperty("cover", text(live, "live_cover"));
            video.addProperty("url", text(live, "video_url"));
            video.addProperty("intro", text(live, "live_title"));
            video.addProperty("publisher_name", text(store.find("users", "id", text(live, "live_add_by")), "nickname"));
            video.addProperty("click", "0");
            video.addProperty("created_at", now());
            store.add("company_videos", video);
            live.addProperty("is_company_video", "1");
            return null;
        });
    }

    private static void registerTeachers(final StubServer server) {
        final Store store = server.store;
        server.on("tes-type", true, call -> StubServer.array(store.all("lecturer_types")));
        server.on("problems", true, call -> {
            String me = text(call.user(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject problem : newest(ofCompany(store, "problems", call.user()), "created_at")) {
                if (!call.param("type_id").isEmpty() && !problem.getAsJsonArray("type_ids").contains(new JsonPrimitive(call.param("type_id")))
                        || !call.param("lecturer_id").isEmpty() && !call.param("lecturer_id").equals(text(problem, "lecturer_id"))) {
                    continue;
                }
                JsonArray collectors = problem.getAsJsonArray("collect_user_ids");
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "title", "content", "lecturer_id", "lecturer_sku_id"}) {
                    row.addProperty(field, text(problem, field));
                }
                row.addProperty("collect_num", String.valueOf(collectors.size()));
                row.addProperty("is_collect", collectors.contains(new JsonPrimitive(me)) ? "1" : "0");
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("problem-collect", true, call -> {
            JsonArray collectors = problem(store, call, call.param("problem_id")).getAsJsonArray("collect_user_ids");
            JsonPrimitive me = new JsonPrimitive(text(call.user(), "id"));
            if (collectors.contains(me)) {
                throw new StubServer.ApiError("1001", "已收藏该问题");
            }
            collectors.add(me);
            return null;
        });
        server.on("problem-cancel-collect", true, call -> {
            if (!problem(store, call, call.param("problem_id")).getAsJsonArray("collect_user_ids").remove(new JsonPrimitive(text(call.user(), "id")))) {
                throw new StubServer.ApiError("1001", "尚未收藏该问题");
            }
            return null;
        });
        server.on("problem-info", true, call -> {
            JsonObject problem = problem(store, call, call.param("problem_id"));
            JsonObject info = new JsonObject();
            for (String field : new String[]{"title", "content", "created_at"}) {
                info.addProperty(field, text(problem, field));
            }
            JsonObject lecturer = store.find("lecturers", "id", text(problem, "lecturer_id"));
            if (lecturer != null) {
                JsonObject brief = new JsonObject();
                brief.add("name", lecturer.get("name"));
                brief.add("position", lecturer.get("position"));
                brief.add("cover", lecturer.get("cover"));
                info.add("lecturer", brief);
            }
            return info;
        });
        server.on("lecturers", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lecturer : store.all("lecturers")) {
                if (call.param("type_id").isEmpty() || lecturer.getAsJsonArray("type_ids").contains(new JsonPrimitive(call.param("type_id")))) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "name", "position", "company_name", "cover"}) {
                        row.add(field, lecturer.get(field));
                    }
                    rows.add(row);
                }
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("lecturer-info", true, call -> {
            JsonObject lecturer = lecturer(store, call.param("lecturer_id"));
            JsonObject info = new JsonObject();
            for (String field : new String[]{"name", "position", "cover", "support_json"}) {
                info.add(field, lecturer.get(field));
            }
            info.add("lecturer_types", lecturerTypes(store, lecturer));
            return info;
        });
        server.on("lecturer-sku-lists", true, call -> {
            String id = text(lecturer(store, call.param("lecturer_id")), "id");
            return StubServer.array(store.where("lecturer_skus", sku -> id.equals(text(sku, "lecturer_id"))));
        });
        server.on("lecturer-course-lists", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : lecturer(store, call.param("lecturer_id")).getAsJsonArray("course_ids")) {
                JsonObject course = store.find("courses", "id", id.getAsString());
                if (course != null) {
                    JsonObject row = new JsonObject();
                    row.add("id", course.get("id"));
                    row.add("course_lists_title", course.get("course_lists_title"));
                    row.add("cover", course.get("cover"));
                    rows.add(row);
                }
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("lecturer-counsel-lists", true, call -> {
            String id = text(lecturer(store, call.param("lecturer_id")), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : newest(store.where("problem_orders", o -> id.equals(text(o, "lecturer_id")) && "1".equals(text(o, "order_status"))), "created_at")) {
                JsonObject asker = store.find("users", "id", text(order, "user_id"));
                JsonObject problem = store.find("problems", "id", text(order, "problem_id"));
                JsonObject row = new JsonObject();
                row.addProperty("avatar", text(asker, "avatar"));
                String phone = text(asker, "phone");
                row.addProperty("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
                row.addProperty("problem_title", text(problem, "title"));
                row.addProperty("problem_content", text(problem, "content"));
                row.addProperty("created_at", text(order, "created_at"));
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("problem-create", true, call -> {
            JsonObject lecturer = lecturer(store, call.param("lecturer_id"));
            JsonObject sku = store.find("lecturer_skus", "id", call.param("lecturer_sku_id"));
            if (sku == null || !text(sku, "lecturer_id").equals(text(lecturer, "id"))) {
                throw new StubServer.ApiError("1001", "请选择学习方式");
            }
            JsonObject problem;
            if (!call.param("problem_id").isEmpty()) {
                problem = problem(store, call, call.param("problem_id"));
            } else {
                String title = call.param("title").trim();
                String content = call.param("content").trim();
                if (title.isEmpty() || title.length() > 30) {
                    throw new StubServer.ApiError("1001", "主题不能为空且最多30个字");
                }
                if (content.isEmpty() || content.length() > 60) {
                    throw new StubServer.ApiError("1001", "内容不能为空且最多60个字");
                }
                JsonArray types = new JsonArray();
                for (String id : call.param("type_ids").replaceAll("[\\[\\]\\s]", "").split(",")) {
                    if (store.find("lecturer_types", "id", id) != null && !types.contains(new JsonPrimitive(id))) {
                        types.add(id);
                    }
                }
                if (types.size() == 0) {
                    throw new StubServer.ApiError("1001", "请选择标签");
                }
                problem = new JsonObject();
                problem.addProperty("company_id", text(call.user(), "company_id"));
                problem.addProperty("user_id", text(call.user(), "id"));
                problem.addProperty("title", title);
                problem.addProperty("content", content);
                problem.add("type_ids", types);
                problem.addProperty("lecturer_id", text(lecturer, "id"));
                problem.addProperty("lecturer_sku_id", text(sku, "id"));
                problem.add("collect_user_ids", new JsonArray());
                problem.addProperty("created_at", now());
                store.add("problems", problem);
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_sn", orderSn());
            order.addProperty("user_id", text(call.user(), "id"));
            order.addProperty("problem_id", text(problem, "id"));
            order.addProperty("lecturer_id", text(lecturer, "id"));
            order.addProperty("lecturer_sku_id", text(sku, "id"));
            order.addProperty("order_status", "0");
            order.add("order_price", sku.get("price"));
            order.addProperty("district_money", "0.00");
            order.add("payment_money", sku.get("price"));
            order.addProperty("created_at", now());
            store.add("problem_orders", order);
            JsonObject info = new JsonObject();
            info.addProperty("order_sn", text(order, "order_sn"));
            JsonObject created = new JsonObject();
            created.add("order_info", info);
            return created;
        });
        server.on("problem-order-pay", true, call -> {
            JsonObject order = order(store, call);
            if (!"0".equals(text(order, "order_status"))) {
                throw new StubServer.ApiError("1001", "订单已支付或已取消");
            }
            return prepay(store, order);
        });
        server.on("problem-order-lists", true, call -> {
            String me = text(call.user(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : newest(store.where("problem_orders", o -> me.equals(text(o, "user_id"))), "created_at")) {
                JsonObject row = new JsonObject();
                row.addProperty("order_sn", text(order, "order_sn"));
                row.addProperty("order_status", text(order, "order_status"));
                row.addProperty("problem_content", text(store.find("problems", "id", text(order, "problem_id")), "content"));
                row.addProperty("sku_title", text(store.find("lecturer_skus", "id", text(order, "lecturer_sku_id")), "sku_title"));
                row.addProperty("lecturer_name", text(store.find("lecturers", "id", text(order, "lecturer_id")), "name"));
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("problem-order-info", true, call -> {
            JsonObject order = order(store, call);
            JsonObject lecturer = store.find("lecturers", "id", text(order, "lecturer_id"));
            JsonObject brief = new JsonObject();
            for (String field : new String[]{"id", "name", "position", "cover"}) {
                brief.add(field, lecturer.get(field));
            }
            brief.add("lecturer_types", lecturerTypes(store, lecturer));
            JsonObject info = new JsonObject();
            for (String field : new String[]{"order_sn", "order_status", "created_at", "order_price", "district_money", "payment_money"}) {
                info.addProperty(field, text(order, field));
            }
            JsonObject way = new JsonObject();
            way.addProperty("sku_title", text(store.find("lecturer_skus", "id", text(order, "lecturer_sku_id")), "sku_title"));
            JsonObject details = new JsonObject();
            details.add("lecturer", brief);
            details.add("order_info", info);
            details.add("consult_way", way);
            return details;
        });
    }

    private static void registerPosts(final StubServer server) {
        final Store store = server.store;
        server.on("news-list", true, call -> posts(store, call, "news", "app_company_news", "news-detail.html"));
        server.on("news-delete", true, call -> deletePost(store, call, "news", "app_company_news", call.param("news_id"), "新闻"));
        server.on("staff-style", true, call -> posts(store, call, "staff_styles", "app_staff_style", "focal-detail.html"));
        server.on("staff-style-delete", true, call -> deletePost(store, call, "staff_styles", "app_staff_style", call.param("id"), "风采"));
        server.on("mien-delete", true, call -> {
            JsonObject mien = store.ofCompany("miens", "mien_id", call.param("mien_id"), call.user(), "风采不存在或已被删除");
            if (!Notices.may(call.user(), "app_company_news")) {
                throw new StubServer.ApiError("1001", "暂无权限删除");
            }
            store.remove("miens", mien);
            return null;
        });
        server.on("notices-delete", true, call -> {
            JsonObject notice = store.ofCompany("notices", "id", call.param("id"), call.user(), "公告不存在或已被删除");
            if (!Notices.may(call.user(), "app_notice")) {
                throw new StubServer.ApiError("1001", "暂无权限删除");
            }
            store.remove("notices", notice);
            for (JsonObject comment : store.where("notice_comments", c -> text(c, "notice_id").equals(text(notice, "id")))) {
                store.remove("notice_comments", comment);
            }
            return null;
        });
    }

    private static void registerLegacy(final StubServer server) {
        final Store store = server.store;
        server.on("home", false, call -> {
            List<JsonObject> heat = store.all("courses");
            heat.sort(Comparator.comparingInt((JsonObject course) -> number(text(course, "study_num"))).reversed());
            JsonObject home = new JsonObject();
            home.add("heat", StubServer.array(heat.subList(0, Math.min(4, heat.size()))));
            home.add("referral", StubServer.array(store.where("courses", course -> "1".equals(text(course, "is_hot")))));
            home.add("video_platform", StubServer.array(store.all("course_banners")));
            return home;
        });
        server.on("video-platforms", true, call -> {
            List<JsonObject> rows = store.where("courses", course ->
                    (call.param("classify_id").isEmpty() || course.getAsJsonArray("classify_id").contains(new JsonPrimitive(call.param("classify_id"))))
                            && (!call.param("is_pay").matches("[01]") || (price(course) > 0) == "1".equals(call.param("is_pay"))));
            if ("1".equals(call.param("heat"))) {
                rows = newest(rows, "created_at");
            } else if ("2".equals(call.param("heat"))) {
                rows.sort(Comparator.comparingInt((JsonObject course) -> number(text(course, "study_num"))).reversed());
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("tag-course-lists", true, call -> {
            String company = text(call.user(), "company_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject course : store.all("courses")) {
                boolean tagged = false;
                for (JsonElement tag : course.getAsJsonArray("tags")) {
                    tagged |= call.param("tag_id").equals(text(tag.getAsJsonObject(), "tag_id"));
                }
                if (tagged) {
                    JsonObject row = course.deepCopy();
                    row.addProperty("is_buy", store.where("company_courses", bought -> company.equals(text(bought, "company_id"))
                            && text(course, "id").equals(text(bought, "course_lists_id"))).isEmpty() ? "0" : "1");
                    rows.add(row);
                }
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("shop-types", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject category : store.all("course_categories")) {
                JsonObject row = new JsonObject();
                row.add("type_id", category.get("category_id"));
                row.add("title", category.get("category_name"));
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("about", false, call -> {
            JsonObject page = store.find("about_pages", "app_type", "android");
            if (page == null) {
                throw new StubServer.ApiError("1001", "暂无功能介绍");
            }
            JsonObject about = new JsonObject();
            about.add("url", page.get("url"));
            return about;
        });
        server.on("train-done-users", true, call -> trainUsers(store, call, true));
        server.on("train-undone-users", true, call -> trainUsers(store, call, false));
        server.on("auth-saverole", true, call -> {
            JsonObject me = call.user();
            if (!"1".equals(text(me, "adminUser"))) {
                throw new StubServer.ApiError("1001", "没有管理权限");
            }
            JsonObject admin = store.find("users", "id", call.param("user_id"));
            if (admin == null || !text(admin, "company_id").equals(text(me, "company_id")) || !"1".equals(text(admin, "adminUser"))) {
                throw new StubServer.ApiError("1001", "该员工不是管理员");
            }
            if ("1".equals(text(admin, "role")) || admin.equals(me)) {
                throw new StubServer.ApiError("1001", "不能修改该管理员的权限");
            }
            JsonObject role = store.find("admin_roles", "role_id", call.param("role_id"));
            if (role == null || "1".equals(text(role, "role_id"))) {
                throw new StubServer.ApiError("1001", "请选择权限");
            }
            admin.addProperty("role", text(role, "role_id"));
            return null;
        });
    }

    private static JsonObject posts(Store store, StubServer.Call call, String collection, String permission, String page) {
        boolean writer = Notices.may(call.user(), permission);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : newest(ofCompany(store, collection, call.user()), "created_at")) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "title", "content", "img", "created_at"}) {
                row.addProperty(field, text(post, field));
            }
            row.addProperty("url", "https://h5.app.example/" + page + "?id=" + text(post, "id"));
            row.addProperty("allow_delete", writer || text(post, "user_id").equals(text(call.user(), "id")) ? "1" : "0");
            rows.add(row);
        }
        return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
    }

    private static Object deletePost(Store store, StubServer.Call call, String collection, String permission, String id, String what) {
        JsonObject post = store.ofCompany(collection, "id", id, call.user(), what + "不存在或已被删除");
        if (!Notices.may(call.user(), permission) && !text(post, "user_id").equals(text(call.user(), "id"))) {
            throw new StubServer.ApiError("1001", "暂无权限删除该" + what);
        }
        store.remove(collection, post);
        return null;
    }

    private static JsonArray trainUsers(Store store, StubServer.Call call, boolean done) {
        JsonObject task = store.ofCompany("train_tasks", "id", call.param("train_task_id"), call.user(), "培训任务不存在");
        JsonArray users = new JsonArray();
        for (JsonObject row : store.where("train_task_users", r -> text(r, "task_id").equals(text(task, "id")) && text(r, "submitted_at").isEmpty() != done)) {
            JsonObject user = store.find("users", "id", text(row, "user_id"));
            JsonObject bean = new JsonObject();
            bean.addProperty("avatar", text(user, "avatar"));
            bean.addProperty("user_name", text(user, "nickname"));
            users.add(bean);
        }
        return users;
    }

    private static List<JsonObject> ofCompany(Store store, String collection, JsonObject user) {
        return store.where(collection, record -> text(record, "company_id").equals(text(user, "company_id")));
    }

    private static List<JsonObject> newest(List<JsonObject> records, String field) {
        records.sort(Comparator.comparing((JsonObject record) -> text(record, field)).reversed());
        return records;
    }

    /** The caller's company's live named by live_id. */
    private static JsonObject live(Store store, StubServer.Call call) {
        return store.ofCompany("lives", "live_id", call.param("live_id"), call.user(), "直播不存在");
    }

    /** The user's own live that is on air, or null. */
    private static JsonObject onAir(Store store, JsonObject user) {
        List<JsonObject> lives = store.where("lives", live -> text(live, "live_add_by").equals(text(user, "id")) && "1".equals(text(live, "live_status")));
        return lives.isEmpty() ? null : lives.get(0);
    }

    private static boolean mayWatch(JsonObject live, JsonObject user) {
        String id = text(user, "id");
        return !"2".equals(text(live, "live_way")) || id.equals(text(live, "live_add_by")) || live.getAsJsonArray("live_user").contains(new JsonPrimitive(id));
    }

    private static boolean mayManage(JsonObject live, JsonObject user) {
        return text(user, "id").equals(text(live, "live_add_by")) || Notices.may(user, "app_live");
    }

    private static String statusName(JsonObject live) {
        switch (text(live, "live_status")) {
            case "1":
                return "直播中";
            case "2":
                return "已结束";
            default:
                return "已关闭";
        }
    }

    private static String pushUrl(JsonObject live) {
        return "rtmp://push.app.example/live/" + text(live, "room") + "?txSecret=" + md5(text(live, "room") + text(live, "start_date"));
    }

    /** The minutes of live time the user's company has left. */
    static int surplus(Store store, JsonObject user) {
        return number(text(store.find("company_profiles", "company_id", text(user, "company_id")), "live_surplus_time"));
    }

    /** The live's length in whole minutes so far (or in all, once ended), at least one. */
    private static int minutes(JsonObject live) {
        LocalDateTime start = LocalDateTime.parse(text(live, "start_date"), TIME);
        LocalDateTime end = text(live, "end_date").isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(text(live, "end_date"), TIME);
        return (int) Math.max(1, (Duration.between(start, end).getSeconds() + 59) / 60);
    }

    private static String minutesText(int minutes) {
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    private static JsonObject problem(Store store, StubServer.Call call, String id) {
        return store.ofCompany("problems", "id", id, call.user(), "问题不存在");
    }

    private static JsonObject lecturer(Store store, String id) {
        return store.get("lecturers", "id", id, "老师不存在");
    }

    /** The names of the lecturer's types, as the lecturer beans read them. */
    private static JsonArray lecturerTypes(Store store, JsonObject lecturer) {
        JsonArray types = new JsonArray();
        for (JsonElement id : lecturer.getAsJsonArray("type_ids")) {
            JsonObject type = store.find("lecturer_types", "id", id.getAsString());
            if (type != null) {
                JsonObject name = new JsonObject();
                name.add("name", type.get("name"));
                types.add(name);
            }
        }
        return types;
    }

    /** The caller's own question order named by order_sn. */
    private static JsonObject order(Store store, StubServer.Call call) {
        JsonObject order = store.find("problem_orders", "order_sn", call.param("order_sn"));
        if (order == null || !text(order, "user_id").equals(text(call.user(), "id"))) {
            throw new StubServer.ApiError("1001", "订单不存在");
        }
        return order;
    }

    private static double price(JsonObject course) {
        try {
            return Double.parseDouble(text(course, "price"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
