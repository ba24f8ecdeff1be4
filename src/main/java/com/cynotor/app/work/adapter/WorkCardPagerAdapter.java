/*
 * Feeds a ViewPager with task-ranking cards. Callers add models with addCardItem, which also
 * reserves a null slot in a parallel list of card views. instantiateItem inflates and binds a page
 * and stores its CardView in that slot, and destroyItem clears the slot again, so getCardViewAt
 * returns null for pages that are not currently created. Each card shows task details, viewing
 * progress, a three-place podium and a list of exactly seven rank rows. Card taps go to the
 * listener set through setOnItemClickListener.
 */
package com.cynotor.app.work.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.home.adapter.CardAdapter;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.StringUtils;
import com.cynotor.app.view.CircleProgressBar;
import com.cynotor.app.work.model.TaskRankDetailInfo;
import com.cynotor.app.work.model.TaskRankDetailModel;
import com.cynotor.app.work.model.TaskRankingModel;

import java.util.ArrayList;
import java.util.List;

public class WorkCardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Models in page order; the size of this list is the page count, and each index matches the
     * same index in mViews.
     */
    private List<TaskRankingModel> mData;
    /**
     * Kept the same length as mData, since only addCardItem grows either list. Each slot holds the
     * live CardView of a created page, or null.
     */
    private List<CardView> mViews;
    /**
     * Zero until the first page is created, then the elevation read from that page's card.
     */
    private float mBaseElevation;
    private OnItemClickListener onItemClickListener;

    public WorkCardPagerAdapter() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    /**
     * Adding to both lists together keeps their indexes aligned. The pager sees the new page only
     * after the caller notifies it of the data change.
     */
    public void addCardItem(TaskRankingModel item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }
    @Override
    public int getCount() {
        return mData.size();
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their root view, because instantiateItem returns the inflated view
        // itself.
        return view == object;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_work_card, container, false);
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this page was created for, which is also its index in
                // mData.
                onItemClickListener.onItemClick(position);
            }
        });

        // Only the first created card sets the base elevation, and later cards reuse it. With a
        // base of 2, every card gets a maximum elevation of 16.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * 8);
        mViews.set(position, cardView);
        return view;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Clearing the slot keeps getCardViewAt from returning a view that has left the pager.
        mViews.set(position, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bind(TaskRankingModel taskRankingModel, View view) {
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        GlideLoader.loadAvatarImageUrl(ivAvatar, taskRankingModel.getAuthor_avatar());
        CynoTorUtils.showText((TextView) view.findViewById(R.id.tv_promulgator),"发布者："+taskRankingModel.getAuthor_name());
        CynoTorUtils.showText((TextView) view.findViewById(R.id.tv_title),taskRankingModel.getTask_title());
        CynoTorUtils.showText((TextView) view.findViewById(R.id.tv_end_time),"任务结束时间:"+taskRankingModel.getTask_end_date());
        CircleProgressBar barProgress= (CircleProgressBar) view.findViewById(R.id.vw_progress);
        barProgress.setProgress(StringUtils.changePercentToPoint(taskRankingModel.getPlay_completion()));
        CynoTorUtils.showText((TextView) view.findViewById(R.id.tv_total_time),"·已观看"+taskRankingModel.getPlay_time());
        CynoTorUtils.showText((TextView) view.findViewById(R.id.tv_not_play_time),"·未观看时长"+taskRankingModel.getNot_play_time());
        TaskRankDetailInfo taskRankDetailInfo=taskRankingModel.getRanking_lists();
        List<TaskRankDetailModel> taskRankDetailModelList=new ArrayList<>();
        // When ranking info is empty, the list shows 7 placeholders and the podium slots are left
        // as inflated.
        if(CheckUtils.isEmpty(taskRankDetailInfo)){
        for (int i=0;i<7;i++){
            taskRankDetailModelList.add(new TaskRankDetailModel(1));
        }
        }else{
            // Only the first three entries of on_rank fill the podium, because the loop breaks at
            // index 3. With fewer than three entries, the remaining podium slots keep their
            // inflated content.
            List<TaskRankDetailModel> ranks=taskRankDetailInfo.getOn_rank();
            if(CheckUtils.isNotEmpty(ranks)){
                for (int i=0,size=ranks.size();i<size;i++) {
                    if(i==0){
                        TaskRankDetailModel firstRank=ranks.get(0);
                        ImageView ivAvatar1 = view.findViewById(R.id.iv_first_avatar);
                        GlideLoader.loadImageUrlAndDefRes(ivAvatar1,firstRank.getAvatar(),R.mipmap.ic_avatar_first);
                        CynoTorUtils.showText((TextView) view.findViewById(R.id.tv_first_name),firstRank.getNickname());
                        CynoTorUtils.showText((TextView) view.findViewById(R.id.tv_first_progress),"完成度"+firstRank.getPlay_completion());
                    }else  if(i==1){
                        TaskRankDetailModel secondRank=ranks.get(1);
                        ImageView ivAvatar2 = view.findViewById(R.id.iv_second_avatar);
                        GlideLoader.loadImageUrlAndDefRes(ivAvatar2,secondRank.getAvatar(),R.mipmap.ic_avatar_second);
                        CynoTorUtils.showText((TextView) view.findViewById(R.id.tv_second_name),secondRank.getNickname());
                        CynoTorUtils.showText((TextView) view.findViewById(R.id.tv_second_progress),"完成度"+secondRank.getPlay_completion());
                    }else if(i==2){
                        TaskRankDetailModel thirdRank=ranks.get(2);
                        ImageView ivAvatar3 = view.findViewById(R.id.iv_third_avatar);
                        GlideLoader.loadImageUrlAndDefRes(ivAvatar3,thirdRank.getAvatar(),R.mipmap.ic_avatar_third);
                        CynoTorUtils.showText((TextView) view.findViewById(R.id.tv_third_name),thirdRank.getNickname());
                        CynoTorUtils.showText((TextView) view.findViewById(R.id.tv_third_progress),"完成度"+thirdRank.getPlay_completion());
                    }else{
                        break;
                    }
                }
            }
            // When un_rank has entries, it replaces the empty list. Otherwise the list stays empty
            // and is filled below with seven placeholders.
            if(CheckUtils.isNotEmpty(taskRankDetailInfo.getUn_rank())){
                taskRankDetailModelList=taskRankDetailInfo.getUn_rank();
            }
            // Brings the list to exactly seven rows. With 10 entries, the last 3 are removed; with
            // 4 entries, 3 placeholders of type 1 are appended. Removal and padding act on the
            // list returned by getUn_rank.
            int count=taskRankDetailModelList.size();
            if(count>7){
                for (int i=0,s=count-7;i<s;i++){
                    taskRankDetailModelList.remove(taskRankDetailModelList.size()-1);
                }
            }else{
                for(int i=0,size=7-count;i<size;i++){
                    taskRankDetailModelList.add(new TaskRankDetailModel(1));
                }
            }
        }
        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext(), LinearLayoutManager.VERTICAL, false));
        rvList.addItemDecoration(new SimpleDividerDecoration(rvList.getContext()));
        // Placeholder entries of type 1 render as vacant rows in WorkStudyListAdapter.
        WorkStudyListAdapter workStudyListAdapter = new WorkStudyListAdapter(taskRankDetailModelList);
        rvList.setAdapter(workStudyListAdapter);
    }

    /**
     * Returns null instead of throwing when the index is outside 0 to size-1.
     */
    public TaskRankingModel getCardItemData(@IntRange(from = 0) int index) {
        if (index >= 0 && index < mData.size()) {
            return mData.get(index);
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * Returns this, so the call can be chained after construction.
     */
    public WorkCardPagerAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }


}
