/*
 * Binds company showcase entries into news rows with title, creation time and cover image, and
 * controls a delete area beside each row.
 */
package com.cynotor.app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.controller.model.MienListInfo;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 风采
 */
public class CompanyMienListAdapter extends BaseQuickAdapter<MienListInfo, BaseViewHolder> {
    public CompanyMienListAdapter(List<MienListInfo> data) {
        super(R.layout.item_company_news, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, MienListInfo bean) {
        AutoUtils.autoSize(holder.itemView);
        holder.setText(R.id.tv_title,bean.getTitle())
                .setText(R.id.tv_news_time,bean.getCreated_at());
        GlideLoader.loadCustomImage(mContext, bean.getImage_url(), R.drawable.img_loading_4, (ImageView) holder.getView(R.id.iv_news_cover));

        // The delete area is collapsed to zero width unless the entry has a mien id and
        // allow_delete is exactly the string "1"; only then does it get 100 dp and forward delete
        // taps to the child click listener.
        LinearLayout ll_delete = holder.getView(R.id.ll_delete);
        ViewGroup.LayoutParams layoutParams = ll_delete.getLayoutParams();
        // Width is set in every branch so a recycled row never keeps the previous entry's delete
        // area.
        if (CheckUtils.isEmpty(bean.getMien_id())){
            layoutParams.width = 0;
            ll_delete.setLayoutParams(layoutParams);
        }else {
            if ("1".equals(bean.getAllow_delete())){
                layoutParams.width = UIUtils.dip2px(100);
                ll_delete.setLayoutParams(layoutParams);
                holder.addOnClickListener(R.id.iv_delete);
            }else {
                layoutParams.width = 0;
                ll_delete.setLayoutParams(layoutParams);
            }
        }
    }
}
