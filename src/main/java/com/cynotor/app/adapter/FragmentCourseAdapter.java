/*
 * Builds a course page as a list of sections, each with a header, a "more" button and its own
 * nested RecyclerView. A section whose header is exactly "LIVE直播" shows a two-column grid of live
 * tiles that open LiveDetailActivity. Every other section shows a vertical course list whose taps
 * open CoursePlayActivity with the course id. A tap on iv_more is reported through this outer
 * adapter's child click listener.
 */
package com.cynotor.app.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.controller.activity.LiveDetailActivity;
import com.cynotor.app.model.CourseFragmentBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.utils.CheckUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

@Deprecated
public class FragmentCourseAdapter extends BaseQuickAdapter<CourseFragmentBean ,BaseViewHolder> {

    public FragmentCourseAdapter(int layoutResId, ArrayList<CourseFragmentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseFragmentBean item) {
        AutoUtils.autoSize(helper.itemView);//pdi适配
        helper.setText(R.id.tv_header,item.getHeadTile());
        helper.addOnClickListener(R.id.iv_more);
        // A new layout manager and a new child adapter are created on every bind. That way a
        // recycled section row never keeps the previous section's courses or click handlers.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (item.getHeadTile().equals("LIVE直播")){
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
            CourseLiveAdapter courseLiveAdapter=new CourseLiveAdapter(R.layout.live_item,item.getCourseItemList());
            courseLiveAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the tapped index within the live grid is passed on, not the course item
                    // itself.
                    LiveDetailActivity.start(mContext,position);
                }
            });

            recyclerView.setAdapter(courseLiveAdapter);
        }else{
           recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            final CompanyCourseAdapter companyCourseAdapter = new CompanyCourseAdapter(item.getCourseItemList());

            companyCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is looked up from the child adapter at tap time. If CheckUtils
                    // finds the model empty, nothing is started.
                    CourseItemBean model = companyCourseAdapter.getItem(position);
                    if (CheckUtils.isNotEmpty(model)) {
                        CoursePlayActivity.start(mContext, model.getId());
                    }
                }
            });

            recyclerView.setAdapter(companyCourseAdapter);
        }
    }
}
