/*
 * Binds task-reminder messages. Sent messages get their own layout, while received, handled and
 * plain message types all share the receiver layout; every row shows only a title and a creation
 * date, whatever its type.
 */
package com.cynotor.app.shopping.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.constant.Constant;
import com.cynotor.app.shopping.model.TaskRemindModel;

import java.util.List;

/**
 * 任务提醒消息处理 adapter
 */
public class TaskRemindAdapter extends BaseMultiItemQuickAdapter<TaskRemindModel, BaseViewHolder> {

    public TaskRemindAdapter(List<TaskRemindModel> list) {
        super(list);
        //设置多种布局
        addItemType(Constant.TYPE_TASK_SEND, R.layout.item_task_message_send);
        addItemType(Constant.TYPE_TASK_RECEIVER, R.layout.item_task_message_receiver);
        addItemType(Constant.TYPE_TASK_HANDLE, R.layout.item_task_message_receiver);
        addItemType(Constant.TYPE_TASK_MESSAGE, R.layout.item_task_message_receiver);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRemindModel item) {
        // Runs the same binding for all four types, so both layouts must contain tv_title and
        // tv_date.
        helper.setText(R.id.tv_title, item.getMessage_title())
                .setText(R.id.tv_date, item.getMessages_created_at());
    }
}
