/*
 * Binds a learner's training resource rows: an icon by file type, title, duration, watch-progress
 * text, a progress bar, and either the progress block or a done marker, chosen by is_done.
 */
package com.cynotor.app.training.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.training.model.ResourcesModel;

import java.util.List;

public class TrainingContentAdapter extends BaseQuickAdapter<ResourcesModel, BaseViewHolder> {

    public TrainingContentAdapter(List<ResourcesModel> data) {
        super(R.layout.item_training_detail_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourcesModel data) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        String type = data.getType();
        // word and excel share the doc icon, ppt and pdf share the pdf icon, and video gets mp4. A
        // null type throws NullPointerException at the first equals.
        if (type.equals("word")) {
            ivIcon.setImageResource(R.mipmap.ic_doc);
        } else if (type.equals("ppt")) {
            ivIcon.setImageResource(R.mipmap.ic_pdf);
        } else if (type.equals("excel")) {
            ivIcon.setImageResource(R.mipmap.ic_doc);
        } else if (type.equals("pdf")) {
            ivIcon.setImageResource(R.mipmap.ic_pdf);
        } else if (type.equals("video")) {
            ivIcon.setImageResource(R.mipmap.ic_mp4);
        } else {
            //其他未知先默认doc
            ivIcon.setImageResource(R.mipmap.ic_doc);
        }
        helper.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_duration_time, data.getDuration_time())
                .setText(R.id.tv_progress, data.getWatch_process());

        ProgressBar progressBar = helper.getView(R.id.progress);
        // watch_process_num is read as a fraction and scaled by 100, so "0.456" gives 45.6, which
        // truncates to 45. A non-numeric string throws NumberFormatException and null throws
        // NullPointerException.
        int progress = (int) (Float.parseFloat(data.getWatch_process_num()) * 100f);
        progressBar.setProgress(progress);
        //设置完成状态
        if ("0".equals(data.getIs_done())) {
            // In BaseViewHolder.setGone, true means visible. An is_done of "0" shows the progress
            // block and hides iv_state; any other value, null included, does the reverse.
            helper.setGone(R.id.ll_progress, true);
            helper.setGone(R.id.iv_state, false);
        } else {
            helper.setGone(R.id.ll_progress, false);
            helper.setGone(R.id.iv_state, true);
        }
    }
}
