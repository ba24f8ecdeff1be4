/*
 * Binds each ClassifyBean into a row that shows its name as the title and its icon resource as the
 * image, using the shared title-and-icon item layout.
 */
package com.cynotor.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.model.ClassifyBean;

import java.util.List;

/**
 * 过时的！！！
 */
@Deprecated
public class ClassifyAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {
    public ClassifyAdapter(List<ClassifyBean> data) {
        super(R.layout.item_titleicon_view, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        helper.setText(R.id.tv_title, item.getName()).setImageResource(R.id.iv_icon, item.getIcon());
    }


}
