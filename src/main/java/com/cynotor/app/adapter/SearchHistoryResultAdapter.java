/*
 * Lists past search strings, one text row per entry. The delete icon is registered as a child
 * click, so the screen's child-click listener receives its clicks together with the item position.
 */
package com.cynotor.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;

import java.util.List;

public class SearchHistoryResultAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public SearchHistoryResultAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_search_history_hinge,item);
        helper.addOnClickListener(R.id.iv_search_history_delete);
    }
}
