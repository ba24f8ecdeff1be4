/*
 * Feeds a ViewPager with one card page per task. addCardItem appends the task and an empty slot in
 * a parallel view list, instantiateItem inflates and fills a card and records it in that slot, and
 * destroyItem clears the slot again. getCardViewAt and getBaseElevation expose the live cards and
 * their starting elevation through CardAdapter. Taps on a card are forwarded by page position to
 * the listener set with setOnItemClickListener.
 */
package com.cynotor.app.home.adapter;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.work.model.WorkModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部卡片适配器
 */

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private onItemClickListener onItemClickListener;
    private List<WorkModel.DataBean.TaskBean> mData;
    /**
     * Parallel to mData: slot i holds the live card for page i, or null while that page is not
     * instantiated.
     */
    private List<CardView> mViews;
    /**
     * Elevation read from a created card; it stays 0 until one reports a non-zero value.
     */
    private float mBaseElevation;

    public CardPagerAdapter() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    private void bind(WorkModel.DataBean.TaskBean data, View v) {
        TextView titleTextView = (TextView) v.findViewById(R.id.tv_title);
        ImageView ivTag = (ImageView) v.findViewById(R.id.iv_tag);
        TextView contentTextView = (TextView) v.findViewById(R.id.tv_content);
        TextView tvPromulgatorName = v.findViewById(R.id.tv_promulgator_name);
        TextView tvReleaseTime = v.findViewById(R.id.tv_release_time);
        CircleImageView ivAvatar = v.findViewById(R.id.iv_avatar);

        // Only task types "1" and "3" restyle the title and tag; any other type keeps the layout's
        // defaults, because each page is freshly inflated.
        switch (data.getTask_type()) {
            case "1": {
                titleTextView.setTextColor(ContextCompat.getColor(titleTextView.getContext(), R.color.color_gray_5c));
                ivTag.setImageResource(R.mipmap.ic_tag_learning);
                break;
            }
            case "3": {
                titleTextView.setTextColor(ContextCompat.getColor(titleTextView.getContext(), R.color.color_brown_6d));
                ivTag.setImageResource(R.mipmap.ic_tag_working);
                break;
            }
            default:
                break;
        }   //end case

        CynoTorUtils.showText(titleTextView, data.getTask_title());
        CynoTorUtils.showText(contentTextView, data.getTask_desc());
        CynoTorUtils.showText(tvPromulgatorName, data.getAuthor_name());
        CynoTorUtils.showText(tvReleaseTime, data.getCreated_at());
        GlideLoader.loadAvatarImageUrl(ivAvatar, data.getAuthor_avatar());
    }

    public void addCardItem(WorkModel.DataBean.TaskBean item) {
        // The null slot keeps mViews index-aligned with mData; once a pager is attached,
        // PagerAdapter needs notifyDataSetChanged after items are added.
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null for pages the pager has dropped.
        mViews.set(position, null);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    public WorkModel.DataBean.TaskBean getCardItemData(@IntRange(from = 0) int position) {
        // Out-of-range positions, negatives included, return null instead of throwing.
        return (position < 0 || position >= mData.size()) ? null : mData.get(position);
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a page that is not currently instantiated, and throws for an index
        // outside mData.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_head_task, container, false);

        container.addView(view);
        bind(mData.get(position), view);

        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the page index captured when the page was built; there is no null
                // check, so a listener must be set before a card can be clicked.
                onItemClickListener.onItemClick(position);
            }
        });

        // The first card's own elevation becomes the base, for example 2 gives a maximum of 16
        // below; while the base reads 0, each new card tries again.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Reserving eight times the base as the maximum fixes the card's shadow padding up front,
        // so raising its elevation later within that limit does not change its layout.
        cardView.setMaxCardElevation(mBaseElevation * 8.0F);
        mViews.set(position, cardView);

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    public CardPagerAdapter setOnItemClickListener(CardPagerAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 点击监听器
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
