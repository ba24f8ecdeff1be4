/*
 * Binds one rating comment: a masked phone shown as the name, the time, an avatar, up to two tag
 * chips and a star bar. The tag count decides which chips are visible. star_num then sets the
 * bar's rate and one background shared by both chips, including a hidden one. The chips are filled
 * before the switch, which only restyles them.
 */
package com.cynotor.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.CommentListBean;
import com.cynotor.app.view.StarRatingView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ScoreItemAdapter extends BaseQuickAdapter<CommentListBean.DataBeanX.DataBean, BaseViewHolder> {

    public ScoreItemAdapter(int layoutResId, List<CommentListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.DataBeanX.DataBean item) {

        //调整所有元素大小
        AutoUtils.autoSize(helper.itemView);
        String replace;
        // An 11-character phone keeps its first three and last four characters around four
        // asterisks, e.g. "12345678901" becomes "123****8901". Any other length is shown unmasked.
        if (item.getPhone().length() == 11) {
            replace = item.getPhone().substring(0, 3) + "****" + item.getPhone().substring(7, item.getPhone().length());
            helper.setText(R.id.tv_name, replace);
        } else {
            helper.setText(R.id.tv_name, item.getPhone());
        }


        StarRatingView ratingBar = helper.getView(R.id.ratingBarId1);

        TextView tv_one = helper.getView(R.id.tv_score_one);
        TextView tv_two = helper.getView(R.id.tv_score_two);

        helper.setText(R.id.tv_time, item.getCreated_at());
        GlideLoader.loadIMAvatar(mContext,item.getAvatar(),(ImageView) helper.getView(R.id.img_head));

        // Exactly one or two tags are shown. Zero, or three and more, hide both chips, so a third
        // tag is never displayed.
        if (item.getTags().size() == 1) {
            tv_one.setText(item.getTags().get(0).getTag_name());
            tv_one.setVisibility(View.VISIBLE);
            tv_two.setVisibility(View.GONE);
        } else if (item.getTags().size() == 2) {
            tv_one.setText(item.getTags().get(0).getTag_name());
            tv_two.setText(item.getTags().get(1).getTag_name());
            tv_one.setVisibility(View.VISIBLE);
            tv_two.setVisibility(View.VISIBLE);
        } else {
            tv_one.setVisibility(View.GONE);
            tv_two.setVisibility(View.GONE);
        }
        // star_num arrives as a string and is parsed, and the bar rate is twice the star count (3
        // becomes setRate(6)). Values outside 1–5 match no case and leave the bar and the chip
        // backgrounds unchanged.
        switch (Integer.parseInt(item.getStar_num())) {
            case 1:
                ratingBar.setRate(2);
                tv_one.setBackground(mContext.getResources().getDrawable(R.drawable.radius_score_one));
                tv_two.setBackground(mContext.getResources().getDrawable(R.drawable.radius_score_one));
                break;
            case 2:
                ratingBar.setRate(4);
                tv_one.setBackground(mContext.getResources().getDrawable(R.drawable.radius_score_two));
                tv_two.setBackground(mContext.getResources().getDrawable(R.drawable.radius_score_two));
                break;
            case 3:
                ratingBar.setRate(6);
                tv_one.setBackground(mContext.getResources().getDrawable(R.drawable.radius_score_three));
                tv_two.setBackground(mContext.getResources().getDrawable(R.drawable.radius_score_three));
                break;
            case 4:
                ratingBar.setRate(8);
                tv_one.setBackground(mContext.getResources().getDrawable(R.drawable.radius_score_four));
                tv_two.setBackground(mContext.getResources().getDrawable(R.drawable.radius_score_four));
                break;
            case 5:
                ratingBar.setRate(10);
                tv_one.setBackground(mContext.getResources().getDrawable(R.drawable.radius_score_five));
                tv_two.setBackground(mContext.getResources().getDrawable(R.drawable.radius_score_five));
                break;
        }
    }
}
