/*
 * The server stand-in's endpoints for chat and the colleague directory (J64, J28): the company's
 * staff list (org-user-lists) and its department tree with staff (organization).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Tasks.text;

final class Chat {
    private Chat() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("org-user-lists", true, call -> {
            String company = text(call.user(), "company_id");
            String name = call.param("username").trim();
            List<String> departments = call.param("org_id").isEmpty() ? null : subtree(store, call.param("org_id"));
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject user : store.where("users", u -> text(u, "company_id").equals(company))) {
                if (text(user, "nickname").contains(name) && (departments == null || departments.contains(text(user, "organization_id")))
                        && !("1".equals(call.param("remove_admin")) && "1".equals(text(user, "adminUser")))) {
                    members.add(employee(store, user));
                }
            }
            members.sort(Comparator.comparing((JsonObject e) -> text(e, "pinyin_name")));
            return StubServer.array(members);
        });
        server.on("organization", true, call -> {
            JsonArray tree = new JsonArray();
            for (JsonObject department : children(store, text(call.user(), "company_id"), "0")) {
                tree.add(node(store, department, 1));
            }
            return tree;
        });
    }

    /** A user as the directory's EmployeeInfo; the phone shows masked when the user hides it. */
    private static JsonObject employee(Store store, JsonObject user) {
        JsonObject employee = new JsonObject();
        for (String field : new String[]{"nickname", "avatar", "position", "email", "phone", "organization_id"}) {
            employee.addProperty(field, text(user, field));
        }
        String phone = text(user, "phone");
        boolean hidden = "1".equals(text(user, "is_hide_phone")) && phone.length() == 11;
        employee.addProperty("user_id", text(user, "id"));
        employee.addProperty("is_hide_phone", hidden ? "1" : "0");
        employee.addProperty("hide_phone", hidden ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        employee.addProperty("org_name", text(store.find("departments", "id", text(user, "organization_id")), "name"));
        String pinyin = pinyin(text(user, "nickname"));
        employee.addProperty("pinyin_name", pinyin);
        employee.addProperty("initials", pinyin.matches("[A-Z].*") ? pinyin.substring(0, 1) : "#");
        return employee;
    }

    /** The name in upper-case pinyin without tones; other characters as they are. */
    private static String pinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyin = new StringBuilder();
        for (char c : name.toCharArray()) {
            try {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                pinyin.append(readings == null ? String.valueOf(Character.toUpperCase(c)) : readings[0]);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }

    /** The company's departments under parent, in their sort order. */
    private static List<JsonObject> children(Store store, String company, String parent) {
        List<JsonObject> children = store.where("departments", d -> text(d, "company_id").equals(company) && text(d, "pid").equals(parent));
        children.sort(Comparator.comparing((JsonObject d) -> Integer.parseInt("0" + text(d, "sort_by").replaceAll("\\D", ""))));
        return children;
    }

    /** The department and the ids of all departments below it. */
    private static List<String> subtree(Store store, String id) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        for (JsonObject sub : store.where("departments", d -> text(d, "pid").equals(id))) {
            ids.addAll(subtree(store, text(sub, "id")));
        }
        return ids;
    }

    /** A department as OrganizeItem's GroupDataBean: its own staff, its sub-departments and num, the staff in it and below. */
    private static JsonObject node(Store store, JsonObject department, int level) {
        JsonObject node = new JsonObject();
        node.addProperty("id", text(department, "id"));
        node.addProperty("name", text(department, "name"));
        node.addProperty("company_id", text(department, "company_id"));
        node.addProperty("level", level);
        JsonArray staff = new JsonArray();
        for (JsonObject user : store.where("users", u -> text(u, "organization_id").equals(text(department, "id")))) {
            staff.add(Tasks.staffInfo(user, department));
        }
        node.add("staff", staff);
        JsonArray child = new JsonArray();
        int num = staff.size();
        for (JsonObject sub : children(store, text(department, "company_id"), text(department, "id"))) {
            JsonObject subNode = node(store, sub, level + 1);
            num += Integer.parseInt(text(subNode, "num"));
            child.add(subNode);
        }
        node.add("child", child);
        node.addProperty("num", String.valueOf(num));
        return node;
    }
}
