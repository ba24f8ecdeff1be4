/*
 * Binds a staff post: title, creation time, content, an optional cover image and a delete panel.
 * The panel is hidden by setting its width to 0 rather than by changing its visibility. It is
 * widened to 100 dp only for items that have an id and whose allow_delete is "1". Only then is the
 * delete icon registered as a child click.
 */
package com.cynotor.app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.ResStaffStyle;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

//员工风采adapter

public class StaffPresenceAdapter extends BaseQuickAdapter<ResStaffStyle.DataBeanX.DataBean, BaseViewHolder> {

    public StaffPresenceAdapter(int layoutResId, ArrayList<ResStaffStyle.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResStaffStyle.DataBeanX.DataBean item) {
        //调整所以元素大小
        AutoUtils.autoSize(helper.itemView);

        //对应控件填充数据
        helper.setText(R.id.tv_staff_title, item.getTitle());
        helper.setText(R.id.tv_staff_time, item.getCreated_at());
        helper.setText(R.id.tv_staff_content, item.getContent());

        // When CheckUtils.isNull accepts the image value, the cover is hidden and no load is
        // started.
        if (CheckUtils.isNull(item.getImg())) {
            //为空
            helper.setVisible(R.id.iv_staff_cover, false);
        } else {
            //不为空
            helper.setVisible(R.id.iv_staff_cover, true);
            GlideLoader.loadCustomImage(mContext,item.getImg(),R.drawable.img_loading_4,(ImageView) helper.getView(R.id.iv_staff_cover));
        }
        LinearLayout ll_delete = helper.getView(R.id.ll_delete);
        // The same LayoutParams object is edited and set back, which requests a new layout. Every
        // path assigns a width, so a reused row never keeps a previous item's 100 dp panel.
        ViewGroup.LayoutParams layoutParams = ll_delete.getLayoutParams();
        if (CheckUtils.isEmpty(item.getId())) {
            layoutParams.width = 0;
            ll_delete.setLayoutParams(layoutParams);
        } else {
            if ("1".equals(item.getAllow_delete())) {
                // dip2px turns 100 dp into pixels for the current screen density.
                layoutParams.width = UIUtils.dip2px(100);
                ll_delete.setLayoutParams(layoutParams);
                helper.addOnClickListener(R.id.iv_delete);
            } else {
                layoutParams.width = 0;
                ll_delete.setLayoutParams(layoutParams);
            }
        }
    }
}
