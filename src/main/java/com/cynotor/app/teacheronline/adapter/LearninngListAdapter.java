/*
 * Fills teacher rows with name, position and company name, and loads the first cover image through
 * GlideLoader.loadAvatarImage.
 */
package com.cynotor.app.teacheronline.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.teacheronline.bean.TeacherInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LearninngListAdapter extends BaseQuickAdapter<TeacherInfo.DataBeanX.DataBean, BaseViewHolder> {

    public LearninngListAdapter(List<TeacherInfo.DataBeanX.DataBean> data) {
        super(R.layout.item_teacher_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfo.DataBeanX.DataBean item) {
        AutoUtils.autoSize(helper.itemView);
        // Scaling happens before this check, so a null item still has its row sized by AutoUtils
        // but gets no text or image.
        if (item == null) return;

        // The texts are set in one chain because each setText returns the same holder.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_position, item.getPosition())
                .setText(R.id.tv_corporate_name, item.getCompany_name());

        ImageView imgCover = helper.getView(R.id.iv_gridView_item);
        // Only the first cover entry is shown; a missing or empty cover list loads no URL.
        GlideLoader.loadAvatarImage(mContext,
                item.getCover() != null && !item.getCover().isEmpty() ? item.getCover().get(0) : null,
                imgCover);
    }
}
