/*
 * Renders a sectioned list of SuggestVideo entries. The base section adapter sends header entries
 * to convertHead with the sectionHeadResId layout, and other entries to convert with layoutResId.
 * Headers show their header text. Other entries unwrap the CourseItemBean in t and show its cover,
 * title and an author line.
 */
package com.cynotor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.SuggestVideo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SuggestedVideosAdapter extends BaseSectionQuickAdapter<SuggestVideo, BaseViewHolder> {

    public SuggestedVideosAdapter(int sectionHeadResId, int layoutResId, List<SuggestVideo> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, SuggestVideo video) {
        //调整所有元素大小
        AutoUtils.autoSize(baseViewHolder.itemView);
        baseViewHolder.setText(R.id.tv_header, video.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SuggestVideo item) {
        //调整所以元素大小
        AutoUtils.autoSize(helper.itemView);
        CourseItemBean video = item.t;

        // When t is null nothing is bound, and the row keeps whatever the reused holder last
        // showed.
        if (video != null) {
            GlideLoader.loadCustomImage(mContext, video.getCover(), R.drawable.img_loading_2, (ImageView) helper.getView(R.id.iv_cover));
            helper.setText(R.id.tv_title, video.getTitle());
            // Only null is checked here, so an empty name still counts as present. Name and
            // position are joined with a space, and the line is hidden only when both are null.
            if (video.getAuthor_name() != null && video.getAuthor_position() != null) {
                helper.setVisible(R.id.tv_author_position, true);
                helper.setText(R.id.tv_author_position, video.getAuthor_name() + " " + video.getAuthor_position());
            } else if (video.getAuthor_name() != null) {
                helper.setVisible(R.id.tv_author_position, true);
                helper.setText(R.id.tv_author_position, video.getAuthor_name());
            } else if (video.getAuthor_position() != null) {
                helper.setVisible(R.id.tv_author_position, true);
                helper.setText(R.id.tv_author_position, video.getAuthor_position());
            } else {
                helper.setVisible(R.id.tv_author_position, false);
            }
        }
    }
}
