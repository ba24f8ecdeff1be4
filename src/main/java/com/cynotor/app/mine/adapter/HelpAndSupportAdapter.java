/*
 * Shows help entries as expandable rows: a title, a body that is shown or hidden, and an arrow
 * icon that follows the item's open flag.
 */
package com.cynotor.app.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.mine.model.HelpAndSupprotModel;

import java.util.List;

public class HelpAndSupportAdapter extends BaseQuickAdapter<HelpAndSupprotModel, BaseViewHolder> {

    public HelpAndSupportAdapter(@Nullable List<HelpAndSupprotModel> data) {
        super(R.layout.item_help_and_support, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpAndSupprotModel item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setGone(R.id.tv_content, item.isOpen())
                .setImageResource(R.id.iv_icon, item.isOpen() ? R.drawable.icon_up_arrow : R.drawable.icon_down_arrow);
    }
}
