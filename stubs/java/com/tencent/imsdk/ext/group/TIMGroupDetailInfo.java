/* Stand-in for the Tencent IM SDK's TIMGroupDetailInfo (not served by any registry): a group of the in-process store. */
package com.tencent.imsdk.ext.group;

/**
 * Carries only id, name, type, owner and member count; the SDK's class also holds fields such as
 * the introduction and face URL.
 */
public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupName;
    private final String groupType;
    private final String groupOwner;
    private final long memberNum;

    public TIMGroupDetailInfo(String groupId, String groupName, String groupType, String groupOwner, long memberNum) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupType = groupType;
        this.groupOwner = groupOwner;
        this.memberNum = memberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
