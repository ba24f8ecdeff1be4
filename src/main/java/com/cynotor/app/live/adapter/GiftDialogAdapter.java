/*
 * A BaseQuickAdapter that binds each GiftModel into the row layout passed in by the caller; that
 * layout must contain the iv_icon and tv_name views.
 */
package com.cynotor.app.live.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.live.entity.GiftModel;

import java.util.List;

/**
 * Gift grid cell: the gift's picture and name; the checked gift gets a highlighted background.
 */
public class GiftDialogAdapter extends BaseQuickAdapter<GiftModel, BaseViewHolder> {

    public GiftDialogAdapter(int layoutResId, List<GiftModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftModel item) {
        helper.setImageResource(R.id.iv_icon, item.giftRes)
                .setText(R.id.tv_name, item.giftName);
        // Colour 0 is fully transparent, so an unchecked cell drops any highlight left over from a
        // recycled checked cell.
        helper.itemView.setBackgroundColor(item.isChecked ? ContextCompat.getColor(mContext, R.color.color_ec) : 0);
    }
}
