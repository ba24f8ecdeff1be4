/*
 * Binds company news rows: the text fields, an optional cover picture, and a delete area whose
 * width decides whether it shows. Deleting happens elsewhere. Only rows whose id is non-empty and
 * whose allow_delete flag is "1" register the iv_delete child click with the adapter, so the
 * adapter's child click listener receives it.
 */
package com.cynotor.app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.CompanyNewsBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CompanyNewsAdapter extends BaseQuickAdapter<CompanyNewsBean, BaseViewHolder> {

    public CompanyNewsAdapter(List<CompanyNewsBean> list) {
        super(R.layout.item_company_news, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyNewsBean item) {
        AutoUtils.autoSize(helper.itemView);//pdi适配
        //内容
        helper.setText(R.id.tv_intro, item.getContent())
                //标题
                .setText(R.id.tv_title,item.getTitle())
                //时间
                .setText(R.id.tv_news_time,item.getCreated_at());

        // Rows are recycled, so visibility is set in both branches. A row without an image must
        // hide a cover left over from an earlier item.
        if (CheckUtils.isNull(item.getImg())){
            helper.setVisible(R.id.iv_news_cover,false);
        }else {
            helper.setVisible(R.id.iv_news_cover,true);
            GlideLoader.loadCustomImage(mContext,item.getImg(),R.drawable.img_loading_4, (ImageView) helper.getView(R.id.iv_news_cover));
        }

        LinearLayout ll_delete =  helper.getView(R.id.ll_delete);
        ViewGroup.LayoutParams layoutParams = ll_delete.getLayoutParams();
        // Width is assigned on every path for the same recycling reason. A zero width hides the
        // delete area instead of changing its visibility, and rows with no id never get the click
        // listener.
        if (CheckUtils.isEmpty(item.getId())){
            layoutParams.width = 0;
            ll_delete.setLayoutParams(layoutParams);
        } else {
            if ("1".equals(item.getAllow_delete())){
                layoutParams.width = UIUtils.dip2px(100);
                ll_delete.setLayoutParams(layoutParams);
                helper.addOnClickListener(R.id.iv_delete);
            }else {
                layoutParams.width = 0;
                ll_delete.setLayoutParams(layoutParams);
            }
        }
    }
}
