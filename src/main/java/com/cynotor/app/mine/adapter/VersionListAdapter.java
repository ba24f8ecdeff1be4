/*
 * Fills each version-history row with the entry's creation time, version code and point text,
 * after scaling the item view to the screen. The caller picks the layout through layoutResId, and
 * that layout must contain tv_time, tv_version and tv_info.
 */
package com.cynotor.app.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.mine.model.VersionListModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class VersionListAdapter extends BaseQuickAdapter<VersionListModel.DataBeanX.DataBean, BaseViewHolder> {

    private int type;
    private boolean isTask;


    public VersionListAdapter(int layoutResId, List<VersionListModel.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VersionListModel.DataBeanX.DataBean model) {
        // 屏幕适配
        AutoUtils.autoSize(helper.itemView);
        helper.setText(R.id.tv_time, model.getVersions_created_at());
        helper.setText(R.id.tv_version, model.getVersion_code());
        helper.setText(R.id.tv_info, model.getPoint());

    }
}
