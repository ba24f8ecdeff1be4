/*
 * The server stand-in's start, log-in, trial and learning-card endpoints.
 */
package stubserver;

import com.google.gson.JsonObject;

final class Accounts {
    private Accounts() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("start-lists", false, call -> {
            JsonObject start = store.find("start_pages", "status", "1");
            return start == null ? null : start.get("data");
        });
        server.on("verifyCode", false, call -> {
            store.get("users", "phone", call.param("phone"), "该手机号未注册");
            server.newCode(call.param("phone"));
            return null;
        });
        server.on("sendVerifyCode", false, call -> {
            if (!call.param("phone").matches("1\\d{10}")) {
                throw new StubServer.ApiError("1001", "手机号格式错误");
            }
            server.newCode(call.param("phone"));
            return null;
        });
        server.on("login", false, call -> {
            JsonObject user = store.get("users", "phone", call.param("phone"), "该手机号未注册");
            if (!server.takeCode(call.param("phone"), call.param("password"))) {
                throw new StubServer.ApiError("1002", "验证码错误");
            }
            JsonObject data = user.deepCopy();
            data.addProperty("token", server.newToken(user));
            return data;
        });
        server.on("refresh-cid", false, call -> {
            boolean logout = "logout".equals(call.param("type"));
            if (call.user() == null && !logout) {
                throw new StubServer.ApiError("1003", "登录已失效，请重新登录");
            }
            JsonObject user = call.user() != null ? call.user() : store.get("users", "id", call.param("user_id"), "用户不存在");
            user.addProperty("cid", logout ? "" : call.param("cid"));
            return null;
        });
        server.on("me", true, call -> {
            JsonObject me = call.user().deepCopy();
            me.addProperty("is_overtime", Orphans.surplus(store, call.user()) <= 0 ? "1" : "0");
            return me;
        });
        server.on("company-industry", false, call -> StubServer.array(store.all("industries")));
        server.on("company-scale", false, call -> StubServer.array(store.all("scales")));
        server.on("company-apply-reg", false, call -> apply(server, call, null));
        server.on("study-card-check", false, call -> card(store, call.param("card_pass")));
        server.on("company-apply-card", false, call -> {
            JsonObject card = card(store, call.param("card_pass"));
            apply(server, call, card);
            card.addProperty("used", "1");
            return null;
        });
    }

    /** An unused learning card with that password. */
    private static JsonObject card(Store store, String pass) {
        JsonObject card = store.find("study_cards", "card_pass", pass);
        if (card == null || "1".equals(card.get("used").getAsString())) {
            throw new StubServer.ApiError("1001", "学习卡不存在或已被使用");
        }
        return card;
    }

    /** Records a company's application; the admin's phone must come with its SMS code. */
    private static Object apply(StubServer server, StubServer.Call call, JsonObject card) {
        for (String field : new String[]{"company_name", "industry_id", "scale", "contact", "position", "mobile"}) {
            if (call.param(field).trim().isEmpty()) {
                throw new StubServer.ApiError("1001", "参数不完整: " + field);
            }
        }
        server.store.get("industries", "industry_id", call.param("industry_id"), "行业不存在");
        server.store.get("scales", "id", call.param("scale"), "规模不存在");
        if (!server.takeCode(call.param("mobile"), call.param("verify_code"))) {
            throw new StubServer.ApiError("1002", "验证码错误");
        }
        JsonObject application = new JsonObject();
        for (String field : new String[]{"company_name", "industry_id", "scale", "contact", "email", "position", "mobile"}) {
            application.addProperty(field, call.param(field));
        }
        if (card != null) {
            application.addProperty("study_card_id", card.get("study_card_id").getAsString());
        }
        server.store.add("applications", application);
        return null;
    }
}
