/*
 * Shows evaluation categories in a list. Each row's picture is chosen from the row's position in
 * the adapter rather than from the item's fields, so the pictures follow the order of the data
 * list.
 */
package com.cynotor.app.evaluation.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.evaluation.model.EvaluationClassifyInfo;
import com.cynotor.app.glide.GlideLoader;

import java.util.List;

public class EvaluationClassifyAdapter extends BaseQuickAdapter<EvaluationClassifyInfo, BaseViewHolder> {

    public EvaluationClassifyAdapter(@Nullable List<EvaluationClassifyInfo> data) {
        super(R.layout.item_evaluation_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EvaluationClassifyInfo evaluationClassifyInfo) {
        // Positions 0 to 5 each map to their own drawable, and any later position reuses the
        // position-0 drawable. For example, the seventh row, at position 6, gets the same picture
        // as the first. Reordering the data list therefore changes which picture a category shows.
        switch (holder.getAdapterPosition()) {
            case 0:
                GlideLoader.loadResImageFit(mContext, R.drawable.img_xiaoshou, (ImageView) holder.getView(R.id.img_view));
                break;
            case 1:
                GlideLoader.loadResImageFit(mContext, R.drawable.img_xingge, (ImageView) holder.getView(R.id.img_view));
                break;
            case 2:
                GlideLoader.loadResImageFit(mContext, R.drawable.img_guanli, (ImageView) holder.getView(R.id.img_view));
                break;
            case 3:
                GlideLoader.loadResImageFit(mContext, R.drawable.img_gaojiguanli, (ImageView) holder.getView(R.id.img_view));
                break;
            case 4:
                GlideLoader.loadResImageFit(mContext, R.drawable.img_kehufuwu, (ImageView) holder.getView(R.id.img_view));
                break;
            case 5:
                GlideLoader.loadResImageFit(mContext, R.drawable.img_zhichang, (ImageView) holder.getView(R.id.img_view));
                break;
            default:
                GlideLoader.loadResImageFit(mContext, R.drawable.img_xiaoshou, (ImageView) holder.getView(R.id.img_view));
                break;
        }
    }
}
