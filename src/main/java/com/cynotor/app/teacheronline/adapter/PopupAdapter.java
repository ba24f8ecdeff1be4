/*
 * Lists consultation types for a selection popup: each row shows the SKU title with its price per
 * session, the icon of its consult way, and a check mark that is on only for the row at mposition,
 * set by setMposition.
 */
package com.cynotor.app.teacheronline.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.teacheronline.bean.LearningTypeInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PopupAdapter extends BaseQuickAdapter<LearningTypeInfo.DataBean, BaseViewHolder> {
    private int mposition = -1;

    public PopupAdapter(List<LearningTypeInfo.DataBean> data) {
        super(R.layout.item_popupdialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LearningTypeInfo.DataBean item) {
        AutoUtils.autoSize(helper.itemView);

        // For a title "Video" and a price of 50 the text reads "Video 50元/次".
        helper.setText(R.id.tv_info, item.getSku_title() + " " + item.getPrice() + "元/次");

        ImageView img_sku_icon = helper.getView(R.id.img_sku_icon);
        String url = item.getConsult_way().getIco();//当前sku类型的icon地址
        GlideLoader.loadCustomImage(mContext,url,R.drawable.img_loading_2,img_sku_icon);

        ImageView img_ischeck = helper.getView(R.id.img_ischeck);
        if (mposition == helper.getLayoutPosition())
            img_ischeck.setBackground(mContext.getResources().getDrawable(R.drawable.is_select));
        else
            img_ischeck.setBackground(mContext.getResources().getDrawable(R.drawable.is_unchecked));
    }

    /**
     * Stores the index only; the checked state changes once the rows are rebound.
     */
    public void setMposition(int mposition) {
        this.mposition = mposition;
    }
}
