/*
 * Stand-in for the app's own HTTP server, for the tests and the start only: the JDK's HttpServer on
 * 127.0.0.1 at a free port, serving /api/v1/<endpoint> with the app's envelope
 * {"code": ..., "info": ..., "data": ...}. Records live in memory, loaded from seed.json; every reply
 * is computed from them and the request. Code "1000" is success, "1003" an expired or missing token.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    public interface Endpoint {
        Object handle(Call call);
    }

    /** Ends a call with the given code and info. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String info) {
            super(info);
            this.code = code;
        }

        /** Data sent with the refusal, for the screens that read it; none by default. */
        JsonElement data() {
            return null;
        }
    }

    /** One request: its parameters (query, form or multipart), uploaded files and the caller. */
    public class Call {
        public final String endpoint;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        JsonObject user;

        Call(String endpoint) {
            this.endpoint = endpoint;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The user whose token came with the call. */
        public JsonObject user() {
            return user;
        }

        public JsonObject company() {
            return store.find("companies", "id", user.get("company_id").getAsString());
        }
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Boolean> needsToken = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            store = new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/v1/", this::serve);
        Accounts.register(this);
        Home.register(this);
        Player.register(this);
        Catalogue.register(this);
        Tasks.register(this);
        ClockIn.register(this);
        Notices.register(this);
        Evaluations.register(this);
        Training.register(this);
        Me.register(this);
        Admin.register(this);
        Chat.register(this);
        Orphans.register(this);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base that the app's api.base setting takes, e.g. http://127.0.0.1:41234 */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers an endpoint; one that needs a token answers 1003 without a valid one. */
    public void on(String name, boolean tokenNeeded, Endpoint endpoint) {
        endpoints.put(name, endpoint);
        needsToken.put(name, tokenNeeded);
    }

    /** Makes a new random six-digit code for a phone and logs it, as an SMS gateway would send it. */
    public String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stub server] verification code for " + phone + ": " + code);
        return code;
    }

    /** The last code made for the phone, as the user would read it from the SMS. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Takes the phone's code once: a used code is gone. */
    public boolean takeCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    public String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    /** Ends every session of the user, as a log-in elsewhere or an expiry would. */
    public void expireTokens() {
        tokens.clear();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        Call call = new Call(name);
        JsonObject reply = new JsonObject();
        try {
            readParams(exchange, call);
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                throw new ApiError("1004", "接口不存在: " + name);
            }
            String userId = tokens.get(call.param("token"));
            if (userId != null) {
                call.user = store.find("users", "id", userId);
            }
            if (needsToken.get(name) && call.user == null) {
                throw new ApiError("1003", "登录已失效，请重新登录");
            }
            Object data;
            synchronized (this) {
                data = endpoint.handle(call);
            }
            reply.addProperty("code", "1000");
            reply.addProperty("info", "成功");
            if (data != null) {
                reply.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
            }
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("info", e.getMessage());
            if (e.data() != null) {
                reply.add("data", e.data());
            }
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readParams(HttpExchange exchange, Call call) throws IOException {
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(buffer.toByteArray(), type.substring(type.indexOf("boundary=") + 9), call.params, call.files);
        } else {
            parseForm(new String(buffer.toByteArray(), StandardCharsets.UTF_8), call.params);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A JSON array of the records, for replies. */
    public static JsonArray array(Iterable<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }
}
