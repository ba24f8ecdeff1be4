/*
 * Carries a list of StaffModel entries with a task type and optional group ids. Fields are set
 * only in the constructors, which chain down to the three-argument one, and the lists are kept by
 * reference, not copied.
 */
package com.cynotor.app.eventbus;

import com.cynotor.app.work.model.StaffModel;

import java.util.ArrayList;

public class GroupSelectorDataEvent {
    private ArrayList<StaffModel> data;
    private String taskType;
    private ArrayList<String> groupIds;

    /**
     * Defaults to an empty taskType and null groupIds, so in this case getGroupIds returns null.
     */
    public GroupSelectorDataEvent(ArrayList<StaffModel> data) {
        this(data, "");
    }

    public GroupSelectorDataEvent(ArrayList<StaffModel> data, String taskType) {
        this(data, taskType, null);
    }

    public GroupSelectorDataEvent(ArrayList<StaffModel> data, String taskType, ArrayList<String> ids) {
        this.data = data;
        this.taskType = taskType;
        this.groupIds = ids;
    }

    public ArrayList<StaffModel> getData() {
        return data;
    }

    public ArrayList<String> getGroupIds() {
        return groupIds;
    }

    public String getTaskType() {
        return taskType;
    }
}
