/*
 * Binds each LiveBean row of a live list: a status overlay image, the cover, the start time, a
 * "user·title" caption, and a delete/submit panel. The overlay is chosen by precedence:
 * live_status "1" wins, then is_video_store "0" hides it, and otherwise is_video_receive picks
 * between two drawables. The panel shows only when the item has a live_id and is_view is "1".
 * Clicks on its buttons are registered as child clicks, so they reach the owning screen through
 * the base adapter's child-click listener.
 */
package com.cynotor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.LiveBean;
import com.cynotor.app.utils.CheckUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    public LiveListAdapter(int layoutResId, List<LiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveBean item) {
        //调整所以元素大小
        AutoUtils.autoSize(helper.itemView);
        // Order matters here: live_status "1" gets the live overlay even if the store flags are
        // set. For example, live_status "0" with is_video_store "1" and is_video_receive "0" falls
        // through to the lubobg drawable.
        if("1".equals(item.getLive_status())){
            helper.setVisible(R.id.img_bg, true);
            helper.setImageDrawable(R.id.img_bg, mContext.getResources().getDrawable(R.drawable.live_bgone));
        }else if("0".equals(item.getIs_video_store())){
            helper.setVisible(R.id.img_bg, false);
        }else{
            helper.setVisible(R.id.img_bg, true);
            if("0".equals(item.getIs_video_receive())){
                helper.setImageDrawable(R.id.img_bg, mContext.getResources().getDrawable(R.drawable.lubobg));
            }else{
                helper.setImageDrawable(R.id.img_bg, mContext.getResources().getDrawable(R.drawable.play_bg));
            }
        }

        GlideLoader.loadCustomImage(mContext,item.getLive_cover(),R.drawable.img_loading_2,(ImageView) helper.getView(R.id.img_title));
        helper.setText(R.id.tv_live_time,item.getLive_start_date());
        // Name and title are joined with a middle dot by string concatenation, so a null getter
        // prints as "null".
        helper.setText(R.id.textView,  item.getLive_user_name() + "·" + item.getLive_title());
        // Items without a live_id never show the panel, whatever is_view says.
        if(CheckUtils.isEmpty(item.getLive_id())){
            helper.setGone(R.id.ll_delete,false);
        }else{
            if("1".equals(item.getIs_view())){
                helper.setGone(R.id.ll_delete,true);
                helper.addOnClickListener(R.id.iv_delete);
                // For company videos the submit button is hidden and not registered, so only
                // iv_delete is clickable.
                if("1".equals(item.getIs_company_video())){
                    helper.setGone(R.id.iv_submit,false);
                }else{
                    helper.setGone(R.id.iv_submit,true);
                    helper.addOnClickListener(R.id.iv_submit);
                }
            }else{
                helper.setGone(R.id.ll_delete,false);
            }
        }
    }
}
