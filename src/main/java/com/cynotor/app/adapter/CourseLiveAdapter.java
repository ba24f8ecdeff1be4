/*
 * Binds live-course tiles for the two-column grid that FragmentCourseAdapter builds. The
 * constructor is package-private, so only code in this package can create one. Each tile's padding
 * and picture depend on its column.
 */
package com.cynotor.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.model.CourseItemBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CourseLiveAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {

    CourseLiveAdapter(int layoutResId, List<CourseItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {

        AutoUtils.autoSize(helper.itemView);//pdi适配
        //间距 居中
        int paddingRight = AutoUtils.getPercentWidthSize(30);
        int paddingLeft = AutoUtils.getPercentWidthSize(5);
        int paddingTop = AutoUtils.getPercentHeightSize(30);

        int position = helper.getPosition();
        // In a 2-span grid, even positions sit in the left column and odd ones in the right, and
        // the wide 30-unit padding goes on the outer edge. Position 3 is odd, so it gets left 5,
        // right 30 and the live_kang picture.
        if (position % 2 == 1) {
            helper.itemView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
            helper.setImageResource(R.id.courseImg, R.drawable.live_kang);
        } else {
            helper.itemView.setPadding(paddingRight, paddingTop, paddingLeft, 0);
            helper.setImageResource(R.id.courseImg, R.drawable.live_tang);
        }

        if (item != null && item.getTitle() != null && item.getCover() != null) {
            helper.setVisible(R.id.tv_course_name, false);
            helper.setText(R.id.tv_course_name, item.getTitle());
        }

    }


}
