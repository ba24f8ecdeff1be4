/*
 * Binds the same numbered dots as NumRecyclerViewAdapter, but without per-position padding or
 * AutoUtils scaling. The label is the 1-based adapter position, and isPlay picks the dot style.
 */
package com.cynotor.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.utils.UIUtils;

import java.util.List;

public class PopNumRecyclerViewAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    public PopNumRecyclerViewAdapter(int layoutResId, List<InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {

        helper.setText(R.id.tv_jishu, (helper.getAdapterPosition() + 1) + "");
        // Setting the background and colour on both branches keeps a reused holder from showing an
        // earlier highlight.
        if (item.isPlay) {
            helper.setBackgroundRes(R.id.tv_jishu, R.drawable.theme_color_dot);
            helper.setTextColor(R.id.tv_jishu, UIUtils.getColor(R.color.theme_color));
        } else {
            helper.setBackgroundRes(R.id.tv_jishu, R.drawable.white_color_dot);
            helper.setTextColor(R.id.tv_jishu, UIUtils.getColor(R.color.text_black));
        }

    }
}
