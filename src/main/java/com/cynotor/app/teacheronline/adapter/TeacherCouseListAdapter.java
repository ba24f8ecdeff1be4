/*
 * Fills teacher course rows with the course list title and a cover image loaded through
 * GlideLoader.loadAvatarImage.
 */
package com.cynotor.app.teacheronline.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.teacheronline.bean.TeacherCouseListInfo;

import java.util.List;

public class TeacherCouseListAdapter extends BaseQuickAdapter<TeacherCouseListInfo.DataBeanX.DataBean, BaseViewHolder> {
    public TeacherCouseListAdapter(List<TeacherCouseListInfo.DataBeanX.DataBean> data) {
        super(R.layout.item_teacher_course_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherCouseListInfo.DataBeanX.DataBean item) {
        // A null item skips both the text and the image.
        if (item == null) return;

        helper.setText(R.id.tv_content, item.getCourse_lists_title());

        ImageView imgCover = helper.getView(R.id.img_cover);
        // The cover here is a single value passed straight to the loader, unlike the teacher
        // adapters that take the first entry of a cover list.
        GlideLoader.loadAvatarImage(mContext, item.getCover(), imgCover);
    }
}
