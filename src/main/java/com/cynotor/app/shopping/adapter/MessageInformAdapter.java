/*
 * Renders the message-inform list, where each row is either a course-allocation summary or a task
 * summary, and the row's item type picks its layout. Both kinds of row bind the same three things:
 * the title into tv_intro, the creation date into tv_date, and the visibility of cv_shot, which
 * the unread count drives.
 */
package com.cynotor.app.shopping.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.constant.Constant;
import com.cynotor.app.shopping.model.MessageTypeModel;

import java.util.List;

/**
 * @描述 消息通知 adapter
 */
public class MessageInformAdapter extends BaseMultiItemQuickAdapter<MessageTypeModel, BaseViewHolder> {

    /**
     * Each type registered here needs a matching MessageTypeModel item type, and both layouts must
     * contain tv_intro, tv_date and cv_shot because convert binds those ids.
     */
    public MessageInformAdapter(List<MessageTypeModel> list) {
        super(list);
        //设置多种布局
        addItemType(Constant.TYPE_COURSE_ALLOT, R.layout.item_message_inform);
        addItemType(Constant.TYPE_TASK, R.layout.item_message_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeModel item) {
        switch (helper.getItemViewType()) {
            case Constant.TYPE_COURSE_ALLOT:
                helper.setText(R.id.tv_intro, item.getMessage_title())
                        .setText(R.id.tv_date, item.getMessages_created_at());
                String count0 = item.getUnread_count();
                // setGone(id, false) hides the view. A count of "0" hides cv_shot, and so does a
                // missing count, since MessageTypeModel turns it into "0"; a count of "3" shows
                // it.
                if ("0".equals(count0)) {
                    helper.setGone(R.id.cv_shot, false);
                } else {
                    helper.setGone(R.id.cv_shot, true);
                }
                break;
            case Constant.TYPE_TASK:
                helper.setText(R.id.tv_intro, item.getMessage_title())
                        .setText(R.id.tv_date, item.getMessages_created_at());
                String count = item.getUnread_count();
                if ("0".equals(count)) {
                    helper.setGone(R.id.cv_shot, false);
                } else {
                    helper.setGone(R.id.cv_shot, true);
                }
                break;
        }
    }
}
