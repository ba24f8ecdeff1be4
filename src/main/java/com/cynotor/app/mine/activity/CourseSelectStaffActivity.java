/*
 * Adds course assignment to the staff-picking screen. start() packs the course ID, course order ID
 * and selection limit as string extras, onCreate reads them back, and the two entry rows pass all
 * three unchanged to the org-chart selector or the group list.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynotor.app.R;
import com.cynotor.app.work.activity.SelectStaffActivity;

/**
 * 分配课程: chooses staff by org chart (CourseSelectorActivity) or by group (CourseGroupListActivity).
 */
public class CourseSelectStaffActivity extends SelectStaffActivity {

    public static void start(Context context, String courseId, String courseOrderId, String maxSelectorNum) {
        Intent starter = new Intent(context, CourseSelectStaffActivity.class);
        starter.putExtra("courseId", courseId);
        starter.putExtra("courseOrderId", courseOrderId);
        starter.putExtra("maxSelectorNum", maxSelectorNum);
        // FLAG_ACTIVITY_NEW_TASK lets start() be called with a non-activity Context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String courseId = getIntent().getStringExtra("courseId");
        final String courseOrderId = getIntent().getStringExtra("courseOrderId");
        // maxSelectorNum stays a String and is null if the activity was started without start().
        // It is forwarded as it is, without checks.
        final String maxSelectorNum = getIntent().getStringExtra("maxSelectorNum");
        findViewById(R.id.ll_to_organization_chart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseSelectorActivity.start(CourseSelectStaffActivity.this, courseId, courseOrderId, maxSelectorNum);
            }
        });
        findViewById(R.id.ll_to_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseGroupListActivity.start(CourseSelectStaffActivity.this, courseId, courseOrderId, maxSelectorNum);
            }
        });
    }
}
