/*
 * The server stand-in's endpoints for enterprise administration: departments, staff, permissions, groups, course allotment.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Tasks.now;
import static stubserver.Tasks.number;
import static stubserver.Tasks.text;

final class Admin {
    private Admin() {
    }

    /** A refusal whose data the app reads (org-delete's {"exist": ...}). */
    static class Refusal extends StubServer.ApiError {
        private final JsonObject data = new JsonObject();

        Refusal(String info, String exist) {
            super("1001", info);
            data.addProperty("exist", exist);
        }

        JsonElement data() {
            return data;
        }
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("company-info", true, call -> {
            JsonObject company = call.company();
            String id = text(company, "id");
            JsonObject profile = store.find("company_profiles", "company_id", id);
            List<JsonObject> staff = staff(store, call);
            JsonObject quota = store.find("course_quotas", "company_id", id);
            int total = number(text(quota, "total"));
            int bought = store.where("company_courses", o -> text(o, "company_id").equals(id)).size();
            JsonObject industry = store.find("industries", "industry_id", text(company, "industry_id"));
            JsonObject info = new JsonObject();
            info.addProperty("company_id", id);
            info.addProperty("company_name", text(company, "company_name"));
            info.addProperty("industry_id", text(company, "industry_id"));
            info.addProperty("industry_name", text(industry, "industry_name"));
            for (String field : new String[]{"use_start_time", "use_end_time", "company_create_time", "live_surplus_time"}) {
                info.addProperty(field, text(profile, field));
            }
            info.addProperty("user_count", String.valueOf(staff.size()));
            info.addProperty("face_auth_num_ratio", staff.stream().filter(u -> "2".equals(text(u, "face_auth_status"))).count() + "/" + staff.size());
            info.addProperty("course_allot_num_ratio", Math.max(0, total - bought) + "/" + total);
            return info;
        });

        server.on("org-lists", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonObject department : children(store, call, call.param("org_pid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("org_id", text(department, "id"));
                row.addProperty("name", text(department, "name"));
                row.addProperty("pid", text(department, "pid"));
                list.add(row);
            }
            return list;
        });
        server.on("org-add", true, call -> {
            admin(call);
            String pid = call.param("pid");
            if (!"0".equals(pid)) {
                department(store, call, pid);
            }
            JsonObject department = new JsonObject();
            department.addProperty("company_id", text(call.user(), "company_id"));
            department.addProperty("pid", pid);
            department.addProperty("name", departmentName(store, call, pid, call.param("org_name"), null));
            department.addProperty("status", "1");
            department.addProperty("sort_by", String.valueOf(store.all("departments").stream().mapToInt(d -> number(text(d, "sort_by"))).max().orElse(0) + 1));
            store.add("departments", department);
            return null;
        });
        server.on("org-edit", true, call -> {
            admin(call);
            JsonObject department = department(store, call, call.param("orgId"));
            department.addProperty("name", departmentName(store, call, text(department, "pid"), call.param("org_name"), department));
            return null;
        });
        server.on("org-delete", true, call -> {
            if (!isAdmin(call.user())) {
                throw new Refusal("没有管理权限", "");
            }
            JsonObject department = departmentOf(store, call, call.param("id"));
            if (department == null) {
                throw new Refusal("部门不存在", "");
            }
            if (!store.where("users", u -> text(u, "organization_id").equals(text(department, "id"))).isEmpty()) {
                throw new Refusal("请先清空员工数据", "user");
            }
            if (!children(store, call, text(department, "id")).isEmpty()) {
                throw new Refusal("请先删除下级部门", "org");
            }
            store.remove("departments", department);
            return null;
        });

        server.on("org-user-lists", true, call -> {
            String name = call.param("username").trim();
            String org = call.param("org_id");
            JsonArray list = new JsonArray();
            for (JsonObject user : staff(store, call)) {
                if (text(user, "nickname").contains(name) && (org.isEmpty() || org.equals(text(user, "organization_id")))
                        && !("1".equals(call.param("remove_admin")) && isAdmin(user))) {
                    list.add(employee(store, user));
                }
            }
            return list;
        });
        server.on("user-info", true, call -> {
            admin(call);
            JsonObject user = user(store, call, call.param("user_id"));
            JsonObject info = new JsonObject();
            info.addProperty("user_id", text(user, "id"));
            info.addProperty("user_name", text(user, "nickname"));
            info.addProperty("org_id", text(user, "organization_id"));
            info.addProperty("org_name", text(store.find("departments", "id", text(user, "organization_id")), "name"));
            info.addProperty("position", text(user, "position"));
            info.addProperty("job_id", text(user, "job_id"));
            info.addProperty("phone_raw", text(user, "phone"));
            info.addProperty("email", text(user, "email"));
            info.addProperty("is_hide_phone", "1".equals(text(user, "is_hide_phone")) ? "1" : "0");
            info.addProperty("is_delete", mayManage(call.user(), user) ? "1" : "0");
            JsonArray admins = new JsonArray();
            for (JsonObject admin : admins(store, call)) {
                if (!admin.equals(user) && manages(store, admin, text(user, "id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", text(admin, "id"));
                    row.addProperty("nickname", text(admin, "nickname"));
                    admins.add(row);
                }
            }
            info.add("role_user", admins);
            return info;
        });
        server.on("user-create", true, call -> {
            admin(call);
            JsonObject user = new JsonObject();
            fill(store, call, user);
            user.addProperty("avatar", "");
            user.addProperty("role", "0");
            user.addProperty("adminUser", "0");
            for (String field : new String[]{"company_name", "company_id", "corporation_id", "is_company_overdue", "company_type"}) {
                user.addProperty(field, text(call.user(), field));
            }
            user.add("corporation", call.user().get("corporation").deepCopy());
            for (String field : new String[]{"face_auth_status", "is_overtime", "is_prohibit", "is_eval", "is_hide_phone"}) {
                user.addProperty(field, "0");
            }
            user.addProperty("status", "1");
            user.addProperty("is_new_enter", "1");
            String now = now();
            for (String field : new String[]{"register_time", "created_at", "updated_at"}) {
                user.addProperty(field, now);
            }
            JsonObject manager = new JsonObject();
            for (String key : call.user().getAsJsonObject("permission").getAsJsonObject("manager").keySet()) {
                String read = "app_admin".equals(key) ? "0" : "1";
                JsonObject right = new JsonObject();
                right.addProperty("mode", "0");
                right.addProperty("read", read);
                right.addProperty("status", read);
                right.addProperty("write", "0");
                manager.add(key, right);
            }
            JsonObject permission = new JsonObject();
            permission.add("manager", manager);
            user.add("permission", permission);
            store.add("users", user);
            assignAdmins(store, call, user);
            return null;
        });
        server.on("user-edit", true, call -> {
            admin(call);
            JsonObject user = user(store, call, call.param("user_id"));
            if (!mayManage(call.user(), user)) {
                throw new StubServer.ApiError("1001", "不能修改该员工");
            }
            fill(store, call, user);
            user.addProperty("updated_at", now());
            assignAdmins(store, call, user);
            return null;
        });
        server.on("user-delete", true, call -> {
            admin(call);
            JsonObject user = user(store, call, call.param("user_id"));
            if (!mayManage(call.user(), user)) {
                throw new StubServer.ApiError("1001", "不能删除该员工");
            }
            store.remove("users", user);
            JsonPrimitive id = new JsonPrimitive(text(user, "id"));
            for (String collection : new String[]{"groups", "company_courses"}) {
                for (JsonObject record : store.where(collection, r -> r.has("user_ids"))) {
                    record.getAsJsonArray("user_ids").remove(id);
                }
            }
            for (JsonObject admin : admins(store, call)) {
                range(admin).remove(id);
            }
            return null;
        });
        server.on("user-config", true, call -> {
            admin(call);
            JsonObject user = user(store, call, call.param("user_id"));
            if (!"is_hide_phone".equals(call.param("handle_key")) || !call.param("handle_val").matches("[01]")) {
                throw new StubServer.ApiError("1001", "设置项错误");
            }
            user.addProperty("is_hide_phone", call.param("handle_val"));
            return null;
        });

        server.on("auth-adminroles", true, call -> StubServer.array(store.where("admin_roles",
                r -> !("1".equals(call.param("is_admin")) && "1".equals(text(r, "role_id"))))));
        server.on("auth-adminuserinfo", true, call -> {
            JsonObject admin = user(store, call, call.param("user_id"));
            if (!isAdmin(admin)) {
                throw new StubServer.ApiError("1001", "该员工不是管理员");
            }
            JsonObject role = store.find("admin_roles", "role_id", text(admin, "role"));
            JsonObject info = new JsonObject();
            info.addProperty("user_id", text(admin, "id"));
            for (String field : new String[]{"nickname", "phone", "position"}) {
                info.addProperty(field, text(admin, field));
            }
            info.addProperty("role_id", text(admin, "role"));
            info.addProperty("role_name", text(role, "role_name"));
            info.addProperty("created_at", text(admin, admin.has("admin_created_at") ? "admin_created_at" : "created_at"));
            JsonArray range = new JsonArray();
            for (JsonObject user : staff(store, call)) {
                if (!user.equals(admin) && manages(store, admin, text(user, "id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", text(user, "id"));
                    row.addProperty("org_id", text(user, "organization_id"));
                    for (String field : new String[]{"nickname", "avatar", "phone"}) {
                        row.addProperty(field, text(user, field));
                    }
                    range.add(row);
                }
            }
            info.add("range_user", range);
            return info;
        });
        server.on("user-role-create", true, call -> {
            admin(call);
            JsonObject user = user(store, call, call.param("admin_id"));
            if (isAdmin(user)) {
                throw new StubServer.ApiError("1001", "该员工已是管理员");
            }
            grant(store, call, user);
            user.addProperty("adminUser", "1");
            user.addProperty("admin_created_at", now());
            return null;
        });
        server.on("user-role-edit", true, call -> {
            admin(call);
            JsonObject user = user(store, call, call.param("admin_id"));
            if (!isAdmin(user)) {
                throw new StubServer.ApiError("1001", "该员工不是管理员");
            }
            if ("1".equals(text(user, "role")) || user.equals(call.user())) {
                throw new StubServer.ApiError("1001", "不能修改该管理员的权限");
            }
            grant(store, call, user);
            return null;
        });

        server.on("group-users-create", true, call -> {
            admin(call);
            JsonObject group = new JsonObject();
            group.addProperty("group_id", String.valueOf(store.all("groups").stream().mapToInt(g -> number(text(g, "group_id"))).max().orElse(0) + 1));
            group.addProperty("company_id", text(call.user(), "company_id"));
            group.addProperty("created_at", now());
            group.addProperty("sort_by", text(group, "group_id"));
            fillGroup(store, call, group);
            store.add("groups", group).remove("id");
            return null;
        });
        server.on("group-users-info", true, call -> {
            JsonObject group = group(store, call);
            JsonObject info = new JsonObject();
            info.addProperty("group_id", text(group, "group_id"));
            info.addProperty("group_name", text(group, "group_name"));
            JsonArray staff = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("user_ids")) {
                JsonObject user = store.find("users", "id", id.getAsString());
                if (user != null) {
                    staff.add(Tasks.staffModel(user));
                }
            }
            info.add("staff", staff);
            return info;
        });
        server.on("group-users-update", true, call -> {
            admin(call);
            fillGroup(store, call, group(store, call));
            return null;
        });
        server.on("group-delete", true, call -> {
            admin(call);
            store.remove("groups", group(store, call));
            return null;
        });

        server.on("company-courselist", true, call -> {
            String title = call.param("title").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : orders(store, call)) {
                JsonObject course = store.find("courses", "id", text(order, "course_lists_id"));
                if (course != null && text(course, "title").contains(title)) {
                    rows.add(companyCourse(store, call, order, course));
                }
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("course-info", true, call -> {
            admin(call);
            JsonObject course = store.get("courses", "id", call.param("course_lists_id"), "课程不存在");
            JsonObject order = order(store, call, text(course, "id"));
            JsonObject info = course.deepCopy();
            info.remove("lessons");
            info.add("info", course.getAsJsonArray("lessons").deepCopy());
            info.addProperty("is_admin", "1");
            info.addProperty("is_buy_course", "1");
            info.addProperty("is_watch_course", "1");
            info.addProperty("is_allot_course", order.getAsJsonArray("user_ids").contains(new JsonPrimitive(text(call.user(), "id"))) ? "1" : "0");
            info.addProperty("order_lists_id", text(order, "id"));
            info.addProperty("assign_num", String.valueOf(order.getAsJsonArray("user_ids").size()));
            info.addProperty("learn_people", String.valueOf(staff(store, call).size()));
            return info;
        });
        server.on("course-allot-log", true, call -> {
            admin(call);
            JsonObject order = order(store, call, call.param("course_lists_id"));
            if (!text(order, "id").equals(call.param("order_lists_id"))) {
                throw new StubServer.ApiError("1001", "订单不存在");
            }
            String seats = String.valueOf(staff(store, call).size());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject log : store.where("course_allot_logs", l -> text(l, "order_lists_id").equals(text(order, "id")))) {
                JsonObject row = new JsonObject();
                row.addProperty("add_user", text(store.find("users", "id", text(log, "add_user_id")), "nickname"));
                row.addProperty("date", text(log, "created_at"));
                row.addProperty("learn_people", seats);
                JsonArray members = new JsonArray();
                for (JsonElement id : log.getAsJsonArray("user_ids")) {
                    JsonObject user = store.find("users", "id", id.getAsString());
                    JsonObject member = new JsonObject();
                    member.addProperty("nickname", text(user, "nickname"));
                    member.addProperty("avatar", text(user, "avatar"));
                    members.add(member);
                }
                row.add("user", members);
                row.addProperty("user_count", String.valueOf(members.size()));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> text(r, "date")).reversed());
            JsonObject page = Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
            JsonObject data = new JsonObject();
            data.addProperty("maxPage", rows.isEmpty() ? "0" : text(page, "maxPage"));
            data.add("log_data", page.get("data"));
            JsonObject orderInfo = new JsonObject();
            orderInfo.addProperty("order_lists_id", text(order, "id"));
            orderInfo.addProperty("course_lists_id", text(order, "course_lists_id"));
            orderInfo.addProperty("company_id", text(order, "company_id"));
            orderInfo.addProperty("created_at", text(order, "created_at"));
            orderInfo.addProperty("learn_people", seats);
            orderInfo.addProperty("assign_num", String.valueOf(order.getAsJsonArray("user_ids").size()));
            data.add("order_lists_info", orderInfo);
            return data;
        });

        server.on("order-lists", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : purchases(store, call)) {
                rows.add(purchase(store, order));
            }
            rows.sort(Comparator.comparing((JsonObject r) -> text(r, "created_at")).reversed());
            JsonObject page = Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
            page.addProperty("maxPage", rows.isEmpty() ? "0" : text(page, "maxPage"));
            return page;
        });
        server.on("order-info", true, call -> purchase(store, purchase(store, call)));
        server.on("order-courses-lists", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : purchase(store, call).getAsJsonArray("course_lists_ids")) {
                JsonObject course = store.find("courses", "id", id.getAsString());
                if (course != null) {
                    JsonObject row = course.deepCopy();
                    row.remove("lessons");
                    row.addProperty("is_buy", bought(store, call, id.getAsString()) == null ? "0" : "1");
                    rows.add(row);
                }
            }
            JsonObject page = Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
            page.addProperty("maxPage", rows.isEmpty() ? "0" : text(page, "maxPage"));
            return page;
        });
    }

    private static boolean isAdmin(JsonObject user) {
        return "1".equals(text(user, "adminUser"));
    }

    /** The administration endpoints answer the company's admins only. */
    private static void admin(StubServer.Call call) {
        if (!isAdmin(call.user())) {
            throw new StubServer.ApiError("1001", "没有管理权限");
        }
    }

    /** The caller's company's staff. */
    private static List<JsonObject> staff(Store store, StubServer.Call call) {
        return store.where("users", u -> text(u, "company_id").equals(text(call.user(), "company_id")));
    }

    private static List<JsonObject> admins(Store store, StubServer.Call call) {
        return staff(store, call).stream().filter(Admin::isAdmin).collect(Collectors.toList());
    }

    private static JsonObject user(Store store, StubServer.Call call, String id) {
        return store.ofCompany("users", "id", id, call.user(), "员工不存在");
    }

    /** An admin may change staff other than themselves and the super admin. */
    private static boolean mayManage(JsonObject caller, JsonObject user) {
        return isAdmin(caller) && !caller.equals(user) && !"1".equals(text(user, "role"));
    }

    /** The staff ids an admin with a limited range manages (kept on the admin's record). */
    private static JsonArray range(JsonObject admin) {
        if (!admin.has("range_user_ids")) {
            admin.add("range_user_ids", new JsonArray());
        }
        return admin.getAsJsonArray("range_user_ids");
    }

    /** Whether the admin manages the user: a role whose range is all staff, or the user in the admin's range. */
    private static boolean manages(Store store, JsonObject admin, String userId) {
        JsonObject role = store.find("admin_roles", "role_id", text(admin, "role"));
        return "all".equals(text(role, "range")) || range(admin).contains(new JsonPrimitive(userId));
    }

    /** Sets the role and range of an admin from role_id and user_ids. */
    private static void grant(Store store, StubServer.Call call, JsonObject admin) {
        JsonObject role = store.find("admin_roles", "role_id", call.param("role_id"));
        if (role == null || "1".equals(text(role, "role_id"))) {
            throw new StubServer.ApiError("1001", "请选择权限");
        }
        JsonArray range = new JsonArray();
        if (!"all".equals(text(role, "range"))) {
            for (String id : ids(call.param("user_ids"))) {
                user(store, call, id);
                if (!range.contains(new JsonPrimitive(id))) {
                    range.add(id);
                }
            }
            if (range.size() == 0) {
                throw new StubServer.ApiError("1001", "请选择权限范围");
            }
        }
        admin.addProperty("role", text(role, "role_id"));
        admin.add("range_user_ids", range);
    }

    /** Puts the staff member into the ranges of the admins named in admin_ids and out of the others'. */
    private static void assignAdmins(Store store, StubServer.Call call, JsonObject user) {
        List<String> chosen = ids(call.param("admin_ids"));
        JsonPrimitive id = new JsonPrimitive(text(user, "id"));
        for (JsonObject admin : admins(store, call)) {
            if (chosen.contains(text(admin, "id")) && !admin.equals(user)) {
                if (!range(admin).contains(id)) {
                    range(admin).add(id);
                }
            } else {
                range(admin).remove(id);
            }
        }
    }

    /** Checks and copies the employee form (user-create, user-edit) into the user record. */
    private static void fill(Store store, StubServer.Call call, JsonObject user) {
        String name = call.param("user_name").trim();
        if (name.isEmpty() || name.length() > 12) {
            throw new StubServer.ApiError("1001", name.isEmpty() ? "请输入员工姓名" : "姓名不能超过12个字");
        }
        JsonObject department = department(store, call, call.param("org_id"));
        for (String[] field : new String[][]{{"position", "请输入职位名称"}, {"job", "请输入工号"}}) {
            if (call.param(field[0]).trim().isEmpty()) {
                throw new StubServer.ApiError("1001", field[1]);
            }
        }
        String phone = call.param("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.ApiError("1001", "请输入正确的手机号码");
        }
        JsonObject owner = store.find("users", "phone", phone);
        if (owner != null && !owner.equals(user)) {
            throw new StubServer.ApiError("1001", "该手机号已被使用");
        }
        String email = call.param("email").trim();
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw new StubServer.ApiError("1001", "请输入正确的邮箱地址");
        }
        for (String id : ids(call.param("admin_ids"))) {
            if (!isAdmin(user(store, call, id))) {
                throw new StubServer.ApiError("1001", "所属管理员不存在");
            }
        }
        user.addProperty("nickname", name);
        user.addProperty("initials", initial(name));
        user.addProperty("organization_id", text(department, "id"));
        user.addProperty("position", call.param("position").trim());
        user.addProperty("job_id", call.param("job").trim());
        user.addProperty("phone", phone);
        user.addProperty("email", email);
    }

    /** A staff member as the staff lists' EmployeeInfo; the phone hidden from colleagues when asked. */
    private static JsonObject employee(Store store, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", text(user, "id"));
        for (String field : new String[]{"nickname", "initials", "avatar", "phone", "email", "position", "organization_id"}) {
            row.addProperty(field, text(user, field));
        }
        String phone = text(user, "phone");
        boolean hidden = "1".equals(text(user, "is_hide_phone"));
        row.addProperty("is_hide_phone", hidden ? "1" : "0");
        row.addProperty("hide_phone", hidden && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        row.addProperty("org_name", text(store.find("departments", "id", text(user, "organization_id")), "name"));
        return row;
    }

    /** The capital letter a name sorts under: the pinyin initial of its first character, or "#". */
    private static String initial(String name) {
        char first = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        String letter = pinyin != null && pinyin.length > 0 ? pinyin[0].substring(0, 1) : String.valueOf(first);
        return letter.matches("[A-Za-z]") ? letter.toUpperCase() : "#";
    }

    private static JsonObject departmentOf(Store store, StubServer.Call call, String id) {
        JsonObject department = store.find("departments", "id", id);
        return department != null && text(department, "company_id").equals(text(call.user(), "company_id")) ? department : null;
    }

    private static JsonObject department(Store store, StubServer.Call call, String id) {
        JsonObject department = departmentOf(store, call, id);
        if (department == null) {
            throw new StubServer.ApiError("1001", "部门不存在");
        }
        return department;
    }

    /** The company's departments under the parent, in their order. */
    private static List<JsonObject> children(Store store, StubServer.Call call, String pid) {
        List<JsonObject> list = store.where("departments", d -> text(d, "pid").equals(pid)
                && text(d, "company_id").equals(text(call.user(), "company_id")));
        list.sort(Comparator.comparingInt(d -> number(text(d, "sort_by"))));
        return list;
    }

    /** A department name checked: 1 to 15 characters, not taken by another department under the same parent. */
    private static String departmentName(Store store, StubServer.Call call, String pid, String name, JsonObject self) {
        name = name.trim();
        if (name.isEmpty()) {
            throw new StubServer.ApiError("1001", "请输入部门名称");
        }
        if (name.length() > 15) {
            throw new StubServer.ApiError("1001", "部门名称不能超过15个字");
        }
        for (JsonObject sibling : children(store, call, pid)) {
            if (!sibling.equals(self) && text(sibling, "name").equals(name)) {
                throw new StubServer.ApiError("1001", "部门名称已存在");
            }
        }
        return name;
    }

    private static JsonObject group(Store store, StubServer.Call call) {
        return store.ofCompany("groups", "group_id", call.param("group_id"), call.user(), "小组不存在");
    }

    /** Checks and sets a group's name (1 to 20 characters, unique in the company) and members. */
    private static void fillGroup(Store store, StubServer.Call call, JsonObject group) {
        String name = call.param("group_name").trim();
        if (name.isEmpty()) {
            throw new StubServer.ApiError("1001", "小组名称不能为空");
        }
        if (name.length() > 20) {
            throw new StubServer.ApiError("1001", "小组名称不可超过20个字符");
        }
        for (JsonObject other : store.where("groups", g -> text(g, "company_id").equals(text(call.user(), "company_id")))) {
            if (!other.equals(group) && text(other, "group_name").equals(name)) {
                throw new StubServer.ApiError("1001", "小组名称已存在");
            }
        }
        JsonArray members = new JsonArray();
        for (String id : ids(call.param("company_users"))) {
            user(store, call, id);
            if (!members.contains(new JsonPrimitive(id))) {
                members.add(id);
            }
        }
        if (members.size() == 0) {
            throw new StubServer.ApiError("1001", "请选择小组的成员");
        }
        group.addProperty("group_name", name);
        group.add("user_ids", members);
    }

    /** The caller's company's course purchases (company_courses), newest first. */
    private static List<JsonObject> orders(Store store, StubServer.Call call) {
        List<JsonObject> list = store.where("company_courses", o -> text(o, "company_id").equals(text(call.user(), "company_id")));
        list.sort(Comparator.comparing((JsonObject o) -> text(o, "created_at")).reversed());
        return list;
    }

    /** The company's purchase of the course, or null. */
    private static JsonObject bought(Store store, StubServer.Call call, String courseId) {
        for (JsonObject order : orders(store, call)) {
            if (text(order, "course_lists_id").equals(courseId)) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject order(Store store, StubServer.Call call, String courseId) {
        JsonObject order = bought(store, call, courseId);
        if (order == null) {
            throw new StubServer.ApiError("1001", "企业未购买该课程");
        }
        return order;
    }

    /** A purchased course as the course management list's row. */
    private static JsonObject companyCourse(Store store, StubServer.Call call, JsonObject order, JsonObject course) {
        JsonObject row = new JsonObject();
        row.addProperty("company_id", text(order, "company_id"));
        row.addProperty("course_lists_id", text(course, "id"));
        row.addProperty("order_lists_id", text(order, "id"));
        String orderId = "";
        for (JsonObject purchase : purchases(store, call)) {
            if (purchase.getAsJsonArray("course_lists_ids").contains(new JsonPrimitive(text(course, "id")))) {
                orderId = text(purchase, "order_id");
            }
        }
        row.addProperty("order_id", orderId);
        row.addProperty("course_lists_title", text(course, "title"));
        row.addProperty("name", text(course, "author_name"));
        for (String field : new String[]{"cover", "intro", "author_position", "course_num", "study_num", "is_subject"}) {
            row.addProperty(field, text(course, field));
        }
        row.addProperty("play_num", text(course, "click"));
        row.addProperty("assign_num", String.valueOf(order.getAsJsonArray("user_ids").size()));
        row.addProperty("learn_people", String.valueOf(staff(store, call).size()));
        return row;
    }

    /** The caller's company's purchase orders (course_orders). */
    private static List<JsonObject> purchases(Store store, StubServer.Call call) {
        return store.where("course_orders", o -> text(o, "company_id").equals(text(call.user(), "company_id")));
    }

    private static JsonObject purchase(Store store, StubServer.Call call) {
        for (JsonObject order : purchases(store, call)) {
            if (text(order, "order_id").equals(call.param("order_id"))) {
                return order;
            }
        }
        throw new StubServer.ApiError("1001", "订单不存在");
    }

    /** An order as the order list and detail read it: its id, buyer and time. */
    private static JsonObject purchase(Store store, JsonObject order) {
        JsonObject row = new JsonObject();
        row.addProperty("order_id", text(order, "order_id"));
        row.addProperty("nickname", text(store.find("users", "id", text(order, "user_id")), "nickname"));
        row.addProperty("created_at", text(order, "created_at"));
        return row;
    }

    /** Ids sent as "1,2,3" (or "[1, 2]"). */
    private static List<String> ids(String list) {
        return Arrays.stream(list.replaceAll("[\\[\\]\\s]", "").split(",")).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }
}
