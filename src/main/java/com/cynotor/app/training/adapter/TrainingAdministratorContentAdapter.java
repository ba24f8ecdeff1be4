/*
 * Binds rows of a training's resource list for the administrator: title, total assigned users,
 * completed count, a type-specific icon, colour and progress drawable, and a progress bar fed by
 * CynoTorUtils.getProgress. When adapter position 0 binds while the shared preference
 * "trainingAdministratorDetailFirst" is unset, it posts showGuideView to the row's root view. That
 * method sets the flag and shows a highlight guide, built with TrainingComponent, over the hosting
 * activity.
 */
package com.cynotor.app.training.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.training.model.TrainingResourcesModel;
import com.cynotor.app.utils.QikeSPUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.view.guideview.Guide;
import com.cynotor.app.view.guideview.GuideBuilder;

import java.util.List;

public class TrainingAdministratorContentAdapter extends BaseQuickAdapter<TrainingResourcesModel, BaseViewHolder> {

    public TrainingAdministratorContentAdapter(@Nullable List<TrainingResourcesModel> data) {
        super(R.layout.item_training_administrator_detail_content, data);
    }

    /**
     * 展示新手引导图
     */
    private void showGuideView(View view) {
        // The flag is written before the guide is built, so later binds of position 0 skip the
        // guide even if showing it fails partway.
        QikeSPUtils.setBooleanSharePre(mContext,"trainingAdministratorDetailFirst",true);
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        // Both callbacks are empty, so nothing else reacts when the guide is shown or dismissed.
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new TrainingComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        // The cast requires the adapter's context to be an Activity; any other context type throws
        // ClassCastException here.
        guide.show((Activity) mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingResourcesModel data) {
        //第一次进入展示新手引导图
        if (helper.getAdapterPosition() == 0 && !QikeSPUtils.getBooleanSharePre(mContext,"trainingAdministratorDetailFirst")){
            final View finalView = helper.getView(R.id.cl_root);
            // Posting runs showGuideView later on the UI thread, after this bind returns, so the
            // guide measures the row once it is attached and laid out.
            finalView.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView(finalView);

                }
            });
        }
        TextView tvSuggest = helper.getView(R.id.tv_suggest);

        helper.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_duration_time, "共计" + data.getUser_num() + "人");
        // The completed count goes through CynoTorUtils.showText, while the other texts go through
        // the holder.
        CynoTorUtils.showText(tvSuggest, "已完成" + data.getDone_count() + "人");
        ProgressBar progressBar = helper.getView(R.id.progress);
        // type must be non-null, because a null type throws NullPointerException at the first
        // equals.
        String type = data.getType();
        // ppt takes the pdf look and excel the word look, as in the other training lists, so a
        // recycled row never keeps the previous type's icon, colour and drawable. Other types set
        // nothing.
        if (type.equals("word")) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_doc);
            tvSuggest.setTextColor(ContextCompat.getColor(mContext,R.color.color_blue_6a));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext,R.drawable.bar_word_color));

        } else if (type.equals("pdf")) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_pdf);
            tvSuggest.setTextColor(ContextCompat.getColor(mContext,R.color.color_red_df));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext,R.drawable.bar_pdf_color));
        } else if (type.equals("ppt")) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_pdf);
            tvSuggest.setTextColor(ContextCompat.getColor(mContext,R.color.color_red_df));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext,R.drawable.bar_pdf_color));
        } else if (type.equals("excel")) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_doc);
            tvSuggest.setTextColor(ContextCompat.getColor(mContext,R.color.color_blue_6a));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext,R.drawable.bar_word_color));
        } else if (type.equals("video")) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_mp4);
            tvSuggest.setTextColor(ContextCompat.getColor(mContext,R.color.color_green_df));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext,R.drawable.bar_color));
        }

        // Progress comes from the completed and total counts and is applied for every type,
        // including types that set no drawable.
        progressBar.setProgress(CynoTorUtils.getProgress(data.getDone_count(), data.getUser_num()));
    }
}
