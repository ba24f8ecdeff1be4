/*
 * Binds live-stream rows. The caller chooses the layout, and each bind scales the row view through
 * AutoUtils.autoSize and sets the live title into tv_content.
 */
package com.cynotor.app.work.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.work.model.WorkModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WorkLiveAdapter extends BaseQuickAdapter<WorkModel.DataBean.LiveBean, BaseViewHolder> {

    public WorkLiveAdapter(int layoutResId, @Nullable List<WorkModel.DataBean.LiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkModel.DataBean.LiveBean item) {
        // Scaling runs on every bind, including binds of recycled views.
        AutoUtils.autoSize(helper.itemView);
        helper.setText(R.id.tv_content, item.getLive_title());
    }
}
