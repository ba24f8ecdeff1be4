/*
 * Binds each TrainingCourseModel to an item_training row with title, publisher nickname, cover
 * image and a SmoothCheckBox. Taps on the checkbox go to the adapter's child-click listener. The
 * box is redrawn from the model's check flag on each bind, so the selection state is carried by
 * the model list rather than by the views.
 */
package com.cynotor.app.training.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.training.model.TrainingCourseModel;
import com.cynotor.app.view.choexbox.SmoothCheckBox;

import java.util.ArrayList;

public class TrainingPageListAdapter extends BaseQuickAdapter<TrainingCourseModel, BaseViewHolder> {

    public TrainingPageListAdapter(ArrayList<TrainingCourseModel> arrayList) {
        super(R.layout.item_training, arrayList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TrainingCourseModel item) {
        // Unlike the other adapters there is no null check or AutoUtils scaling here, so item must
        // not be null.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_promulgator_name, item.getNickname());
        GlideLoader.loadCustomImage(mContext, item.getCover(), R.drawable.img_loading_2, (ImageView) helper.getView(R.id.iv_cover));
        // Registering cb_check as a child click view sends its taps to the adapter's
        // OnItemChildClickListener. The next line resets the box from isCheck(), so a recycled row
        // never keeps the previous item's tick.
        helper.addOnClickListener(R.id.cb_check);
        ((SmoothCheckBox) helper.getView(R.id.cb_check)).setChecked(item.isCheck());
    }

}
