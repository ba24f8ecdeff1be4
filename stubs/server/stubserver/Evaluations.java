/*
 * The server stand-in's endpoints for talent evaluations: evaluation packages with each
 * company's free quota, evaluation tasks an admin issues, and each staff member's assignment.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static stubserver.Tasks.now;

final class Evaluations {
    private Evaluations() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("evaluation-schedule-lists", true, call ->
                Store.page(store.all("evaluation_schedules"), call.intParam("page", 1), call.intParam("pageSize", 10)));
        server.on("evaluation-schedule-info", true, call -> {
            JsonObject info = schedule(store, call.param("eval_id")).deepCopy();
            JsonObject quota = quota(store, call);
            info.addProperty("count", quota == null ? "0" : quota.get("count").getAsString());
            info.addProperty("use_num", quota == null ? "0" : quota.get("use_num").getAsString());
            info.addProperty("user_name", call.user().get("nickname").getAsString());
            return info;
        });
        server.on("evaluation-task-create", true, call -> {
            JsonObject schedule = schedule(store, call.param("eval_id"));
            Set<String> userIds = new LinkedHashSet<>();
            for (String id : call.param("user_ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    userIds.add(id.trim());
                }
            }
            if (userIds.isEmpty()) {
                throw new StubServer.ApiError("1001", "请选择测评员工");
            }
            String companyId = call.user().get("company_id").getAsString();
            for (String id : userIds) {
                JsonObject user = store.find("users", "id", id);
                if (user == null || !companyId.equals(user.get("company_id").getAsString())) {
                    throw new StubServer.ApiError("1001", "员工不存在");
                }
            }
            JsonObject quota = quota(store, call);
            int count = quota == null ? 0 : quota.get("count").getAsInt();
            if (userIds.size() > count) {
                throw new StubServer.ApiError("1001", "测评免费数量不足");
            }
            quota.addProperty("count", String.valueOf(count - userIds.size()));
            quota.addProperty("use_num", String.valueOf(quota.get("use_num").getAsInt() + userIds.size()));
            JsonObject task = new JsonObject();
            task.addProperty("eval_id", schedule.get("eval_id").getAsString());
            task.addProperty("company_id", companyId);
            task.addProperty("add_user_id", call.user().get("id").getAsString());
            task.addProperty("created_at", now());
            store.add("evaluation_tasks", task);
            task.addProperty("eval_task_id", task.get("id").getAsString());
            for (String id : userIds) {
                JsonObject assignment = new JsonObject();
                assignment.addProperty("eval_task_id", task.get("id").getAsString());
                assignment.addProperty("eval_id", task.get("eval_id").getAsString());
                assignment.addProperty("company_id", companyId);
                assignment.addProperty("user_id", id);
                assignment.addProperty("status", "1");
                assignment.addProperty("unique_id", UUID.randomUUID().toString().replace("-", ""));
                assignment.addProperty("created_at", task.get("created_at").getAsString());
                assignment.addProperty("complete_date", "");
                store.add("evaluation_users", assignment);
                assignment.addProperty("eval_user_id", assignment.get("id").getAsString());
            }
            return null;
        });
        server.on("evaluation-user-tasks", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject assignment : store.where("evaluation_users", r -> r.get("user_id").getAsString().equals(call.user().get("id").getAsString()))) {
                rows.add(received(store, assignment));
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("evaluation-user-task-info", true, call -> {
            JsonObject assignment = own(store, call);
            JsonObject schedule = schedule(store, assignment.get("eval_id").getAsString());
            JsonObject info = received(store, assignment);
            info.addProperty("eval_desc", schedule.get("eval_desc").getAsString());
            info.addProperty("eval_explain", schedule.get("eval_explain").getAsString());
            info.addProperty("test_id", schedule.get("test_id").getAsString());
            info.addProperty("unique_id", assignment.get("unique_id").getAsString());
            info.addProperty("auto_login_url", schedule.get("test_url").getAsString() + "?test_id=" + schedule.get("test_id").getAsString()
                    + "&unique_id=" + assignment.get("unique_id").getAsString());
            return info;
        });
        server.on("evaluation-launch", true, call -> {
            JsonObject assignment = own(store, call);
            String status = assignment.get("status").getAsString();
            if ("4".equals(status)) {
                throw new StubServer.ApiError("1001", "测评任务已过期");
            }
            if ("1".equals(status)) {
                assignment.addProperty("status", "3");
            }
            return null;
        });
        server.on("evaluation-task-releases", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject task : store.where("evaluation_tasks", r -> r.get("add_user_id").getAsString().equals(call.user().get("id").getAsString()))) {
                JsonObject row = new JsonObject();
                row.addProperty("eval_task_id", task.get("eval_task_id").getAsString());
                row.addProperty("eval_id", task.get("eval_id").getAsString());
                row.addProperty("eval_title", schedule(store, task.get("eval_id").getAsString()).get("eval_title").getAsString());
                row.addProperty("created_at", task.get("created_at").getAsString());
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("evaluation-task-admin-info", true, call -> {
            JsonObject task = issued(store, call);
            JsonObject schedule = schedule(store, task.get("eval_id").getAsString());
            JsonObject info = new JsonObject();
            for (String field : new String[]{"eval_id", "eval_title", "eval_desc", "eval_explain", "test_id"}) {
                info.add(field, schedule.get(field));
            }
            String issuer = store.get("users", "id", task.get("add_user_id").getAsString(), "用户不存在").get("nickname").getAsString();
            info.addProperty("eval_task_id", task.get("eval_task_id").getAsString());
            info.addProperty("add_user_id", task.get("add_user_id").getAsString());
            info.addProperty("add_user_name", issuer);
            info.addProperty("user_name", issuer);
            info.addProperty("created_at", task.get("created_at").getAsString());
            return info;
        });
        server.on("evaluation-task-users", true, call -> {
            JsonObject task = issued(store, call);
            boolean complete = "1".equals(call.param("is_complete_user"));
            JsonArray rows = new JsonArray();
            for (JsonObject assignment : assignments(store, task)) {
                if (complete == "2".equals(assignment.get("status").getAsString())) {
                    JsonObject user = store.get("users", "id", assignment.get("user_id").getAsString(), "用户不存在");
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"eval_user_id", "eval_task_id", "eval_id", "user_id", "company_id", "complete_date"}) {
                        row.add(field, assignment.get(field));
                    }
                    row.add("nickname", user.get("nickname"));
                    row.add("avatar", user.get("avatar"));
                    rows.add(row);
                }
            }
            return rows;
        });
        server.on("evaluation-task-push", true, call -> {
            JsonObject task = issued(store, call);
            int reminded = 0;
            for (JsonObject assignment : assignments(store, task)) {
                String status = assignment.get("status").getAsString();
                if ("1".equals(status) || "3".equals(status)) {
                    assignment.addProperty("reminded_at", now());
                    reminded++;
                }
            }
            if (reminded == 0) {
                throw new StubServer.ApiError("1001", "没有未完成测评的员工");
            }
            return null;
        });
    }

    private static JsonObject schedule(Store store, String evalId) {
        return store.get("evaluation_schedules", "eval_id", evalId, "测评不存在");
    }

    /** The caller's company's free quota of the package named by eval_id, or null. */
    private static JsonObject quota(Store store, StubServer.Call call) {
        String companyId = call.user().get("company_id").getAsString();
        for (JsonObject quota : store.where("evaluation_quotas", r -> r.get("company_id").getAsString().equals(companyId))) {
            if (quota.get("eval_id").getAsString().equals(call.param("eval_id"))) {
                return quota;
            }
        }
        return null;
    }

    /** The caller's own assignment named by eval_user_id. */
    private static JsonObject own(Store store, StubServer.Call call) {
        JsonObject assignment = store.get("evaluation_users", "eval_user_id", call.param("eval_user_id"), "测评任务不存在");
        if (!assignment.get("user_id").getAsString().equals(call.user().get("id").getAsString())) {
            throw new StubServer.ApiError("1001", "测评任务不存在");
        }
        return assignment;
    }

    /** The task named by eval_task_id, issued by the caller. */
    private static JsonObject issued(Store store, StubServer.Call call) {
        JsonObject task = store.get("evaluation_tasks", "eval_task_id", call.param("eval_task_id"), "测评任务不存在");
        if (!task.get("add_user_id").getAsString().equals(call.user().get("id").getAsString())) {
            throw new StubServer.ApiError("1001", "测评任务不存在");
        }
        return task;
    }

    private static List<JsonObject> assignments(Store store, JsonObject task) {
        return store.where("evaluation_users", r -> r.get("eval_task_id").getAsString().equals(task.get("eval_task_id").getAsString()));
    }

    /** An assignment as the received lists read it; user_name is the issuer's name. */
    private static JsonObject received(Store store, JsonObject assignment) {
        JsonObject task = store.get("evaluation_tasks", "eval_task_id", assignment.get("eval_task_id").getAsString(), "测评任务不存在");
        JsonObject row = new JsonObject();
        for (String field : new String[]{"eval_user_id", "status", "created_at", "complete_date"}) {
            row.add(field, assignment.get(field));
        }
        row.add("eval_title", schedule(store, assignment.get("eval_id").getAsString()).get("eval_title"));
        row.add("user_name", store.get("users", "id", task.get("add_user_id").getAsString(), "用户不存在").get("nickname"));
        return row;
    }
}
