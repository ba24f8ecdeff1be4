/*
 * Reuses the staff selector screen and adds a launcher that passes the task type, the staff
 * already chosen and the chosen group ids as extras.
 */
package com.cynotor.app.work.activity;

import android.content.Context;
import android.content.Intent;

import com.cynotor.app.mine.model.StaffInfo;

import java.util.ArrayList;

/**
 * 选择任务员工: the chooser of SelectStaffActivity (org chart or group) for task and training forms.
 */
public class ChooseStaffActivity extends SelectStaffActivity {

    public static void start(Context context, String taskType, ArrayList<StaffInfo> staffInfoList, ArrayList<String> groupIdList) {
        Intent starter = new Intent(context, ChooseStaffActivity.class);
        starter.putExtra("taskType", taskType);
        starter.putExtra("taskStaffInfoList", staffInfoList);
        starter.putExtra("taskGroupIds", groupIdList);
        // NEW_TASK allows starting it from a context that is not an activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
