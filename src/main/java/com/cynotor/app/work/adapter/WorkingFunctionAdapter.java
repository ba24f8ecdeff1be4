/*
 * Binds function entries. Each entry shows its title and icon resource, plus a dot indicator whose
 * visibility is set on every bind from the model's showDot flag.
 */
package com.cynotor.app.work.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.work.model.ColumnModel;

import java.util.List;

public class WorkingFunctionAdapter extends BaseQuickAdapter<ColumnModel, BaseViewHolder> {


    public WorkingFunctionAdapter(@Nullable List<ColumnModel> data) {
        super(R.layout.item_work_label, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnModel item) {

        helper.setText(R.id.tv_title, item.getTitle()).setImageResource(R.id.iv_icon, item.getIcon());
        // Both branches set the visibility explicitly, so a recycled view never keeps the dot
        // state of a previous item.
        if (!item.isShowDot()) {
            helper.getView(R.id.iv_dot).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.iv_dot).setVisibility(View.VISIBLE);
        }
    }
}
