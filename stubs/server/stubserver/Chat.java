/*
 * The server stand-in's endpoints for chat and the colleague directory: the company's
 * department tree with its staff (organization). The directory's staff list, org-user-lists, is in Admin.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static stubserver.Tasks.text;

final class Chat {
    private Chat() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("organization", true, call -> {
            JsonArray tree = new JsonArray();
            for (JsonObject department : children(store, text(call.user(), "company_id"), "0")) {
                tree.add(node(store, department, 1));
            }
            return tree;
        });
    }

    /** The company's departments under parent, in their sort order. */
    private static List<JsonObject> children(Store store, String company, String parent) {
        List<JsonObject> children = store.where("departments", d -> text(d, "company_id").equals(company) && text(d, "pid").equals(parent));
        children.sort(Comparator.comparing((JsonObject d) -> Integer.parseInt("0" + text(d, "sort_by").replaceAll("\\D", ""))));
        return children;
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
