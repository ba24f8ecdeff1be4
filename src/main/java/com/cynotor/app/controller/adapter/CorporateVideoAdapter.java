/*
 * Binds each company video to a card with a full-width 16:9 cover and its title, intro and
 * creation time.
 */
package com.cynotor.app.controller.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.utils.UIUtils;

import java.util.List;

public class CorporateVideoAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {
    public CorporateVideoAdapter(List<CourseItemBean> datas) {
        super(R.layout.item_corporate_video, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {
        int mWindowW = mContext.getResources().getDisplayMetrics().widthPixels;
        ImageView imageView = helper.getView(R.id.iv_cover);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Width is the screen width less 22dp and height is width × 9 / 16 in integer pixels, so a
        // 1014-pixel width gives 570. The cast requires the cover's parent in item_corporate_video
        // to be a RelativeLayout.
        params.width = mWindowW - UIUtils.dip2px(22);
        params.height = params.width * 9 / 16;
        imageView.setLayoutParams(params);
        GlideLoader.loadCustomImage(mContext, item.getCover(),R.drawable.img_loading_2, imageView);

        helper.setText(R.id.tv_course_name, item.getTitle())
                .setText(R.id.tv_intro, item.getIntro())
                .setText(R.id.tv_time, item.getCreated_at());
    }
}
