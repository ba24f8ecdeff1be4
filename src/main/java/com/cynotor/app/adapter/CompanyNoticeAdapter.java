/*
 * Binds notice rows with the title, content, time and a publisher name shortened by
 * StringUtils.nameSubString. The delete area is shown only when power_delete is "1".
 */
package com.cynotor.app.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.model.NoticesBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CompanyNoticeAdapter extends BaseQuickAdapter<NoticesBean, BaseViewHolder> {

    public CompanyNoticeAdapter(List<NoticesBean> list) {
        super(R.layout.item_company_notice, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoticesBean data) {

        AutoUtils.autoSize(baseViewHolder.itemView);
        baseViewHolder.setText(R.id.tv_notice_title, data.getTitle());
        baseViewHolder.setText(R.id.tv_notice_content, data.getContent());
        baseViewHolder.setText(R.id.tv_notice_time, data.getCreated_at());
        baseViewHolder.setText(R.id.tv_promulgator, StringUtils.nameSubString(data.getUser_name()));
        // The tv_delete child click is registered for every row. Whether the user can reach it
        // depends only on the width set below.
        baseViewHolder.addOnClickListener(R.id.tv_delete);
        
        LinearLayout ll_delete =  baseViewHolder.getView(R.id.ll_delete);
        ViewGroup.LayoutParams layoutParams = ll_delete.getLayoutParams();

        // An empty flag and any value other than "1" both collapse the area to width 0. "1" gives
        // a fixed 190, which is passed straight into the layout params.
        if (CheckUtils.isEmpty(data.getPower_delete())){
            layoutParams.width = 0;
            ll_delete.setLayoutParams(layoutParams);
        } else {
            if ("1".equals(data.getPower_delete())){
                layoutParams.width = 190;
                ll_delete.setLayoutParams(layoutParams);
            }else {
                layoutParams.width = 0;
                ll_delete.setLayoutParams(layoutParams);
            }
        }
    }
}
