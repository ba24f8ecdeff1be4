/*
 * Binds each DoneBean to one row of activity_task_details_itme. The row shows the avatar, the
 * watch progress and, when present, the shortened nickname and the completion date.
 */
package com.cynotor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.DoneBean;
import com.cynotor.app.utils.StringUtils;

import java.util.ArrayList;

public class TaskDetailsRecyclerViewAdapter extends BaseQuickAdapter<DoneBean, BaseViewHolder> {


    public TaskDetailsRecyclerViewAdapter(ArrayList<DoneBean> listBeanlist) {
        super(R.layout.activity_task_details_itme, listBeanlist);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DoneBean item) {


        // The view with id tv_activity_task_details_title must be an ImageView, or this cast
        // throws; GlideLoader loads the avatar URL into it using the adapter's context.
        GlideLoader.loadIMAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.tv_activity_task_details_title));


        helper.setText(R.id.tv_activity_task_details_accuracy, item.getWatch_process());

        // The name and time are written only when the value is non-null, so a null value never
        // reaches setText.
        if (item.getNickname()!=null){
            // The nickname goes through StringUtils.nameSubString before it is shown, rather than
            // being set as is.
            helper.setText(R.id.tv_activity_task_details_name, StringUtils.nameSubString(item.getNickname()));
        }
        if (item.getComplete_date()!=null){
            helper.setText(R.id.tv_activity_task_details_time, item.getComplete_date());
        }


    }




}
