/*
 * Fills question-and-answer rows from consultation items: the avatar loads through GlideLoader,
 * the phone number goes into the user name field, and the problem title, content and creation time
 * fill three text views.
 */
package com.cynotor.app.teacheronline.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.teacheronline.bean.ConsultationInfo;

import java.util.List;

public class ConsultationAdapter extends BaseQuickAdapter<ConsultationInfo.DataBeanX.DataBean, BaseViewHolder> {

    public ConsultationAdapter(List<ConsultationInfo.DataBeanX.DataBean> data) {
        super(R.layout.answer_question_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultationInfo.DataBeanX.DataBean item) {
        ImageView imgUserHead = helper.getView(R.id.img_user_head);
        GlideLoader.loadCustomImage(mContext,item.getAvatar(),imgUserHead);
        helper.setText(R.id.tv_user_name,item.getPhone());
        // The problem title lands in tv_content and the problem content in tv_question, so
        // changing either layout id changes which text shows where.
        helper.setText(R.id.tv_content,item.getProblem_title())
                .setText(R.id.tv_question,item.getProblem_content())
                .setText(R.id.tv_time,item.getCreated_at());
    }
}
