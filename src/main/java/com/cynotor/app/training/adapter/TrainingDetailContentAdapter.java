/*
 * Binds a training's resource rows the same way as TrainingContentAdapter: type icon, title,
 * duration, watch-progress text and bar, and the progress block or done marker chosen by is_done.
 * It also shows a one-time guide. When position 0 binds while the preference "trainingDetailFirst"
 * is unset, it posts showGuideView to the row root, which sets that flag and shows a highlight
 * built with TrainingComponent over the hosting activity. This flag is separate from the
 * administrator list's flag, so each list shows its own guide once.
 */
package com.cynotor.app.training.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.training.model.ResourcesModel;
import com.cynotor.app.utils.QikeSPUtils;
import com.cynotor.app.view.guideview.Guide;
import com.cynotor.app.view.guideview.GuideBuilder;

import java.util.List;

public class TrainingDetailContentAdapter extends BaseQuickAdapter<ResourcesModel, BaseViewHolder> {

    public TrainingDetailContentAdapter(List<ResourcesModel> data) {
        super(R.layout.item_training_detail_content, data);
    }

    /**
     * 展示新手引导图
     */
    private void showGuideView(View view) {
        // Setting the flag first means later binds of position 0 no longer post the guide.
        QikeSPUtils.setBooleanSharePre(mContext, "trainingDetailFirst", true);
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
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
        // Showing requires the adapter's context to be an Activity; any other context fails the
        // cast with ClassCastException.
        guide.show((Activity) mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourcesModel data) {

        //第一次进入展示新手引导图
        if (helper.getAdapterPosition() == 0 && !QikeSPUtils.getBooleanSharePre(mContext, "trainingDetailFirst")) {
            final View finalView = helper.getView(R.id.cl_root);
            // The post defers the guide until after this bind, so the target row is attached and
            // measured when the highlight is placed.
            finalView.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView(finalView);
                }
            });
        }
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        String type = data.getType();
        // doc covers word and excel, pdf covers ppt and pdf, and mp4 covers video. type must be
        // non-null or the first equals throws.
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
        // The fraction scales to a whole percent, so "0.5" gives 50 and "1" gives 100; parsing
        // throws on null or non-numeric text.
        int progress = (int) (Float.parseFloat(data.getWatch_process_num()) * 100f);
        progressBar.setProgress(progress);
        //设置完成状态
        if ("0".equals(data.getIs_done())) {
            // true means visible here: "0" keeps the progress block and drops the done marker, and
            // every other value swaps them.
            helper.setGone(R.id.ll_progress, true);
            helper.setGone(R.id.iv_state, false);
        } else {
            helper.setGone(R.id.ll_progress, false);
            helper.setGone(R.id.iv_state, true);
        }
    }
}
