/*
 * The server stand-in's endpoints for the course catalogue, interviews and offline courses.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.Tasks.now;
import static stubserver.Tasks.number;
import static stubserver.Tasks.text;

final class Catalogue {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Catalogue() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("course-search", true, call -> {
            String keywords = call.param("keywords").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = store.where("courses", course ->
                    text(course, "title").toLowerCase(Locale.ROOT).contains(keywords)
                            || text(course, "intro").toLowerCase(Locale.ROOT).contains(keywords));
            // the search screen counts its pages from 0
            return Store.page(found, call.intParam("page", 0) + 1, call.intParam("pageSize", 10)).get("data");
        });
        server.on("course-category", true, call -> StubServer.array(store.all("course_categories")));
        server.on("course-lists-category", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject course : store.all("courses")) {
                if (course.has("classify_id") && course.getAsJsonArray("classify_id").contains(new JsonPrimitive(call.param("category_id")))) {
                    JsonObject row = course.deepCopy();
                    row.addProperty("is_buy", bought(store, call.company(), text(course, "id")) ? "1" : "0");
                    rows.add(row);
                }
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("course-lists", true, call ->
                Store.page(newest(store.all("courses")), call.intParam("page", 1), call.intParam("pageSize", 10)));
        server.on("home-heat-courses", true, call -> {
            List<JsonObject> courses = store.all("courses");
            courses.sort(Comparator.comparingInt((JsonObject course) -> number(text(course, "study_num"))).reversed());
            return Store.page(courses, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("home-course-lists", true, call -> {
            JsonObject head = new JsonObject();
            head.add("video_platform", StubServer.array(store.all("course_banners")));
            List<JsonObject> good = store.all("good_courses");
            good.sort(Comparator.comparingInt(item -> number(text(item, "sort"))));
            head.add("good_course", StubServer.array(good));
            JsonArray moguls = new JsonArray();
            for (JsonObject mogul : first(store.all("moguls"), 3)) {
                JsonObject item = new JsonObject();
                item.add("image_url", mogul.get("image_url"));
                item.add("url", mogul.get("url"));
                moguls.add(item);
            }
            head.add("moguls", moguls);
            head.add("new_courses_lists", StubServer.array(first(newest(store.all("courses")), 3)));
            return head;
        });
        server.on("video-order", true, call -> {
            String company = call.user().get("company_id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bought : store.where("company_courses", record -> company.equals(text(record, "company_id")))) {
                JsonObject course = store.find("courses", "id", text(bought, "course_lists_id"));
                if (course != null) {
                    JsonObject row = new JsonObject();
                    row.add("id", bought.get("id"));
                    row.addProperty("status", "1");
                    row.addProperty("corporation_id", company);
                    row.add("lists_id", course.get("id"));
                    row.add("lists", course);
                    rows.add(row);
                }
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("moguls-lists", true, call ->
                Store.page(store.all("moguls"), call.intParam("page", 1), call.intParam("pageSize", 10)));
        server.on("interviews-lists", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject interview : store.all("interviews")) {
                JsonObject row = new JsonObject();
                row.add("inter_id", interview.get("id"));
                row.add("inter_title", interview.get("title"));
                row.add("inter_cover", interview.get("cover"));
                row.add("created_at", interview.get("created_at"));
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("interviews-info", true, call -> store.get("interviews", "id", call.param("inter_id"), "访谈不存在"));
        server.on("offline-courses", true, call ->
                Store.page(store.all("offline_courses"), call.intParam("page", 1), call.intParam("pageSize", 10)));
        server.on("offline-courses-h5", true, call -> {
            JsonObject course = store.get("offline_courses", "id", call.param("id"), "课程不存在");
            JsonObject page = new JsonObject();
            for (String field : new String[]{"id", "title", "description", "url", "share_image"}) {
                page.add(field, course.get(field));
            }
            page.addProperty("sgin", md5(text(course, "id") + ":" + text(call.user(), "id") + ":" + account(store).get("key").getAsString()));
            return page;
        });
        server.on("offline-course-buy", true, call -> {
            JsonObject course = store.get("offline_courses", "id", call.param("offline_id"), "课程不存在");
            JsonObject order = new JsonObject();
            order.addProperty("order_sn", orderSn());
            order.addProperty("user_id", text(call.user(), "id"));
            order.addProperty("offline_id", text(course, "id"));
            order.add("price", course.get("price"));
            order.addProperty("order_status", "0");
            order.addProperty("created_at", now());
            store.add("offline_orders", order);
            JsonObject data = new JsonObject();
            data.add("order_sn", order.get("order_sn"));
            return data;
        });
        server.on("offline-order-details", true, call -> {
            JsonObject order = order(store, call);
            JsonObject data = new JsonObject();
            for (String field : new String[]{"order_sn", "order_status", "created_at"}) {
                data.add(field, order.get(field));
            }
            JsonObject course = store.get("offline_courses", "id", text(order, "offline_id"), "课程不存在");
            JsonObject offline = new JsonObject();
            for (String field : new String[]{"id", "title", "cover", "user_name", "position"}) {
                offline.add(field, course.get(field));
            }
            offline.add("price", order.get("price"));
            data.add("offline", offline);
            return data;
        });
        server.on("offline-course-pay", true, call -> {
            JsonObject order = order(store, call);
            if (!"0".equals(text(order, "order_status"))) {
                throw new StubServer.ApiError("1001", "订单已支付");
            }
            return prepay(store, order);
        });
    }

    /** A prepayment of the order as WeChat Pay would issue it; the order is paid only when WeChat reports it. */
    static JsonObject prepay(Store store, JsonObject order) {
        JsonObject account = account(store);
        JsonObject pay = new JsonObject();
        pay.add("appid", account.get("appid"));
        pay.add("partnerid", account.get("partnerid"));
        // The prepay id is made here from random bytes, and no request goes to WeChat Pay; the
        // real service issues prepay ids only through its own order API.
        pay.addProperty("prepayid", "wx" + hex(14));
        pay.addProperty("noncestr", hex(16));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", md5("appid=" + text(pay, "appid") + "&noncestr=" + text(pay, "noncestr")
                + "&package=Sign=WXPay&partnerid=" + text(pay, "partnerid") + "&prepayid=" + text(pay, "prepayid")
                + "&timestamp=" + text(pay, "timestamp") + "&key=" + account.get("key").getAsString()).toUpperCase(Locale.ROOT));
        order.add("prepay_id", pay.get("prepayid"));
        return pay;
    }

    /** A new order number: the time to the second and six random digits. */
    static String orderSn() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
    }

    /** The caller's own offline order named by order_sn. */
    private static JsonObject order(Store store, StubServer.Call call) {
        JsonObject order = store.find("offline_orders", "order_sn", call.param("order_sn"));
        if (order == null || !text(order, "user_id").equals(text(call.user(), "id"))) {
            throw new StubServer.ApiError("1001", "订单不存在");
        }
        return order;
    }

    private static JsonObject account(Store store) {
        return store.all("pay_accounts").get(0);
    }

    private static boolean bought(Store store, JsonObject company, String courseId) {
        String companyId = text(company, "id");
        return !store.where("company_courses", record ->
                companyId.equals(text(record, "company_id")) && courseId.equals(text(record, "course_lists_id"))).isEmpty();
    }

    private static List<JsonObject> newest(List<JsonObject> courses) {
        courses.sort(Comparator.comparing((JsonObject course) -> text(course, "created_at")).reversed());
        return courses;
    }

    private static List<JsonObject> first(List<JsonObject> records, int count) {
        return records.subList(0, Math.min(count, records.size()));
    }

    private static String hex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder text = new StringBuilder();
        for (byte b : random) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
