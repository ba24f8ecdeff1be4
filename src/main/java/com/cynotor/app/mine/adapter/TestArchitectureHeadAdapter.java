/*
 * Binds each TestEntity to an item_test_architecture row that shows its name. Every row except the
 * last is drawn in the theme colour, shows iv_more and registers a child click on the title. The
 * last row is black, hides iv_more and takes no title click.
 */
package com.cynotor.app.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.mine.model.TestEntity;

import java.util.ArrayList;

public class TestArchitectureHeadAdapter extends BaseQuickAdapter<TestEntity, BaseViewHolder> {

    public TestArchitectureHeadAdapter(@Nullable ArrayList<TestEntity> data) {
        super(R.layout.item_test_architecture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getName());

        // The position is compared with mData.size()-1, so in a list of 3 only position 2 counts
        // as the last row. Both branches set the colour and the visibility, so a recycled row
        // never keeps the other branch's look.
        if (helper.getAdapterPosition()==mData.size()-1){
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            helper.setGone(R.id.iv_more,false);
        }else{
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            helper.setGone(R.id.iv_more,true);
            helper.addOnClickListener(R.id.tv_title);
        }
    }
}
