/*
 * Binds CourseItemBean items into item_tast_list rows. Each row gets a title, an author info line
 * built from whichever author fields exist, a cover image with a loading placeholder, and a
 * SmoothCheckBox. Clicks on the checkbox are reported as child clicks on the adapter, and its
 * checked state is read from the item.
 */
package com.cynotor.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.view.choexbox.SmoothCheckBox;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class TaskListAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {

    public TaskListAdapter(ArrayList<CourseItemBean> listBeanlist) {
        super(R.layout.item_tast_list, listBeanlist);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseItemBean item) {
        // Scales the row's view sizes through AutoUtils before any content is set.
        AutoUtils.autoSize(helper.itemView);

        if (item.getTitle() != null) {
            helper.setText(R.id.tv_title, item.getTitle());
        }

        // The four branches cover every null combination of author name and position. With both
        // present, name "A" and position "B" give "A  B", joined by two spaces. With only one
        // present, that value alone is shown. With neither, the line is hidden, so a recycled row
        // does not keep the previous author text.
        if (item.getAuthor_name()!=null&&item.getAuthor_position() != null){
            helper.setVisible(R.id.tv_task_list_infor,true);
            helper.setText(R.id.tv_task_list_infor, item.getAuthor_name()+"  "+item.getAuthor_position());
        }
        else if (item.getAuthor_name() != null) {
            helper.setVisible(R.id.tv_task_list_infor,true);
            helper.setText(R.id.tv_task_list_infor, item.getAuthor_name());
        }
        else if (item.getAuthor_position()!=null){
            helper.setVisible(R.id.tv_task_list_infor,true);
            helper.setText(R.id.tv_task_list_infor, item.getAuthor_position());
        }else {
            helper.setVisible(R.id.tv_task_list_infor,false);
        }




        // A null cover skips loading and shows the loading placeholder instead.
        if (item.getCover() != null) {
            GlideLoader.loadCustomImage(mContext,item.getCover(),R.drawable.img_loading_2,(ImageView) helper.getView(R.id.iv_cover));
        } else {
            // Clearing first cancels any Glide request still pending on this recycled ImageView,
            // so an earlier item's cover cannot load over the placeholder afterwards.
            Glide.clear((ImageView) helper.getView(R.id.iv_cover));
            helper.setImageResource(R.id.iv_cover, R.drawable.img_loading_2);
        }





        // Registers the checkbox as a child view, so taps on it reach the adapter's item-child
        // click listener instead of the row click.
        helper.addOnClickListener(R.id.cb_check);
        SmoothCheckBox cbCheck = (SmoothCheckBox) helper.getView(R.id.cb_check);
        // The checkbox mirrors item.isClickable(), so toggling it for good means changing that
        // flag on the item and rebinding.
        cbCheck.setChecked(item.isClickable());
    }


}
