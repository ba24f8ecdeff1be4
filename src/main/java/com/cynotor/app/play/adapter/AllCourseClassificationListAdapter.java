/*
 * Binds each category entry to a row of a RecyclerView through BaseQuickAdapter, which calls
 * convert once per bound row; convert fills an icon and a name label from the entry.
 */
package com.cynotor.app.play.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.AllCourseClassificationBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class AllCourseClassificationListAdapter extends BaseQuickAdapter<AllCourseClassificationBean.DataBean, BaseViewHolder> {

    public AllCourseClassificationListAdapter(ArrayList<AllCourseClassificationBean.DataBean> data) {
        super(R.layout.item_all_course_classi_fication, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCourseClassificationBean.DataBean item){
        // The item view is rescaled by AutoUtils before the null check, so even a row with no
        // entry gets the same sizing.
        AutoUtils.autoSize(helper.itemView);
        // A null entry returns early and leaves the views as the reused holder last set them.
        if (item == null){
            return;
        }
        ImageView imgView = helper.getView(R.id.iv_item_title);
        GlideLoader.loadImageUrlAndDefRes(imgView,item.getIcon_url(),R.drawable.work_head);
        helper.setText(R.id.tv_item_name, item.getCategory_name())
                .setVisible(R.id.tv_item_name,true);
    }
}
