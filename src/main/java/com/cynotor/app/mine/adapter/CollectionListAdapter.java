/*
 * Binds each collected course to one row in a list: title, a combined author line, lesson count,
 * learner count and the cover image. It also exposes a delete button through the adapter's
 * child-click mechanism.
 */
package com.cynotor.app.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.CollectionCourseModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;

import java.util.List;

public class CollectionListAdapter extends BaseQuickAdapter<CollectionCourseModel, BaseViewHolder> {

    public CollectionListAdapter(@Nullable List<CollectionCourseModel> data) {
        super(R.layout.item_collection_list, data);
    }

    /**
     * Builds the author line from the name and the author position, keeping whichever parts are
     * non-empty. For example, a name of Li and a position of Lecturer give "Li | Lecturer"; a name
     * alone gives "Li"; neither gives an empty string.
     */
    private String getName(CollectionCourseModel item) {
        if (CheckUtils.isNotEmpty(item.getName()) && CheckUtils.isNotEmpty(item.getAuthor_position())) {
            return item.getName() + " | " + item.getAuthor_position();
        } else if (CheckUtils.isNotEmpty(item.getName())) {
            return item.getName();
        } else if (CheckUtils.isNotEmpty(item.getAuthor_position())) {
            return item.getAuthor_position();
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionCourseModel item) {
        // Numbers are joined with fixed labels, e.g. 12 lessons become "12课时" and 300 learners
        // become "300人学习过".
        helper.setText(R.id.tv_title, item.getCourse_lists_title())
                .setText(R.id.tv_name, getName(item))
                .setText(R.id.tv_class_hour, item.getCourse_num() + "课时")
                .setText(R.id.tv_number, item.getStudy_num() + "人学习过")
                .addOnClickListener(R.id.ll_delete);
        GlideLoader.loadUrlFixImage(UIUtils.getContext(), item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
    }
}
