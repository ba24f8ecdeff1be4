/*
 * Shows each course shopping item as a single item_course_shopping row holding only its title.
 * Null items leave the row untouched.
 */
package com.cynotor.app.shopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.shopping.model.CourseShoppingBean;

import java.util.List;

public class CourseShoppingListAdapter extends BaseQuickAdapter<CourseShoppingBean.DataBeanX.DataBean, BaseViewHolder> {
    public CourseShoppingListAdapter(List<CourseShoppingBean.DataBeanX.DataBean> data) {
        super(R.layout.item_course_shopping, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseShoppingBean.DataBeanX.DataBean item) {
        if (item!= null) {
            holder.setText(R.id.tv_course_name,item.getTitle());
        }
    }
}
