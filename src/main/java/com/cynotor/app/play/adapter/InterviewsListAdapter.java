/*
 * Binds interview entries to rows with a cover image, a title and the creation time; the cover
 * loads through GlideLoader with img_loading_4 as its drawable argument.
 */
package com.cynotor.app.play.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.InterviewListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InterviewsListAdapter extends BaseQuickAdapter<InterviewListBean.DataBeanX.DataBean, BaseViewHolder> {

    public InterviewsListAdapter(List<InterviewListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_interview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterviewListBean.DataBeanX.DataBean item) {
        // A null item skips all binding, including the AutoUtils resize, so the row keeps whatever
        // the reused holder showed before.
        if (item != null){
            AutoUtils.autoSize(helper.itemView);


            helper.setText(R.id.tv_title, item.getInter_title())
                    .setText(R.id.tv_news_time, item.getCreated_at());

            GlideLoader.loadCustomImage(mContext,item.getInter_cover(),R.drawable.img_loading_4,(ImageView) helper.getView(R.id.iv_news_cover));
        }
    }
}
