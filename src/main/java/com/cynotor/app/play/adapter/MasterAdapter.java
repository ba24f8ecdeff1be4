/*
 * Shows interview entries as image-only tiles, reusing the item_boss layout and loading the
 * inter_cover URL of each entry into iv_cover.
 */
package com.cynotor.app.play.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.InterviewListBean;

import java.util.List;

public class MasterAdapter extends BaseQuickAdapter<InterviewListBean.DataBeanX.DataBean, BaseViewHolder> {

    public MasterAdapter(@Nullable List<InterviewListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_boss, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterviewListBean.DataBeanX.DataBean item) {
        // Only the cover is bound, and items must be non-null because getInter_cover is called
        // without a check.
        GlideLoader.loadUrlImage(mContext,item.getInter_cover(),(ImageView) helper.getView(R.id.iv_cover));
    }
}
