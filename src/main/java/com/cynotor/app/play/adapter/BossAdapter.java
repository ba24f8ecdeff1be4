/*
 * Shows each item as a cover image only, loading the model's image URL into iv_cover through
 * GlideLoader with the adapter's mContext.
 */
package com.cynotor.app.play.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.CourseMogulsModel;

import java.util.List;

public class BossAdapter extends BaseQuickAdapter<CourseMogulsModel, BaseViewHolder> {

    public BossAdapter(@Nullable List<CourseMogulsModel> data) {
        super(R.layout.item_boss, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseMogulsModel item) {
        // Items are taken as non-null, since getImage_url is called without a check.
        GlideLoader.loadUrlImage(mContext,item.getImage_url(),(ImageView) helper.getView(R.id.iv_cover));
    }
}
