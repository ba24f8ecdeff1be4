/*
 * Renders category names in a side list where the isIsshow flag picks the look of each row: a true
 * flag gives a white background with tv_view shown, and a false flag gives a grey background with
 * tv_view gone. Because convert runs only when a row is bound, the flag has to be changed on the
 * data and the adapter notified before the look of a row changes.
 */
package com.cynotor.app.play.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.play.model.AllCourseClassificationBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class AllCourseClassificationListTyepAdapter extends BaseQuickAdapter<AllCourseClassificationBean.DataBean, BaseViewHolder> {

    public AllCourseClassificationListTyepAdapter(ArrayList<AllCourseClassificationBean.DataBean> data) {
        super(R.layout.item_newallcourseclass_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCourseClassificationBean.DataBean item){
        AutoUtils.autoSize(helper.itemView);
        if (item == null){
            return;
        }
        LinearLayout ly_view = helper.getView(R.id.ly_view);
        // Both branches set the visibility and the background, since a recycled holder keeps the
        // state of the row it last showed; setGone shows tv_view for true and removes it for
        // false.
        if (item.isIsshow()==true){
            helper.setGone(R.id.tv_view, true);
            ly_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            helper.setGone(R.id.tv_view, false);
            ly_view.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }

        helper.setText(R.id.tv_name, item.getCategory_name());
    }
}
