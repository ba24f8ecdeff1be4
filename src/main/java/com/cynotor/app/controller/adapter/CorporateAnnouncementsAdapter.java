/*
 * Binds each notice to a row with its title, content, creation time and publisher.
 */
package com.cynotor.app.controller.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.model.NoticesBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.StringUtils;

import java.util.List;

public class CorporateAnnouncementsAdapter extends BaseQuickAdapter<NoticesBean, BaseViewHolder> {
    public CorporateAnnouncementsAdapter(List<NoticesBean> data ) {
        super(R.layout.item_corporate_announcements, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticesBean item) {
        // The publisher label is always filled, but setGone keeps it visible only when the user
        // name is non-empty, so the prefix never appears without a name.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_intro, item.getContent())
                .setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_author, "发布者:" + StringUtils.nameSubString(item.getUser_name()))
                .setGone(R.id.tv_author, CheckUtils.isNotEmpty(item.getUser_name()) ? true : false);
    }
}
