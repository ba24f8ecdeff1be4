/*
 * Shows a list of labels where only the row whose layout position equals mposition is drawn with
 * the selected background and color_62 text, while every other row gets the dark background and
 * gray text. Callers pick that row through setMposition.
 */
package com.cynotor.app.teacheronline.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.teacheronline.bean.LableInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class LableListAdapter extends BaseQuickAdapter<LableInfo.DataBean, BaseViewHolder> {

    /**
     * Starts at -1, which matches no row, so nothing is highlighted until setMposition is called.
     */
    private int mposition = -1;

    public LableListAdapter(ArrayList<LableInfo.DataBean> data) {
        super(R.layout.item_lable_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LableInfo.DataBean item) {
        AutoUtils.autoSize(helper.itemView);
        TextView tv_lable = helper.getView(R.id.tv_lable);
        tv_lable.setText(item.getName());
        if (mposition == (helper.getLayoutPosition())) {
            tv_lable.setBackground(mContext.getResources().getDrawable(R.drawable.textview_bg_shape));
            tv_lable.setTextColor(ContextCompat.getColor(tv_lable.getContext(), R.color.color_62));
        } else {
            tv_lable.setBackground(mContext.getResources().getDrawable(R.drawable.textview_blackbg_shape));
            tv_lable.setTextColor(ContextCompat.getColor(tv_lable.getContext(), R.color.text_gray));
        }
    }

    /**
     * Only stores the index; rows restyle when they are next bound, so callers need to trigger a
     * rebind, such as notifyDataSetChanged, to see the change.
     */
    public void setMposition(int mposition) {
        this.mposition = mposition;
    }
}
