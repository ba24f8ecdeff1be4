/*
 * Fills course introduction rows with a title, an author line, lesson and learner counts and a
 * cover; getName builds the author line from the author fields of CourseItemBean.
 */
package com.cynotor.app.play.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;

import java.util.List;

public class CourseIntroductionAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {

    public CourseIntroductionAdapter(@Nullable List<CourseItemBean> data) {
        super(R.layout.item_course_introduction, data);
    }

    /**
     * Returns "name | position" when both pass CheckUtils.isNotEmpty, otherwise the one that
     * passes, or an empty string, so tv_name is always overwritten and never keeps the text of a
     * recycled row.
     */
    private String getName(CourseItemBean model){
        if (CheckUtils.isNotEmpty(model.getAuthor_name()) && CheckUtils.isNotEmpty(model.getAuthor_position())){
            return model.getAuthor_name() + " | " + model.getAuthor_position();
        }else if (CheckUtils.isNotEmpty(model.getAuthor_name())){
            return model.getAuthor_name();
        }else if (CheckUtils.isNotEmpty(model.getAuthor_position())){
            return model.getAuthor_position();
        }else {
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_name, getName(item))
                .setText(R.id.tv_class_hour, item.getCourse_num() + "课时")
                .setText(R.id.tv_number, item.getStudy_num() + "人学习过");

        // The image load uses the context from UIUtils.getContext and not the adapter's mContext.
        GlideLoader.loadUrlFixImage(UIUtils.getContext(),item.getCover(),(ImageView) helper.getView(R.id.iv_cover));

    }
}
