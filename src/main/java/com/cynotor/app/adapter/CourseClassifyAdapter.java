/*
 * Binds course category tiles, each with a name and a drawable icon whose resource id comes from
 * the item. Every tile gets equal horizontal padding. The caller supplies the layout, which must
 * contain tv_classify_name and iv_classify_icon.
 */
package com.cynotor.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.model.ClassifyBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CourseClassifyAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {
    public CourseClassifyAdapter(int layoutResId, List<ClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        //单个距离
        int padding = AutoUtils.getPercentWidthSize(5);
        helper.itemView.setPadding(padding,0,padding,0);
        //初始化子项数据
        helper.setText(R.id.tv_classify_name,item.getName());
        helper.setImageResource(R.id.iv_classify_icon,item.getIcon());
    }
}
