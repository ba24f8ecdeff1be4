/*
 * Binds rows of an exam ranking card list, and each item's type picks the look. Type 0 is a real
 * participant: nickname, position, total score labelled "考试得分" and avatar, in black text. Type 1
 * is a placeholder: hint-coloured "虚位以待" and "暂无" texts and a fixed drawable. Any other type
 * matches no case and leaves the recycled row's views as they were.
 */
package com.cynotor.app.training.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.training.model.ExamsDownModel;

import java.util.List;

public class TrainingAdministratorExamAdapter extends BaseQuickAdapter<ExamsDownModel, BaseViewHolder> {

    public TrainingAdministratorExamAdapter(@Nullable List<ExamsDownModel> data) {
        super(R.layout.item_work_card_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamsDownModel item) {

        // Both cases set the text and the colour of name and position, because the two kinds share
        // one layout and recycled views would otherwise keep the other case's colour.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tv_name, item.getNickname())
                        .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_black))
                        .setText(R.id.tv_position, item.getPosition())
                        .setTextColor(R.id.tv_position, ContextCompat.getColor(mContext, R.color.text_black))
                        .setText(R.id.tv_progress, item.getTotal_score())
                        .setText(R.id.tv_introduce, "考试得分");
                // Only real entries load an avatar; placeholder rows reset iv_avatar to the layout's image.
                GlideLoader.loadAvatarImageUrl((ImageView) helper.getView(R.id.iv_avatar), item.getAvatar());
                break;
            case 1:
                helper.setText(R.id.tv_name, "虚位以待")
                        .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_hint))
                        .setText(R.id.tv_position, "暂无")
                        .setTextColor(R.id.tv_position, ContextCompat.getColor(mContext, R.color.text_hint))
                        .setText(R.id.tv_progress, "暂无")
                        .setText(R.id.tv_introduce, "敬请期待")
                        .setImageResource(R.id.iv_avatar, R.drawable.img_loading_3);
                break;
        }
    }
}
