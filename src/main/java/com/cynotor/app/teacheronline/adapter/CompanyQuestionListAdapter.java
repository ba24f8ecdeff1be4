/*
 * Binds company question items into rows showing title, content and a "有用(n)" count button, and
 * forwards taps to caller-supplied callbacks. Each bind sets the texts, attaches click listeners
 * to the count button and the tv_my_asking view, then styles the count button from the item's
 * is_collect flag. The two callback fields are filled by the setters and are read only when a tap
 * happens.
 */
package com.cynotor.app.teacheronline.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.teacheronline.bean.CompanyQuestionListInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CompanyQuestionListAdapter extends BaseQuickAdapter<CompanyQuestionListInfo.DataBeanX.DataBean, BaseViewHolder> {
    private OnQuestionsListener onQuestionsListener;
    private OnFollowListener onFollowListener;

    public CompanyQuestionListAdapter(List<CompanyQuestionListInfo.DataBeanX.DataBean> data) {
        super(R.layout.new_company_question_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyQuestionListInfo.DataBeanX.DataBean item) {
        AutoUtils.autoSize(helper.itemView);
        // autoSize runs before this check, so the row is scaled even when the item is null and
        // binding stops here.
        if (item == null) return;

        // The count label concatenates collect_num, so a value of 12 shows 有用(12).
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_up, "有用(" + item.getCollect_num() + ")");

        TextView tv_up = (TextView) helper.getView(R.id.tv_up);
        TextView tvMyAsking = (TextView) helper.getView(R.id.tv_my_asking);
        tvMyAsking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition is read at tap time, so the position passed matches where the
                // row sits then, not where it was bound.
                onQuestionsListener.onQuestionsListener(helper.getLayoutPosition(),item);
            }
        });
        tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFollowListener.onFollowClick(helper.getLayoutPosition(),item);
            }
        });
        // Only the exact string "0" selects the highlighted background with white text; any other
        // value, including null, gets the gray background and color_b4 text.
        if ("0".equals(item.getIs_collect())) {
            tv_up.setBackground(mContext.getResources().getDrawable(R.drawable.all_new_lv_bg_shape));
            tv_up.setTextColor(ContextCompat.getColor(tv_up.getContext(), R.color.white));
        } else {
            tv_up.setTextColor(ContextCompat.getColor(tv_up.getContext(), R.color.color_b4));
            tv_up.setBackground(mContext.getResources().getDrawable(R.drawable.question_gray_bg_shape));
        }
    }

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    /**
     * Callers subclass this to receive the tapped row's position and item.
     */
    public abstract static class OnFollowListener {
        public abstract void onFollowClick(int position,CompanyQuestionListInfo.DataBeanX.DataBean item);
    }

    public void setOnQuestionsListener(OnQuestionsListener onQuestionsListener) {
        this.onQuestionsListener = onQuestionsListener;
    }

    public abstract static class OnQuestionsListener {
        public abstract void onQuestionsListener(int position,CompanyQuestionListInfo.DataBeanX.DataBean item);
    }
}
