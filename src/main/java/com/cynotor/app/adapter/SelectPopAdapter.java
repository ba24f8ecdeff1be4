/*
 * Shows each CourseSelectPopBean's name as one row of item_select_pop. AutoUtils scales the row's
 * views first, so their sizes follow the screen width.
 */
package com.cynotor.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.model.CourseSelectPopBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectPopAdapter extends BaseQuickAdapter<CourseSelectPopBean, BaseViewHolder> {

    public SelectPopAdapter(List<CourseSelectPopBean> data) {
        super(R.layout.item_select_pop,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSelectPopBean item) {
        //调整所以元素大小
        AutoUtils.autoSize(helper.itemView);
        helper.setText(R.id.tv_classify_name,item.getName());
    }

}
