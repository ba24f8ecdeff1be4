/*
 * Lists comments under a notice, built on the header-and-empty base adapter, with one content view
 * type, rows backed by the data list, and an optional long-click callback per comment. setData
 * replaces the list and refreshes every row. Positions reaching the holder are already
 * header-adjusted, so they index data directly.
 */
package com.cynotor.app.controller.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.controller.model.NoticeCommentListBean;
import com.cynotor.app.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class NoticeCommentAdapter extends BaseHeaderAndFootViewRecyclerAdapter<NoticeCommentAdapter.MyViewHolder> {

    /**
     * Starts empty, so getContentCount returns 0 and the base adapter shows its empty row until
     * setData is called.
     */
    List<NoticeCommentListBean.DataBeanX.DataBean> data = new ArrayList<>();

    public NoticeCommentAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getContentCount() {
        return data.size();
    }

    @Override
    public int getContentViewType(int position) {
        // Every comment uses the single content type -1, which stays clear of the header (0) and
        // empty (-3) types.
        return VIEW_TYPE_CONTENT;
    }

    @Override
    public void onBindContentViewHolder(MyViewHolder holder, int position) {
        holder.setData(holder, position);
    }

    @Override
    public MyViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_comment, parent, false));
    }

    @Override
    public MyViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
        // Wraps the header or empty view. Its findViewById lookups may find nothing there, which
        // does no harm because the base adapter never binds those rows.
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name, tv_time, tv_content;
        ImageView iv_avatar;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        }

        public void setData(MyViewHolder holder, final int position) {
            // position is the content index; for example, the second comment below a header
            // arrives as 1, not 2.
            final NoticeCommentListBean.DataBeanX.DataBean item = data.get(position);
            holder.tv_user_name.setText(item.getNickname());
            holder.tv_time.setText(item.getCreated_at());
            holder.tv_content.setText(item.getContent());
            GlideLoader.loadAvatarImage(context, item.getAvatar(), holder.iv_avatar);

            // The long-click callback is attached only if a listener was set before this row was
            // bound. Its return value tells Android whether the long click was consumed.
            if (onItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onItemLongClickListener.onItemLongClickListener(item, position);
                    }
                });
            }
        }
    }

    public void setData(List<NoticeCommentListBean.DataBeanX.DataBean> data) {
        // A null list becomes an empty one so getContentCount always has a list to size. A
        // non-null list is kept by reference, not copied.
        this.data = data == null ? new ArrayList<NoticeCommentListBean.DataBeanX.DataBean>() : data;
        notifyDataSetChanged();
    }

    public static abstract class OnItemLongClickListener {
        public abstract boolean onItemLongClickListener(NoticeCommentListBean.DataBeanX.DataBean item, int position);
    }

    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

}
