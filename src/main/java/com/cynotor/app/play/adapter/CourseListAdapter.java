/*
 * Draws the chapter rows of a course player, each with a numbered title, a duration in minutes, a
 * playback-state label and an optional iv_style icon. The colors and label follow the item's play
 * status, and the number comes from the holder's layout position, not from the data.
 */
package com.cynotor.app.play.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.utils.CynoTorUtils;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    public CourseListAdapter(@Nullable List<InfoBean> data) {
        super(R.layout.item_fragment_cousr_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {

        // The layout position counts every row of the adapter, including any header view, and is
        // used both for the icon rule and as the displayed number.
        int position = helper.getLayoutPosition();

        TextView title = helper.getView(R.id.tv_title);
        TextView playStyle = helper.getView(R.id.tv_play_style);

        // At position 1 the icon is removed; at any other position it is shown exactly when
        // isNoWatch returns true.
        if (position == 1){
            helper.setGone(R.id.iv_style, false);
        }else {

            helper.setGone(R.id.iv_style, item.isNoWatch());
        }

        // Statuses 1 and 3 use the theme color with 正在播放 and 播放完成; 0 and 2 use gray, with no label
        // for 0 and 暂停 for 2. Any other value changes nothing, so the row keeps the colors of its
        // previous binding.
        switch (item.getPlayStatus()){
            case 0:

                title.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray));
                playStyle.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray));
                playStyle.setText("");
                break;
            case 1:

                title.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
                playStyle.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
                playStyle.setText("正在播放");
                break;
            case 2:
                title.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray));
                playStyle.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray));
                playStyle.setText("暂停");
                break;
            case 3:
                title.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
                playStyle.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
                playStyle.setText("播放完成");
                break;
            default:
                break;
        }

        // Positions below 10 get a leading zero: position 3 gives "03：" plus the title, and
        // position 12 gives "12：".
        if (position<10){
            CynoTorUtils.showText(title,"0" + position+ "：" + item.getTitle());
        }else {
            CynoTorUtils.showText(title,position + "：" + item.getTitle());
        }

        CynoTorUtils.showText((TextView) helper.getView(R.id.tv_time), item.getMin_duration_time() + "分钟");
    }
}
