/*
 * Shows a cover image for each CompanyNewsBean, with a gap after every item except the final one
 * so the row ends flush.
 */
package com.cynotor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.CompanyNewsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class NewsRecyclerViewAdapter extends BaseQuickAdapter<CompanyNewsBean,BaseViewHolder> {

    public NewsRecyclerViewAdapter(int layoutResId, ArrayList<CompanyNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyNewsBean item) {
        //调整所有元素大小
        AutoUtils.autoSize(helper.itemView);
        // The 10-unit gap is measured in the AutoUtils design width and scaled to the device's
        // screen width.
        int autoMargin = AutoUtils.getPercentWidthSize(10);

        // Padding is set on both branches, so a holder reused at the last position loses the gap
        // it had before.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.itemView.setPadding(0, 0, 0, 0);
        } else {
            helper.itemView.setPadding(0, 0, autoMargin, 0);
        }
        GlideLoader.loadCustomImage(mContext, item.getImg(), R.drawable.img_loading_4, (ImageView) helper.getView(R.id.iv_news_cover));
    }
}
