/*
 * Binds each feature entry to a card with a 16:9 cover loaded from its image URL, a title and a
 * creation time.
 */
package com.cynotor.app.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.controller.model.MienListInfo;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.utils.UIUtils;

import java.util.List;

public class EnterpriseFeaturesAdapter extends BaseQuickAdapter<MienListInfo, BaseViewHolder> {

    public EnterpriseFeaturesAdapter(@Nullable List<MienListInfo> data) {
        super(R.layout.item_enterprise_features, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MienListInfo data) {
        // Sizing is recomputed on every bind from the current screen width, so each bound row
        // follows that width. Height is width × 9 / 16; for example, 1014 wide gives 570 tall.
        int mWindowW = mContext.getResources().getDisplayMetrics().widthPixels;
        ImageView imageView = holder.getView(R.id.iv_cover);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = mWindowW - UIUtils.dip2px(22);
        params.height = params.width * 9 / 16;
        imageView.setLayoutParams(params);
        GlideLoader.loadCustomImage(mContext, data.getImage_url(), R.drawable.img_loading_2, imageView);

        holder.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_time, data.getCreated_at());
    }

}
