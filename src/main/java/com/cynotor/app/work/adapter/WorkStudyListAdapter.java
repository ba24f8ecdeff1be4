/*
 * Renders ranking rows by entry type. Type 0 fills the name, position, completion and avatar from
 * the model in dark text. Type 1 shows fixed vacant-slot texts in hint color with a local image.
 * Any other type leaves the row as it was last bound.
 */
package com.cynotor.app.work.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.work.model.TaskRankDetailModel;

import java.util.List;

public class WorkStudyListAdapter extends BaseQuickAdapter<TaskRankDetailModel, BaseViewHolder> {

    public WorkStudyListAdapter(@Nullable List<TaskRankDetailModel> data) {
        super(R.layout.item_work_card_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRankDetailModel item) {
        // Recycled rows are bound again, so each case sets both colors and all four texts. That
        // way a row switching between a real entry and a placeholder keeps no stale values.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tv_name, item.getNickname())
                        .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_black))
                        .setText(R.id.tv_position, item.getPosition())
                        .setTextColor(R.id.tv_position, ContextCompat.getColor(mContext, R.color.text_black))
                        .setText(R.id.tv_progress,item.getPlay_completion())
                        .setText(R.id.tv_introduce, "学习完成度");
                ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                // The avatar is loaded through Glide and replaces the local image that a type-1
                // bind may have left on this view.
                GlideLoader.loadAvatarImageUrl(ivAvatar, item.getAvatar());
                break;
            case 1:
                // empty placeholder slot
                helper.setText(R.id.tv_name,"虚位以待")
                        .setTextColor(R.id.tv_name,ContextCompat.getColor(mContext,R.color.text_hint))
                        .setText(R.id.tv_position,"暂无")
                        .setTextColor(R.id.tv_position,ContextCompat.getColor(mContext,R.color.text_hint))
                        .setText(R.id.tv_progress,"暂无")
                        .setText(R.id.tv_introduce,"敬请期待")
                        .setImageResource(R.id.iv_avatar,R.drawable.img_loading_3);
                break;
            default:
                break;
        }
    }
}
