/*
 * Carries a list of StaffInfo with a task type. The one-argument constructor delegates with an
 * empty taskType, so in that case getTaskType returns "" rather than null.
 */
package com.cynotor.app.eventbus;

import com.cynotor.app.mine.model.StaffInfo;

import java.util.ArrayList;

public class SelectorDataEvent {
    private ArrayList<StaffInfo> data;
    private String taskType;

    public SelectorDataEvent(ArrayList<StaffInfo> data) {
        this(data, "");
    }

    public SelectorDataEvent(ArrayList<StaffInfo> data, String taskType) {
        this.data = data;
        this.taskType = taskType;
    }

    public ArrayList<StaffInfo> getData() {
        return data;
    }

    public String getTaskType() {
        return taskType;
    }
}
