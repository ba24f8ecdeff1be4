/*
 * Binds a course entry to a news-style row, putting title and creation time into text views and
 * loading the cover through GlideLoader with img_loading_4 as the drawable argument.
 */
package com.cynotor.app.play.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.BossCourseListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BossCourseListAdapter extends BaseQuickAdapter<BossCourseListBean.DataBeanX.DataBean, BaseViewHolder> {

    public BossCourseListAdapter(List<BossCourseListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_boss_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BossCourseListBean.DataBeanX.DataBean item) {
        // AutoUtils resizes the row before binding; there is no null check, so every item must be
        // non-null.
        AutoUtils.autoSize(helper.itemView);


        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_news_time, item.getCreated_at());

        GlideLoader.loadCustomImage(mContext,item.getImage_url(),R.drawable.img_loading_4,(ImageView) helper.getView(R.id.iv_news_cover));
    }
}
