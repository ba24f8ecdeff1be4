/*
 * Shows teachers for selection: each row has name, position, company, the first cover image and a
 * check image that is drawn selected only for the row at mposition. Tapping the check image calls
 * the OnFollowListener set through setOnFollowListener with the row's current position and item.
 * The selection itself changes only when the caller stores a new index with setMposition and the
 * rows are rebound.
 */
package com.cynotor.app.teacheronline.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.teacheronline.bean.TeacherInfo;

import java.util.List;

public class SelectTeacherAdapter extends BaseQuickAdapter<TeacherInfo.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * -1 matches no row, so all check images start unchecked.
     */
    private int mposition = -1;
    private OnFollowListener onFollowListener;

    public SelectTeacherAdapter(@Nullable List<TeacherInfo.DataBeanX.DataBean> data) {
        super(R.layout.item_select_teacher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfo.DataBeanX.DataBean item) {

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_position, item.getPosition())
                .setText(R.id.tv_corporate_name, item.getCompany_name());

        ImageView img_cover = helper.getView(R.id.iv_gridView_item);
        // Uses the first cover URL; a missing or empty cover list loads no URL.
        GlideLoader.loadUrlFixImage(mContext,
                item.getCover() != null && !item.getCover().isEmpty() ? item.getCover().get(0) : null,
                img_cover);

        ImageView img_ischeck = helper.getView(R.id.img_check);
        if (mposition == helper.getLayoutPosition())
            img_ischeck.setBackground(mContext.getResources().getDrawable(R.drawable.is_select));
        else
            img_ischeck.setBackground(mContext.getResources().getDrawable(R.drawable.is_unchecked));
        img_ischeck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it follows the row if items moved since
                // binding.
                onFollowListener.onFollowClick(helper.getLayoutPosition(),item);
            }
        });
    }

    public void setMposition(int mposition) {
        this.mposition = mposition;
    }

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    /**
     * Callers subclass this to receive the tapped position and item.
     */
    public abstract static class OnFollowListener {
        public abstract void onFollowClick(int position,TeacherInfo.DataBeanX.DataBean item);
    }
}
