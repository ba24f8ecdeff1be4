/*
 * Binds course class list items to the item_course_class row: the pack name, the pack introduction
 * (made visible), and a cover image loaded through GlideLoader with img_loading_2 as the
 * placeholder. Null items are skipped without touching the row.
 */
package com.cynotor.app.shopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.shopping.model.CourseClassListBean;

import java.util.List;

public class CourseClassListAdapter  extends BaseQuickAdapter<CourseClassListBean.DataBeanX.DataBean, BaseViewHolder> {
    public CourseClassListAdapter(List<CourseClassListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_course_class, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseClassListBean.DataBeanX.DataBean item) {
        if (item!= null) {
            holder.setText(R.id.tv_course_name,item.getPack_name());
            holder.setText(R.id.tv_teach_name,item.getPack_introduce())
                    .setVisible(R.id.tv_teach_name,true);
            // The holder's view is cast to ImageView, so courseImg in the layout must be an
            // ImageView.
            GlideLoader.loadCustomImage(mContext, item.getCover(), R.drawable.img_loading_2, (ImageView) holder.getView(R.id.courseImg));
        }
    }
}
