/* Stand-in for the Tencent IM SDK's TIMGroupManager (not served by any registry): groups and their members kept in this
   process; the current user creates, joins, quits and deletes them. */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    private final Map<String, Group> groups = new HashMap<>();
    private int created;

    private static class Group {
        String type;
        String name;
        String owner;
        final Set<String> members = new LinkedHashSet<>();
    }

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Creates a group owned by the current user; groupId may be null to have one made. */
    public void createGroup(String type, List<String> members, String name, String groupId, final TIMValueCallBack<String> cb) {
        String me = TIMManager.getInstance().getLoginUser();
        final String id;
        final String failure;
        synchronized (this) {
            // Without a given id this stub makes one from a local counter, unlike the SDK, where
            // the server assigns group ids.
            id = groupId != null && !groupId.isEmpty() ? groupId : "group-" + (++created);
            if (me == null) {
                failure = "not logged in";
            } else if (groups.containsKey(id)) {
                failure = "group id " + id + " is already used";
            } else {
                failure = null;
                Group group = new Group();
                group.type = type;
                group.name = name;
                group.owner = me;
                group.members.add(me);
                if (members != null) group.members.addAll(members);
                groups.put(id, group);
            }
        }
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) return;
                if (failure == null) cb.onSuccess(id);
                else cb.onError(10025, failure);
            }
        });
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        synchronized (this) {
            Group group = groups.get(groupId);
            if (me == null) {
                IMStore.error(cb, 6014, "not logged in");
                return;
            }
            if (group == null) {
                IMStore.error(cb, 10010, "group " + groupId + " does not exist");
                return;
            }
            // The user joins at once, whatever the group type, with no approval step, unlike the
            // SDK, where a group's join option can make the request wait for an admin.
            group.members.add(me);
        }
        IMStore.success(cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        synchronized (this) {
            Group group = groups.get(groupId);
            if (group == null) {
                IMStore.error(cb, 10010, "group " + groupId + " does not exist");
                return;
            }
            if (!group.members.remove(me)) {
                IMStore.error(cb, 10007, "not a member of group " + groupId);
                return;
            }
        }
        IMStore.success(cb);
    }

    public void deleteGroup(String groupId, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        synchronized (this) {
            Group group = groups.get(groupId);
            if (group == null) {
                IMStore.error(cb, 10010, "group " + groupId + " does not exist");
                return;
            }
            if (me == null || !me.equals(group.owner)) {
                IMStore.error(cb, 10007, "only the owner can delete group " + groupId);
                return;
            }
            groups.remove(groupId);
        }
        IMStore.deleteMessages(TIMConversationType.Group, groupId);
        IMStore.success(cb);
    }

    synchronized boolean isMember(String groupId, String user) {
        Group group = groups.get(groupId);
        return group != null && group.members.contains(user);
    }

    /** Details of the group, or null when there is no such group. */
    public synchronized TIMGroupDetailInfo getDetail(String groupId) {
        Group group = groups.get(groupId);
        return group == null ? null : new TIMGroupDetailInfo(groupId, group.name, group.type, group.owner, group.members.size());
    }
}
