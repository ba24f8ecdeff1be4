/*
 * Inflates one comment row per string but binds nothing from the string itself; each bind only
 * rescales the row through AutoUtils, so the row shows only what its layout defines.
 */
package com.cynotor.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public CommentAdapter(List<String> datas) {
        super(R.layout.item_comment, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        AutoUtils.autoSize(helper.itemView);

    }
}
