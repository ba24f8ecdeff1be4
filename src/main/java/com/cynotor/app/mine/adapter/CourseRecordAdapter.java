/*
 * Shows study records: each row holds who added it, the date, an attendance figure and a nested
 * seven-column grid of member avatars with nicknames. The outer adapter builds a new inner adapter
 * from the record's user list each time a row is bound.
 */
package com.cynotor.app.mine.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.RecordItemInfo;
import com.cynotor.app.mine.model.RecordMemberInfo;

import java.util.List;

public class CourseRecordAdapter extends BaseQuickAdapter<RecordItemInfo, BaseViewHolder> {
    public CourseRecordAdapter(int layoutResId, @Nullable List<RecordItemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordItemInfo item) {
        helper.setText(R.id.tv_name, item.getAdd_user())
                .setText(R.id.tv_time, item.getDate())
                .setText(R.id.tv_record, item.getUser_count()+"/"+item.getLearn_people());

        RecyclerView recyclerView = helper.getView(R.id.rv_member);
        // A new layout manager and inner adapter are set on every bind, because the row's
        // RecyclerView is recycled and must show only this record's members. Seven avatars fit per
        // grid line.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
        recyclerView.setAdapter(new InnerAdapter(item.getUser()));
    }

    /**
     * A non-static inner class, so its mContext is its own field inherited from BaseQuickAdapter.
     */
    private class InnerAdapter extends BaseQuickAdapter<RecordMemberInfo, BaseViewHolder> {
        private InnerAdapter(List<RecordMemberInfo> data) {
            super(R.layout.item_course_record_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordMemberInfo item) {
            helper.setText(R.id.tv_name, item.getNickname());
            GlideLoader.loadAvatarImage(mContext, item.getAvatar(),(ImageView) helper.getView(R.id.iv_avatar));
        }
    }
}
