/*
 * Draws numbered dots, one per InfoBean. The number is the 1-based adapter position, and the
 * item's isPlay flag picks a theme-coloured or white dot. Outer and inner spacing come from
 * AutoUtils-scaled paddings chosen by position.
 */
package com.cynotor.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NumRecyclerViewAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    public NumRecyclerViewAdapter(int layoutResId, List<InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        // Both insets scale with screen width: the first item gets a 30-unit left inset and middle
        // items a 37-unit one. The last item gets 37 units on the left plus 30 on the right, so
        // the two outer edges match.
        int smallMarginLeft = AutoUtils.getPercentWidthSize(30);
        int marginLeft = AutoUtils.getPercentWidthSize(37);

        // The first-position test runs first, so a one-item list gets only the 30-unit left
        // padding and no right padding.
        if (helper.getAdapterPosition() == 0) {
            helper.itemView.setPadding(smallMarginLeft, 0, 0, 0);
        } else if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.itemView.setPadding(marginLeft, 0, smallMarginLeft, 0);
        } else {
            helper.itemView.setPadding(marginLeft, 0, 0, 0);
        }
        // The label follows the position, not any field of the item, e.g. position 0 shows "1".
        helper.setText(R.id.tv_jishu, (helper.getAdapterPosition() + 1) + "");
        // Both branches set the background and the text colour, so a reused holder never keeps a
        // previous item's highlight.
        if (item.isPlay) {
            helper.setBackgroundRes(R.id.tv_jishu, R.drawable.theme_color_dot);
            helper.setTextColor(R.id.tv_jishu, UIUtils.getColor(R.color.theme_color));
        } else {
            helper.setBackgroundRes(R.id.tv_jishu, R.drawable.white_color_dot);
            helper.setTextColor(R.id.tv_jishu, UIUtils.getColor(R.color.text_black));
        }
    }
}
